package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.SplashActivity;

import app.api.model.DocumentRecord;
import app.api.model.NotificationRequest;
import app.data.local.AppPreferences;
import jakarta.mail.internet.MimeMessage;
import jakarta.mail.internet.MimeMultipart;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppUtilsTest {

    private final AppUtils utils = new AppUtils();
    private final TimeZone zone = TimeZone.getDefault();
    private GreenMail greenMail;

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        if (greenMail != null) {
            greenMail.stop();
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    @Test
    public void datesAreFormattedAndParsed() {
        assertEquals(now("MM/dd/yyyy hh:mm aa"), utils.getCurrentDateTime());
        // the fuller formatNowDateTime: whatever it is given, it stamps the present time
        assertEquals(now("MM/dd/yyyy hh:mm aa"), utils.formatNowDateTime("01/02/2003 04:05 PM"));
        assertEquals("03/05/2024 04:07 PM", AppUtils.reformatDateTime("3/5/2024 4:07 pm"));
        assertEquals("03/05/2024", utils.isoToDate("2024-03-05T23:10:00"));
        assertEquals("05 Mar, 2024", utils.formatDateLong("03/05/2024 11:30 PM"));
        assertEquals("", utils.formatDateLong(null));
        assertEquals("", utils.formatDateLong(""));
        assertEquals("", utils.nullToEmpty(null));
        assertEquals("x", utils.nullToEmpty("x"));
    }

    @Test
    public void elapsedTimeIsSplitAndUnsigned() {
        long gap = 90061000L; // 1 day 1 h 1 min 1 s
        assertEquals("01 01 01 01", utils.getTimeElapsed(new Date(System.currentTimeMillis() - gap)));
        assertEquals("01 01 01 00", utils.getTimeElapsed(new Date(System.currentTimeMillis() + gap + 500)).substring(0, 8) + " 00");
    }

    @Test
    public void timeZonesShiftByTheirOffset() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        long local = 1_700_000_000_000L;
        assertEquals(local - (5 * 60 + 30) * 60_000L, AppUtils.convertToUtc(local));

        SimpleDateFormat utc = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, -5);
        assertEquals(utc.format(cal.getTime()), utils.getUtcDateWithOffset(-5.0));
        // only whole hours of a half-hour offset are applied
        assertEquals(utils.getUtcDateWithOffset(-5.0), utils.getUtcDateWithOffset(-5.5));
        cal.add(Calendar.DAY_OF_YEAR, -30);
        assertEquals(utc.format(cal.getTime()), utils.getUtcDateMinus30Days(-5.0));
    }

    @Test
    public void inputsAreValidated() {
        assertTrue(utils.isValidEmail("driver.one+x@mail.example.com"));
        assertFalse(utils.isValidEmail("driver@mail.example"));
        assertFalse(utils.isValidEmail("driver one@mail.com"));

        assertTrue(utils.isValidText(""));
        assertTrue(utils.isValidText("Trailer 12/B (north)-'x'_y"));
        assertFalse(utils.isValidText("a;b"));
        assertFalse(utils.isValidText(new String(new char[101]).replace('\0', 'a')));

        assertTrue(utils.isValidPostalCode("560001", "IN"));
        assertFalse(utils.isValidPostalCode("060001", "IN"));
        assertTrue(utils.isValidPostalCode("12345-6789", "US"));
        assertTrue(utils.isValidPostalCode("sw1a 1aa", "GB"));
        assertTrue(utils.isValidPostalCode("2000", "AU"));
        assertTrue(utils.isValidPostalCode("K1A 0B1", "CA"));
        assertFalse(utils.isValidPostalCode("12345-6789", "us"));
    }

    @Test
    public void onlyWifiAndFastMobileCountAsFast() {
        assertTrue(AppUtils.isFastNetwork(ConnectivityManager.TYPE_WIFI, 0));
        assertTrue(AppUtils.isFastNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertFalse(AppUtils.isFastNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertFalse(AppUtils.isFastNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));
        assertFalse(AppUtils.isFastNetwork(ConnectivityManager.TYPE_ETHERNET, 0));
    }

    @Test
    public void alertIsPostedToTheServer() throws Exception {
        TestBackend.start();
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            AppPreferences prefs = TestBackend.loginDriver(activity);
            utils.sendAlert(activity, "", "Driver One GPS is ON", "Location Service");
            TestBackend.waitFor(() -> alerts(activity, prefs).contains("Driver One GPS is ON"));
        } finally {
            TestBackend.stop();
        }
    }

    @Test
    public void logoutEndsTheServerSessionAndReturnsToSplash() throws Exception {
        TestBackend.start();
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            AppPreferences prefs = TestBackend.loginDriver(activity);
            prefs.putString("password", "pass123");
            utils.onLogout(activity);
            assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            assertEquals("", prefs.getString("password"));
            TestBackend.waitFor(() -> {
                try {
                    return TestBackend.api(activity).getAlerts("", "DRV", "DRV001", "AFN001", "All",
                            "bearer " + prefs.getString("accessToken"), "application/json").execute().code() == 401;
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            });
        } finally {
            TestBackend.stop();
        }
    }

    private static String alerts(Activity activity, AppPreferences prefs) {
        try {
            StringBuilder texts = new StringBuilder();
            for (NotificationRequest alert : TestBackend.api(activity).getAlerts("", "DRV", "DRV001", "AFN001", "All",
                    "bearer " + prefs.getString("accessToken"), "application/json").execute().body().data) {
                texts.append(alert.notificationText).append('\n');
            }
            return texts.toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private Activity mailSetup() {
        System.setProperty("mail.smtps.ssl.trust", "*");
        greenMail = new GreenMail(ServerSetupTest.SMTPS);
        greenMail.start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // the accounts of the settings
        greenMail.setUser(activity.getString(R.string.recipient), activity.getString(R.string.paswrd));
        greenMail.setUser(activity.getString(R.string.to), activity.getString(R.string.feedbackpaswrd));
        AppPreferences prefs = new AppPreferences(activity);
        prefs.putString("userName", "driver1");
        prefs.putString("corporateId", "AFN001");
        return activity;
    }

    @Test
    @Config(qualifiers = "mcc001")
    public void exceptionReportIsMailed() throws Exception {
        Activity activity = mailSetup();
        Exception failure = new IllegalStateException("boom");
        utils.sendExceptionMail(activity, null, "DrvE001", failure, "http://127.0.0.1:8089/api/x");

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(2, mails.length); // To and CC
        assertEquals("AFM Driver App Exception", mails[0].getSubject());
        String body = GreenMailUtil.getBody(mails[0]);
        assertTrue(body.contains("http://127.0.0.1:8089/api/x"));
        assertTrue(body.contains("AFN001"));
        assertTrue(body.contains("Exception " + failure.getStackTrace()[0].getLineNumber()));
    }

    @Test
    @Config(qualifiers = "mcc001")
    public void feedbackIsMailedWithItsImages() throws Exception {
        Activity activity = mailSetup();
        File image = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DocumentRecord picked = new DocumentRecord();
        picked.fileBytes = image.getAbsolutePath();
        picked.fileName = "shot";
        ArrayList<DocumentRecord> images = new ArrayList<>();
        images.add(picked);

        utils.sendFeedbackMail(activity, "Brakes squeak", images);

        MimeMessage[] mails = greenMail.getReceivedMessages();
        assertEquals(3, mails.length); // To and two CCs
        assertEquals("AFM Driver App FeedBack from driver1", mails[0].getSubject());
        MimeMultipart parts = (MimeMultipart) mails[0].getContent();
        assertEquals(2, parts.getCount());
        assertEquals("shot.jpeg", parts.getBodyPart(1).getFileName());
    }
}
