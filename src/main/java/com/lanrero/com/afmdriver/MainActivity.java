/*
 * Hosts the main driver screens after sign-in. onCreate sets up a custom toolbar and chooses one
 * of two bottom menus from the "IsCarrier" preference. It links that menu to the navigation graph
 * and adds a dot view to one menu item; the dot's visibility follows the "Notification"
 * preference. It then checks the stored "corporateId", starts the image service when the app is in
 * the foreground, opens GpsListnerActivity and schedules the background job if none is scheduled.
 * The lifecycle callbacks keep a "MainActivity" preference true only between onResume and onPause.
 * fetchAssignedTrip opens UpcomingActivity for an assigned trip, and showLogoutDialog clears the
 * stored password and restarts at SplashActivity.
 */
package com.lanrero.com.afmdriver;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import app.api.model.TripResponse;
import app.background.BackgroundJobManager;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import app.util.UiUtils;
import ui.loader.ProgressLoader;

import com.lanrero.com.afmdriver.services.ChatHeadService;
import com.lanrero.com.afmdriver.services.Helper;
import com.lanrero.com.afmdriver.services.InspectionImageSequenceService;
import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    /**
     * Created by addNotificationDot, so updateNotificationDot must not run before it or this is
     * still null.
     */
    public View notificationDot;
    public BottomNavigationView bottomNav;
    public TextView toolbarTitle;
    private static long ONE_MINUTE_MS = 1 * 60 * 1000;

    public AppPreferences prefs;
    private static final int ONE_SECOND_MS = 1000;
    private static final long SHORT_DELAY_MS = 200;

    /**
     * When true, initLoader still disables the frame and adds the loader view, but it does not
     * make the view visible or start the animation.
     */
    public boolean suppressLoader = false;
    public Fragment currentFragment;
    public View sendAlertButton;

    /**
     * Set by the first back press and cleared by a runnable two seconds later. A second press
     * inside that window exits.
     */
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            // Finishes this activity and every activity below it in the same task, so the app
            // closes rather than returning to an earlier screen.
            finishAffinity();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // A Handler built with no looper argument posts to the calling thread's looper, here
            // the main thread, so the reset runs on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000); // 2000ms (2 seconds) delay before backPressedOnce is reset
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Toolbar setup must run before the custom layout is read back through getCustomView(). Otherwise
        // toolbarTitle and sendAlertButton would be looked up in a view that was never inflated.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        toolbarTitle = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        sendAlertButton = getSupportActionBar().getCustomView().findViewById(R.id.send_alert);
        toolbarTitle.setText("TRIPS");

        bottomNav = findViewById(R.id.nav_view);
        prefs = new AppPreferences(MainActivity.this);
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        if (prefs.getBoolean("IsCarrier")) {
            bottomNav.inflateMenu(R.menu.bottom_menu);
        } else {
            bottomNav.inflateMenu(R.menu.bottom_nav_menu);
        }
        // Destinations listed here count as top level, so the action bar shows no Up arrow on any
        // of them.
        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(
                R.id.navigation_dashboard, R.id.navigation_home,
                R.id.navigation_nearby, R.id.navigation_notifications,
                R.id.action_profile)
                .build();
        final NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        NavigationUI.setupActionBarWithNavController(MainActivity.this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(bottomNav, navController);

        // Must run after inflateMenu, because it reads the menu's item views by position, and
        // before updateNotificationDot, because it creates notificationDot.
        addNotificationDot();
        sendAlertButton.setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, SendAlertActivity.class);
            startActivity(intent);
        });
        // Stored "address" is blanked every time this activity is created.
        prefs.putString("address", "");
        updateNotificationDot();

        // The dialog shows only when corporateId contains none of the four substrings. Only
        // all-lower and all-upper case are tested, so "xafmy" passes while "Afm" shows the dialog.
        if (!prefs.getString("corporateId").contains("afn") &&
                !prefs.getString("corporateId").contains("afm") &&
                !prefs.getString("corporateId").contains("AFM") &&
                !prefs.getString("corporateId").contains("AFN")) {
            new AppUtils().showSessionExpiredDialog(MainActivity.this);
        }


        // Helper.isAppInBackground decides when the service starts; onStop uses the same check for
        // the chat head.
        if (!Helper.isAppInBackground()) {
            // App is in the foreground: start the service.

            Intent serviceIntent = new Intent(this, InspectionImageSequenceService.class);
            startService(serviceIntent);
        }


        Intent intent = new Intent(MainActivity.this, GpsListnerActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing GpsListnerActivity in the task is brought
        // forward and the activities above it are cleared, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        BackgroundJobManager backgroundJobManager = new BackgroundJobManager(this);
        // The isScheduled check keeps each onCreate from adding another copy of the same job.
        if (!backgroundJobManager.isScheduled()) {
            backgroundJobManager.schedule();
        }
    }

    private ProgressLoader loader;
    private View loaderView;
    public FrameLayout mainFrame;

    /**
     * Builds the full-screen loader overlay on top of main_fra. The loader == null check lets only
     * one overlay exist at a time, so calling this again while one is shown does nothing. It also
     * does nothing when main_fra is absent from the layout.
     */
    private void initLoader() {
        FrameLayout.LayoutParams loaderLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mainFrame = findViewById(R.id.main_fra);

        if (mainFrame != null && loader == null) {
            loader = new ProgressLoader(MainActivity.this);
            loaderView = loader.inflateLoader();
            loader.makeTransparentAndUnclickable(getApplicationContext(), true);

            // Disables every child of the frame so taps under the overlay have no effect until
            // hideLoader enables them again.
            loader.setEnabledRecursively(mainFrame, false);

            mainFrame.addView(loaderView, loaderLayoutParams);
            if (!suppressLoader && loaderView != null && loader != null) {
                loaderView.setVisibility(View.VISIBLE);
                loader.startAnimation();
            }
        }
    }

    /**
     * Undoes initLoader. It removes the overlay view, enables the frame's children again and sets
     * loader to null so the next initLoader builds a fresh one.
     */
    private void hideLoader() {
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
            mainFrame.removeView(loaderView);
        }

        if (loader != null) {
            loader.setEnabledRecursively(mainFrame, true);
            loader.stopAnimation();
            loader = null;
        }
    }

    /**
     * BottomNavigationMenuView and BottomNavigationItemView are library-internal classes, hence
     * the lint suppression. Child 0 of the BottomNavigationView is its menu view, and the menu
     * view's children are the item views in menu order.
     */
    @SuppressLint("RestrictedApi")
    private void addNotificationDot() {
        BottomNavigationView bottomNavMenu = findViewById(R.id.nav_view);
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavMenu.getChildAt(0);
        if (prefs.getBoolean("IsCarrier")) {
            BottomNavigationItemView logoutItem = (BottomNavigationItemView) menuView.getChildAt(2);
            BottomNavigationItemView chatsItem = (BottomNavigationItemView) menuView.getChildAt(1);

            notificationDot = LayoutInflater.from(this).inflate(R.layout.custom_dot, menuView, false);
            chatsItem.addView(notificationDot);
            // This listener replaces the item view's own click handling, so tapping logout opens
            // the confirmation dialog instead of moving to a destination.
            logoutItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Handle menu item click
                    showLogoutDialog();
                }
            });
        } else {
            BottomNavigationItemView chatsItem = (BottomNavigationItemView) menuView.getChildAt(3);

            notificationDot = LayoutInflater.from(this).inflate(R.layout.custom_dot, menuView, false);
            chatsItem.addView(notificationDot);
        }
    }

    private void startChatHeadService() {
        // The head is drawn over other apps, which needs the user's overlay grant first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            return;
        }
        Intent intent = new Intent(MainActivity.this, ChatHeadService.class);
        startService(intent);
    }

    /**
     * Leaving the app for another one, not for another of its screens, leaves the chat head behind.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (Helper.isAppInBackground()) {
            startChatHeadService();
        }
    }

    /**
     * The received and sent alerts are pages of the navigation graph, opened from the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.alerts_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Navigates when the item's id matches a destination in the navigation graph. Otherwise
        // the default handling decides the result.
        return NavigationUI.onNavDestinationSelected(item, Navigation.findNavController(this, R.id.nav_host_fragment))
                || super.onOptionsItemSelected(item);
    }

    /**
     * Reads "Notification" on every call, so it must be called again after that preference
     * changes. INVISIBLE hides the dot but keeps its space in the item.
     */
    public void updateNotificationDot() {
        if (prefs.getBoolean("Notification")) {
            notificationDot.setVisibility(View.VISIBLE);
        } else {
            notificationDot.setVisibility(View.INVISIBLE);
        }
    }

    public void requestLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = "android.permission.ACCESS_FINE_LOCATION";
            int permissionCheck = ContextCompat.checkSelfPermission(this, permission);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
            }
        }
    }

    /**
     * Any exception, such as toolbarTitle still being null before onCreate, is only printed, so
     * callers never see it.
     */
    public void setToolbarTitle(String title) {
        try {
            toolbarTitle.setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Together with onPause and onResume, this keeps "MainActivity" true only while the
        // activity is in the foreground.
        prefs.putBoolean("MainActivity", false);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        prefs.putBoolean("MainActivity", false);
        super.onPause();
    }

    @Override
    public void onResume() {
        prefs.putBoolean("MainActivity", true);
        super.onResume();
    }

    /**
     * synchronized covers only building and enqueueing the call. Retrofit runs the callbacks
     * later, on the main thread, so they can touch views directly.
     */
    public synchronized void fetchAssignedTrip() {
        final ApiInterface api = ApiClient.getClient(MainActivity.this).create(ApiInterface.class);
        AppPreferences pref = new AppPreferences(MainActivity.this);
        // The trip reference values and "corporateId" come from preferences, with "Assigned" as
        // the status filter. The token is sent with a "bearer " prefix.
        Call<TripResponse> call = api.getTripByStatusList("" + pref.getString("RefTripId"), "" + pref.getString("RefType"), "" + pref.getString("RefID"), "Assigned", "" + pref.getString("corporateId"), "bearer " + pref.getString("accessToken"), "application/json");
        call.enqueue(new Callback<TripResponse>() {
            @Override
            public void onFailure(Call<TripResponse> call, Throwable t) {
                // Any transport failure hides the loader, logs the driver out through AppUtils and
                // reports the error with code "DrvE001" and the request URL.
                hideLoader();
                new AppUtils().onLogout(MainActivity.this);
                try {
                    new AppUtils().sendExceptionMail(MainActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }

            @Override
            public void onResponse(Call<TripResponse> call, Response<TripResponse> response) {
                try {
                    String message = response.message();
                    if (response.isSuccessful()) {

                        TripResponse pojo = response.body();
                        // Only a body whose status is true and whose data is non-null and
                        // non-empty opens UpcomingActivity. Just the first trip is sent, as Gson
                        // JSON under "AssignTrip". With three assigned trips, only index 0 is
                        // passed.
                        if (pojo.status) {
                            if (pojo.data != null) {
                                if (pojo.data.size() > 0) {
                                    String data = new Gson().toJson(pojo.data.get(0));
                                    Intent intent = new Intent(MainActivity.this, UpcomingActivity.class);
                                    intent.putExtra("AssignTrip", data);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    try {
                        new AppUtils().sendExceptionMail(MainActivity.this, null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                } finally {
                    // The finally block hides the loader on every response, whether successful,
                    // unsuccessful or throwing.
                    hideLoader();
                }
            }
        });
    }

    public void showLogoutDialog() {
        Dialog alertDialog = new Dialog(MainActivity.this);
        alertDialog.setContentView(R.layout.custome_alert_dialog);
        // Not cancelable, so back presses and outside taps do not close it; only Yes or No do.
        alertDialog.setCancelable(false);

        Button okBtn = (Button) UiUtils.setBackgroundAndFind(Color.TRANSPARENT, alertDialog.getWindow(), alertDialog, R.id.buttonOk);
        Button cancelBtn = alertDialog.findViewById(R.id.buttoncancel);
        TextView header = alertDialog.findViewById(R.id.title);
        TextView body = alertDialog.findViewById(R.id.message);

        header.setText("Are You Sure?");
        body.setText("Do you want to Logout ?");

        okBtn.setText("Yes");
        cancelBtn.setText("No");

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The alert text holds the stored "Name" and the current time. It is sent titled
                // "Logged out" before the password is cleared.
                String restMsg = UiUtils.newBuilderWith(" Driver ").append(prefs.getString("Name"))
                        .append(" has successfully logged out from Driver App at ")
                        .append(new AppUtils().getCurrentDateTime()).toString();
                new AppUtils().sendAlert(MainActivity.this, "", restMsg, "Logged out");
                prefs.putString("password", "");
                prefs.setFirstTimeLaunch(false);
                // finishAffinity clears this task's activities first, so SplashActivity becomes
                // the only screen left and back cannot return to the signed-in screens.
                finishAffinity();
                startActivity(new Intent(MainActivity.this, SplashActivity.class));
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }
}
