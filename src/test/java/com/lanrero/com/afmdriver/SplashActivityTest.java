/*
 * Tests the splash screen on the test network with the local backend and, in most tests, a store
 * listing server on port 8095 that reports a given version. Each launch builds the splash and
 * moves the main looper on one second so the delayed version check starts. It then waits until
 * that check, which runs on its own thread, either enables the login buttons or starts another
 * screen. The tests cover the terms and privacy links, an unreadable or silent listing leaving the
 * login buttons, remembered drivers and carriers logged straight into main, and a forced-update
 * dialog.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import app.data.local.AppPreferences;
import store.StoreListingServer;
import support.TestBackend;

/** The splash on the test network (mcc001): the store listing stand-in on 127.0.0.1:8095 and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Stays null in tests that never call launch, which is why tearDown checks it.
     */
    private StoreListingServer store;
    private SplashActivity splash;

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TestBackend.stop();
        if (store != null) {
            store.stop();
        }
    }

    /** Starts the splash with the listing showing storeVersion and lets its delayed version check run. */
    private void launch(String storeVersion) {
        // A null storeVersion gives a listing without a version, which the splash treats as
        // unreadable.
        store = StoreListingServer.start(8095, storeVersion);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the clock by exactly the one-second delay, so the version check is posted and
        // started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // the check runs on a thread of its own: until it drops the loader or opens a screen
        TestBackend.waitFor(() -> splash.findViewById(R.id.isdriver).isEnabled() || shadowOf(splash).peekNextStartedActivity() != null);
    }

    /**
     * peek only looks and leaves the intent in place; the get that follows consumes it, so a later
     * look sees the next start.
     */
    private Intent waitForNextActivity() {
        TestBackend.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Writes the flags and credentials of a remembered login. It must be called before launch so
     * the splash finds them when its check runs.
     */
    private void remember(String refType, String refId, String password) {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        prefs.putBoolean("remember", true);
        prefs.putBoolean("Login", true);
        prefs.putString("RefType", refType);
        prefs.putString("RefID", refId);
        prefs.putString("corporateId", "AFN001");
        prefs.putString("password", password);
        prefs.putString("token", "fcm-token");
    }

    @Test
    public void termsAndPrivacyOpenTheirPages() {
        launch("2.5.1");
        splash.findViewById(R.id.term1).performClick();
        // The link opens a chooser, and the page's Uri sits in the wrapped intent under
        // EXTRA_INTENT.
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.parse("https://vendor.example/terms-of-service.php"),
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
        splash.findViewById(R.id.term2).performClick();
        assertEquals(Uri.parse("https://vendor.example/privacy-policy.php"),
                shadowOf(splash).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getData());
    }

    @Test
    public void unreadableListingLeavesTheButtonsToOpenLogin() {
        launch(null);
        // With an unreadable listing, the splash opens no screen on its own and only enables the
        // buttons.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.findViewById(R.id.isdriver).isEnabled());

        splash.findViewById(R.id.isdriver).performClick();
        Intent driver = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), driver.getComponent().getClassName());
        // The extra tells the login screen which kind of user it is for.
        assertEquals("Driver", driver.getStringExtra("loginWith"));
        ShadowLooper.idleMainLooper(); // the clicks are debounced until the next frame
        splash.findViewById(R.id.carrier).performClick();
        assertEquals("carrier", shadowOf(splash).getNextStartedActivity().getStringExtra("loginWith"));
    }

    @Test
    public void silentListingDoesNotHoldTheMainThread() throws Exception {
        // A socket bound with backlog 1 that never accepts lets the connection succeed while no
        // reply ever comes. Try-with-resources frees port 8095 afterwards.
        try (ServerSocket silent = new ServerSocket(8095, 1, InetAddress.getLoopbackAddress())) {
            // No launch() call here: launch would start a listing server on the same port.
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // the main looper has run the check's start and is free while the listing is read (2.5 s)
            assertFalse(splash.findViewById(R.id.isdriver).isEnabled());
            TestBackend.waitFor(() -> splash.findViewById(R.id.isdriver).isEnabled()); // then read as offline
        }
    }

    @Test
    public void rememberedDriverIsLoggedInToMain() {
        remember("DRV", "21", "pass123");
        // Stored besides the remembered credentials, so the driver login can find its user name.
        new AppPreferences(RuntimeEnvironment.getApplication()).putString("userName", "driver1");
        launch("2.5.1");
        Intent next = waitForNextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After opening main, the splash finishes itself.
        assertTrue(splash.isFinishing());
        AppPreferences prefs = new AppPreferences(splash);
        // The automatic login stored a fresh access token and marked the user as not a carrier.
        assertFalse(prefs.getString("accessToken").isEmpty());
        assertFalse(prefs.getBoolean("IsCarrier"));
        assertEquals("Sam Rivers", prefs.getString("Name"));
    }

    @Test
    public void rememberedCarrierIsLoggedInToMain() {
        remember("PRI", "31", "4321");
        // Stored for the carrier (RefType PRI) as userName is for the driver.
        new AppPreferences(RuntimeEnvironment.getApplication()).putString("refrenceNo", "TR1005/1");
        launch("2.5.1");
        Intent next = waitForNextActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        AppPreferences prefs = new AppPreferences(splash);
        assertFalse(prefs.getString("accessToken").isEmpty());
        assertTrue(prefs.getBoolean("IsCarrier"));
        assertFalse(prefs.getString("Name").isEmpty());
    }

    @Test
    public void otherStoreVersionForcesAnUpdate() {
        remember("DRV", "21", "pass123");
        launch("2.6.0");
        // The dialog appears only after the check thread has compared versions, so the test waits
        // for it.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString()
                .contains("you must update your app to the latest version 2.6.0"));
        // Back leaves the dialog showing, so the update cannot be dismissed this way.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the positive button posted before looking for the started intent.
        ShadowLooper.idleMainLooper();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update is opened in the Play Store app, on the local listing server's details page
        // for this app's id.
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(Uri.parse("http://127.0.0.1:8095/store/apps/details?id=com.lanrero.com.afmdriver"), store.getData());
        // The login buttons stay visible behind the dialog.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.isdriver).getVisibility());
    }
}
