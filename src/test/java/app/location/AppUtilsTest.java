/*
 * Exercises AppUtils directly: date formatting and parsing, shifts by time-zone offsets, email
 * checks, the fast-network rule, and posting an alert that the backend then lists. Only the alert
 * check starts the backend. The time-zone check changes the JVM default zone, which tearDown puts
 * back.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.api.model.NotificationRequest;
import app.data.local.AppPreferences;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AppUtilsTest {

    private final AppUtils utils = new AppUtils();
    /**
     * The default zone is captured when the instance is built, so tearDown can restore it after
     * timeZonesShiftByTheirOffset sets Asia/Kolkata.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * Formats the present moment with a US locale, so the AM/PM marker is spelled the same
     * whatever the machine's locale.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    @Test
    public void datesAreFormattedAndParsed() {
        assertEquals(now("MM/dd/yyyy hh:mm aa"), utils.getCurrentDateTime());
        // the fuller formatNowDateTime: whatever it is given, it stamps the present time
        assertEquals(now("MM/dd/yyyy hh:mm aa"), utils.formatNowDateTime("01/02/2003 04:05 PM"));
        // The time of day is dropped, so 2024-03-05T23:10:00 becomes 03/05/2024.
        assertEquals("03/05/2024", utils.isoToDate("2024-03-05T23:10:00"));
        // The month-first input becomes day, short month name and year, and the 11:30 PM time is
        // not shown.
        assertEquals("05 Mar, 2024", utils.formatDateLong("03/05/2024 11:30 PM"));
        // Null and empty input both give an empty string rather than an exception.
        assertEquals("", utils.formatDateLong(null));
        assertEquals("", utils.formatDateLong(""));
        assertEquals("", utils.nullToEmpty(null));
        assertEquals("x", utils.nullToEmpty("x"));
    }

    @Test
    public void timeZonesShiftByTheirOffset() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        long local = 1_700_000_000_000L;
        // Kolkata is 5 h 30 min ahead, so 330 minutes (19,800,000 ms) are taken off:
        // 1,700,000,000,000 becomes 1,699,980,200,000.
        assertEquals(local - (5 * 60 + 30) * 60_000L, AppUtils.convertToUtc(local));

        SimpleDateFormat utc = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.HOUR_OF_DAY, -5);
        // The expected value is the UTC date five hours before now, written month first.
        assertEquals(utc.format(cal.getTime()), utils.getUtcDateWithOffset(-5.0));
        // only whole hours of a half-hour offset are applied
        assertEquals(utils.getUtcDateWithOffset(-5.0), utils.getUtcDateWithOffset(-5.5));
        // The calendar already holds now minus five hours, so this subtracts a further 30 days.
        cal.add(Calendar.DAY_OF_YEAR, -30);
        assertEquals(utc.format(cal.getTime()), utils.getUtcDateMinus30Days(-5.0));
    }

    @Test
    public void inputsAreValidated() {
        // A plus tag and a dotted, multi-part domain are accepted; the domain ending in example
        // and the address with a space are not.
        assertTrue(utils.isValidEmail("driver.one+x@mail.example.com"));
        assertFalse(utils.isValidEmail("driver@mail.example"));
        assertFalse(utils.isValidEmail("driver one@mail.com"));
    }

    @Test
    public void onlyWifiAndFastMobileCountAsFast() {
        // The subtype does not matter for Wi-Fi, so 0 is passed. On mobile, LTE counts as fast
        // while EDGE and NR do not, and Ethernet with subtype 0 is not fast either.
        assertTrue(AppUtils.isFastNetwork(ConnectivityManager.TYPE_WIFI, 0));
        assertTrue(AppUtils.isFastNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertFalse(AppUtils.isFastNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertFalse(AppUtils.isFastNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR));
        assertFalse(AppUtils.isFastNetwork(ConnectivityManager.TYPE_ETHERNET, 0));
    }

    @Test
    public void alertIsPostedToTheServer() throws Exception {
        // The backend runs only for this check and is stopped in finally, so a failed wait does
        // not leave it running.
        TestBackend.start();
        try {
            Activity activity = Robolectric.setupActivity(Activity.class);
            AppPreferences prefs = TestBackend.loginDriver(activity);
            utils.sendAlert(activity, "", "Driver One GPS is ON", "Location Service");
            // waitFor keeps polling until the posted text shows up among the server's alerts.
            TestBackend.waitFor(() -> alerts(activity, prefs).contains("Driver One GPS is ON"));
        } finally {
            TestBackend.stop();
        }
    }

    /**
     * Fetches the driver's alerts with the stored access token and joins their texts, one per
     * line. An IOException becomes an AssertionError, so the lambda given to waitFor needs no
     * checked-exception handling.
     */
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
}
