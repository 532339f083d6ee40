/*
 * Runs a login screen with two modes: a driver login with corporate id, user name and password,
 * and a trip-reference login with a reference number and pin. The login button stores RefType,
 * validates the fields for the current mode, checks the network, shows a blocking overlay and
 * sends a Retrofit login call whose first argument is a tilde-joined string. On success the tokens
 * and feature flags go into AppPreferences, a profile call follows, and MainActivity starts while
 * this screen finishes. isDriverLogin picks the path, and the overlay fields set by showLoader are
 * torn down by removeLoader from the callbacks. onCreate also gets a messaging token, can log in
 * again on its own from stored values, and requests permissions.
 */
package com.lanrero.com.afmdriver;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import app.data.local.AppPreferences;
import app.api.model.LoginResponse;
import app.api.model.ProfileResponse;
import app.location.AppUtils;
import app.session.ConnectivityListener;
import app.session.SessionManager;
import app.network.ApiClient;
import ui.loader.ProgressLoader;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements ConnectivityListener{

    @BindView(R.id.logo)
    public ImageView imageView;

    /**
     * getCurrentFocus() returns null when no view has focus, which makes this line throw; the
     * login click handler wraps the call in a try block for that case.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if(activity.getCurrentFocus().getWindowToken()!=null)
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    @BindView(R.id.powerdby)
    public ImageView powerdby;
    @BindView(R.id.remember)
    public CheckBox remember;
    /**
     * Re-created from ApiClient at the start of each login call rather than once in onCreate.
     */
    public ApiInterface apiInterface;
    /**
     * Filled from the package's versionName in onCreate and compared in onResume with the
     * AppVersion intent extra.
     */
    public String appVersion;
    /**
     * Created in onCreate and replaced with a new instance after each successful login response;
     * the profile loaders use their own local instance instead.
     */
    public AppPreferences prefs;
    @BindView(R.id.userId)
    public TextView userId;
    @BindView(R.id.corporateId)
    public TextView corporateId;

    @BindView(R.id.paswrd)
    public TextView password;

    @BindView(R.id.version)
    public TextView version;
    /**
     * When true, showLoader still adds the overlay and disables the form, but skips making the
     * overlay visible and starting its animation.
     */
    public boolean loaderDisabled = false;

    /**
     * Null until the messaging token task completes or a stored token is read in onCreate; both
     * validate methods put a fixed literal here if it is still null.
     */
    public String fcmToken = null;
    /**
     * Wrappers around the corporate id and password fields, kept so switchLoginMode can change
     * their hints.
     */
    public TextInputLayout corporateIdLayout, passwordLayout;

    /**
     * Assigned only inside showLoader, so removeLoader needs showLoader to have run first.
     */
    private FrameLayout loginContainer;

    /**
     * Non-null only while an overlay is up; showLoader checks it so repeated taps do not stack a
     * second overlay.
     */
    private ProgressLoader loadingOverlay;
    private View loadingView;

    /**
     * Holds the user name field and is hidden in trip-reference mode, which is why
     * validatePinLogin does not check userId.
     */
    @BindView(R.id.user_card)

    public CardView user_card;
    public SessionManager sessionManager;
    /**
     * True selects validateDriverLogin and the DRV RefType on the login button; false selects
     * validatePinLogin and PRI, and lets the corporate id watcher insert a slash.
     */
    public Boolean isDriverLogin = true;

    /**
     * Builds the overlay only when none is showing: it inflates the loader, disables every view
     * under login_main recursively and adds the overlay at full size on top. The empty click
     * listener makes the container take taps while the loader is up.
     */
    private void showLoader() {
        FrameLayout.LayoutParams paramsActivity = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The container is looked up and assigned in the same test; if the layout has no
        // login_main view, nothing is shown.
        if ((loginContainer = findViewById(R.id.login_main)) != null) {

            if (loadingOverlay == null) {
                loadingOverlay = new ProgressLoader(this);
                loadingView = loadingOverlay.inflateLoader();
                loadingOverlay.makeTransparentAndUnclickable(getApplicationContext(),true);
                loadingOverlay.setEnabledRecursively(loginContainer, false);
                loginContainer.addView(loadingView, paramsActivity);

                if (!loaderDisabled) {
                    if (loadingView != null && loadingOverlay != null) {
                        loadingView.setVisibility(View.VISIBLE);
                        loadingOverlay.startAnimation();
                    }
                }


                // Swallows clicks on the container while the loader is shown
                loginContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }
    }

    /**
     * Reads the allowed location providers as a comma-separated string and, when "gps" is not in
     * it, sends a broadcast to the system settings widget provider.
     */
    private void checkLocationProvider() {
        String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);

        Log.e("GPS provider", "" + provider);
        if (!provider.contains("gps")) { //if gps is disabled
            Log.e("GPS setting", "1");
            final Intent poke = new Intent();
            poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
            poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
            poke.setData(Uri.parse("3"));
            sendBroadcast(poke);
        }
    }

    /**
     * Reverses showLoader: it removes the overlay view, enables the form again and clears
     * loadingOverlay so the next login attempt can build a new overlay.
     */
    private void removeLoader() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            loginContainer.removeView(loadingView);
        }
        loginContainer.setClickable(true);
        if (loadingOverlay != null) {
            loadingOverlay.setEnabledRecursively(loginContainer, true);
            loadingOverlay.stopAnimation();
            loadingOverlay = null;
        }
    }

    /**
     * True switches to trip-reference mode: a numeric pin field, the forget link and user card
     * hidden, and the last reference number taken from prefs. False restores the driver form and
     * the stored corporate id in upper case. If remember is off, it then clears the user name and
     * puts the default corporate id literal back.
     */
    public void switchLoginMode(boolean IsTripRefNo) {

        if (IsTripRefNo) {
            password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            isDriverLogin = false;
            findViewById(R.id.forget).setVisibility(View.INVISIBLE);
            user_card.setVisibility(View.GONE);
            corporateIdLayout.setHint("Trip Reference #");
            corporateId.setText(prefs.getString("refrenceNo"));
            passwordLayout.setHint("Pin");
        } else {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            isDriverLogin = true;
            findViewById(R.id.forget).setVisibility(View.VISIBLE);
            user_card.setVisibility(View.VISIBLE);
            corporateIdLayout.setHint("Corporate Id");
            corporateId.setText(prefs.getString("corporateId").toUpperCase());
            passwordLayout.setHint("Password");
            if (!prefs.getBoolean("remember")) {
                userId.setText("");
                corporateId.setText("AFN");
            }
        }
    }

    /**
     * Sends the driver login. The first argument joins the fields with tildes, for example
     * corporate "ABC", user "jdoe", token "t1", a "Pixel 7" device on release 14 gives
     * "ABC~jdoe~regular~t1~DRV~Android~Pixel 7~14". The password goes as the second argument. The
     * token is saved first so the next onCreate can reuse it instead of fetching one.
     */
    public void callDriverLogin() {

        apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        prefs.putString("token", fcmToken);
        Call<LoginResponse> call =
                apiInterface.login(
                        ""
                                + corporateId.getText() + "" + "~"
                                + userId.getText() + "" + "~regular~" + fcmToken + "" + "~DRV~"
                                + "Android" + "~"
                                + Build.BRAND +" "+ Build.MODEL +"~"+
                                Build.VERSION.RELEASE, password.getText()+"","password","application/json");


        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    String msg = response.message();
                    if (response.isSuccessful()) {

                        LoginResponse res = response.body();
                        // An HTTP success can still carry a login error; only a null error field
                        // counts as a good login.
                        if (res.error==null) {

                            // A new preferences instance is used for the writes below; the earlier
                            // field value is dropped.
                            prefs = new AppPreferences(LoginActivity.this);
                            prefs.putString("accessToken", res.accessToken);
                            prefs.putBoolean("IsCarrier", false);
                            prefs.putString("refreshToken", res.refreshToken);
                            prefs.putString("password", password.getText() + "");
                            // When a different user signs in than the one last stored, the stored
                            // isGPS value is cleared so it does not carry over to them.
                            if (!prefs.getString("userName").equalsIgnoreCase(userId.getText() + "")) {
                                prefs.putString("isGPS", "");

                            }
                            prefs.putString("userName", userId.getText() + "");
                            // The response corporateId is split on tildes into id and code, so
                            // "42~D17" stores RefID "42" and RefCode and DriverCode "D17". With
                            // fewer than two parts the index throws, and the outer catch shows the
                            // 503 toast.
                            String[] refdetail = res.corporateId.split("~");
                            prefs.putString("RefID", refdetail[0]);
                            prefs.putString("RefCode", refdetail[1]);
                            prefs.putBoolean("Login",true);
                            prefs.putBoolean("remember", remember.isChecked());
                            prefs.putString("DriverCode", refdetail[1] + "");
                            prefs.putString("corporateId", corporateId.getText().toString().toUpperCase());
                            prefs.setFirstTimeLaunch(false);
                            prefs.putString("RefTripId", 0 + "");
                            prefs.putBoolean("IsShowMiles", res.isShowMiles);
                            prefs.putBoolean("ImageWaterMarks", res.isWaterMark);
                            prefs.putBoolean("IsShowAttachment", res.isShowTripAttachment);
                            prefs.putBoolean("IsBolPdf", res.imageToPdfConversion);
                            prefs.putBoolean("PdNumber", res.pdNumberForApp);
                            prefs.putBoolean("IsAccounting", res.isAccounting);
                            prefs.putString("TripNumberSettle", "");
                            prefs.putString("TimeZone", res.timeZone+"");
                            prefs.putBoolean("IsSixImagesRequire", res.sixPreinspectionRequired);
                            prefs.putString("Variant", res.variantType);
                            prefs.putBoolean("IsOffline", res.uploadImagesOffline);
                            prefs.putBoolean("IsBolPodMandatory", res.isBolPodMandatory);
                            prefs.putBoolean("IsTrailerAssignable",res.isTrailerAssignable);

                            // The loader stays up here; loadDriverDetail removes it when the
                            // profile response or failure arrives.
                            loadDriverDetail();
                        } else {

                            // Each substring check tints only its own field red, so one
                            // description can mark more than one field. getColorStateList(int)
                            // needs API 23, hence the version checks.
                            removeLoader();
                            if (res.errorDescription.contains("Company Does Not Exists"))
                            {if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                corporateId.setBackgroundTintList(getColorStateList(R.color.red));
                            }}
                            if (res.errorDescription.contains("Username does not Exists")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    userId.setBackgroundTintList(getColorStateList(R.color.red));
                                }
                            }
                            if (res.errorDescription.contains("Password")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    password.setBackgroundTintList(getColorStateList(R.color.red));
                                }
                            }
                            new AppUtils().showToast(LoginActivity.this, res.errorDescription + "", "");


                        }

                    } else {

                        // A non-2xx body is read as JSON; if it is not JSON or has no
                        // error_description key, getString throws and the catch shows the 503
                        // toast and sends the DrvE004 report instead.
                        try {

                            removeLoader();
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            if (jObjError.getString("error_description").contains("Company Does Not Exists"))
                            {if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                corporateId.setBackgroundTintList(getColorStateList(R.color.red));
                            }}
                            if (jObjError.getString("error_description").contains("Username does not Exists")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    userId.setBackgroundTintList(getColorStateList(R.color.red));
                                }
                            }
                            if (jObjError.getString("error_description").contains("Password")) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    password.setBackgroundTintList(getColorStateList(R.color.red));
                                }
                            }

                            new AppUtils().showToast(LoginActivity.this, jObjError.get("error_description") + "", "");


                        } catch (Exception e) {
                            e.printStackTrace();
                            new AppUtils().showToast(LoginActivity.this, "(503) Service UnAvailable", "");

                            try {
                                new AppUtils().sendExceptionMail(LoginActivity.this, null,
                                        "DrvE004",e,call.request().url().toString() + "");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                        }
                    }


                } catch (Exception e) {
                    removeLoader();
                    e.printStackTrace();
                    prefs.putString("userName", userId.getText() + "");
                    prefs.putString("corporateId", corporateId.getText() + "");
                    new AppUtils().showToast(LoginActivity.this, "(503) Service UnAvailable",
                            "");

                    try {
                        new AppUtils().sendExceptionMail(LoginActivity.this, null,
                                "DrvE004",e,call.request().url().toString() + "");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // Called on network or I/O failure, with no response. It keeps the typed values,
            // removes the loader and reports under code DrvE001.
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                prefs.putString("userName", userId.getText() + "");
                prefs.putString("corporateId", corporateId.getText() + "");
                removeLoader();
                new AppUtils().showToast(LoginActivity.this, "(503) Service UnAvailable",
                        "");
                try {
                    new AppUtils().sendExceptionMail(LoginActivity.this, t,
                            "DrvE001",null,call.request().url().toString() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                call.cancel();
            }
        });
    }

    /**
     * Checks corporate id, user name and password in that order and stops at the first empty one
     * with a toast. A present corporate id gets its accent tint back, which clears any red left by
     * a failed login. The request goes out only when the network is both connected and fast, and
     * showLoader runs first so the form stays blocked while the call is in flight.
     */
    public void validateDriverLogin() {

        // onCreate compares the stored token with this same literal and asks for a new token when
        // they match.
        if(fcmToken ==null)
            fcmToken = "dfgfggggghjjjjjk";

        if(corporateId.getText()==null ||corporateId.getText().length() ==0){
            corporateId.findFocus();
            corporateId.setCursorVisible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                corporateId.setBackgroundTintList(getColorStateList(R.color.red));
            }
            new AppUtils().showToast(this, "Enter Corporate Id","error");
            return;
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                corporateId.setBackgroundTintList(getColorStateList(R.color.colorAccent));
            }
        }
        if(userId.getText()==null ||userId.getText().length() ==0){
            new AppUtils().showToast(this, "Enter User Name","error");
            return;
        }
        if(password.getText()==null ||password.getText().length() ==0){
            password.findFocus();
            password.setCursorVisible(true);
            new AppUtils().showToast(this, "Enter Password","error");
            return;
        }



        // Two separate outcomes: no connection at all gives the connectivity toast, and a slow
        // connection gives the poor-connection toast; neither shows the loader.
        if(new AppUtils().isNetworkConnected(this)){
            if(new AppUtils().isFastConnected(this)) {
               showLoader();
               callDriverLogin();
            }
            else
                new AppUtils().showToast(this,"Poor Internet connection","error");

        }else {

            new AppUtils().showToast(this,"Please check Internet connectivity","error");

        }
    }

    /**
     * Same flow as validateDriverLogin, but only the reference number and pin are checked, because
     * the user name card is hidden in this mode. On success it calls loginPrincipal.
     */
    public void validatePinLogin() {

        if(fcmToken ==null)
            fcmToken = "dfgfggggghjjjjjk";

        if(corporateId.getText()==null ||corporateId.getText().length() ==0){
            corporateId.findFocus();
            corporateId.setCursorVisible(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                corporateId.setBackgroundTintList(getColorStateList(R.color.red));
            }
            new AppUtils().showToast(this, "Enter Reference #","error");
            return;
        }
        else
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                corporateId.setBackgroundTintList(getColorStateList(R.color.colorAccent));
            }
        }
        if(password.getText()==null ||password.getText().length() ==0){
            password.findFocus();
            password.setCursorVisible(true);
            new AppUtils().showToast(this, "Enter Pin","error");
            return;
        }


        if(new AppUtils().isNetworkConnected(this)){
            if(new AppUtils().isFastConnected(this)) {
                showLoader();
                loginPrincipal();
            }
            else
                new AppUtils().showToast(this,"Poor Internet Connection","error");

        }else {

            new AppUtils().showToast(this,"Please check Internet connectivity","error");

        }
    }

    /**
     * The dialog has only a positive button, which opens the system location settings; leaving the
     * dialog does nothing else.
     */
    public void showGpsDialog() {

        androidx.appcompat.app.AlertDialog.Builder alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this);

        // Setting Dialog Title
        alertDialog.setTitle("GPS settings");

        // Setting Dialog Message
        alertDialog
                .setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
            }
        });

        alertDialog.show();
    }


    /**
     * The dialog cannot be cancelled, so the button is its only way out. If the version still
     * differs when the user comes back, onResume shows the dialog again.
     */
    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Please update your app");
        builder.setCancelable(false);
        builder.setMessage("This app version is no longer supported. Update your app .");
        builder.setPositiveButton("UPDATE NOW", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // A market: link opens the store app; when no activity handles it, the catch
                    // falls back to the https store page.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
            }
        });
        builder.show();
    }

    /**
     * Required by ConnectivityListener; sessionManager.attach(this) in onCreate registers this
     * activity, but changes are ignored here.
     */
    @Override
    public void onConnectivityChanged(boolean isConnected) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: ButterKnife must bind the views before any field use, and prefs must exist
     * before switchLoginMode reads it. The default corporate id set here is overwritten when
     * switchLoginMode runs.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        ButterKnife.bind(this);
        Glide.with(this)
                .load(R.drawable.logo)
                .into(imageView);
        passwordLayout = findViewById(R.id.paswd);
        corporateIdLayout = findViewById(R.id.corporateid);

        prefs = new AppPreferences(LoginActivity.this);
        corporateId.setText("AFN");

        Glide.with(this)
                .load(R.drawable.powerdby)
                .into(powerdby);
        // RefType is written before validation because loadDriverDetail and loadCarrierDetail read
        // it back from prefs to ask for the right profile.
        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    hideKeyboard(LoginActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (isDriverLogin) {
                    prefs.putString("RefType", "DRV");

                    validateDriverLogin();
                } else {
                    prefs.putString("RefType", "PRI");

                    validatePinLogin();
                }


            }
        });

        // Clearing remember here stops the automatic login below from firing the next time this
        // screen opens.
        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                prefs.putBoolean("remember",false);
                onBackPressed();
            }
        });

        // Firebase must be initialised before FirebaseMessaging.getInstance() is used just below.
        FirebaseApp.initializeApp(this);


        // A new token is requested only when the stored one is empty or the fixed literal. The
        // task completes asynchronously, so fcmToken can still be null when the automatic login
        // below runs; the validate methods then fall back to the literal.
        if (prefs.getString("token").equalsIgnoreCase("") || prefs.getString("token").equalsIgnoreCase("dfgfggggghjjjjjk")) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            if (!task.isSuccessful()) {
                                task.getException();
                                return;
                            }

                            // Get new FCM registration token
                            fcmToken = task.getResult();
                            // Log
                            Log.e("token", "" + fcmToken);
                        }
                    });
        } else {
            fcmToken = prefs.getString("token");

        }
        // Logs the value before the asynchronous task has finished, so this often prints null on a
        // first launch.
        Log.e("token", "" + fcmToken);
        SessionManager.init(this);
       findViewById(R.id.forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this).create();
                alertDialog.setMessage("Please Contact Your Dispatcher.");
                alertDialog.setButton(androidx.appcompat.app.AlertDialog.BUTTON_NEUTRAL , "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        });

        findViewById(R.id.term1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/terms-of-service.php"));
                    startActivity(Intent.createChooser(intent, "Open with"));
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.term2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/privacy-policy.php"));
                    startActivity(Intent.createChooser(intent, "Open with"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        sessionManager = SessionManager.getInstance();
        sessionManager.attach(this);
        try {
            // A missing loginWith extra makes getStringExtra return null and this call throw. The
            // catch then skips both the mode switch and the automatic login, leaving isDriverLogin
            // at its default of true and the layout's own hints.
            if (getIntent().getStringExtra("loginWith").equalsIgnoreCase("Driver")) {
                switchLoginMode(false);
                isDriverLogin = true;
            } else {
                isDriverLogin = false;
                switchLoginMode(true);
            }
            // Automatic login: when remember is set the stored user name and password are filled
            // in, and if the Login flag is also set the matching validate method runs at once,
            // showing the loader and sending the request.
            if(prefs.getString("userName")!=null && prefs.getBoolean("remember")) {
                userId.setText(prefs.getString("userName"));
                password.setText(prefs.getString("password"));
                if(prefs.getBoolean("Login"))
                {
                    if (isDriverLogin) {
                        prefs.putString("RefType", "DRV");

                        validateDriverLogin();
                    } else {
                        prefs.putString("RefType", "PRI");

                        validatePinLogin();
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // appVersion stays null if the package lookup fails.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
            version.setText("Version " + pInfo.versionName +"");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // All permissions go in one request with code 1. Background location is added only from
        // Android Q, the first release that defines that permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        },
                        1);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                                },
                        1);
            }

        }
    }

    /**
     * Only request code 1 is handled, and only the first result, for coarse location, is looked
     * at.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the update dialog when the launching intent carries an AppVersion that differs
        // from the installed one, ignoring case; for example installed "2.1" against extra "2.2"
        // shows it.
        if (getIntent().getStringExtra("AppVersion") != null) {
            if (!appVersion.equalsIgnoreCase(getIntent().getStringExtra("AppVersion"))) {
                showUpdateDialog();
            }
        }
    }

    /**
     * Adds a watcher that, in trip-reference mode only, appends a slash once six characters have
     * been typed without one, so "123456" becomes "123456/". The append fires onTextChanged again,
     * but the length is then 7 and a slash is present, so it does not loop.
     */
    public void addCorporateIdTextWatcher() {

        corporateId.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                String text = corporateId.getText().toString();
                if (!isDriverLogin) {
                    if (text.length() == 6 && !text.contains("/")) {
                        corporateId.append("/");
                    }
                }
            }
        });
    }

    /**
     * Sends the trip-reference login with the reference in upper case and the pin as the second
     * argument. For reference "123456/7", token "t1" and a "Pixel 7" device on release 14, the
     * first argument is "123456/7~regular~t1~PRI~Android~Pixel 7~14".
     */
    public void loginPrincipal() {

        apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        String comp = corporateId.getText().toString().toUpperCase();
        prefs.putString("token", fcmToken);
        Call<LoginResponse> call =
                apiInterface.login(
                        ""
                                + comp + "~regular~" + fcmToken + "~PRI~Android~"
                                + Build.BRAND + " "
                                + Build.MODEL + "~"
                                + Build.VERSION.RELEASE, password.getText() + "", "password", "application/json");


        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                try {
                    String msg = response.message();
                    if (response.isSuccessful()) {
                        LoginResponse res = response.body();

                        if (res.error==null) {
                            prefs = new AppPreferences(LoginActivity.this);
                            prefs.putString("accessToken", res.accessToken);
                            // userId is split on tildes and its first part on the capital letter
                            // C, so "12C34~x" gives "12" as the corporate part and "34" as
                            // RefTripId. A first part without a C leaves one element, and index 1
                            // then throws into the outer catch.
                            String[] tripDetail = res.userId.split("~");
                            String[] corporateDetail = tripDetail[0].split("C");
                            prefs.putBoolean("IsCarrier", true);
                            prefs.putString("refreshToken", res.refreshToken);
                            prefs.putString("password", password.getText() + "");
                            // The reference text is saved as userName and as refrenceNo, so
                            // switchLoginMode(true) can refill it later.
                            prefs.putString("userName", corporateId.getText() + "");
                            String[] refdetail = res.corporateId.split("~");
                            prefs.putString("RefID", refdetail[0]);
                            prefs.putString("RefCode", refdetail[1]);
                            prefs.putBoolean("Login",true);
                            prefs.putBoolean("remember", remember.isChecked());
                            // Trip-reference logins have no driver code, so an empty string
                            // replaces any value left from an earlier driver login.
                            prefs.putString("DriverCode", "");
                            prefs.putString("RefTripId", "" + corporateDetail[1]);
                            prefs.putBoolean("IsShowMiles",res.isShowMiles);
                            // Corporate parts that contain one of three literals are stored as
                            // they are; any other part is stored with the default corporate id
                            // literal in front.
                            if(corporateDetail[0].contains("AFM20K"))
                                prefs.putString("corporateId", "" + corporateDetail[0]);
                            else if(corporateDetail[0].contains("AFMQA"))
                                prefs.putString("corporateId", "" + corporateDetail[0]);
                            else if(corporateDetail[0].contains("AFMDEMO"))
                                prefs.putString("corporateId", "" + corporateDetail[0]);
                            else
                                prefs.putString("corporateId", "AFN" + corporateDetail[0]);
                            prefs.putBoolean("ImageWaterMarks", res.isWaterMark);
                            prefs.putBoolean("IsShowAttachment", res.isShowTripAttachment);
                            prefs.putBoolean("IsBolPdf", res.imageToPdfConversion);
                            prefs.putBoolean("PdNumber", res.pdNumberForApp);
                            prefs.putBoolean("IsAccounting", res.isAccounting);
                            prefs.setFirstTimeLaunch(false);
                            prefs.putString("refrenceNo", corporateId.getText() + "");
                            // Only this path stores a trip number for settlement; the driver path
                            // sets the same key to an empty string.
                            prefs.putString("TripNumberSettle", res.tripNumber + "");
                            prefs.putString("TimeZone", res.timeZone+"");
                            prefs.putBoolean("IsSixImagesRequire", res.sixPreinspectionRequired);
                            prefs.putString("Variant", res.variantType);
                            prefs.putBoolean("IsOffline", res.uploadImagesOffline);
                            prefs.putBoolean("IsBolPodMandatory", res.isBolPodMandatory);
                            prefs.putBoolean("IsTrailerAssignable", res.isTrailerAssignable);
                            loadCarrierDetail();
                        } else {
                            // Error descriptions are turned into mode-specific toasts. The early
                            // return below API 23 skips only the red tint, since nothing follows
                            // in that branch. The user name case is an exact match ignoring case,
                            // while the others match on substrings.
                            removeLoader();
                            if (res.errorDescription.contains("Company Does Not Exists")) {

                                new AppUtils().showToast(LoginActivity.this,"Trip reference# does not exists","error");

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    return;
                                }
                                corporateId.setBackgroundTintList(getColorStateList(R.color.red));

                            } else if (res.errorDescription.equalsIgnoreCase("Username does not Exists")) {

                                new AppUtils().showToast(LoginActivity.this,"Trip reference# does not exists","error");

                            } else if (res.errorDescription.contains("Password")) {
                                new AppUtils().showToast(LoginActivity.this,"Invalid Pin","error");

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    return;
                                }
                                password.setBackgroundTintList(getColorStateList(R.color.red));

                            } else {

                                new AppUtils().showToast(LoginActivity.this, res.errorDescription,"error");
                            }

                        }

                    } else {
                        removeLoader();
                        // getString throws when error_description is missing, so that case goes to
                        // the outer catch and the 503 toast. The checks run in order: a
                        // description that mentions both Username and Password is handled as a
                        // Username error.
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if (jObjError.getString("error_description") == null) {
                            new AppUtils().showToast(LoginActivity.this, jObjError.get("error") + "","error");

                        }  else {

                            if (jObjError.getString("error_description").contains("Username")) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    corporateId.setBackgroundTintList(getColorStateList(R.color.red));
                                }
                                new AppUtils().showToast(LoginActivity.this,"Trip reference# does not exists","error");
                            } else if (jObjError.getString("error_description").contains("Company")) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    corporateId.setBackgroundTintList(getColorStateList(R.color.red));
                                }
                                new AppUtils().showToast(LoginActivity.this,"Trip reference# does not exists","error");
                            } else if (jObjError.getString("error_description").contains("Password")) {

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    password.setBackgroundTintList(getColorStateList(R.color.red));
                                }
                                new AppUtils().showToast(LoginActivity.this,"Invalid Pin","error");

                            } else {

                                new AppUtils().showToast(LoginActivity.this, jObjError.get("error_description") + "","error");
                            }

                        }

                    }

                } catch (Exception e) {
                    // The typed reference is saved so the next switch to trip-reference mode shows
                    // it again.
                    removeLoader();
                    prefs.putString("refrenceNo", corporateId.getText() + "");
                    e.printStackTrace();
                    new AppUtils().showToast(LoginActivity.this, "(503) Service UnAvailable","error");
                    try {
                        new AppUtils().sendExceptionMail(LoginActivity.this, null,
                                "DrvE004",e,call.request().url() + "");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Called on network or I/O failure; it saves the reference, removes the loader and
                // reports under code DrvE001.
                prefs.putString("refrenceNo", corporateId.getText() + "");
                removeLoader();
                new AppUtils().showToast(LoginActivity.this, "(503) Service UnAvailable", "");
                try {
                    new AppUtils().sendExceptionMail(LoginActivity.this, t,
                            "DrvE001",null,call.request().url() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Fetches the profile after a trip-reference login, using RefType, RefID, corporateId and the
     * access token that loginPrincipal has just stored. It builds a new local preferences object
     * that hides the field of the same name. A response with a false status removes the loader and
     * shows nothing further.
     */
    public void loadCarrierDetail() {

        final ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        final AppPreferences prefs = new AppPreferences(this);
        Call<ProfileResponse> call = apiInterface.getDriverDetail("" + prefs.getString("RefType"), "" + prefs.getString("RefID"),
                "" + prefs.getString("corporateId"), "bearer " + prefs.getString("accessToken"),
                "application/json");
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                String msg = response.message();
                removeLoader();

                if (response.isSuccessful()) {

                    ProfileResponse res = response.body();

                    if (res.status) {

                        try {
                            // This method only ever sets IsDriveSign to true; when the sign image
                            // is empty any earlier value is left as it was.
                            if(!res.signImage.equalsIgnoreCase(""))
                                prefs.putBoolean("IsDriveSign", true);
                            new AppUtils().sendAlert(LoginActivity.this,"",
                                    "Carrier " + res.name + " has Successfully logged in to the Driver App at " +
                                            new AppUtils().getCurrentDateTime(),"Logged in");
                            prefs.putString("Name", res.name);
                            // finish() after starting MainActivity takes this screen off the back
                            // stack, so Back does not return to the login form.
                            startActivity(new Intent(LoginActivity.this, MainActivity.class));

                            finish();
                        } catch (Exception e) {
                            try {
                                removeLoader();
                                new AppUtils().sendExceptionMail(LoginActivity.this, null,
                                        "DrvE001",e,call.request().url().toString() + "");
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Reached only on a non-2xx profile response; the login tokens stay stored in
                    // prefs even though MainActivity is not opened.
                    new AppUtils().showToast(LoginActivity.this, "(503) Service UnAvailable", "error");
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                removeLoader();
                new AppUtils().showToast(LoginActivity.this, "(503) Service UnAvailable", "error");
                try {
                    new AppUtils().sendExceptionMail(LoginActivity.this, t,
                            "DrvE001",null,call.request().url() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Fetches the driver profile after callDriverLogin has stored the tokens, in the same way as
     * loadCarrierDetail. It also stores the driver's full name and delivered trip count before
     * opening MainActivity. A null body or other exception is caught by the outer try.
     */
    public void loadDriverDetail() {

        final ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        final AppPreferences prefs = new AppPreferences(this);
        Call<ProfileResponse> call = apiInterface.getDriverDetail("" + prefs.getString("RefType"), "" + prefs.getString("RefID"),
                "" + prefs.getString("corporateId"), "bearer " + prefs.getString("accessToken"),
                "application/json");
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                try {

                    String msg = response.message();
                    removeLoader();

                    if (response.isSuccessful()) {

                        ProfileResponse res = response.body();

                        if (res.status) {


                            try {

                                // Unlike the carrier path, this writes false when the sign image
                                // is empty, so a value from an earlier login does not carry over.
                                prefs.putBoolean("IsDriveSign", !res.signImage.equalsIgnoreCase("") ? true : false);
                                new AppUtils().sendAlert(LoginActivity.this,"",
                                        "Driver " + res.firstName + " " + res.lastName + " has Successfully logged in to the Driver App at " +
                                                new AppUtils().getCurrentDateTime(),"Logged in");
                                prefs.putString("Name", res.firstName + " " + res.lastName);
                                prefs.putString("DeliveredTrip",res.deliveredTrips);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));

                                finish();

                            } catch (Exception e) {
                                try {

                                    removeLoader();
                                    new AppUtils().sendExceptionMail(LoginActivity.this, null,
                                            "DrvE001",e,call.request().url().toString() + "");
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                e.printStackTrace();
                            }
                        }

                    } else {
                        new AppUtils().showToast(LoginActivity.this, "(503) Service UnAvailable", "");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Removes the loader, shows the 503 toast and reports under code DrvE001, with no
            // response to read.
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                removeLoader();
                new AppUtils().showToast(LoginActivity.this, "(503) Service UnAvailable", "");
                try {
                    new AppUtils().sendExceptionMail(LoginActivity.this, t,
                            "DrvE001",null,call.request().url() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }



}
