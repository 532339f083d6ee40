/*
 * Checks what the GPS screen does when GPS is switched off while tracking was on. The screen must
 * stop the location service, report the change to the server once, stay open and keep asking, and
 * record isGPS as false. The alert count comes from the backend's alert list for the logged-in
 * driver.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.lanrero.com.afmdriver.GpsListnerActivity;
import com.lanrero.com.afmdriver.services.CurrentLocationService;

import app.api.model.NotificationRequest;
import app.data.local.AppPreferences;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LocationEnablerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.fastNetwork(app);
        prefs = TestBackend.loginDriver(app);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /**
     * Counts only alerts whose text starts with the GPS-off prefix; the time that follows the
     * prefix is ignored.
     */
    private int gpsOffAlerts() throws Exception {
        int count = 0;
        for (NotificationRequest alert : TestBackend.api(app).getAlerts("", "DRV", "DRV001", "AFN001", "All",
                "bearer " + prefs.getString("accessToken"), "application/json").execute().body().data) {
            if (alert.notificationText.startsWith("Driver Driver One GPS is OFF at ")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void gpsTurnedOffStopsTrackingIsReportedOnceAndTheScreenKeepsAsking() throws Exception {
        // isGPS starts as "true", so its later switch to "false" shows the screen noticed the
        // change.
        prefs.putString("isGPS", "true");
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        ActivityController<GpsListnerActivity> controller = Robolectric.buildActivity(GpsListnerActivity.class).setup();
        GpsListnerActivity gps = controller.get();
        // The first service the screen stops must be the location service.
        assertEquals(CurrentLocationService.class.getName(), shadowOf(gps).getNextStoppedService().getComponent().getClassName());
        // the settings check fails (no location settings service here): the screen stays and asks again
        TestBackend.waitFor(() -> gps.checkPending);
        assertFalse(gps.isFinishing());
        // Exceptions from the lookup are rethrown as AssertionError, since the lambda cannot throw
        // a checked exception.
        TestBackend.waitFor(() -> {
            try {
                return gpsOffAlerts() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Pausing and resuming runs the check again. The count must still be 1 afterwards, so a
        // repeated check must not post a second alert.
        controller.pause().resume();
        TestBackend.waitFor(() -> gps.checkPending);
        assertEquals("false", prefs.getString("isGPS"));
        assertEquals(1, gpsOffAlerts());
    }
}
