/*
 * Drives the trips screen and the screens its rows open through Robolectric, with TestBackend
 * serving the calls and each test logging in through the real login form. Most tests follow the
 * same order: login stores the session in prefs, openMain builds MainActivity and waits for the
 * tab counts, then page or upcoming selects a tab and row binds a list row to click. Started
 * activities are collected by nextStarted into a shared queue, so a screen started earlier can
 * still be claimed later. Server state is checked afterwards through api(), using the token and
 * references that login stored.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.model.NotificationRequest;
import app.api.model.TripResponse;
import app.data.local.AppPreferences;
import app.driver.common.base.adapter.TabsPagerAdapter;
import app.stops.StopsBottomSheetFragment;
import com.lanrero.com.afmdriver.fragment.ActivetFragment;
import com.lanrero.com.afmdriver.fragment.DeliveredFragment;
import com.lanrero.com.afmdriver.fragment.UpcomingFragment;
import com.lanrero.com.afmdriver.ui.home.HomeFragment;
import com.lanrero.com.afmdriver.utils.CanvasView;
import com.lanrero.com.afmdriver.webservice.ApiInterface;
import support.TestBackend;

/** The trips screen (Main → TRIPS) and the screens its trips lead to, as a driver or a carrier logs in. */
@RunWith(RobolectricTestRunner.class)
public class TripsTest {

    /**
     * Set by login once the session is stored, so it must run before any call that reads the token
     * or references.
     */
    private AppPreferences prefs;
    /**
     * Built by openMain. nextStarted and receiveResult calls on it see every screen the trip rows
     * start.
     */
    private MainActivity main;
    private HomeFragment home;

    /**
     * Each test gets a freshly started backend. fastNetwork is applied to the application so the
     * screens' calls reach it.
     */
    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Logs in through the login form, as the splash's buttons lead there. */
    private void login(String loginWith, String reference, String user, String password) {
        // The loginWith extra picks the role ("Driver" or "carrier"), as the splash's buttons
        // would.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("loginWith", loginWith);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Throws away any start the login screen makes during setup, so the later nextStarted only
        // sees what the login click starts.
        shadowOf(login).getNextStartedActivity();
        login.corporateId.setText(reference);
        login.userId.setText(user);
        login.password.setText(password);
        login.findViewById(R.id.login).performClick();
        // Login is only finished once MainActivity is started. Reading prefs before that could
        // miss the stored token.
        nextStarted(login, MainActivity.class);
        prefs = new AppPreferences(login);
    }

    /** Opens the main screen, whose first page is TRIPS, and waits for the tab counts. */
    private void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen always starts the GPS screen first. Claiming it here keeps it out of the
        // tests' own waits.
        nextStarted(main, GpsListnerActivity.class);
        home = HomeFragment.getInstance();
        // Tab 1 is ACTIVE. An empty badge means the counts call has not answered yet, so tests
        // could read stale numbers.
        TestBackend.waitFor(() -> !badge(1).isEmpty());
    }

    /** As the driver; the upcoming page opens the screen of the driver's assigned trip at once. */
    private Intent openDriverTrips() {
        login("Driver", "AFN001", "driver1", "pass123");
        openMain();
        // The returned intent carries the assigned trip, so a test can build UpcomingActivity from
        // it.
        return nextStarted(main, UpcomingActivity.class);
    }

    /**
     * Tabs are indexed from 0 in the order UPCOMING, ACTIVE, DELIVERED, SETTLED, PAID. The badge
     * is read from the tab's custom view.
     */
    private String badge(int tab) {
        return ((TextView) home.tabLayout.getTabAt(tab).getCustomView().findViewById(R.id.notifications_badge)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int index) {
        // Selecting the page and idling the looper lets the pager create and attach the fragment
        // before the adapter is asked for it.
        home.viewPager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        // The cast to T is unchecked, so asking for the wrong fragment type fails only where the
        // caller uses the result.
        return (T) ((TabsPagerAdapter) home.viewPager.getAdapter()).getItem(index);
    }

    /** The list's row at position; one that the small test screen leaves out is bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T extends RecyclerView.ViewHolder> T row(RecyclerView list, int position) {
        // Scrolling first gives the list a chance to lay out the row, so a real attached holder is
        // returned when one fits on screen.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row outside the small test viewport has no holder. The adapter then creates and binds
        // one directly, giving the same views and listeners without attaching them to the list.
        if (holder == null) {
            RecyclerView.Adapter adapter = list.getAdapter();
            holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
            adapter.bindViewHolder(holder, position);
        }
        return (T) holder;
    }

    private UpcomingFragment upcoming(int trips) {
        // Upcoming is page 0. Waiting on the trip count makes sure the list call has answered and
        // rows exist to bind.
        UpcomingFragment upcoming = page(0);
        TestBackend.waitFor(() -> upcoming.trips.size() == trips);
        return upcoming;
    }

    /** Waits for the screen to be started from the activity; others started meanwhile are kept for later calls. */
    private final List<Intent> started = new ArrayList<>();

    /**
     * Only explicit intents match. An implicit one with no component, such as the navigation
     * intent, is never claimed here.
     */
    private static boolean is(Intent intent, Class<?> screen) {
        return intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName());
    }

    /**
     * Moves every queued start into started on each poll, so starts of other screens are kept
     * rather than lost. For example, MainActivity restarting while waiting for SignatureAdd stays
     * available for the next call.
     */
    private Intent nextStarted(Activity activity, Class<?> screen) {
        TestBackend.waitFor(() -> {
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            return started.stream().anyMatch(i -> is(i, screen));
        });
        Intent next = started.stream().filter(i -> is(i, screen)).findFirst().get();
        // The matched intent is removed, so two calls for the same screen need two separate
        // starts.
        started.remove(next);
        return next;
    }

    private static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idling runs what the click posted, such as dismissing this dialog or showing the next
        // one, before the test reads ShadowDialog.getLatestDialog.
        ShadowLooper.idleMainLooper();
    }

    private ApiInterface api() {
        // Calls go straight to the backend, separate from the screens, to set up or check server
        // state.
        return TestBackend.api(RuntimeEnvironment.getApplication());
    }

    private String token() {
        // Reads the token on every call, so a test that overwrites accessToken in prefs also
        // changes these calls.
        return "bearer " + prefs.getString("accessToken");
    }

    private List<TripResponse.Trip> trips(String list) throws Exception {
        // The status list name ("Upcoming" or "Active") selects which of the session's trips the
        // server returns.
        return api().getTripByStatusList(prefs.getString("RefTripId"), prefs.getString("RefType"), prefs.getString("RefID"), list,
                "AFN001", token(), "application/json").execute().body().data;
    }

    private String alerts() throws Exception {
        StringBuilder texts = new StringBuilder();
        for (NotificationRequest alert : api().getAlerts("", prefs.getString("RefType"), prefs.getString("RefCode"), "AFN001", "All",
                token(), "application/json").execute().body().data) {
            // One text per line, so a test can look for a phrase with contains().
            texts.append(alert.notificationText).append('\n');
        }
        return texts.toString();
    }

    /** Draws a stroke on the signature screen and saves it; returns the result it hands back. */
    private static Intent sign(Intent request) {
        SignatureAdd signature = Robolectric.buildActivity(SignatureAdd.class, request).setup().get();
        // The first save, before any stroke, must only show a toast and keep the screen open.
        signature.saveCanvas(null);
        assertEquals("Please Draw Signature", ShadowToast.getTextOfLatestToast());
        assertFalse(signature.isFinishing());
        CanvasView canvas = signature.findViewById(R.id.signature_canvas);
        long t = SystemClock.uptimeMillis();
        // Down, move and up at three points make one stroke on the canvas. All three use the same
        // timestamp.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 80, 60, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 40, 0));
        // With a stroke drawn, saving finishes the screen with RESULT_OK. Its result intent is
        // handed back for receiveResult on the requester.
        signature.saveCanvas(null);
        assertTrue(signature.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        return shadowOf(signature).getResultIntent();
    }

    @Test
    public void tabsShowTheCountsAndJumpToTheActiveTrip() {
        openDriverTrips();

        String[] names = {"UPCOMING", "ACTIVE", "DELIVERED", "SETTLED", "PAID"};
        // Expected per-tab badge values, listed in the same order as names.
        String[] counts = {"2", "1", "1", "2", "1"};
        assertEquals(5, home.tabLayout.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((TextView) home.tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_name)).getText().toString());
            assertEquals(counts[i], badge(i));
        }
        // The driver has an active trip, so the pager opens on ACTIVE (1) instead of UPCOMING (0),
        // and IsActive and ActiveCount record it.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertTrue(prefs.getBoolean("IsActive"));
        assertEquals("1", prefs.getString("ActiveCount"));
    }

    @Test
    public void upcomingTripsListRefreshAndShowStopsAndInstructions() throws Exception {
        openDriverTrips();
        UpcomingFragment upcoming = upcoming(2);
        UpcomingFragment.UpcomingAdapter.UpcomingViewHolder first = row(upcoming.upcoming_list, 0);
        assertEquals("TRP1001", first.tripId.getText().toString());
        assertEquals("North Yard, Springfield, IL", first.pickupName.getText().toString());

        first.more.performClick();
        // Lets a second of delayed main-thread work run, so the bottom sheet is shown and expanded
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        StopsBottomSheetFragment sheet = (StopsBottomSheetFragment) main.getSupportFragmentManager().findFragmentByTag("ModalBottomSheet");
        assertTrue(sheet.getDialog().isShowing());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(sheet.bottomSheet).getState());
        RecyclerView stops = sheet.bottomSheet.findViewById(R.id.item_recycler);
        assertEquals(2, stops.getAdapter().getItemCount());
        // Row 1 is the trip's second of two stops, bound through row() in case it lies off screen.
        assertEquals("East Lot", ((TextView) row(stops, 1).itemView.findViewById(R.id.type)).getText().toString());
        sheet.dismiss();
        ShadowLooper.idleMainLooper();

        first.instruction.performClick();
        // Instructions show in a plain dialog's android.R.id.message view.
        assertEquals("Call the yard 30 minutes before arrival.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // the second trip is rejected elsewhere; a pull brings the list up to date
        api().acceptRejectTripByRefID("DRV", "21", "DRV001", false, true, "1002", "Elsewhere", "driver1", "AFN001", token(),
                "application/x-www-form-urlencoded").execute();
        upcoming.onRefresh();
        // Both conditions are needed. The trip count drops when the reply is applied, and the
        // spinner must also have stopped.
        TestBackend.waitFor(() -> upcoming.trips.size() == 1 && !upcoming.swipeLayout.isRefreshing());
    }

    @Test
    public void rejectingATripNeedsAReason() throws Exception {
        openDriverTrips();
        UpcomingFragment upcoming = upcoming(2);
        UpcomingFragment.UpcomingAdapter.UpcomingViewHolder first = row(upcoming.upcoming_list, 0);

        first.reject.performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        assertEquals("Rejection Reason  for Trip No. TRP1001", ((TextView) reason.findViewById(R.id.text_header)).getText().toString());
        // With the notes left empty, OK only shows a toast and the dialog stays up.
        click(reason, R.id.ok);
        assertEquals("Enter Reason for Rejection.", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());

        ((TextView) reason.findViewById(R.id.notes)).setText("Truck is in the shop");
        click(reason, R.id.ok);
        assertFalse(reason.isShowing());
        // After a rejection the main screen starts itself again to reload.
        nextStarted(main, MainActivity.class);
        assertEquals("This trip is no longer in your list", ShadowToast.getTextOfLatestToast());
        // The server now holds one upcoming trip, confirming the rejection reached it and not just
        // the list.
        assertEquals(1, trips("Upcoming").size());
        // The alert may be written after the reply, so it is polled. Checked exceptions are
        // wrapped because the lambda cannot throw them.
        TestBackend.waitFor(() -> {
            try {
                return alerts().contains("has rejected the Trip# TRP1001");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void driverStartsATripPastTheMaintenanceWarningAndSigns() throws Exception {
        login("Driver", "AFN001", "driver1", "pass123");
        // the active trip is delivered first, as only one trip may be active
        api().saveStatus("1003", "TRP1003", "Sam Rivers", "TRP4", "AFN001", "", "Mobile", "driver1", token(),
                "application/x-www-form-urlencoded").execute();
        openMain();
        // With the earlier trip delivered, nothing is active, so starting a new trip is allowed.
        assertFalse(prefs.getBoolean("IsActive"));
        nextStarted(main, UpcomingActivity.class);
        UpcomingFragment upcoming = upcoming(2);
        UpcomingFragment.UpcomingAdapter.UpcomingViewHolder first = row(upcoming.upcoming_list, 0);

        // Lets four seconds of delayed main-thread work run before the start button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        first.start.performClick();
        assertEquals("Start Trip", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // Confirming Start Trip brings up the maintenance warning for the trip's truck.
        click(ShadowDialog.getLatestDialog(), R.id.buttonOk);
        Dialog maintenance = ShadowDialog.getLatestDialog();
        assertEquals("Some maintenance are pending for this Truck (TRK101)", ((TextView) maintenance.findViewById(R.id.message)).getText().toString());
        // Cancelling the warning opens maintenance for that truck, passed as the RefCode extra.
        click(maintenance, R.id.buttoncancel);
        assertEquals("TRK101", nextStarted(main, MaintenanceAndRenewal.class).getStringExtra("RefCode"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        first.start.performClick();
        // The second attempt confirms both dialogs, Start Trip and then the warning, which leads
        // on to the signature.
        click(ShadowDialog.getLatestDialog(), R.id.buttonOk);
        click(ShadowDialog.getLatestDialog(), R.id.buttonOk);
        Intent request = nextStarted(main, SignatureAdd.class);
        // Type "DR" marks the driver's signature request.
        assertEquals("DR", request.getStringExtra("Type"));
        // Hands the signature result back to the main screen as the system would, which completes
        // the start.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, sign(request));

        nextStarted(main, MainActivity.class);
        assertEquals("Trip has Started", ShadowToast.getTextOfLatestToast());
        // IsDriveSign records that the driver signed.
        assertTrue(prefs.getBoolean("IsDriveSign"));
        assertEquals("TRP1001", trips("Active").get(0).tripNumber);
    }

    @Test
    public void carrierSignsEveryStartAndTheSignatureIsKeptWithTheTrip() throws Exception {
        // The carrier logs in with a trip reference and an empty user id.
        login("carrier", "TR1005/1", "", "4321");
        openMain();
        UpcomingFragment upcoming = upcoming(1);
        UpcomingFragment.UpcomingAdapter.UpcomingViewHolder first = row(upcoming.upcoming_list, 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        first.start.performClick();
        // A single OK reaches the signature here, because no maintenance warning comes up in this
        // flow.
        click(ShadowDialog.getLatestDialog(), R.id.buttonOk);
        Intent request = nextStarted(main, SignatureAdd.class);
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, sign(request));

        nextStarted(main, MainActivity.class);
        assertEquals("TRP1005", trips("Active").get(0).tripNumber);
        // The carrier's signature is stored as the trip's first attachment, named from DS_ and the
        // trip number.
        assertEquals("DS_TRP1005", api().getTripAttachment("TRP1005", null, "TRP", null, null, null, "AFN001", token(),
                "application/json").execute().body().data.get(0).fileName);
    }

    @Test
    public void assignedTripIsAccepted() throws Exception {
        Intent assigned = openDriverTrips();
        UpcomingActivity screen = Robolectric.buildActivity(UpcomingActivity.class, assigned).setup().get();
        assertEquals("TRP1001", screen.tripid.getText().toString());

        screen.findViewById(R.id.accept).performClick();
        // The screen finishes only after the accept call has answered.
        TestBackend.waitFor(screen::isFinishing);
        assertEquals("Trip accepted", ShadowToast.getTextOfLatestToast());
        // No assigned trips are left for the driver on the server.
        assertEquals(0, api().getAllTripCount("0", "DRV", "21", "AFN001", token(), "application/json").execute().body().assignedTrips);
    }

    @Test
    public void tripAttachmentsAreListedAndOneIsAdded() {
        openDriverTrips();
        UpcomingFragment upcoming = upcoming(2);
        row(upcoming.upcoming_list, 0).itemView.findViewById(R.id.attachment).performClick();
        Intent intent = nextStarted(main, TripAttachmentActivity.class);

        TripAttachmentActivity screen = Robolectric.buildActivity(TripAttachmentActivity.class, intent).setup().get();
        // The empty-state text becomes visible once the attachment list has loaded with no
        // entries.
        TestBackend.waitFor(() -> screen.attac_txt.getVisibility() == View.VISIBLE);
        assertEquals("No Attachments", screen.attac_txt.getText().toString());

        screen.findViewById(R.id.select).performClick();
        // The select button's chooser intent is captured so the picked file can be returned
        // against it.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Uri photo = Uri.parse("content://files.test/photo/1");
        // Registers three bytes for the content URI, so the upload can open and read the picked
        // file.
        shadowOf(screen.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        TestBackend.waitFor(() -> screen.attachments.size() == 1);
        assertEquals("Attachment uploaded", ShadowToast.getTextOfLatestToast());
        // The uploaded name starts with ATT_ and the trip number. The rest of the name is not
        // checked.
        assertTrue(screen.attachments.get(0).fileName.startsWith("ATT_TRP1001_"));
        assertEquals(View.GONE, screen.attac_txt.getVisibility());
    }

    @Test
    public void activeTripArrivesAtAStopNavigatesAndOpensStops() throws Exception {
        openDriverTrips();
        ActivetFragment active = page(1);
        // The active trip has three stops. Their rows must be loaded before they are clicked.
        TestBackend.waitFor(() -> active.stops.size() == 3);
        assertEquals("TRP1003", active.tripid.getText().toString());

        // a stop already left opens at once
        row(active.item_recycler, 0).itemView.findViewById(R.id.item_).performClick();
        // The position extra tells the detail screen which stop to show.
        assertEquals(0, nextStarted(main, PickupDetailActivity.class).getIntExtra("position", -1));

        // a stop not reached yet asks for the arrival first
        row(active.item_recycler, 1).itemView.findViewById(R.id.item_).performClick();
        Dialog arrive = ShadowDialog.getLatestDialog();
        assertEquals("Arrive", ((TextView) arrive.findViewById(R.id.title)).getText().toString());
        click(arrive, R.id.buttonOk);
        Intent detail = nextStarted(main, PickupDetailActivity.class);
        assertEquals(1, detail.getIntExtra("position", -1));
        assertEquals("Sample Motors Depot", detail.getStringExtra("custName"));
        assertEquals("You have Arrived on the Location.", ShadowToast.getTextOfLatestToast());
        // After the arrival the server holds a non-empty arrival date for stop 1.
        assertNotEquals("", api().getActiveTripDataByRefID("0", "DRV", "21", "Active", "AFN001", token(), "application/json")
                .execute().body().stops.get(1).arrivalDate);

        // Registers an activity to handle the navigation intent, so launching it succeeds in the
        // test environment.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
        row(active.item_recycler, 2).itemView.findViewById(R.id.map_view).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.buttonOk);
        // The navigation query carries stop 2's latitude and longitude, separated by a comma.
        assertEquals("google.navigation:q=42.3314,-83.0458", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    @Test
    public void deliveredTripOpensItsStopsAndTheListComesBackAfterAnEmptyResult() {
        openDriverTrips();
        TestBackend.waitFor(() -> "1003".equals(prefs.getString("tripId"))); // the active trip's, for the tracking
        DeliveredFragment delivered = page(2);
        TestBackend.waitFor(() -> delivered.trips.size() == 1);
        View first = row(delivered.upcoming_list, 0).itemView;
        // A delivered row shows its pickup and delivery stop codes.
        assertEquals("STP5041", ((TextView) first.findViewById(R.id.pickup)).getText().toString());
        assertEquals("STP5042", ((TextView) first.findViewById(R.id.delivery)).getText().toString());
        first.findViewById(R.id.item).performClick();
        Intent intent = nextStarted(main, TripDetailActivity.class);
        // The detail screen is opened with the trip's id and not its number.
        assertEquals("1004", intent.getStringExtra("TripId"));

        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> detail.stops.size() == 2);
        assertEquals("TRP1004", detail.tripid.getText().toString());
        // The second of the trip's two stops shows COMPLETED.
        assertEquals("COMPLETED", ((TextView) row(detail.item_recycler, 1).itemView.findViewById(R.id.status)).getText().toString());
        // Opening a delivered trip leaves the tripId kept for tracking unchanged.
        assertEquals("1003", prefs.getString("tripId"));
        // a refresh that no longer finds the trip takes its rows off the list
        detail.tripId = "9999";
        detail.onRefresh();
        TestBackend.waitFor(() -> detail.stops.isEmpty());
        // Lets the list lay out after the data change, so its child count reflects the now empty
        // data.
        ShadowLooper.idleMainLooper();
        assertEquals(0, detail.item_recycler.getChildCount());

        // A RefTripId that matches nothing makes the list call return no trips, which hides the
        // list layout.
        prefs.putString("RefTripId", "9999");
        delivered.onRefresh();
        TestBackend.waitFor(() -> delivered.mainlayout.getVisibility() == View.GONE);
        // Restoring "0" brings the delivered trip back and shows the layout again.
        prefs.putString("RefTripId", "0");
        delivered.onRefresh();
        TestBackend.waitFor(() -> delivered.trips.size() == 1);
        assertEquals(View.VISIBLE, delivered.mainlayout.getVisibility());
    }

    @Test
    public void tripListsAndTheTripDetailLoadFromRepliesWithoutAReasonPhrase() {
        login("Driver", "AFN001", "driver1", "pass123");
        // Applied after login, so only the calls made from here on get replies without a reason
        // phrase.
        TestBackend.emptyReasonPhrase(RuntimeEnvironment.getApplication());
        openMain();
        ActivetFragment active = page(1);
        TestBackend.waitFor(() -> active.stops.size() == 3);
        DeliveredFragment delivered = page(2);
        TestBackend.waitFor(() -> delivered.trips.size() == 1);
        assertEquals(View.VISIBLE, delivered.mainlayout.getVisibility());
        TripDetailActivity detail = Robolectric.buildActivity(TripDetailActivity.class,
                new Intent(main, TripDetailActivity.class).putExtra("TripId", "1004")).setup().get();
        TestBackend.waitFor(() -> detail.stops.size() == 2);
        assertEquals(View.VISIBLE, detail.card_view.getVisibility());
    }

    /** Picks the trailer at index on the trailer list that the assign screen opens. */
    private static void pickTrailer(AssignTrailerActivity screen, int index) {
        screen.trailertext1.performClick();
        // The trailer list is started after delayed work, so a second of it is run before the
        // request is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent request = shadowOf(screen).getNextStartedActivity();
        TrailerListActivity list = Robolectric.buildActivity(TrailerListActivity.class, request).setup().get();
        row(list.trailerRecycler, index).itemView.performClick();
        // The list screen's result, holding the clicked trailer, is handed back to the assign
        // screen.
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    @Test
    public void trailerIsAssignedFromTheLookupsAfterTheFormChecks() throws Exception {
        openDriverTrips();
        UpcomingFragment upcoming = upcoming(2);
        row(upcoming.upcoming_list, 0).itemView.findViewById(R.id.assign_trl).performClick();
        AssignTrailerActivity screen = Robolectric.buildActivity(AssignTrailerActivity.class,
                nextStarted(main, AssignTrailerActivity.class)).setup().get();
        // Four entries are expected in the trailer type spinner once the lookup has loaded.
        TestBackend.waitFor(() -> screen.trailerTypeSpinner.getCount() == 4);
        // The assign screen shows the truck code in the tripid view.
        assertEquals("TRK-101", screen.tripid.getText().toString());

        screen.findViewById(R.id.bottom_btn).performClick();
        assertEquals("Please Select First Trailer Type", ShadowToast.getTextOfLatestToast());
        // Choosing type 1 loads that type's trailers, two of them.
        screen.trailerTypeSpinner.setSelection(1);
        TestBackend.waitFor(() -> screen.trailers1.size() == 2);
        pickTrailer(screen, 0);
        assertEquals("TRL-201 Car hauler", screen.trailertext1.getText().toString());

        // another type drops the trailer picked under the first
        screen.trailerTypeSpinner.setSelection(2);
        TestBackend.waitFor(() -> screen.trailers1.size() == 2 && "TRL202".equals(screen.trailers1.get(0).code));
        // A type change clears the earlier pick, so submitting again shows the same toast.
        assertNull(screen.selectedTrailer1);
        screen.findViewById(R.id.bottom_btn).performClick();
        assertEquals("Please Select First Trailer Type", ShadowToast.getTextOfLatestToast());
        pickTrailer(screen, 1);

        // Submitting with a trailer picked asks for a confirmation. OK sends it and the screen
        // finishes.
        screen.findViewById(R.id.bottom_btn).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.buttonOk);
        TestBackend.waitFor(screen::isFinishing);
        // The server's first upcoming trip now carries the trailer picked under the second type.
        assertEquals("TRL-204 Dry van", trips("Upcoming").get(0).firstTrailerNumber);
    }

    @Test
    public void failedCallsFreeTheListAndARejectedTokenEndsTheSession() {
        openDriverTrips();
        UpcomingFragment upcoming = upcoming(2);
        ActivetFragment active = page(1);
        TestBackend.waitFor(() -> active.stops.size() == 3);
        DeliveredFragment delivered = page(2);
        TestBackend.waitFor(() -> delivered.trips.size() == 1);

        // Replacing the stored token makes the next call fail with the token rejected. The active
        // list's refresh then shows the Session Expired dialog.
        prefs.putString("accessToken", "expired");
        active.onRefresh();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Session Expired", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());

        // With the backend stopped every call fails. The upcoming list keeps its two trips and its
        // layout keeps one child.
        TestBackend.stop();
        upcoming.onRefresh();
        TestBackend.waitFor(() -> !upcoming.swipeLayout.isRefreshing() && upcoming.mainlayout.getChildCount() == 1);
        assertEquals(2, upcoming.trips.size());
        // a pull on the active and delivered lists ends when the call fails
        active.swipeLayout.setRefreshing(true);
        active.onRefresh();
        delivered.swipeRefreshLayout.setRefreshing(true);
        delivered.onRefresh();
        TestBackend.waitFor(() -> !active.swipeLayout.isRefreshing() && !delivered.swipeRefreshLayout.isRefreshing());
        // The delivered list still holds its trip after the failure.
        assertEquals(1, delivered.trips.size());
    }
}
