/*
 * Checks on each resume whether device location settings are on; once they are, it starts the
 * location service and closes. A receiver for location provider changes restarts the activity.
 * checkPending prevents a second settings check while one is in progress and is set again only
 * when the result says location is off.
 */
package com.lanrero.com.afmdriver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

import app.location.AppUtils;
import app.location.LocationEnabler;

public class GpsListnerActivity extends AppCompatActivity {

    /**
     * True means the next onResume should run the settings check; it is cleared before the check
     * starts.
     */
    public boolean checkPending = true;
    private Context appContext;
    private SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationManager locationManager;
    private LocationSettingsRequest locationSettingsRequest;

    // Restarts this activity whenever the location providers change
    private final BroadcastReceiver providerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("Action","1" + "onReceive: " + intent.getAction());
            // Reuses the intent that started this activity; after finish, startActivity brings up
            // a new instance whose onCreate sets checkPending to true again.
            Intent mStartActivity = getIntent();
            mStartActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();

            startActivity(mStartActivity);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter filter = new IntentFilter();
        // Only PROVIDERS_CHANGED_ACTION broadcasts reach the receiver.
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        registerReceiver(providerReceiver, filter);
        checkPending = true;
    }

    @Override
    public void onResume() {

        Log.e("Resume", "Step1 ");

        // Example: the first resume runs the check. If the listener reports location off, the flag
        // returns to true, so a later resume checks again; if on, the service starts and the
        // activity finishes.
        if(checkPending) {
            checkPending = false;

            new LocationEnabler(this, this)
                    .checkLocationSettings(new LocationEnabler.LocationStateListener() {
                        @Override
                        public void onResult(boolean isEnabled) {
                            if(isEnabled) {
                                Log.e("Resume", "Step2");
                                new AppUtils().startLocationService(GpsListnerActivity.this);
                                finish();
                            } else {
                                Log.e("Resume", "Step3 ");
                                checkPending = true;
                            }
                        }
                    });
        }


        // super.onResume is called after the check is launched, not before it.
        super.onResume();
    }
}
