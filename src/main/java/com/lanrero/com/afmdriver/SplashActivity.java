/*
 * On each resume, shows a loader overlay and checks connectivity, then reads the published version
 * from the store listing page on a background thread. If that text differs from the installed
 * versionName, a blocking update dialog is shown. Otherwise, when the saved "remember" and "Login"
 * flags are set, the saved credentials are sent to login again and then the profile is fetched,
 * with the returned feature flags stored in AppPreferences. Success opens MainActivity; failures
 * either drop the loader or open LoginActivity. The prefs field, appVersion (set in onCreate) and
 * the loader fields are shared by every step of this chain.
 */
package com.lanrero.com.afmdriver;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.api.model.LoginResponse;
import app.api.model.ProfileResponse;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import ui.loader.ProgressLoader;

import com.bumptech.glide.Glide;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.concurrent.ExecutionException;

import org.jsoup.Jsoup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate fills these two image views; they are null until then.
     */
    @BindView(R.id.splash_img)
    public ImageView imageView;
    @BindView(R.id.powerdby)
    public ImageView powerdby;

    /**
     * Installed versionName, read in onCreate; it stays null if the package lookup throws.
     * checkVersion compares it with the store text, and both login strings append it as "(
     * v<appVersion>)".
     */
    public String appVersion;
    /**
     * Credential source for loginDriver and loginCarrier. Their success callbacks replace it with
     * a fresh AppPreferences before writing flags.
     */
    public AppPreferences prefs;

    private static final int spareRequestCode = 1222;
    /**************inApp update**/
    public final int updateRequestCode = 1010;
    /***************inApp update end*******/

    private ProgressLoader loaderOverlay;
    /**
     * The inflated overlay view; hideLoader removes it from splashContainer but keeps the
     * reference.
     */
    private View loaderView;
    /**
     * Found again on every showLoader call; hideLoader uses it, so a hide that finds a loaderView
     * relies on showLoader having set this first.
     */
    private FrameLayout splashContainer;
    /**
     * When true, showLoader still adds the overlay and disables the container but leaves the view
     * unshown and unanimated. Nothing in this class sets it.
     */
    public boolean loaderSuppressed = false;

    /**
     * Called through the click listener set up by the view binding. The splash stays on the back
     * stack because finish is not called. The "Driver" value matches the string used by the
     * offline and driver fallback paths.
     */
    @OnClick(R.id.isdriver)
    public void driver() {
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("loginWith", "Driver");
        startActivity(i);
    }

    /**
     * Same as driver() but with the lowercase value "carrier", which is also used by every carrier
     * fallback in this class.
     */
    @OnClick(R.id.carrier)
    public void carrier() {
        Intent i = new Intent(this, LoginActivity.class);
        i.putExtra("loginWith", "carrier");
        startActivity(i);
    }


    /**
     * Checks if application can show a progress dialog loader and starts it.
     */
    private void showLoader() {
        FrameLayout.LayoutParams loaderFrameLayout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Get the splash container.
        splashContainer = findViewById(R.id.splash);

        if(splashContainer!=null) {
            // An overlay is built only when none exists, so repeated resumes do not stack
            // overlays. hideLoader sets loaderOverlay to null, so the next showLoader builds a new
            // one.
            if(loaderOverlay == null) {
                loaderOverlay = new ProgressLoader(this);
                loaderView = loaderOverlay.inflateLoader();
                loaderOverlay.makeTransparentAndUnclickable(getApplicationContext(), false);
                // Disables every view in the container so the role buttons cannot be pressed while
                // the loader is up. hideLoader re-enables them.
                loaderOverlay.setEnabledRecursively(splashContainer, false);

                // Added as a full-size child, so it covers the whole splash content.
                splashContainer.addView(loaderView, loaderFrameLayout); // For splashpage loader
                if (!loaderSuppressed) {
                    if (loaderView != null) {
                        if (loaderOverlay != null) {
                            loaderView.setVisibility(View.VISIBLE);
                            loaderOverlay.startAnimation();
                        }
                    }
                }
            }
        }
    }

    /**
     * Hides the loader.
     */
    private void hideLoader() {
        // Touches views, so it must run on the UI thread. Callers on the background thread wrap it
        // in runOnUiThread, and Retrofit delivers its Android callbacks on the main thread.
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
            splashContainer.removeView(loaderView);
        }
        // Re-enables the container and clears the overlay so that a later showLoader starts from
        // scratch.
        if (loaderOverlay != null) {
            loaderOverlay.setEnabledRecursively(splashContainer, true);
            loaderOverlay.stopAnimation();
            loaderOverlay = null;
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class StoreVersionTask extends AsyncTask<Void, String, String> {

        /**
         * Private constructor: the only instance is created by checkStoreVersion, which waits on
         * its result.
         */
        private StoreVersionTask() {
        }

        @Override
        public String doInBackground(Void... voids) {
            // Starting at null means any failure before assignment returns null, which
            // checkStoreVersion treats as offline.
            String newVersion = null;
            try {
                // Scrapes the store listing (setting store_listing_url) and takes the eighth element
                // matching ".hAyfc .htlgb" as the version text; if the page layout changes, get(7)
                // throws, and the method returns null.
                newVersion = Jsoup.connect(getString(R.string.store_listing_url) + getPackageName())
                        .timeout(5000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get()
                        .select(".hAyfc .htlgb")
                        .get(7)
                        .ownText();
                // The request uses a 5000 ms timeout, so the wait in checkStoreVersion is bounded
                // by it.
                return newVersion;
            } catch (Exception e) {
                e.printStackTrace();
                return newVersion;
            }
        }
    }


    /**
     * Runs on the thread that called checkStoreVersion; any UI work here goes through
     * runOnUiThread.
     */
    public void checkVersion(String onlineVersion) {
        // Any difference triggers the dialog, not just a newer store version. For example,
        // installed "2.1" against listing "2.0" still prompts; letter case is ignored.
        if (!appVersion.equalsIgnoreCase(onlineVersion)) { // checking if Online version is same as app version
            Log.e("version 1", onlineVersion);
            // The loader is removed first so that the modal dialog is not shown over the disabled
            // splash.
            runOnUiThread(this::hideLoader);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips the dialog when the activity is already closing, since a dialog cannot
                    // be shown on a finishing window.
                    if (!isFinishing()) {
                        showUpdateDialog(onlineVersion);
                    }
                }
            });
        } else {
            // This local shadows the prefs field for the flag checks; the login methods still read
            // the field.
            AppPreferences prefs = new AppPreferences(this);
            // Auto-login needs both flags. With either one false, the user is left on the splash
            // buttons.
            if (prefs.getBoolean("remember") && prefs.getBoolean("Login")) {
                // RefType picks the endpoint: "DRV" for driver, "PRI" for carrier. Any other
                // value, including an empty one, just drops the loader.
                if (prefs.getString("RefType").equalsIgnoreCase("DRV")) { // driver or carrier
                    loginDriver();
                } else if (prefs.getString("RefType").equalsIgnoreCase("PRI")) {
                    loginCarrier();
                } else {
                    runOnUiThread(this::hideLoader);
                }
            } else {
                runOnUiThread(this::hideLoader);
            }
        }
    }

    /**
     * Called from the background thread; enqueue returns at once, and the callbacks arrive on the
     * main thread.
     */
    public void loginDriver() {
        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        // The username argument is one tilde-joined string:
        // corporateId~userName~regular~token~DRV~Android~BRAND MODEL~RELEASE( vVERSION). With
        // sample values it reads "C1~ann~regular~t9~DRV~Android~Brand M1~13( v2.0)". The two
        // literal arguments after the password are passed unchanged.
        Call<LoginResponse> call = apiInterface.login("" + prefs.getString("corporateId") + "~"
                        + prefs.getString("userName") + "~regular~"
                        + prefs.getString("token") + "~DRV~Android~"
                        + android.os.Build.BRAND + " "
                        + android.os.Build.MODEL + "~"
                        + android.os.Build.VERSION.RELEASE + "( v" + appVersion + ")",
                prefs.getString("password"),
                "password", "application/json");
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Log.e("message ", "" + response.message());
                // The empty catch swallows any exception in this block, such as one from a null
                // body; nothing else runs after that.
                try {
                    if (response.isSuccessful()) {
                        LoginResponse loginResponse = response.body();
                        // A non-null error is treated as a server-side error, and auto-login stops
                        // there.
                        if (loginResponse.error == null) {
                            // IsCarrier false marks a driver session. The other flags copy the
                            // login response one to one.
                            prefs = new AppPreferences(SplashActivity.this);
                            prefs.putString("accessToken", loginResponse.accessToken);
                            prefs.putBoolean("IsCarrier", false);
                            prefs.putBoolean("IsShowMiles", loginResponse.isShowMiles);
                            prefs.putBoolean("ImageWaterMarks", loginResponse.isWaterMark);
                            prefs.putBoolean("IsShowAttachment", loginResponse.isShowTripAttachment);
                            prefs.putBoolean("IsBolPdf", loginResponse.imageToPdfConversion);
                            prefs.putBoolean("PdNumber", loginResponse.pdNumberForApp);
                            prefs.putBoolean("IsAccounting", loginResponse.isAccounting);
                            prefs.putBoolean("IsSixImagesRequire", loginResponse.sixPreinspectionRequired);
                            prefs.putString("Variant", loginResponse.variantType);
                            prefs.putBoolean("IsOffline", loginResponse.uploadImagesOffline);
                            prefs.putBoolean("IsBolPodMandatory", loginResponse.isBolPodMandatory);
                            prefs.putBoolean("IsTrailerAssignable", loginResponse.isTrailerAssignable);
                            // The profile request reads the accessToken written just above, so
                            // these writes must happen first.
                            loadDriverDetails();
                        } else {
                            hideLoader();
                        }
                    } else {
                        hideLoader();
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // A failed driver login only drops the loader and leaves the user on the splash,
                // whereas the carrier path opens LoginActivity.
                hideLoader();
                try {
                    // Reports the throwable with code "DrvE001" and the request URL. The try keeps
                    // a failing report from escaping the callback.
                    new AppUtils().sendExceptionMail(SplashActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // Must follow setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        // Created before onResume runs, since the login methods reached from there read this
        // field.
        prefs = new AppPreferences(SplashActivity.this);
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appVersion = pInfo.versionName;
            // Stored under "AppVersion" so other screens can read the installed version.
            prefs.putString("AppVersion", appVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Glide.with(this).load(R.drawable.splash).into(imageView);
        Glide.with(this).load(R.drawable.powerdby).into(powerdby);
        // Each term link opens a chooser for the fixed page; any exception from startActivity is
        // logged and ignored.
        findViewById(R.id.term1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://vendor.example/terms-of-service.php"));
                    startActivity(Intent.createChooser(browserIntent, "Open with"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.term2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://vendor.example/privacy-policy.php"));
                    startActivity(Intent.createChooser(browserIntent, "Open with"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Log.e("TAG", "Build type: false");
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no network, a toast is shown and nothing else happens; the loader is never shown.
        if (!new AppUtils().isNetworkConnected(SplashActivity.this)) {
            new AppUtils().showToast(this, "Please check Internet connectivity", "error");
            return;
        }
        // A slow connection also ends with a toast only, with no version check and no auto-login.
        if (!new AppUtils().isFastConnected(SplashActivity.this)) { // checking Speed
            new AppUtils().showToast(this, "Poor Internet connection", "error");
        } else {
            showLoader();
            // The one-second delay lets the loader show before checkStoreVersion blocks on the
            // network, on a thread of its own so that the main thread is not held.
            new Handler().postDelayed(() -> new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        checkStoreVersion();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start(), 1000);
        }
    }

    /**
     * Same flow as loginDriver, but its failures send the user to carrier login instead of just
     * dropping the loader.
     */
    public void loginCarrier() {
        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        // The reference number is uppercased and begins the string:
        // REF~regular~token~PRI~Android~BRAND MODEL~RELEASE( vVERSION). Unlike the driver form, it
        // has no corporateId or userName segment.
        Call<LoginResponse> call = apiInterface.login("" + prefs.getString("refrenceNo").toUpperCase() + "~" +
                        "regular" + "~" +
                        "" + prefs.getString("token") + "~" +
                        "PRI" + "~" +
                        "Android" + "~" +
                        android.os.Build.BRAND + " " +
                        android.os.Build.MODEL + "~" +
                        android.os.Build.VERSION.RELEASE + "( v" + appVersion + ")",
                prefs.getString("password"),
                "password", "application/json");

        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // Opens carrier login without finishing the splash, so back returns here and
                // onResume runs the chain again.
                new AppUtils().showToast(SplashActivity.this, "Some Technical issue. please be patient", "");
                Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                i.putExtra("loginWith", "carrier");
                startActivity(i);
                try {
                    new AppUtils().sendExceptionMail(SplashActivity.this, t, "DrvE001", null, "" + call.request().url());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }

            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                Log.e("message ", "" + response.message());
                try {
                    if (response.isSuccessful()) {
                        LoginResponse loginResponse = response.body();
                        if (loginResponse.error == null) {
                            // IsCarrier true marks a carrier session; refreshToken is stored only
                            // on this path.
                            prefs = new AppPreferences(SplashActivity.this);
                            prefs.putString("accessToken", loginResponse.accessToken);
                            // temp and array are computed but never stored; if userId is null, this
                            // throws and the catch drops the loader without navigating.
                            String temp = loginResponse.userId.split("~")[0];
                            String[] array = temp.split("C");
                            prefs.putBoolean("IsCarrier", true);
                            prefs.putString("refreshToken", loginResponse.refreshToken);
                            prefs.putBoolean("IsShowMiles", loginResponse.isShowMiles);
                            prefs.putBoolean("ImageWaterMarks", loginResponse.isWaterMark);
                            prefs.putBoolean("IsShowAttachment", loginResponse.isShowTripAttachment);
                            prefs.putBoolean("IsBolPdf", loginResponse.imageToPdfConversion);
                            prefs.putBoolean("PdNumber", loginResponse.pdNumberForApp);
                            prefs.putBoolean("IsAccounting", loginResponse.isAccounting);
                            prefs.putBoolean("IsSixImagesRequire", loginResponse.sixPreinspectionRequired);
                            prefs.putString("Variant", loginResponse.variantType);
                            prefs.putBoolean("IsOffline", loginResponse.uploadImagesOffline);
                            prefs.putBoolean("IsBolPodMandatory", loginResponse.isBolPodMandatory);
                            prefs.putBoolean("IsTrailerAssignable", loginResponse.isTrailerAssignable);
                            loadCarrierDetails();
                        } else {
                            // A server-reported error falls back to manual carrier login.
                            new AppUtils().showToast(SplashActivity.this, "Some Technical issue. please be patient", "");
                            Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                            i.putExtra("loginWith", "carrier");
                            startActivity(i);
                        }
                    } else {
                        new AppUtils().showToast(SplashActivity.this, "Some Technical issue. please be patient", "");
                        Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                        i.putExtra("loginWith", "carrier");
                        startActivity(i);
                    }
                } catch (Exception e) {
                    // Only the loader is dropped here; no screen is opened.
                    hideLoader();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates an AppUpdateManager and fetches update info asynchronously. Only a successful fetch
     * goes on to requestAppUpdate; a failed fetch has no listener and ends quietly. The version
     * argument is only logged.
     */
    public void checkInAppUpdate(String Onlineversion) {
        Log.e("version", Onlineversion);
        /**************inApp update**/

        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(this);

        // Requests the update once the update info has been fetched.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> requestAppUpdate(appUpdateManager, appUpdateInfo));

        /***************inApp update end*******/
    }

    /**************inApp update**/
    private void requestAppUpdate(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo) {
        // Stops unless the store reports an update as available.
        if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
            return;
        }

        // updateRequestCode tags the result that onActivityResult receives.
        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
    /**************inApp update**/

    public void checkStoreVersion() throws Exception {
        try {
            String onlineVersion = new StoreVersionTask().execute().get();
            // Null or empty text is treated as offline, with no version comparison.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                checkVersion(onlineVersion);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoader();
                    }
                });
                //Online version is null that means offline
                AppPreferences prefs = new AppPreferences(SplashActivity.this);
                // In this offline branch, navigation needs both remember and isFirstTimeLaunch.
                // RefType "DRV" opens driver login; any other value opens carrier login.
                if (prefs.getBoolean("remember") && prefs.isFirstTimeLaunch()) {
                    Intent nextIntent;
                    if (prefs.getString("RefType").equalsIgnoreCase("DRV")) { // driver or carrier
                        nextIntent = new Intent(SplashActivity.this, LoginActivity.class);
                        nextIntent.putExtra("loginWith", "Driver");
                    } else {
                        nextIntent = new Intent(SplashActivity.this, LoginActivity.class);
                        nextIntent.putExtra("loginWith", "carrier");
                    }
                    startActivity(nextIntent);
                }
            }
        } catch (InterruptedException e) {
            // An interrupted wait only drops the loader, leaving the user on the splash.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoader();
                }
            });
            e.printStackTrace();
        } catch (ExecutionException e) {
            // Same handling when the task itself failed.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoader();
                }
            });
            e.printStackTrace();
        }
    }

    public void loadCarrierDetails() {
        // This local prefs shadows the field; the callback writes IsDriveSign and Name through it.
        ApiInterface apiInterface = ApiClient.getClient(SplashActivity.this).create(ApiInterface.class);
        AppPreferences prefs = new AppPreferences(SplashActivity.this);
        // Carrier details use the same profile endpoint as drivers: RefType, RefID and
        // corporateId, with the token sent as "bearer <accessToken>".
        Call<ProfileResponse> call = apiInterface.getDriverDetail("" + prefs.getString("RefType"),
                "" + prefs.getString("RefID"),
                "" + prefs.getString("corporateId"), "bearer " +
                        prefs.getString("accessToken"), "application/json");
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                // A transport failure opens carrier login and reports the error with code
                // "DrvE001".
                new AppUtils().showToast(SplashActivity.this, "Some Technical issue. please be patient", "");
                Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                i.putExtra("loginWith", "carrier");
                startActivity(i);
                try {
                    new AppUtils().sendExceptionMail(SplashActivity.this, t, "DrvE001", null, "" + call.request().url());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                // This callback has no outer try, unlike the driver one, so only the inner block's
                // exceptions lead to the fallback.
                Log.e("message ", response.message());
                Intent i;
                if (response.isSuccessful()) {
                    ProfileResponse profileResponse = response.body();
                    // status is the success flag; when it is false, the user is sent back to manual
                    // carrier login.
                    if (profileResponse.status) {
                        try {
                            // If signImage is null, this throws into the catch, which falls back to the
                            // login screen.
                            if (!profileResponse.signImage.equalsIgnoreCase(""))
                                prefs.putBoolean("IsDriveSign", true);
                            // The "Logged in" alert carries the carrier name and the current time;
                            // it is sent before the name is stored.
                            new AppUtils().sendAlert(SplashActivity.this, "", "Carrier " + profileResponse.name + " has Successfully logged into the Driver App at " + new AppUtils().getCurrentDateTime(), "Logged in");
                            prefs.putString("Name", profileResponse.name);
                            i = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(i);
                            // finish removes the splash so that back from MainActivity does not
                            // return here and start the chain again.
                            finish();
                        } catch (Exception e) {
                            new AppUtils().showToast(SplashActivity.this, "Some Technical issue. please be patient", "");
                            i = new Intent(SplashActivity.this, LoginActivity.class);
                            i.putExtra("loginWith", "carrier");
                            startActivity(i);
                            e.printStackTrace();
                        }
                    } else {
                        new AppUtils().showToast(SplashActivity.this, "Some Technical issue. please be patient", "");
                        i = new Intent(SplashActivity.this, LoginActivity.class);
                        i.putExtra("loginWith", "carrier");
                        startActivity(i);
                    }
                } else {
                    new AppUtils().showToast(SplashActivity.this, "Some Technical issue. please be patient", "");
                    i = new Intent(SplashActivity.this, LoginActivity.class);
                    i.putExtra("loginWith", "carrier");
                    startActivity(i);
                }
            }
        });
    }

    public void loadDriverDetails() {
        ApiInterface apiInterface = ApiClient.getClient(SplashActivity.this).create(ApiInterface.class);
        // Reads the accessToken that loginDriver's callback has just stored.
        AppPreferences prefs = new AppPreferences(SplashActivity.this);
        Call<ProfileResponse> call = apiInterface.getDriverDetail("" + prefs.getString("RefType"),
                "" + prefs.getString("RefID"),
                "" + prefs.getString("corporateId"), "bearer " +
                        prefs.getString("accessToken"), "application/json");
        call.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable t) {
                new AppUtils().showToast(SplashActivity.this, "Some Technical issue. please be patient", "");
                Intent i = new Intent(SplashActivity.this, LoginActivity.class);
                i.putExtra("loginWith", "Driver");
                startActivity(i);
                try {
                    new AppUtils().sendExceptionMail(SplashActivity.this, t, "DrvE001", null, "" + call.request().url());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }

            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                Log.e("message ", response.message());
                // Any exception here drops the loader, and no screen is opened.
                try {
                    Intent i;
                    if (response.isSuccessful()) {
                        ProfileResponse profileResponse = response.body();
                        if (profileResponse.status) {
                            // IsDriveSign is written as false when signImage is empty, unlike the carrier
                            // path, which only ever sets true.
                            prefs.putBoolean("IsDriveSign", (!profileResponse.signImage.equalsIgnoreCase("") ? true : false));
                            new AppUtils().sendAlert(SplashActivity.this, "", "Driver " + profileResponse.firstName + " " + profileResponse.lastName + " has Successfully logged in to the Driver App at " + new AppUtils().getCurrentDateTime(), "Logged in");
                            // Name is stored as "<firstName> <lastName>", and the delivered trip
                            // count as returned.
                            prefs.putString("Name", "" + profileResponse.firstName + " " + profileResponse.lastName);
                            prefs.putString("DeliveredTrip", profileResponse.deliveredTrips);
                            i = new Intent(SplashActivity.this, MainActivity.class);
                            startActivity(i);
                            // finish takes the splash off the back stack once MainActivity is
                            // started.
                            finish();
                        } else {
                            new AppUtils().showToast(SplashActivity.this, "Some Technical issue. please be patient", "");
                            i = new Intent(SplashActivity.this, LoginActivity.class);
                            i.putExtra("loginWith", "Driver");
                            startActivity(i);
                        }
                    } else {
                        new AppUtils().showToast(SplashActivity.this, "Some Technical issue. please be patient", "");
                        i = new Intent(SplashActivity.this, LoginActivity.class);
                        i.putExtra("loginWith", "Driver");
                        startActivity(i);
                    }
                } catch (Exception e) {
                    hideLoader();
                    e.printStackTrace();
                }
            }
        });
    }

    public void showUpdateDialog(String onlineVersion) {
        // Not cancelable, and it has only a positive button. After the user leaves for the store,
        // coming back runs onResume again, and the dialog appears again while the versions still
        // differ.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);
        alertDialog.setTitle("Update Available");
        alertDialog.setCancelable(false);
        // For listing version "2.1" the message reads "To continue to use the <app_name>, you must
        // update your app to the latest version 2.1 ".
        alertDialog.setMessage("" + new StringBuilder()
                .append("To continue to use the ")
                .append(getString(R.string.app_name))
                .append(", you must update your app to the latest version ")
                .append(onlineVersion).append(" ").toString());

        alertDialog.setPositiveButton("UPDATE NOW", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                String packageName = SplashActivity.this.getPackageName();
                Intent i = new Intent(Intent.ACTION_VIEW);
                // Uses the same store_listing_url base and package name as the scraper, and
                // setPackage aims the intent at the store app.
                i.setData(Uri.parse(getString(R.string.store_listing_url) + packageName));
                i.setPackage("com.android.vending");
                SplashActivity.this.startActivity(i);
            }
        });
        alertDialog.show();
    }

}
