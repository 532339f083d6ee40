/*
 * Sends the app's mail to a local GreenMail SMTPS server and checks what arrives: the feedback
 * screen's message with its attached photo, its refusal of blank text and its behaviour when the
 * server is unreachable, and the exception report mailed when an API call fails. Setup trusts any
 * TLS host, starts a fresh GreenMail with the two sender accounts taken from string resources,
 * then starts the backend and logs a driver in; teardown stops both servers. Robolectric's
 * Conscrypt provider is switched off for the class, so the mail connection uses the JVM's own TLS.
 * The click helper idles the main looper after each click so the next click on the same view is
 * accepted.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.fxn.pix.Pix;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import support.TestBackend;

/** The feedback mail and the exception report a failed call sends, received by GreenMail on this machine. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class DriverMailTest {

    /**
     * A new server each test, so received-message counts start at zero in every test.
     */
    private GreenMail greenMail;

    @Before
    public void setUp() throws Exception {
        // GreenMail's test certificate would fail the SMTPS handshake without this trust setting.
        System.setProperty("mail.smtps.ssl.trust", "*");
        greenMail = new GreenMail(ServerSetupTest.SMTPS);
        greenMail.start();
        // Each account is registered with the password from resources so the app's SMTP login to
        // GreenMail succeeds.
        greenMail.setUser(RuntimeEnvironment.getApplication().getString(R.string.recipient), RuntimeEnvironment.getApplication().getString(R.string.paswrd));
        greenMail.setUser(RuntimeEnvironment.getApplication().getString(R.string.to), RuntimeEnvironment.getApplication().getString(R.string.feedbackpaswrd));
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
        // DriverCode is stored after the login, before any screen is opened.
        TestBackend.loginDriver(RuntimeEnvironment.getApplication()).putString("DriverCode", "DRV001");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
        greenMail.stop();
    }

    /**
     * Clicks by view id and then runs the main looper's pending tasks, so a second click on the
     * same view is not swallowed.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // the binding's debounced click is enabled again by a posted task
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void feedbackIsMailedWithItsPhoto() throws Exception {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        // Discarding the permission request lets the next started activity read be the image
        // picker.
        shadowOf(activity).clearNextStartedActivities(); // the camera permission request
        activity.msg.setText("Brakes squeak");
        // The counter shows the typed length: "Brakes squeak" has 13 characters.
        assertEquals("13", activity.char_count.getText().toString());

        click(activity, R.id.add_img);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(Pix.class.getName(), picker.getComponent().getClassName());
        // A real 8x8 PNG in the cache dir gives the picker result a file the mail can attach.
        File photo = new File(activity.getCacheDir(), "brakes.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Returns the picker result as if the one file had been chosen, so the image list holds
        // exactly one entry.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Pix.IMAGE_RESULTS, picked));
        assertEquals(1, activity.image_recy.getAdapter().getItemCount());

        click(activity, R.id.submit);
        // One second of looper time lets the send complete and the toast and finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        assertEquals("Mail Send Successfully ", ShadowToast.getTextOfLatestToast());
        MimeMessage[] mails = greenMail.getReceivedMessages();
        // GreenMail stores one copy per recipient, so a single send shows up as three messages.
        assertEquals(3, mails.length); // To and two CCs
        assertEquals("AFM Driver App FeedBack from driver1", mails[0].getSubject());
        MimeMultipart parts = (MimeMultipart) mails[0].getContent();
        assertTrue(GreenMailUtil.getBody(parts.getBodyPart(0)).contains("Brakes squeak"));
        // The attachment name is Attachment_0.jpeg although the file picked was a PNG.
        assertEquals("Attachment_0.jpeg", parts.getBodyPart(1).getFileName());
    }

    @Test
    public void emptyOrUndeliverableFeedbackStaysOnTheScreen() {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        // Spaces only count as no message, so nothing is sent.
        activity.msg.setText("   ");
        click(activity, R.id.submit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Please Add Message", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(0, greenMail.getReceivedMessages().length);

        // With the server stopped the send fails; the screen stays open and keeps the typed text
        // so it can be sent again.
        greenMail.stop(); // the mail server cannot be reached
        activity.msg.setText("Brakes squeak");
        click(activity, R.id.submit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Some Technical issue. please be patient", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("Brakes squeak", activity.msg.getText().toString());
    }

    @Test
    public void failedCallIsReportedByMail() throws Exception {
        // With the backend down the renewals screen's first request fails, and the report mail
        // names the request URL, the TimeOut text and the activity.
        TestBackend.stop();
        SafetyAndRenewalActivity activity = Robolectric.setupActivity(SafetyAndRenewalActivity.class);
        // Sending is asynchronous, so the test polls until both copies have arrived.
        TestBackend.waitFor(() -> greenMail.getReceivedMessages().length == 2); // To and CC
        MimeMessage report = greenMail.getReceivedMessages()[0];
        assertEquals("AFM Driver App Exception", report.getSubject());
        String body = GreenMailUtil.getBody(report);
        assertTrue(body.contains("http://127.0.0.1:8089/api/Masters/MaintenancePlans/GetMaintenancePlanListApp"));
        assertTrue(body.contains("TimeOut "));
        assertTrue(body.contains("SafetyAndRenewalActivity"));
        // The refresh spinner is turned off after the failure.
        assertFalse(activity.swipeLayout.isRefreshing());
    }
}
