/*
 * Robolectric tests of the driver's main screen against a backend that TestBackend starts for each
 * test. setUp points the app's network at that backend, logs a driver in and keeps the preferences
 * it returns. Each test then builds MainActivity through open() and clicks bottom-navigation items
 * found by item(). Between steps, tests write preference keys that steer what the screen requests.
 * Replies from background calls are awaited with TestBackend.waitFor. alerts() reads the server's
 * alert list directly, so a test can confirm what the app posted.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationMenuView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.api.model.NotificationRequest;
import app.data.local.AppPreferences;
import com.lanrero.com.afmdriver.services.CurrentLocationService;
import com.lanrero.com.afmdriver.services.InspectionImageSequenceService;
import com.lanrero.com.afmdriver.ui.home.HomeFragment;
import support.TestBackend;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Preferences of the logged-in driver. Tests write keys such as RefID, accessToken, IsCarrier
     * or Notification into them before or between steps, and the screens read those keys when they
     * build requests.
     */
    private AppPreferences prefs;

    /**
     * Runs before every test. The backend is started and the driver is logged in again each time,
     * and prefs is replaced by the new login's preferences.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
        prefs = TestBackend.loginDriver(RuntimeEnvironment.getApplication());
    }

    /**
     * Stops the backend after every test, including tests that already stopped it themselves.
     */
    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Opens the main screen; GpsListnerActivity, which it starts on top, is taken off. */
    private static MainActivity open() {
        // setup() takes the activity through create, start and resume. getNextStartedActivity also
        // removes that intent from the started queue, so later reads in a test see only what the
        // test itself triggered.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(GpsListnerActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return activity;
    }

    /**
     * The menu view's children are the item views in menu order. A driver's four-item menu has
     * notifications at index 3, while a carrier's three-item menu puts it at index 1.
     */
    private static View item(MainActivity activity, int index) {
        return ((BottomNavigationMenuView) activity.bottomNav.getChildAt(0)).getChildAt(index);
    }

    /**
     * Joins each alert as title, ": ", text and a newline, for the fixed driver and corporate
     * codes and the current token. The logout check expects two spaces after the colon: the format
     * supplies one, so the alert text itself starts with a space. IOException is rethrown as
     * AssertionError because this method runs inside waitFor lambdas.
     */
    private String alerts() {
        try {
            StringBuilder texts = new StringBuilder();
            for (NotificationRequest alert : TestBackend.api(RuntimeEnvironment.getApplication()).getAlerts("", "DRV", "DRV001", "AFN001",
                    "All", "bearer " + prefs.getString("accessToken"), "application/json").execute().body().data) {
                texts.append(alert.notificationTitle).append(": ").append(alert.notificationText).append('\n');
            }
            return texts.toString();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void driverScreenShowsTripsAndStartsItsBackgroundWork() {
        MainActivity activity = open();

        assertEquals("TRIPS", activity.toolbarTitle.getText().toString());
        Menu menu = activity.bottomNav.getMenu();
        assertEquals(4, menu.size());
        assertEquals(R.id.navigation_notifications, menu.getItem(3).getItemId());
        // The dot is a child of the notifications item view itself, so it sits on whichever index
        // that item has.
        assertEquals(activity.notificationDot.getParent(), item(activity, 3));
        assertEquals(R.id.navigation_home, activity.bottomNav.getSelectedItemId());
        // Each item's first child is cast to its icon ImageView; a null drawable fails the test
        // for that item.
        for (int i = 0; i < menu.size(); i++) {
            assertNotNull(((ImageView) ((ViewGroup) item(activity, i)).getChildAt(0)).getDrawable());
        }
        // A valid session shows no dialog on opening.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(InspectionImageSequenceService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // A second open() must not add a second alarm. The count stays at 1, so building the
        // screen again either replaces or skips the alarm already scheduled.
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        open();
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
    }

    @Test
    public void gpsScreenStartsTheLocationServiceAndCloses() {
        MainActivity main = open();
        // Drains the service start made by the main screen, so the next service read below is the
        // one the GPS screen makes.
        shadowOf(main).getNextStartedService();
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider on, the GPS screen starts the location service and finishes at
        // once. The server then records a GPS-on alert, which is polled through alerts().
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        GpsListnerActivity gps = Robolectric.buildActivity(GpsListnerActivity.class).setup().get();
        assertEquals(CurrentLocationService.class.getName(), shadowOf(gps).getNextStartedService().getComponent().getClassName());
        assertTrue(gps.isFinishing());
        TestBackend.waitFor(() -> alerts().contains("Location Service: Driver Driver One GPS is ON"));
    }

    @Test
    public void alertButtonAndProfileItemOpenTheirScreens() {
        MainActivity activity = open();

        activity.sendAlertButton.performClick();
        assertEquals(SendAlertActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // RefID 21 is the driver the server has a profile and trips for; the profile screen
        // requests it by this key.
        prefs.putString("RefID", "21");
        item(activity, 2).performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyInformationActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen is built from the exact intent that the item click sent. Its name
        // field fills only after the profile request returns, hence the wait.
        TextView name = Robolectric.buildActivity(MyInformationActivity.class, profile).setup().get().findViewById(R.id.name);
        TestBackend.waitFor(() -> "Sam Rivers".equals(name.getText().toString()));
        item(activity, 3).performClick();
        // Item 3 shows the chats page; the toolbar title changes once that page is shown.
        TestBackend.waitFor(() -> "MY CHATS".equals(activity.toolbarTitle.getText().toString()));
    }

    /**
     * Depth-first search that gives up on any view that is not VISIBLE, so text inside a hidden
     * parent never counts even when the child itself is visible. It returns true at the first
     * TextView whose text equals the given string exactly.
     */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void tripsAgainShowsItsRows() {
        MainActivity activity = open();
        prefs.putString("RefID", "21"); // the seeded driver's trips from here on
        // Leaving the trips tab and coming back makes the home page load again; the trip number
        // shows in the pager once that load finishes.
        item(activity, 1).performClick();
        item(activity, 0).performClick();
        TestBackend.waitFor(() -> shows(HomeFragment.getInstance().viewPager, "TRP1003"));
    }

    @Test
    public void notificationDotFollowsThePreference() {
        MainActivity activity = open();
        // INVISIBLE rather than GONE, so the dot keeps its place inside the item.
        // updateNotificationDot rereads the Notification preference.
        assertEquals(View.INVISIBLE, activity.notificationDot.getVisibility());
        prefs.putBoolean("Notification", true);
        activity.updateNotificationDot();
        assertEquals(View.VISIBLE, activity.notificationDot.getVisibility());
    }

    @Test
    public void secondBackExits() {
        MainActivity activity = open();
        // The first press only warns with a toast; the second press finishes the activity.
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void carrierLogsOutFromItsMenu() {
        // A carrier session with a known password, so the logout can be seen clearing it.
        prefs.putBoolean("IsCarrier", true);
        prefs.putString("password", "4321");
        MainActivity activity = open();
        Menu menu = activity.bottomNav.getMenu();
        // A carrier's menu has three items, with notifications in the middle.
        assertEquals(3, menu.size());
        assertEquals(R.id.navigation_notifications, menu.getItem(1).getItemId());
        assertEquals(activity.notificationDot.getParent(), item(activity, 1));

        // The last carrier item opens a logout confirmation dialog instead of a screen.
        item(activity, 2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to Logout ?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.buttonOk).performClick();

        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Logout leaves an empty string in password rather than keeping the saved value.
        assertEquals("", prefs.getString("password"));
        TestBackend.waitFor(() -> alerts().contains("Logged out:  Driver Driver One has successfully logged out"));
    }

    /**
     * Shared by the tests whose session the server refuses. The dialog appears only after a
     * background request fails, so it is awaited rather than read at once. Pressing OK sends the
     * app to the splash screen and finishes the main screen.
     */
    private static void sessionExpiredLeadsToSplash(MainActivity activity) {
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Session Expired", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.buttonOk).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownCorporateIdEndsTheSession() {
        // A corporate ID the server does not know.
        prefs.putString("corporateId", "XYZ001");
        sessionExpiredLeadsToSplash(open());
    }

    @Test
    public void rejectedTokenEndsTheSession() {
        // A token the server rejects.
        prefs.putString("accessToken", "expired");
        sessionExpiredLeadsToSplash(open());
    }
}
