/*
 * Checks that connectivity broadcasts reach the app-wide session watch. After the login screen
 * starts, a listener attached to SessionManager must hear offline and then online, once each, as
 * the active network drops and returns.
 */
package app.background;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.lanrero.com.afmdriver.LoginActivity;

import app.session.SessionManager;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.fastNetwork(app);
        // the watch is app-wide: forget the one an earlier test's application made
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A static field is set through reflection with null as the target object.
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void networkChangesAreBroadcastLocallyAndHeardByTheAppWideWatch() {
        Intent intent = new Intent(app, LoginActivity.class).putExtra("loginWith", "Driver");
        Robolectric.buildActivity(LoginActivity.class, intent).setup();
        List<Boolean> heard = new ArrayList<>();
        // heard::add appends each boolean the watch reports, in the order they arrive.
        SessionManager.getInstance().attach(heard::add);

        // A null active network reads as offline, and the broadcast that follows announces the
        // change.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Idling the main looper delivers the queued broadcast before the network is switched
        // back, so the two changes arrive as separate reports.
        ShadowLooper.idleMainLooper();
        TestBackend.fastNetwork(app);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();

        // The list must hold exactly two entries, false then true; a duplicate or missing report
        // would fail the equality.
        assertEquals(Arrays.asList(false, true), heard);
    }
}
