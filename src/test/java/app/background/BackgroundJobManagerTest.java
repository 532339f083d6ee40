/*
 * Checks that bringing up the main screen leaves a repeating alarm that starts the image upload
 * service every fifteen minutes. Before each check the backend is started, the network marked fast
 * and a driver logged in, and the backend is stopped afterwards.
 */
package app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

import com.lanrero.com.afmdriver.MainActivity;
import com.lanrero.com.afmdriver.services.UploadImageIntentService;

import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class BackgroundJobManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.fastNetwork(app);
        TestBackend.loginDriver(app);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void mainScreenSchedulesTheOfflineUploadEveryFifteenMinutes() {
        Robolectric.buildActivity(MainActivity.class).setup();

        // getNextScheduledAlarm gives the earliest alarm the shadow recorded, and that alarm is
        // taken to be the one the main screen set.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.getIntervalMs());
        // The alarm's PendingIntent must be a service intent whose component is the upload
        // service, not a broadcast or an activity.
        ShadowPendingIntent job = shadowOf(alarm.operation);
        assertTrue(job.isServiceIntent());
        assertEquals(UploadImageIntentService.class.getName(), job.getSavedIntent().getComponent().getClassName());
    }
}
