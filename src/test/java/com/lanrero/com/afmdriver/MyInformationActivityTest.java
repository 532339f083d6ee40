/*
 * Robolectric tests of the driver profile screen against a backend started for each test, with a
 * driver logged in and RefID set to 21 so requests target the driver the server knows. Tests
 * needing a loaded form use open(), which waits for driverDetails and clears the started-activity
 * queue. click() runs the main looper after each click, so the debounced views accept the next
 * click. What a save or upload stored is checked through serverProfile(), which fetches the
 * profile directly with the current token, rather than through the form.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.fxn.pix.Pix;
import com.google.gson.JsonObject;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import app.api.model.ProfileResponse;
import app.data.local.AppPreferences;
import support.TestBackend;

/** The driver's profile, reached from the main screen's profile item, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MyInformationActivityTest {

    /**
     * The logged-in driver's preferences; RefID and password are written here before the screen
     * reads them.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
        prefs = TestBackend.loginDriver(RuntimeEnvironment.getApplication());
        // Every test here shares the RefID set on this line.
        prefs.putString("RefID", "21");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** The profile as the server has it now. */
    private ProfileResponse serverProfile() throws Exception {
        // The same request the screen makes, run synchronously, so assertions see stored values
        // rather than what the form shows.
        return TestBackend.api(RuntimeEnvironment.getApplication()).getDriverDetail("DRV", "21", "AFN001",
                "bearer " + prefs.getString("accessToken"), "application/json").execute().body();
    }

    /** The profile screen once its profile has loaded. */
    private static MyInformationActivity open() {
        MyInformationActivity activity = Robolectric.buildActivity(MyInformationActivity.class).setup().get();
        TestBackend.waitFor(() -> activity.driverDetails != null);
        // Cleared so that each later started-activity read sees only what a test clicks.
        shadowOf(activity).clearNextStartedActivities(); // the permission request
        return activity;
    }

    /** A click on a view the binding debounces; its posted task enables clicks again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Without idling, the re-enabling task stays queued, and the next click() in the same test
        // would be ignored.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes a 16 by 16 PNG into the cache directory and returns its absolute path, the form that
     * the picker and signature results carry.
     */
    private static String image(Activity activity, String name) throws Exception {
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    public void profileLoadsAndSaves() throws Exception {
        MyInformationActivity activity = open();
        assertEquals("Sam Rivers", activity.name.getText().toString());
        assertEquals("(555) 010-0001", activity.phone_no.getText().toString());
        assertEquals("driver1@example.com", activity.email.getText().toString());
        assertEquals("driver1", activity.username.getText().toString());

        activity.phone_no.setText("(555) 010-0002");
        activity.email.setText("sam.rivers@example.com");
        click(activity, R.id.save);
        // Success finishes the screen, so waiting for isFinishing waits for the save reply.
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
        ProfileResponse saved = serverProfile();
        assertEquals("(555) 010-0002", saved.primaryMobile);
        assertEquals("sam.rivers@example.com", saved.email);
        assertEquals("5550100", saved.phone);
    }

    @Test
    public void profileLoadsAndSavesWithAnEmptyReasonPhrase() {
        // The same load and save with responses that carry an empty HTTP reason phrase.
        TestBackend.emptyReasonPhrase(RuntimeEnvironment.getApplication());
        MyInformationActivity activity = open();
        assertEquals("Sam Rivers", activity.name.getText().toString());
        click(activity, R.id.save);
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("Profile Updated Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatFailsGivesTheFormBack() {
        MyInformationActivity activity = open();
        // With the backend stopped, the save fails. The button is enabled again, and mainlayout
        // keeps only the form as its child.
        TestBackend.stop();
        click(activity, R.id.save);
        TestBackend.waitFor(() -> activity.findViewById(R.id.save).isEnabled());
        assertEquals(1, activity.mainlayout.getChildCount()); // no loader over the form
        assertFalse(activity.isFinishing());
    }

    @Test
    public void badEmailOrCellNumberIsNotSent() throws Exception {
        MyInformationActivity activity = open();
        // "ab" is rejected as a malformed email before any request is made.
        activity.email.setText("ab");
        click(activity, R.id.save);
        assertEquals("Enter Correct Email", ShadowToast.getTextOfLatestToast());
        activity.email.setText("");
        click(activity, R.id.save);
        assertEquals("Enter Email", ShadowToast.getTextOfLatestToast());
        // The email is still empty here, yet the cell-number message is shown, so the phone check
        // runs before the email checks.
        activity.phone_no.setText("(555) 010");
        click(activity, R.id.save);
        assertEquals("Enter Correct Cell Number", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // None of the rejected saves reached the server.
        assertEquals("driver1@example.com", serverProfile().email);
    }

    @Test
    public void offlineProfileAsksForTheInternet() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network: the load is skipped with a toast, and save is refused with a
        // different message.
        shadowOf(cm).setActiveNetworkInfo(null);
        MyInformationActivity activity = Robolectric.setupActivity(MyInformationActivity.class);
        assertEquals("Please check your Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(1, activity.mainlayout.getChildCount()); // no loader over the form
        click(activity, R.id.save);
        assertEquals("Please check Internet connectivity", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoAndSignatureAreUploaded() throws Exception {
        MyInformationActivity activity = open();

        click(activity, R.id.edit_profile);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Pix.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image(activity, "me.png"));
        // The picker result carries the chosen file path in the Pix.IMAGE_RESULTS list, which
        // starts the upload.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, picked));
        TestBackend.waitFor(() -> {
            try {
                // The stored image name contains the driver code and the image kind.
                return serverProfile().profileImage.contains("DRV001_ProfileImage_");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        click(activity, R.id.sign_edit);
        Intent sign = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignatureAdd.class.getName(), sign.getComponent().getClassName());
        // The signature screen receives Type "DR" and the driver's name in Isname.
        assertEquals("DR", sign.getStringExtra("Type"));
        assertEquals("Driver One", sign.getStringExtra("Isname"));
        // The signature result carries its file path in the "data" extra.
        shadowOf(activity).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("data", image(activity, "sign.png")));
        TestBackend.waitFor(() -> {
            try {
                return serverProfile().signImage.contains("DRV001_SignImage_");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void largeTurnedPhotoIsUploadedUpright() throws Exception {
        MyInformationActivity activity = open();
        // a landscape photo of noise, too large to be sent but at 1/8 of its size, taken turned by 90 degrees
        int[] noise = new Random(1).ints(640 * 400).toArray();
        File photo = new File(activity.getCacheDir(), "turned.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(noise, 640, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(photo.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // uploadImage is called directly with the type "Profile", skipping the picker.
        activity.uploadImage(photo.getAbsolutePath(), "Profile");
        TestBackend.waitFor(() -> {
            try {
                return serverProfile().profileImage.contains("DRV001_ProfileImage_");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // profileImage is a URL the server serves, so the uploaded bytes are fetched and decoded.
        try (InputStream sent = new URL(serverProfile().profileImage).openStream()) {
            Bitmap upright = BitmapFactory.decodeStream(sent);
            // 640 by 400 at 1/8 is 80 by 50, and the 90-degree EXIF turn swaps these to 50 wide
            // and 80 high.
            assertEquals(50, upright.getWidth());
            assertEquals(80, upright.getHeight());
        }
    }

    @Test
    public void profileOpensTheDriversOtherScreens() {
        MyInformationActivity activity = open();
        // Parallel arrays: link i must open screen i.
        int[] links = {R.id.faq, R.id.feedback, R.id.renewals, R.id.preferences};
        Class<?>[] screens = {FaqActivity.class, FeedbackActivity.class, SafetyAndRenewalActivity.class, DriverPrefrencesActivity.class};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void driverLogsOutFromTheProfile() throws Exception {
        prefs.putString("password", "pass123");
        MyInformationActivity activity = open();
        activity.findViewById(R.id.logout).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Logout empties the saved password.
        assertEquals("", prefs.getString("password"));
        // After logout the server refuses the old token with 401, so the session was ended on the
        // server too.
        TestBackend.waitFor(() -> {
            try {
                return TestBackend.api(activity).getDriverDetail("DRV", "21", "AFN001", "bearer " + prefs.getString("accessToken"),
                        "application/json").execute().code() == 401;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void profileShownOnALeftScreenIsLoggedAsAnException() {
        // the driver leaves before the profile arrives (the server waits on its state's lock): showing its pictures fails
        Object backend = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(TestBackend.class, "server"), "backend");
        ActivityController<MyInformationActivity> controller;
        synchronized (backend) {
            controller = Robolectric.buildActivity(MyInformationActivity.class).setup();
            controller.pause().stop().destroy();
        }
        // The failure is posted to the server, which stores it in the exceptions table; the first
        // row is checked field by field.
        TestBackend.waitFor(() -> !TestBackend.table("exceptions").isEmpty());
        JsonObject logged = TestBackend.table("exceptions").get(0);
        assertTrue(logged.get("Url").getAsString().contains("GetProfileByRefID"));
        assertEquals("getTripList", logged.get("Methods").getAsString());
        assertTrue(logged.get("Message").getAsString().contains("at com.lanrero.com.afmdriver.MyInformationActivity"));
        assertEquals("AFN001", logged.get("CorporateId").getAsString());
        // The name is still set, so the text fields were filled before the failure.
        assertEquals("Sam Rivers", ((TextView) controller.get().findViewById(R.id.name)).getText().toString());
    }
}
