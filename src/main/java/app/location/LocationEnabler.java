/*
 * Checks whether GPS is on, keeps the last seen state in a shared preference, and sends an alert
 * only when that state flips. When GPS is off, it stops the location service and asks Play
 * services to check the location settings, and may offer a fix. The constructor builds one
 * high-accuracy LocationRequest and a settings request that every checkLocationSettings call
 * reuses. When GPS is on, the listener gets true at once. When it is off, the check runs
 * asynchronously: success reports true and restarts the service, and failure reports false before
 * a resolution dialog or toast is shown.
 */
package app.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.location.LocationRequest;

import app.data.local.AppPreferences;
import app.util.UiUtils;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public class LocationEnabler {

    /**
     * This activity scopes the settings-task callbacks and receives the stop request when GPS is
     * off.
     */
    public Activity activity;
    /**
     * Used for preferences and the system location service, and also cast to Activity for alerts,
     * the resolution dialog and toasts, so it has to be an Activity instance.
     */
    private Context context;
    private LocationManager locationManager;

    /**
     * Built once in the constructor from locationRequest and reused for every settings check.
     */
    private LocationSettingsRequest settingsRequest;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;

    public LocationEnabler(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        settingsClient = LocationServices.getSettingsClient(context);
        locationRequest = LocationRequest.create();

        // High accuracy with a 10 s interval and 1 s fastest interval is what the settings check
        // requires the device to support.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000); // 10 seconds, in milliseconds
        locationRequest.setFastestInterval(1000); // 1 second, in milliseconds
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        settingsRequest = builder.build();

        // This runs after build() has already built settingsRequest, so the flag is set on the builder
        // too late to reach it.
        builder.setAlwaysShow(true);
    }

    public void checkLocationSettings(final LocationStateListener listener) {
        Log.e("Steps :", "test1 ");

        // Only the GPS provider is checked, so network-only location counts as off.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

            Log.e("Steps :", "test2 ");
            // "isGPS" holds the previous state as "true" or "false". For example, if "false" is
            // stored and GPS is now on, the "GPS is ON" alert goes out; if "true" is stored,
            // nothing is sent. equalsIgnoreCase is called on the result, so getString has to
            // return a non-null value.
            if (new AppPreferences(context).getString("isGPS").equalsIgnoreCase("true")) {
            } else {
                new AppUtils().sendAlert((Activity) context,"",
                        UiUtils.newBuilderWith("Driver ").append(new AppPreferences(context).getString("Name")).append(" GPS is ON at ").append(new AppUtils().getCurrentDateTime()).toString(),"Location Service");
            }

            // Written after the comparison so that the comparison sees the previous state rather
            // than the current one.
            new AppPreferences(context).putString("isGPS","true");
            // A null listener is allowed; then only the preference write and the alert take
            // effect.
            if (listener != null) {
                Log.e("Steps :", "test3 ");
                listener.onResult(true);
            }
        } else {

            // The service is stopped before the settings check and is only started again in
            // onSuccess below.
            new AppUtils().stopLocationService(activity);

            // Mirrors the ON case: the "GPS is OFF" alert goes out only when the stored state was
            // not already "false".
            if (new AppPreferences(context).getString("isGPS").equalsIgnoreCase("false")) {
            } else {
                new AppUtils().sendAlert((Activity) context,"",
                        UiUtils.newBuilderWith("Driver ").append(new AppPreferences(context).getString("Name")).append(" GPS is OFF at ").append(new AppUtils().getCurrentDateTime()).toString(),"Location Service");
            }
            new AppPreferences(context).putString("isGPS","false");
            // The check is asynchronous, and both listeners are bound to activity, so they are
            // removed if that activity stops before the task completes.
            settingsClient.checkLocationSettings(settingsRequest)
                    .addOnSuccessListener(activity, new OnSuccessListener<LocationSettingsResponse>() {
                        @Override
                        @SuppressLint("MissingPermission")
                        public void onSuccess(LocationSettingsResponse response) {

                            Log.e("Steps :", "test5 ");
                            // The service restart sits inside the null check, so with a null
                            // listener a successful check only logs.
                            if (listener != null) {

                                Log.e("Steps :", "test6 ");
                                listener.onResult(true);

                                new AppUtils().startLocationService((Activity) context);
                            }
                        }
                    })
                    .addOnFailureListener(activity, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // The cast assumes every failure is an ApiException; any other exception type
                            // throws here.
                            int statusCode = ((ApiException) e).getStatusCode();

                            // The listener hears false before any dialog is shown. If the user
                            // then enables location, the outcome arrives at the activity's
                            // onActivityResult, not through this listener.
                            if (listener != null) {
                                listener.onResult(false);
                            }

                            // Status codes other than these two get no handling beyond the false
                            // result.
                            switch (statusCode) {
                                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                    try {
                                        // Ask the user to change the location settings
                                        ResolvableApiException resolvable = (ResolvableApiException) e;

                                        // The activity must match request code 1003 in
                                        // onActivityResult to see the user's choice.
                                        resolvable.startResolutionForResult((Activity) context, 1003);

                                    } catch (IntentSender.SendIntentException sendEx) {
                                        // Ignore the error.
                                    }
                                    break;
                                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                    String errorMessage = "Location settings are inadequate, and cannot be " +
                                            "fixed here. Fix in Settings.";
                                    Log.e("ContentValues", errorMessage);
                                    Toast.makeText((Activity) context, errorMessage, Toast.LENGTH_LONG).show();
                            }
                        }

                    });
        }
    }

    /**
     * Reports whether location is usable. It may be called synchronously from
     * checkLocationSettings or later from the settings task callbacks.
     */
    public interface LocationStateListener {
        void onResult(boolean isEnabled);
    }
}
