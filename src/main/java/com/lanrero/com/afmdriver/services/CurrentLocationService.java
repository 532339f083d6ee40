/*
 * Keeps a driver's position reported to a backend on a fixed timer while the service runs.
 * onStartCommand sets up preferences and the notification channel, starts a repeating timer task
 * and connects a Google API client. Once connected, fused location updates overwrite the shared
 * currentLocation. The timer thread reads that field every minute and passes it to requestAddress.
 * requestAddress asks a maps web API for a street address, falls back to the platform Geocoder
 * when that gives nothing usable, stores the address in preferences and, when the "Login" flag is
 * set, posts the fix through saveTracking.
 */
package com.lanrero.com.afmdriver.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import app.api.model.LocationWrapper;
import app.api.model.VerificationResult;
import app.network.ApiClient;
import app.network.MapsApiClient;
import app.data.local.AppPreferences;
import app.location.AppUtils;

import java.text.DateFormat;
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

/**
 * The same object is registered as the connection listener and the fused location listener, so
 * connection events and new fixes all arrive in this class.
 */
public class CurrentLocationService extends Service implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener{

    // Location tracking parameters
    private static final long MIN_TIME_MS = 200;
    private static final int MIN_DISTANCE_M = 1000;
    private static final Location NO_LOCATION = null;
    /**
     * This is the timer period: 60 * 1000 = 60000 ms, so the tracking task runs at 0 s, 60 s, 120
     * s and so on.
     */
    private static long trackingIntervalMs = 60 * 1000;

    public final static String CHANNEL_ID="ForegroundServiceChannelGPS";
    /**
     * This is written by onConnected, onLocationChanged and onConnectionSuspended, and read on the
     * Timer's own thread; null means there is no fix yet, and the timer then skips that round.
     */
    public     Location currentLocation = NO_LOCATION;
    public   boolean hasLocationPermission = false;
    public  boolean isTracking = false;

    /**
     * This is set only in onStartCommand, and onConnected and showGpsSettingsDialog depend on it
     * being set first.
     */
    private Context appContext;

    public AppPreferences sessionStore;
    public Intent settingsIntent;
    /**
     * This is created in onStartCommand; saveTracking and the address methods read and write it,
     * so they must not run before the service has been started.
     */
    public AppPreferences preferences;
    public boolean isLoggedIn=false;
    public boolean isGpsPromptShown=false;
    public int retryCount=0;
    public NotificationManagerCompat notificationManager;
    public NotificationCompat.Builder notificationBuilder;

    private static final int REQUEST_CODE_RESOLVE = 9000;

    private GoogleApiClient googleApiClient;

    private LocationRequest locationRequest;
    public  double latitude ;
    public double longitude ;
    public String defaultTrackingInterval="60";
    private Timer trackingTimer;
    private TimerTask trackingTask;
    public  long lastUpdateTime=0;
    public LocationManager locationManager;

    public CurrentLocationService() {
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service can only be started with startService-style calls.
        return null;
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26 on. Creating a channel that already exists with the same
        // values does nothing, so repeated start commands are harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The client is only built here. It connects in onStartCommand, after appContext is set,
        // because onConnected needs that field.
        googleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)

                .build();

        // This asks for high-accuracy fixes about every 10000 ms, accepting them as often as every
        // 1000 ms when other apps already receive them.
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10000)
                .setFastestInterval(1000);

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // By De Morgan the body runs when at least one of fine, coarse or background location
        // permission is granted. It is skipped only when all three are denied.
        if (!((ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)&& ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_BACKGROUND_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            // The last known fix is used right away when there is one, and the service subscribes
            // to updates with locationRequest either way.
            currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            // appContext holds this service, which implements the fused LocationListener, so
            // updates reach onLocationChanged below.
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, (LocationListener) appContext);
            if(currentLocation != null) {
                requestAddress(currentLocation.getLatitude(),currentLocation.getLongitude());
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Log.e("Error", "Location services connection suspended ");
        // Clearing the fix makes the timer task skip its rounds until a new location arrives after
        // reconnection.
        currentLocation = NO_LOCATION;
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only errors with a resolution get their intent sent. Any other failure is just logged,
        // and no location updates are requested.
        if (connectionResult.hasResolution()) {
            try {
                // A service has no Activity to start the resolution for a result, so its intent is
                // sent as it is.
                connectionResult.getResolution().send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("Error", "Location services connection failed with code " + connectionResult.getErrorCode());
        }
    }


    @Override
    public void onLocationChanged(Location location) {
        // Every fused update both replaces the value the timer reads and starts its own address
        // lookup and report. Tracking calls can therefore come more often than the 60 s timer.
        currentLocation = location;
        requestAddress(currentLocation.getLatitude(),currentLocation.getLongitude());
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This must run before googleApiClient.connect() so that the cast in onConnected finds the
        // service.
        appContext = this;
        Log.e("START_SERVICE","DONE");
        preferences = new AppPreferences(this);

        //Create Notification Channel
        createNotificationChannel();
        // The timer starts before any fix exists. Its first run happens at once and usually finds
        // currentLocation null.
        startTracking();
        googleApiClient.connect();

        // The system may recreate the service after killing it and call this again with a null
        // intent. The intent is not read here, so that case works the same.
        return START_STICKY;
    }

    private String currentTimestamp() {
        // This gives US month abbreviations with a 12-hour clock and AM/PM marker.
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy hh:mm a", Locale.US);
        return dateFormat.format(new Date());
    }

    private void saveTracking(double lat,double lng,String location){
        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        Calendar cal = Calendar.getInstance();
        TimeZone tz = cal.getTimeZone();
        String tripId="";
        String tripNumber="";
        // The trip id and trip number are sent only when a trip id is stored; otherwise both go
        // out as empty strings.
        if (preferences.getString("tripId")!=null){
            tripId="" + preferences.getString("tripId");
            tripNumber="" + preferences.getString("tripNum");

        }
        String role="DRV";

        // The role code sent is "DRV" unless the carrier flag is set, in which case it is "PRI".
        if(preferences.getBoolean("IsCarrier")){
            role="PRI";
        }


        try {
            // Longitude is passed before latitude, and every value is turned into a string by
            // concatenation. A stored null therefore goes out as the text "null", and the token is
            // sent with a "bearer " prefix.
            Call<VerificationResult> call = apiInterface.saveTracking(""+lng,
                      ""+lat,
                      "Mobile",
                      ""+new AppUtils().getCurrentDateTime(),
                      ""+preferences.getString("RefCode"),

                      ""+role,
                      ""+tz.getDisplayName(),
                      "",
                      ""+location,
                      ""+tripId,
                      ""+tripNumber,
                    "" + Build.BRAND +" "+Build.MODEL,
                      Build.VERSION.RELEASE,

                      ""+preferences.getString("userName"),
                      ""+ preferences.getString("corporateId"),
                      "bearer " + preferences.getString("accessToken") ,
                      "application/x-www-form-urlencoded"

                    );
                    call.enqueue(new Callback<VerificationResult>() {
                @Override
                public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                    Log.e("track message " ,response.message());
                    try {
                        // The body is read only when the HTTP status is successful.
                        if (response.isSuccessful()) {
                            VerificationResult resp = response.body();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailure(Call<VerificationResult> call, Throwable t) {
                    // A failed report is dropped without a retry; the next timer round or location
                    // update sends a fresh one.
                    call.cancel();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
            }

    public void resolveAddress(Double lat,Double lng){
        String address="";
        Geocoder geocoder = new Geocoder(getApplication(), Locale.getDefault());

        List<Address> addresses = null;
        Log.e("address", "");
        try {
            // This asks for at most one address nearest to the point. A null result throws on
            // size() and ends in the catch, so nothing is stored.
            addresses = geocoder.getFromLocation(
                    lat,
                    lng,
                    // Get just a single address.
                    1);

            if (addresses.size() > 0) {
                address=""+addresses.get(0).getAddressLine(0);
                String city=""+addresses.get(0).getLocality(); // city
                String state=""+addresses.get(0).getAdminArea(); // state
                String country=""+addresses.get(0).getCountryName(); // country
                String zip=""+addresses.get(0).getPostalCode(); // postal code
                String knownName=""+addresses.get(0).getFeatureName();
                // Concatenating a missing postal code gives the text "null", and this check turns
                // it into "". For example, "Springfield", "IL" and no zip are stored as
                // "Springfield,IL,".
                if(zip==null || zip.equalsIgnoreCase("null")){
                    zip="";
                }

                Log.e("Address ", city+","+state+","+zip);
                preferences.putString("address",city+","+state+","+zip);
            }


        } catch (Exception ioException) {
            ioException.printStackTrace();
        }
    }

    public void resolveAddressAndTrack(Double lat,Double lng){
        String address="";
        Geocoder geocoder = new Geocoder(getApplication(), Locale.getDefault());

        List<Address> addresses = null;
        Log.e("address", "");
        try {
            addresses = geocoder.getFromLocation(
                    lat,
                    lng,
                    // Get just a single address.
                    1);

            // Unlike resolveAddress, this also reports the fix when logged in, so a point without
            // a geocoded address is still tracked.
            if (addresses.size() > 0) {
                address=""+addresses.get(0).getAddressLine(0);
                String city=""+addresses.get(0).getLocality(); // city
                String state=""+addresses.get(0).getAdminArea(); // state
                String country=""+addresses.get(0).getCountryName(); // country
                String zip=""+addresses.get(0).getPostalCode(); // postal code
                String knownName=""+addresses.get(0).getFeatureName();
                if(zip==null || zip.equalsIgnoreCase("null")){
                    zip="";
                }

                Log.e("Address ", city+","+state+","+zip);
                preferences.putString("address",city+","+state+","+zip);

                if(preferences.getBoolean("Login") ){
                    saveTracking(lat,lng,address);
                }
            }else{
                if(preferences.getBoolean("Login") ){
                    saveTracking(lat,lng,address);
                }
            }


        } catch (Exception ioException) {
            ioException.printStackTrace();
        }
    }

    public void requestAddress(double lat,double lng) {
        ApiInterface apiInterface = MapsApiClient.getClient(this).create(ApiInterface.class);
        // The query is "lng,lat", longitude first. For example, lat 12.5 and lng 77.6 become
        // "77.6,12.5".
        Call<LocationWrapper> call = apiInterface.getAddress(
                lng + ","+ lat,
                "" + getString(R.string.AuthKey));
        call.enqueue(new Callback<LocationWrapper>() {
            @Override
            public void onResponse(Call<LocationWrapper> call, Response<LocationWrapper> response) {
                try {
                    // A non-successful response has a null body, so reading resp.address throws.
                    // The catch then falls back to the Geocoder, just as a missing address does.
                    LocationWrapper resp = response.body();

                    if(resp.address!=null){
                        Log.e("Address ", resp.address.streetAddress+", "+resp.address.city+", "+resp.address.state+" "+resp.address.zip+", "+resp.address.country);
                        // The stored text is "street, city, state zip, country", which differs
                        // from the Geocoder fallback's "city,state,zip" form.
                        preferences.putString("address",resp.address.streetAddress+", "+resp.address.city+", "+resp.address.state+" "+resp.address.zip+", "+resp.address.country);

                        if(preferences.getBoolean("Login") ){
                            saveTracking(lat,lng,resp.address.streetAddress+", "+resp.address.city+", "+resp.address.state+" "+resp.address.zip+", "+resp.address.country);
                        }
                    }else{
                        resolveAddressAndTrack(lat,lng);
                    }


                } catch (Exception e) {
                    resolveAddressAndTrack(lat,lng);
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(Call<LocationWrapper> call, Throwable t) {
                // A network failure also falls back to the Geocoder. Each lookup therefore still
                // tries to report the fix even when the maps API is unreachable.
                resolveAddressAndTrack(lat,lng);
                call.cancel();
            }
        });
    }

    public void createTrackingTask(){
        trackingTask = new TimerTask() {

            @Override
            public void run() {
                    Log.e("start timer", "1 " + currentLocation);

                    // This reads the field once for the null check and again for each coordinate,
                    // on the Timer thread. A callback that changes the field in between can make
                    // the two reads differ.
                    if(currentLocation!=null)
                    requestAddress(currentLocation.getLatitude(),currentLocation.getLongitude());


            }
        };
    }

    public void showForegroundNotification(){
         notificationManager = NotificationManagerCompat.from(this);
         notificationBuilder = new NotificationCompat.Builder(this,CHANNEL_ID);
        notificationBuilder
                .setContentTitle("AFM Driver App")
                .setContentText("Tracking Service is running")
                .setSmallIcon(R.drawable.notification)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH);

        // Posting again with the same id 104 replaces the earlier notification instead of adding
        // another. The channel must already exist on API 26+, which onStartCommand ensures.
        notificationManager.notify(104, notificationBuilder.build());
    }


    public void showGpsSettingsDialog(){
        // This needs onStartCommand to have run first, because appContext is null until then.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(appContext);

        // set title
        alertDialogBuilder
                .setTitle("GPS is settings");

        // set dialog message
        alertDialogBuilder
                .setMessage("GPS is not enabled. Do you want to go to settings menu?")

                .setPositiveButton("Settings",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent callGPSSettingIntent = new Intent(
                                android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        appContext.startActivity(callGPSSettingIntent);
                    }
                });

        alertDialogBuilder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates can only be removed from a connected client. stopTracking still runs either way
        // so the timer thread ends.
        if (googleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
            googleApiClient.disconnect();
        }
        stopTracking();
        Log.e("STOP_SERVICE","DONE");
    }

    public void startTracking(){
        // A repeated start replaces the running timer rather than adding a second one.
        stopTracking();
        // A cancelled Timer cannot schedule again, and a TimerTask can be scheduled only once.
        // Each start therefore builds a new Timer and, through createTrackingTask, a new task.
        trackingTimer = new Timer();
        Log.e("start timer", "ok");
        createTrackingTask();
        // The delay is 0 and the period trackingIntervalMs. Timer uses fixed-delay timing, so a
        // late run pushes later runs back.
        trackingTimer.schedule(trackingTask, 0, trackingIntervalMs);
    }
    public void stopTracking(){
        if (trackingTimer != null) {
            // Cancelling stops future runs but lets a task already running finish. Nulling the
            // field makes a second stopTracking call do nothing.
            trackingTimer.cancel();
            trackingTimer=null;
        }
    }


}
