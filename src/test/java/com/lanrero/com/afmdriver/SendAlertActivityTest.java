/*
 * Drives the alert screen against the local test backend. Each test logs a driver in, opens the
 * screen, fills the title and message fields and presses the send button. It then checks the
 * latest toast, whether the screen finished, and what the backend's alert list holds. That list is
 * read back through the backend's API with the stored access token.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.api.model.NotificationRequest;
import app.data.local.AppPreferences;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class SendAlertActivityTest {

    private AppPreferences prefs;
    private SendAlertActivity activity;

    @Before
    public void setUp() throws Exception {
        // The backend must run before the driver login below, which stores the access token that
        // the sends and alerts() use.
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
        prefs = TestBackend.loginDriver(RuntimeEnvironment.getApplication());
        // Stored before the activity is set up, so it is already in preferences when the screen
        // starts.
        prefs.putString("RefTripId", "0");
        activity = Robolectric.setupActivity(SendAlertActivity.class);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private void send(String title, String message) {
        activity.title_.setText(title);
        activity.message.setText(message);
        // Writes both fields directly and presses the send button.
        activity.findViewById(R.id.update_pro).performClick();
        // the binding's debounced click is enabled again by a posted task
        ShadowLooper.idleMainLooper();
    }

    /**
     * Lists every alert the backend holds for the fixed filter values, one "title: text" line
     * each. An IOException becomes an AssertionError, so the tests fail instead of declaring it.
     */
    private String alerts() {
        try {
            StringBuilder texts = new StringBuilder();
            for (NotificationRequest alert : TestBackend.api(activity).getAlerts("", "DRV", "DRV001", "AFN001", "All",
                    "bearer " + prefs.getString("accessToken"), "application/json").execute().body().data) {
                texts.append(alert.notificationTitle).append(": ").append(alert.notificationText).append('\n');
            }
            return texts.toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void alertIsPostedAndTheScreenCloses() {
        send("Flat tyre", "Stopped on I-70");
        // Posting goes through the backend, so the test waits for the screen to finish itself
        // before reading the toast.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("Alert sent successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(alerts().contains("Flat tyre: Stopped on I-70"));
    }

    @Test
    public void emptyTitleOrMessageIsRefused() {
        // A title of a single space is refused just like an empty one.
        send(" ", "Stopped on I-70");
        assertEquals("Enter Title", ShadowToast.getTextOfLatestToast());
        // The second send in one test is only accepted because send() idled the looper after the
        // first click.
        send("Flat tyre", "");
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Neither the refused title nor the refused message may have reached the backend.
        assertFalse(alerts().contains("Flat tyre") || alerts().contains("Stopped on I-70"));
    }
}
