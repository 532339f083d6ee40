/*
 * Drives geofencing from start to finish. Once the main screen has loaded the driver's active
 * trip, a broadcast PendingIntent for GeofenceReceiver must exist. An enter event sent through it
 * queues job 573, and when GeofenceTransitionService handles that event it posts a notification
 * that opens the main screen. A second check feeds the service an error event and a dwell event
 * directly, and expects no notification and two log lines. The transition helper builds the event
 * intents that both checks use.
 */
package app.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.location.Geofence;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import com.lanrero.com.afmdriver.MainActivity;

import app.data.local.AppPreferences;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.fastNetwork(app);
        // loginDriver returns the driver's preferences, and a RefID of "21" is stored in them
        // before any screen starts.
        TestBackend.loginDriver(app).putString("RefID", "21");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** The intent Play services sends for a transition of one geofence, built as its GeofencingEvent reads it. */
    private static Intent transition(int type, String stop) {
        // The geofence is written into a Parcel and its raw bytes are kept, so the list extra
        // holds byte arrays rather than Geofence objects.
        Parcel parcel = Parcel.obtain();
        ((Parcelable) new Geofence.Builder().setRequestId(stop).setCircularRegion(39.7817, -89.6501, 200)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(3).build()).writeToParcel(parcel, 0);
        ArrayList<byte[]> fences = new ArrayList<>();
        fences.add(parcel.marshall());
        // Recycling right after marshall is fine because marshall returns the bytes as a separate
        // array.
        parcel.recycle();
        return new Intent().putExtra("com.google.android.location.intent.extra.transition", type)
                .putExtra("com.google.android.location.intent.extra.geofence_list", fences);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void activeTripStopsAreFencedAndEnteringOneRaisesANotificationThatOpensMain() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        AppPreferences prefs = new AppPreferences(app);
        // The check waits until tripNum reads TRP1003, so the trip has loaded before the
        // registration is looked up.
        TestBackend.waitFor(() -> prefs.getString("tripNum").equals("TRP1003"));
        // With FLAG_NO_CREATE the call returns null unless a matching broadcast for
        // GeofenceReceiver with request code 0 already exists, so a non-null result shows the app
        // registered it. FLAG_MUTABLE lets send fill in the event's extras.
        PendingIntent registered = PendingIntent.getBroadcast(app, 0, new Intent(app, GeofenceReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(registered);

        Intent event = transition(Geofence.GEOFENCE_TRANSITION_ENTER, "Auction Lot A");
        registered.send(app, 0, event);
        // Sending only enqueues work, so the check waits for pending job 573 before handling the
        // event itself.
        TestBackend.waitFor(() -> ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(573) != null);
        // the job scheduler of the host runs the queued work
        Robolectric.buildService(GeofenceTransitionService.class).create().get().onHandleWork(event);

        // The notification is looked up by id 0.
        Notification shown = shadowOf(notifications()).getNotification(0);
        assertEquals("Entered: Auction Lot A", shadowOf(shown).getContentTitle().toString());
        assertEquals("Tap to open the app", shadowOf(shown).getContentText().toString());
        // Firing the notification's content intent must start MainActivity, which the shadow
        // records as the next started activity.
        shown.contentIntent.send();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorEventsAndOtherTransitionsRaiseNoNotification() {
        GeofenceTransitionService service = Robolectric.buildService(GeofenceTransitionService.class).create().get();

        // An enter event that carries the gms_error_code extra is expected to be logged as the
        // service being unavailable rather than notified.
        service.onHandleWork(transition(Geofence.GEOFENCE_TRANSITION_ENTER, "North Yard").putExtra("gms_error_code", 1000));
        // A dwell event is rejected and logged with its type number.
        service.onHandleWork(transition(Geofence.GEOFENCE_TRANSITION_DWELL, "North Yard"));

        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GeofenceTransitionsIS")) {
            logged.append(item.msg).append('\n');
        }
        // Both lines must appear once each, in the order of the calls, under the
        // GeofenceTransitionsIS tag.
        assertEquals("Geofence service is not available now\nInvalid geofence transition type: 4\n", logged.toString());
    }
}
