/*
 * Runs the location trackers under Robolectric against TestBackend, with a driver logged in and
 * marked as logged in. start() creates CurrentLocationService from the intent the GPS screen
 * starts and waits for its timer's first tick. Tests then feed fixes or connection callbacks
 * straight to the service and read the posts back from the backend's tracking table. The services'
 * cleanup on destroy is checked by comparing the live Timer threads before and after.
 */
package com.lanrero.com.afmdriver.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import com.lanrero.com.afmdriver.GpsListnerActivity;
import com.lanrero.com.afmdriver.MainActivity;

import app.data.local.AppPreferences;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class CurrentLocationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppPreferences prefs;
    /**
     * Kept so tearDown can destroy a service a test left running.
     */
    private ServiceController<CurrentLocationService> service;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.fastNetwork(app);
        // loginDriver returns the prefs holding the session. RefID and the Login flag are set on
        // top of it.
        prefs = TestBackend.loginDriver(app);
        prefs.putString("RefID", "21");
        prefs.putBoolean("Login", true);
    }

    @After
    public void tearDown() {
        // A test that destroys the service itself sets this to null, so it is not destroyed twice.
        if (service != null) {
            service.destroy();
        }
        TestBackend.stop();
    }

    /** The service as the GPS screen starts it (location on), created and started. */
    private CurrentLocationService start() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS enabled the GPS screen starts the tracking service, and its started-service
        // intent is used as is.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent intent = shadowOf(Robolectric.buildActivity(GpsListnerActivity.class).setup().get()).getNextStartedService();
        // Created and then sent one start command with start id 1.
        service = Robolectric.buildService(CurrentLocationService.class, intent).create().startCommand(0, 1);
        // the one-minute timer's first tick runs at once, on its own thread, and finds no fix yet
        TestBackend.waitFor(() -> ShadowLog.getLogsForTag("start timer").size() == 2);
        return service.get();
    }

    /** A fix as the fused location provider hands it to its listener. */
    private static Location fix(double latitude, double longitude) {
        // Only latitude and longitude are set, as the posts are built from these two values.
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static List<JsonObject> tracking() {
        // Each entry is one tracking post the backend accepted, as JSON.
        return TestBackend.table("tracking");
    }

    /** The java.util.Timer threads now alive. */
    private static Set<Thread> timers() {
        // Relies on java.util.Timer naming its threads Timer- and a number.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void fixIsPostedWithTheStandInAddressAndTheActiveTrip() {
        // the main screen's active-trip tab stores the trip that the posts carry
        Robolectric.buildActivity(MainActivity.class).setup();
        // The trip number is stored only after the main screen's active-trip call answers, so the
        // post can carry it.
        TestBackend.waitFor(() -> prefs.getString("tripNum").equals("TRP1003"));

        start().onLocationChanged(fix(41.8781, -87.6298));

        TestBackend.waitFor(() -> tracking().size() == 1);
        JsonObject post = tracking().get(0);
        assertEquals("8 Gavel Rd, Gary, IN 46402, United States", post.get("Address").getAsString()); // the nearest stop
        // The posted address is the same value the service stores in prefs.
        assertEquals(prefs.getString("address"), post.get("Address").getAsString());
        assertEquals("41.8781", post.get("Latitude").getAsString());
        assertEquals("-87.6298", post.get("Longitude").getAsString());
        assertEquals("1003", post.get("TripID").getAsString());
        assertEquals("TRP1003", post.get("TripNumber").getAsString());
        assertEquals("DRV001", post.get("RefCode").getAsString());
        assertEquals("DRV", post.get("RefType").getAsString());
    }

    @Test
    public void rejectedPostIsDroppedAndTheNextFixPostsAgain() throws Exception {
        CurrentLocationService tracker = start();
        // Kept so the real token can be put back after the refused post.
        String token = prefs.getString("accessToken");
        prefs.putString("accessToken", "expired");

        tracker.onLocationChanged(fix(39.7817, -89.6501));
        // the address is stored before the post, which the stand-in refuses (401)
        TestBackend.waitFor(() -> !prefs.getString("address").isEmpty());
        prefs.putString("accessToken", token);
        // Leaves time for a resend. None must arrive, even with a valid token back in place.
        Thread.sleep(500);
        assertTrue(tracking().isEmpty());

        tracker.onLocationChanged(fix(39.7817, -89.6501));
        TestBackend.waitFor(() -> tracking().size() == 1);
        // Leaves time for a duplicate post. Exactly one must stay.
        Thread.sleep(500);
        assertEquals(1, tracking().size());
    }

    @Test
    public void withoutLocationPermissionTheConnectedServiceAsksForNothing() {
        CurrentLocationService tracker = start();
        // Permissions are revoked only after start(), so the service is already running when
        // onConnected is called.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);

        // The connection hint bundle is null, as the service ignores none of its fields here.
        tracker.onConnected(null);

        assertNull(tracker.currentLocation);
        assertTrue(tracking().isEmpty());
    }

    @Test
    public void resolvableConnectionFailureOpensItsResolution() {
        CurrentLocationService tracker = start();
        // Clears earlier starts, so the next started activity can only come from the resolution.
        shadowOf(app).clearNextStartedActivities();
        // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        PendingIntent resolution = PendingIntent.getActivity(app, 0, new Intent("play.services.RESOLVE"), PendingIntent.FLAG_IMMUTABLE);

        tracker.onConnectionFailed(new ConnectionResult(ConnectionResult.RESOLUTION_REQUIRED, resolution));

        assertEquals("play.services.RESOLVE", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void startedTwiceTheTrackerLeavesNoTimerBehindOnDestroy() {
        // Snapshot of timer threads alive before the service runs, to compare against after
        // destroy.
        Set<Thread> before = timers();
        start();
        // The second start command, with start id 2, may schedule another timer. None may outlive
        // destroy.
        service.startCommand(0, 2);
        service.destroy();
        // Set to null so tearDown does not destroy the service again.
        service = null;
        // Every timer thread still alive was already there before, so the service left none
        // behind.
        TestBackend.waitFor(() -> before.containsAll(timers()));
    }

    @Test
    public void appOnlyTrackerListensOnTheNetworkWithForegroundPermissionUntilDestroyed() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Only the network provider is on, with foreground location granted and background
        // location denied.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Set<Thread> before = timers();

        ServiceController<CurrentLocationServiceOnlyUseApp> tracker =
                Robolectric.buildService(CurrentLocationServiceOnlyUseApp.class).create().startCommand(0, 1).startCommand(0, 2);
        // The service registers itself as a listener on the network provider.
        assertTrue(shadowOf(location).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).contains(tracker.get()));
        tracker.destroy();
        // After destroy it is no longer a listener on any provider, and its timers have ended as
        // well.
        assertFalse(shadowOf(location).getLocationUpdateListeners().contains(tracker.get()));
        TestBackend.waitFor(() -> before.containsAll(timers()));
    }
}
