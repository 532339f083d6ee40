/*
 * Drives the login screen in its driver mode, with corporate id, user name and password, and its
 * carrier mode, with trip reference and pin, against the test backend. The tests check which
 * activity a login starts and which preferences it stores, the remembered driver who is logged in
 * automatically, the validation toasts and red tints given before any request, failures of the
 * profile request after a good login, and the permission request, policy links, forgot-password
 * dialog and back button. open() builds the screen with the loginWith extra and drops the
 * permission request it starts at once; login() fills the three fields, clicks, and waits until
 * either an activity is started or a toast appears. setUp starts and tearDown stops the backend
 * around every test.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.OkHttpClient;

import app.api.model.NotificationRequest;
import app.data.local.AppPreferences;
import app.network.ApiClient;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Opens the form as the splash does; the permission request it starts at once is taken off. */
    private static LoginActivity open(String loginWith) {
        // The loginWith extra picks the mode: "Driver" shows the user field, "carrier" hides it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("loginWith", loginWith);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Taking the permission request off the queue leaves the next started activity as the one
        // a login opens.
        shadowOf(activity).getNextStartedActivity();
        return activity;
    }

    private static Intent login(LoginActivity activity, String corporateId, String user, String password) {
        activity.corporateId.setText(corporateId);
        activity.userId.setText(user);
        activity.password.setText(password);
        activity.findViewById(R.id.login).performClick();
        // Either outcome ends the wait; the returned intent is null when only a toast appeared,
        // which the failure tests assert.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String alerts(AppPreferences prefs) throws Exception {
        StringBuilder texts = new StringBuilder();
        // Fetches every alert for the stored reference and joins them as title: text lines, so a
        // test can look for one alert in the text.
        for (NotificationRequest alert : TestBackend.api(RuntimeEnvironment.getApplication()).getAlerts("", prefs.getString("RefType"),
                prefs.getString("RefCode"), prefs.getString("corporateId"), "All", "bearer " + prefs.getString("accessToken"),
                "application/json").execute().body().data) {
            texts.append(alert.notificationTitle).append(": ").append(alert.notificationText).append('\n');
        }
        return texts.toString();
    }

    @Test
    public void driverLogsInWithTheFallbackTokenAndReachesMain() throws Exception {
        LoginActivity activity = open("Driver");
        activity.remember.setChecked(true);

        // A good driver login starts MainActivity and finishes the login screen.
        assertEquals(MainActivity.class.getName(), login(activity, "AFN001", "driver1", "pass123").getComponent().getClassName());
        assertTrue(activity.isFinishing());
        AppPreferences prefs = new AppPreferences(activity);
        // no FCM host: the code's own placeholder is sent and kept
        assertEquals("dfgfggggghjjjjjk", prefs.getString("token"));
        assertEquals("DRV", prefs.getString("RefType"));
        assertEquals("21", prefs.getString("RefID"));
        assertEquals("DRV001", prefs.getString("RefCode"));
        // Login and remember are set and IsCarrier is cleared for a driver login.
        assertTrue(prefs.getBoolean("Login") && prefs.getBoolean("remember") && !prefs.getBoolean("IsCarrier"));
        assertEquals("Sam Rivers", prefs.getString("Name"));
        // The login alert is written on the server asynchronously, so the test polls; a failed
        // fetch is turned into an AssertionError, which ends the wait by failing the test.
        TestBackend.waitFor(() -> {
            try {
                return alerts(prefs).contains("Logged in: Driver Sam Rivers has Successfully logged in");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void rememberedDriverIsFilledInAndLoggedInAtOnce() {
        AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());
        // Stored lower case, the corporate id comes back upper case in the field, as the assertion
        // below shows.
        prefs.putString("corporateId", "afn001");
        prefs.putString("userName", "driver1");
        prefs.putString("password", "pass123");
        prefs.putBoolean("remember", true);
        prefs.putBoolean("Login", true);
        prefs.putString("token", "fcm-token");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("loginWith", "Driver");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertEquals("AFN001", activity.corporateId.getText().toString());
        assertEquals("driver1", activity.userId.getText().toString());
        // the permission request and MainActivity are both started from this screen
        TestBackend.waitFor(activity::isFinishing);
        String started = "";
        // Drains every started intent and joins their components, since the permission request is
        // queued too.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started += next.getComponent();
        }
        assertTrue(started.contains(MainActivity.class.getName()));
        assertEquals("fcm-token", prefs.getString("token")); // the token it was sent with
    }

    @Test
    public void profileThatFailsAfterTheLoginIsReported() {
        // Status 0 makes the profile call fail on the network; 500 makes it come back with that
        // status.
        for (int status : new int[] {0, 500}) {
            // the profile request fails over the network (0) or with the status
            ReflectionHelpers.setStaticField(ApiClient.class, "retrofit", ApiClient.getClient(RuntimeEnvironment.getApplication()).newBuilder()
                    .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                        if (!chain.request().url().encodedPath().endsWith("GetProfileByRefID")) return chain.proceed(chain.request());
                        if (status == 0) throw new IOException("no network");
                        return chain.proceed(chain.request()).newBuilder().code(status).build();
                    }).build()).build());
            LoginActivity driver = open("Driver");
            ShadowToast.reset();
            assertNull(login(driver, "AFN001", "driver1", "pass123"));
            // Both failures give the same toast, start no activity and leave the login button
            // enabled for another try.
            assertEquals("(503) Service UnAvailable", ShadowToast.getTextOfLatestToast());
            assertTrue(driver.findViewById(R.id.login).isEnabled());
            LoginActivity pin = open("carrier");
            ShadowToast.reset();
            // The same failure is checked in carrier mode with the reference and pin.
            assertNull(login(pin, "TR1005/1", "", "4321"));
            assertEquals("(503) Service UnAvailable", ShadowToast.getTextOfLatestToast());
            assertTrue(pin.findViewById(R.id.login).isEnabled());
        }
    }

    @Test
    public void tripReferenceAndPinLogInAsCarrier() {
        LoginActivity activity = open("carrier");
        // Carrier mode hides the user name card.
        assertEquals(View.GONE, activity.user_card.getVisibility());

        assertEquals(MainActivity.class.getName(), login(activity, "TR1005/1", "", "4321").getComponent().getClassName());
        AppPreferences prefs = new AppPreferences(activity);
        // A carrier login stores RefType PRI and sets IsCarrier.
        assertEquals("PRI", prefs.getString("RefType"));
        assertTrue(prefs.getBoolean("IsCarrier"));
        // The trip id 1005 and the corporate id are stored although the form only held the
        // reference and the pin.
        assertEquals("1005", prefs.getString("RefTripId"));
        assertEquals("AFN001", prefs.getString("corporateId"));
        assertEquals("TR1005/1", prefs.getString("refrenceNo"));
        assertEquals("Sample Carrier LLC", prefs.getString("Name"));
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        LoginActivity driver = open("Driver");
        // An empty corporate id is refused with a toast and a red tint, and no activity starts.
        assertNull(login(driver, "", "driver1", "pass123"));
        assertEquals("Enter Corporate Id", ShadowToast.getTextOfLatestToast());
        assertEquals(driver.getColorStateList(R.color.red), driver.corporateId.getBackgroundTintList());
        // Each missing field gets its own toast, checked one field at a time.
        login(driver, "AFN001", "", "pass123");
        assertEquals("Enter User Name", ShadowToast.getTextOfLatestToast());
        login(driver, "AFN001", "driver1", "");
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());

        LoginActivity pin = open("carrier");
        login(pin, "", "", "4321");
        // In carrier mode the corporate id field holds the reference number.
        assertEquals("Enter Reference #", ShadowToast.getTextOfLatestToast());
        assertNull(login(pin, "TR1005/1", "", ""));
        assertEquals("Enter Pin", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordTintsTheFieldAndSaysSo() {
        LoginActivity driver = open("Driver");
        // The wrong-password toast comes with a red tint on the password field.
        assertNull(login(driver, "AFN001", "driver1", "wrong"));
        assertEquals("The Password is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals(driver.getColorStateList(R.color.red), driver.password.getBackgroundTintList());

        ShadowToast.reset();
        LoginActivity pin = open("carrier");
        // A wrong pin is reported as Invalid Pin with the same red tint.
        assertNull(login(pin, "TR1005/1", "", "9999"));
        assertEquals("Invalid Pin", ShadowToast.getTextOfLatestToast());
        assertEquals(pin.getColorStateList(R.color.red), pin.password.getBackgroundTintList());
    }

    @Test
    public void permissionsLinksForgotPasswordAndBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("loginWith", "Driver");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The screen asks for its permissions on launch with request code 1, including fine and
        // background location and the camera.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.CAMERA)));
        shadowOf(activity).getNextStartedActivity();

        activity.findViewById(R.id.term1).performClick();
        // The terms link is opened through a chooser, so the link's intent sits inside
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://company.example/terms-of-service.php",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        activity.findViewById(R.id.term2).performClick();
        assertEquals("https://company.example/privacy-policy.php",
                ((Intent) shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());

        activity.findViewById(R.id.forget).performClick();
        // Forgot password only shows a dialog telling the driver to contact the dispatcher.
        assertEquals("Please Contact Your Dispatcher.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        new AppPreferences(activity).putBoolean("remember", true);
        activity.findViewById(R.id.back_).performClick();
        // Back clears the remember flag and finishes the screen.
        assertFalse(new AppPreferences(activity).getBoolean("remember"));
        assertTrue(activity.isFinishing());
    }
}
