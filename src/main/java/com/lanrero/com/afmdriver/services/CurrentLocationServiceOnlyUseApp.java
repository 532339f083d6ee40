/*
 * Runs as a started, sticky Android service that registers itself for location updates, turns each
 * fix into an address and posts it with trip, user and device details to a tracking endpoint.
 * onStartCommand sets context and session. It then calls updateLocation, which picks GPS or else
 * the network provider, registers this class as the listener and sends any cached fix at once.
 * Each fix, cached or from onLocationChanged, flows through fetchAddress, then the address API or
 * the Geocoder fallback, then sendLocation and sendTracking. latitude, longitude and lastLocation
 * are mutable state shared by these paths, and session and context stay null until onStartCommand
 * has run.
 */
package com.lanrero.com.afmdriver.services;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.api.model.LocationWrapper;
import app.api.model.VerificationResult;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import app.network.MapsApiClient;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentLocationServiceOnlyUseApp extends Service implements LocationListener {

    private static final int NOTIFICATION_ID_DEFAULT = 1000;

    /**
     * Shared by createNotificationChannel, startForegroundNotification and showNotification; on
     * API 26+ a notification built for this ID appears only once the channel exists.
     */
    public static final String CHANNEL_ID = "ForegroundServiceChannelGPS";

    /**
     * Null sentinel compared with ==, so to updateLocation a location that was never read and an
     * empty cache look the same.
     */
    private static final Location NO_LOCATION = null;
    // minimum distance between location updates, in meters
    private static final long MIN_DISTANCE_M = 10;
    /**
     * Set to this service in onStartCommand; updateLocation, getContext and showGpsSettingsDialog
     * read it, so calling them earlier sees null.
     */
    private Context context;

    public LocationManager locationManager;

    /**
     * Last coordinates accepted from a cached fix or from onLocationChanged; fetchAddress receives
     * the same values as arguments rather than reading these fields.
     */
    public double latitude;
    public double longitude;
    /**
     * session is created in onStartCommand, read by sendTracking and written by
     * resolveAddressName, so both rely on a start command having run.
     */
    public AppPreferences session, unusedSession;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    /**
     * Cached fix from getLastKnownLocation; reset to NO_LOCATION on each start and on provider
     * enable so the GPS path of updateLocation registers again.
     */
    public Location lastLocation = NO_LOCATION;
    public String trackingIntervalMinutes = "60";

    /**
     * 60,000 ms. Passed to the provider together with MIN_DISTANCE_M, and both limits apply, so
     * updates come at most about once a minute and only after about 10 m of movement.
     */
    private static long locationUpdateInterval = 1 * (60 * 1000);
    private Timer timer;
    private TimerTask timerTask;

    public NotificationManagerCompat notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    public long unusedTime = 0;
    public int unusedCounter = 0;
    public Intent unusedIntent;

    /**
     * Static accessor for the context field; it returns null until onStartCommand has set it.
     */
    public static Context getContext(CurrentLocationServiceOnlyUseApp currentLocationService) {
        return currentLocationService.context;
    }

    /**
     * Static bridge that lets the fetchAddress callbacks reach the private sendTracking.
     */
    public static void sendLocation(CurrentLocationServiceOnlyUseApp currentLocationService, double latitude, double longitude, String address) {
        currentLocationService.sendTracking(latitude, longitude, address);
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String name = "Foreground Service Channel";

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

        }
    }

    private String formatTimestamp() {
        return new SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.US).format(new Date());
    }

    /**
     * Builds the form-encoded tracking post from the coordinates and address plus trip, role, user
     * and device details read from session, and enqueues it; the method returns before the server
     * replies.
     */
    private void sendTracking(double latitude, double longitude, String address) {
        ApiInterface apiInterface = ApiClient.getClient(CurrentLocationServiceOnlyUseApp.this).create(ApiInterface.class);

        Calendar cal = Calendar.getInstance();
        TimeZone timeZone = cal.getTimeZone();
        Log.e("string1", "" + timeZone);
        Log.e("string 2", "" + timeZone.getDisplayName());

        // Example: a raw offset of 19,800,000 ms gives 5 hours and 330 % 60 = 30 minutes, so
        // GMT+05:30. For -12,600,000 ms, integer division truncates to -3 and -30, abs() drops the
        // signs and the prefix supplies '-', giving GMT-03:30. getRawOffset leaves out daylight
        // saving.
        String offset = String.format("%02d:%02d", Math.abs(timeZone.getRawOffset() / 3600000), Math.abs((timeZone.getRawOffset() / 60000) % 60));
        String gmtTimeZone = "GMT" + (timeZone.getRawOffset() >= 0 ? "+" : "-") + offset;
        Log.e("string12fgbf3", "" + gmtTimeZone);
        // Both trip fields stay empty unless a tripId is stored; when it is, tripNum is copied too
        // and becomes the text 'null' if absent, through string concatenation.
        String tripId = "", tripNum = "";

        if (session.getString("tripId") != null) {
            tripId = "" + session.getString("tripId");
            tripNum = "" + session.getString("tripNum");
        }

        // Carriers report as PRI, everyone else as DRV.
        String role = session.getBoolean("IsCarrier") ? "PRI" : "DRV";


        try {
            // The API receives longitude before latitude, the time zone's display name rather than
            // the GMT string, brand plus model, and the token as 'bearer <token>'. Each preference
            // is concatenated with "", so a missing value is sent as the text 'null'.
            apiInterface.saveTracking(longitude + "", latitude + "", "Mobile", new AppUtils().getCurrentDateTime() + "", session.getString("RefCode") + "", role + "", timeZone.getDisplayName() + "", "", "" + address + "", tripId + "", tripNum + "", Build.BRAND + " " + Build.MODEL + "", Build.VERSION.RELEASE, session.getString("userName") + "", session.getString("corporateId") + "", "bearer " + session.getString("accessToken"), "application/x-www-form-urlencoded").enqueue(new Callback<VerificationResult>() {
                @Override
                public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                    // No reply changes any state here; only the message is logged.
                    Log.e("track message ", response.message());
                    try {
                        if (response.isSuccessful()) {
                            boolean status = response.body().status == true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<VerificationResult> call, Throwable t) {
                    // A failed post is not retried; the next accepted fix produces a new post.
                    call.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires API 26 because it builds a NotificationChannel directly. It re-registers the shared
     * channel ID and promotes the service to the foreground with notification ID 12342, which
     * differs from the 104 that showNotification uses.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void startForegroundNotification() {
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);

        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("AFM Driver App")
                .setContentText("Tracking Service is running")
                .setSmallIcon(R.drawable.notification)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(Notification.CATEGORY_SERVICE);

        startForeground(12342, notificationBuilder.build());
    }

    /**
     * Reverse-geocodes the point with the platform Geocoder and returns the first result's first
     * address line, also storing 'city,state,postalCode' under the address preference. It returns
     * 'Unknown Location' when lastLocation is null, whatever the arguments, when there is no
     * result, or when getFromLocation throws.
     */
    public String resolveAddressName(Double latitude, Double longitude) {
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(getApplication(), Locale.getDefault());

        String addressName = "Unknown Location";

        // The guard tests the cached fix, not the arguments: onLocationChanged never sets
        // lastLocation, so its points are geocoded only if an earlier cached fix exists.
        if (lastLocation != null) {
            Log.e("address", "");
            try {
                addresses = geocoder.getFromLocation(latitude, longitude, 1); // Here 1 represent max location result to returned, by documents it recommended 1 to 5

                if (addresses.size() > 0) {
                    String address = addresses.get(0).getAddressLine(0); // If any additional address line present than only, check with max available address lines by getMaxAddressLineIndex()
                    String city = addresses.get(0).getLocality();
                    String state = addresses.get(0).getAdminArea();
                    String country = addresses.get(0).getCountryName();
                    String postalCode = addresses.get(0).getPostalCode();
                    String knownName = addresses.get(0).getFeatureName(); // Only if available else return NULL
                    // A missing or literal 'null' postal code becomes empty, so the saved string
                    // then ends in a bare comma after the state.
                    if (postalCode == null || postalCode.equalsIgnoreCase("null")) {
                        postalCode = "";
                    }


                    // The caller gets only the address line; city, state and postal code go only
                    // to preferences.
                    addressName = address + "";
                    session.putString("address", city + "," + state + "," + postalCode);

                    Log.e("address", city + "," + state + "," + postalCode);
                    Log.e("address2", address + "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        return addressName;

    }



    /**
     * Asks the address API first. On an unsuccessful reply, a null address or an exception, it uses the
     * Geocoder instead. On a network failure it sends an empty address. Every path ends in exactly
     * one tracking post.
     */
    public void fetchAddress(double latitude, double longitude) {
        ApiInterface apiInterface = MapsApiClient.getClient(CurrentLocationServiceOnlyUseApp.this).create(ApiInterface.class);

        // The query puts longitude first: latitude 40.5 with longitude -74.25 becomes
        // '-74.25,40.5'. It is sent with the AuthKey string resource.
        Call<LocationWrapper> call = apiInterface.getAddress(longitude + "," + latitude, "" + getString(R.string.AuthKey));
        call.enqueue(new Callback<LocationWrapper>() {
            @Override
            public void onResponse(Call<LocationWrapper> call, Response<LocationWrapper> response) {
                Log.e("track message ", response.message());
                try {
                    if (response.isSuccessful()) {
                        LocationWrapper locationWrapper = response.body();
                        if (locationWrapper.address != null) {
                            // The composed address reads 'street, city, state zip, country'; any
                            // null part shows as the text 'null'.
                            sendLocation(CurrentLocationServiceOnlyUseApp.this, latitude, longitude, locationWrapper.address.streetAddress + ", " + locationWrapper.address.city + ", " + locationWrapper.address.state + " " + locationWrapper.address.zip + ", " + locationWrapper.address.country + "");
                        } else {
                            sendLocation(CurrentLocationServiceOnlyUseApp.this, latitude, longitude, resolveAddressName(latitude, longitude));
                        }
                    } else {
                        sendLocation(CurrentLocationServiceOnlyUseApp.this, latitude, longitude, resolveAddressName(latitude, longitude));
                    }
                } catch (Exception e) {
                    // Also reached when a successful reply has a null body, since reading address
                    // from it throws.
                    sendLocation(CurrentLocationServiceOnlyUseApp.this, latitude, longitude, resolveAddressName(latitude, longitude));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LocationWrapper> call, Throwable t) {
                sendLocation(CurrentLocationServiceOnlyUseApp.this, latitude, longitude, "");
                call.cancel();
            }
        });


    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service: returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the RestartSensor action broadcast, then cancels the timer and unregisters this
        // listener; without removeUpdates the LocationManager would keep calling back into the
        // destroyed service.
        Intent broadcastIntent = new Intent("ac.in.ActivityRecognition.RestartSensor");
        sendBroadcast(broadcastIntent);
        stopTimer();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        Log.e("STOP_SERVICE", "DONE");
    }


    @Override
    public void onLocationChanged(Location location) {
        // Rejects null fixes and any fix whose latitude or longitude is exactly 0, so a point on
        // the equator or prime meridian is skipped too.
        if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            fetchAddress(location.getLatitude(), location.getLongitude());
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {
        // Clearing the cached fix lets updateLocation pass its lastLocation check and register
        // again.
        lastLocation = NO_LOCATION;
        updateLocation();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // context and session must be set before updateLocation, which reads context and whose
        // sends read session.
        this.context = this;
        Log.e("START_SERVICE", "DONE");
        lastLocation = NO_LOCATION;


        session = new AppPreferences(this);
        createNotificationChannel();


        // Runs on every start command. Registering the same listener again replaces its earlier
        // request rather than adding a second one, and startTimer cancels any previous timer.
        updateLocation();
        startTimer();
        // START_STICKY asks the system to recreate the service after it is killed, and the intent
        // may then be null; this method does not read it.
        return Service.START_STICKY;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Prefers GPS and uses the network provider only when GPS is disabled; with both disabled it
     * does nothing. It needs fine and coarse permission, registers with the 60 s / 10 m limits and
     * sends any last known fix at once. It returns lastLocation, which is null when nothing is
     * cached.
     */
    public Location updateLocation() {
        locationManager = (LocationManager) this.context
                .getSystemService(LOCATION_SERVICE);
        // getting GPS status
        gpsEnabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        // getting network status
        networkEnabled = locationManager
                .isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if (!gpsEnabled && !networkEnabled) {

        } else {
            // First get location from GPS Provider
            if (gpsEnabled) {
                Log.e("string", "1");
                // On the GPS path a non-null lastLocation skips everything, registration included;
                // callers reset it to NO_LOCATION first to force a new request.
                if (lastLocation == NO_LOCATION) {
                    Log.e("string", "2");
                    if ((ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                locationUpdateInterval,
                                MIN_DISTANCE_M,
                                this);
                        Log.e("string", "3");
                        if (locationManager != null) {
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (lastLocation != NO_LOCATION) {
                                Log.e("string", "4");
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                fetchAddress(lastLocation.getLatitude(),
                                        lastLocation.getLongitude());
                            } else {
                                Log.e("string", "67");
                                // The same cache query is made once more; if it is still null,
                                // nothing is sent until onLocationChanged delivers a fix.
                                lastLocation = locationManager
                                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                                if (lastLocation != NO_LOCATION) {
                                    latitude = lastLocation.getLatitude();
                                    longitude = lastLocation.getLongitude();
                                    fetchAddress(lastLocation.getLatitude(),
                                            lastLocation.getLongitude());
                                }
                            }
                        }


                    }
                }
            } else {
                if (networkEnabled) {
                    Log.e("string", "11");
                    // The network path needs the same foreground permissions as the GPS path.
                    if ((ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                        Log.e("string", "12");
                        // Unlike the GPS path, this branch registers whatever lastLocation holds.
                        locationManager.requestLocationUpdates(
                                LocationManager.NETWORK_PROVIDER,
                                locationUpdateInterval,
                                MIN_DISTANCE_M,
                                this);
                        if (locationManager != null) {
                            Log.e("string", "13");
                            lastLocation = locationManager
                                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (lastLocation != NO_LOCATION) {
                                latitude = lastLocation.getLatitude();
                                longitude = lastLocation.getLongitude();
                                fetchAddress(lastLocation.getLatitude(),
                                        lastLocation.getLongitude());
                            }
                        }
                    }
                }
            }
        }

        return lastLocation;
    }

    public void createTimerTask() {
        // the scheduled task currently does no work
        timerTask = new TimerTask() {
            @Override
            public void run() {
            }
        };
    }

    /**
     * Posts with ID 104, so repeated calls replace one notification; on API 26+ it needs
     * CHANNEL_ID to exist, which onStartCommand ensures.
     */
    public void showNotification() {
        notificationManager = NotificationManagerCompat.from(this);
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        notificationBuilder.setContentTitle("AFM Driver App");
        notificationBuilder.setContentText("Tracking Service is running");
        notificationBuilder.setSmallIcon(R.drawable.notification);
        notificationBuilder.setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);
        notificationManager.notify(104, notificationBuilder.build());
    }

    public void showGpsSettingsDialog() {
        // Uses the context field, so it depends on onStartCommand having run; the Settings button
        // opens the system location settings screen through that context.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");

        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?");

        // On pressing Settings button
        alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                getContext(CurrentLocationServiceOnlyUseApp.this).startActivity(intent);
            }
        });

        alertDialog.show();
    }

    /**
     * Each call stops the previous Timer before creating a new one.
     */
    public void startTimer() {
        stopTimer();
        //set a new Timer
        timer = new Timer();
        //initialize the TimerTask's job
        createTimerTask();
        //schedule the timer, the TimerTask first runs after 60s and then every 60s
        timer.schedule(timerTask, 60000, 60000);
    }

    /**
     * Cancelling drops any scheduled runs; nulling the field turns a second call, such as the one
     * in onDestroy, into a no-op.
     */
    public void stopTimer() {
        //stop the timer, if it's not already null
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
