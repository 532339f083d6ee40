/*
 * Drives the stop detail screen against the test backend. Each test logs a driver in, clears the
 * process-wide Room database, and builds the screen from the live active-trip response, using the
 * same extras the trip list would put. Dialogs are then confirmed, rows and buttons are clicked,
 * and the results are read from toasts, started activities, fresh server reads and local database
 * rows. Database rows are queried off the main thread. The static helpers (stop, open, click,
 * offMain, resetDatabase) are also used by the scanner tests. The class-wide tall screen qualifier
 * lets the RecyclerView bind its rows; one test overrides it with a short screen to check
 * behaviour when a row is never bound.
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
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.api.model.DocumentResponse;
import app.api.model.TripDetailsResponse;
import app.api.model.TripRequest;
import app.api.model.TripStop;
import app.data.local.AppDao;
import app.data.local.AppDatabaseProvider;
import app.data.local.AppPreferences;
import app.data.local.EmailSendEntity;
import app.location.AppUtils;
import com.lanrero.com.afmdriver.services.EmailSendService;
import support.TestBackend;

/** The stop screen opened as the active trip's list opens it; a screen tall enough for the item list to show its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+h1000dp")
public class PickupDetailActivityTest {

    /**
     * Preferences returned by loginDriver; tests change the address, token and feature flags
     * through them before opening the screen.
     */
    private AppPreferences prefs;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestBackend.start();
        TestBackend.fastNetwork(context);
        // RefID "21" must match the reference id that stop() and serverStop() pass when they fetch
        // the active trip.
        prefs = TestBackend.loginDriver(context);
        prefs.putString("RefID", "21");
        // Runs last, so the screen opened by the test creates a fresh database instance.
        resetDatabase();
    }

    /** The Room database is a process-wide singleton; each test gets its own file. */
    static void resetDatabase() throws Exception {
        // The private static field is cleared by reflection; the next getInstance call then has to
        // build a new database.
        Field instance = AppDatabaseProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** The extras ActivetFragment puts when a stop of the active trip is tapped. */
    static Intent stop(Context context, int position) throws Exception {
        // Fetches the trip with the access token saved in the preferences, so the driver must
        // already be logged in and the token must still be valid when this runs.
        TripDetailsResponse trip = TestBackend.api(context).getActiveTripDataByRefID("", "DRV", "21", "Active", "AFN001",
                "bearer " + new AppPreferences(context).getString("accessToken"), "application/json").execute().body();
        Intent intent = new Intent(context, PickupDetailActivity.class);
        // The chosen stop and the whole stop list are both sent as Gson JSON, so the screen can
        // look at other stops, for example to hold a delivery until its pickups are done.
        intent.putExtra("StopDetail", new Gson().toJson(trip.stops.get(position)));
        intent.putExtra("TripNumber", trip.tripNumber);
        intent.putExtra("TripId", trip.tripId);
        intent.putExtra("OrderType", trip.orderType);
        intent.putExtra("custName", trip.customerName);
        intent.putExtra("DistanceUnit", trip.distanceUnit);
        intent.putExtra("Distance", trip.distance);
        intent.putExtra("DriverNotes", trip.drivingNotes);
        intent.putExtra("pickupDeliveryList", new Gson().toJson(trip.stops));
        // Index of this stop within pickupDeliveryList; the screen's stopList is read by that same
        // index in later tests.
        intent.putExtra("position", position);
        return intent;
    }

    /** The stop screen of the active trip's stop at this position, once its items are loaded. */
    static PickupDetailActivity open(Context context, int position) throws Exception {
        PickupDetailActivity activity = Robolectric.buildActivity(PickupDetailActivity.class, stop(context, position)).setup().get();
        // Items load asynchronously after setup, so the screen is only returned once at least one
        // item is present.
        TestBackend.waitFor(() -> activity.items.size() > 0);
        return activity;
    }

    /** A click on a ButterKnife-bound view; its debouncer re-arms on the next main looper turn. */
    static void click(View view) {
        view.performClick();
        // Running the queued main looper work re-arms the click debouncer, so a second click right
        // after is not swallowed.
        ShadowLooper.idleMainLooper();
    }

    private static TextView text(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    private static Dialog latestDialog() {
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The item row at this index as the list shows it. */
    private static PickupDetailActivity.ItemAdapter.ItemViewHolder row(PickupDetailActivity activity, int index) {
        // A holder exists only once the list has laid out that position, which depends on the
        // screen height; with a short screen this could wait in vain.
        TestBackend.waitFor(() -> activity.item_recycler.findViewHolderForAdapterPosition(index) != null);
        return (PickupDetailActivity.ItemAdapter.ItemViewHolder) activity.item_recycler.findViewHolderForAdapterPosition(index);
    }

    /** Room refuses the main thread; the test reads it from another one, as the app does. */
    static <T> T offMain(Callable<T> query) {
        try {
            // A fresh single-thread executor runs the query, and get() blocks until it finishes; a
            // query failure or an interrupt is rethrown as AssertionError so the test fails on it.
            return Executors.newSingleThreadExecutor().submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private TripDetailsResponse.TripStop serverStop(int position) throws Exception {
        // Reads a fresh server copy of the stop, so assertions see what the backend stored rather
        // than what the screen holds in memory.
        return TestBackend.api(context).getActiveTripDataByRefID("", "DRV", "21", "Active", "AFN001",
                "bearer " + prefs.getString("accessToken"), "application/json").execute().body().stops.get(position);
    }

    /** Confirms the dialog that the bottom button opens. */
    private static void confirm(PickupDetailActivity activity, String title) {
        // Clears the last dialog first, so the wait below cannot match a dialog left showing by an
        // earlier step.
        ShadowDialog.reset();
        click(activity.bottom_btn);
        Dialog dialog = latestDialog();
        assertEquals(title, text(dialog, R.id.title).getText().toString());
        dialog.findViewById(R.id.buttonOk).performClick();
    }

    @Test
    public void stopShowsItsItemsNotesAndInstructions() throws Exception {
        PickupDetailActivity activity = open(context, 1);
        // Stop 1 is a pickup, "Auction Lot B", with one item and no pickup note, which is shown as
        // "N/A".
        assertEquals("PICKUP DETAIL", activity.toolbarTitle.getText().toString());
        assertEquals("Auction Lot B", activity.stopName.getText().toString());
        assertEquals("1", activity.total_num.getText().toString());
        assertEquals("N/A", activity.pickup_note.getText().toString());
        PickupDetailActivity.ItemAdapter.ItemViewHolder row = row(activity, 0);
        assertEquals("VIN : 1SMPL00000000032", row.vin.getText().toString());
        assertEquals("START INSPECTION", row.inspection.getText().toString());
        assertEquals("CONFIRM ARRIVAL", activity.bottom_btn.getText().toString());

        click(activity.instruction);
        // The instructions dialog is read at once, with no wait, so it is expected to show during
        // the click itself.
        AlertDialog instructions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Two pickups, one delivery.", ((TextView) instructions.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void navigationOpensTheMapsAppAtTheStop() throws Exception {
        // Registers an activity for the maps package so that the navigation intent can resolve
        // under Robolectric.
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
        PickupDetailActivity activity = open(context, 1);
        click(activity.findViewById(R.id.map_view));
        Dialog dialog = latestDialog();
        assertEquals("Start Navigation", text(dialog, R.id.title).getText().toString());
        dialog.findViewById(R.id.buttonOk).performClick();
        Intent maps = shadowOf(activity).getNextStartedActivity();
        // The intent must carry the stop's coordinates as a navigation query and target the maps
        // package.
        assertEquals("google.navigation:q=41.5934,-87.3464", maps.getDataString());
        assertEquals("com.google.android.apps.maps", maps.getComponent().getPackageName());
    }

    @Test
    public void leavingAVehicleNeedsAReasonAndDropsAndMailsIt() throws Exception {
        prefs.putString("TruckRefCode", "TRK102");  // kept by the active trip's list
        PickupDetailActivity activity = open(context, 1);
        // Switching leave on opens the reason dialog.
        row(activity, 0).leaveSwitch.setChecked(true);
        Dialog reason = latestDialog();
        assertEquals("Reason for Leave", text(reason, R.id.text_header).getText().toString());
        // With an empty reason the screen only shows a toast and keeps the dialog open.
        reason.findViewById(R.id.ok).performClick();
        assertEquals("Enter Reason for Leave.", ShadowToast.getTextOfLatestToast());
        assertTrue(reason.isShowing());

        ((EditText) reason.findViewById(R.id.notes)).setText("Flat tyre, left at the gate");
        reason.findViewById(R.id.ok).performClick();
        // Once the leave goes through, the item list is empty and its empty-state text is visible;
        // the server then reports zero items for the stop.
        TestBackend.waitFor(() -> activity.items.isEmpty() && activity.text_.getVisibility() == View.VISIBLE);
        assertEquals("Vin# 1SMPL00000000032 Leaved", ShadowToast.getTextOfLatestToast());
        assertEquals("0", serverStop(1).numberOfItems);
        // The drop notice is written to the backend's outbox; its fields come from the trip, the
        // left VIN, and the truck code saved in the preferences.
        TestBackend.waitFor(() -> TestBackend.table("outbox").size() == 1);
        JsonObject mail = TestBackend.table("outbox").get(0);
        assertEquals("Trip# TRP1003: 1 item(s) dropped", mail.get("Subject").getAsString());
        assertEquals("TRK102", mail.get("TruckNumber").getAsString());
        assertEquals("1SMPL00000000032", mail.get("Vins").getAsString());
        assertEquals("Sample Motors Depot", mail.get("CustomerName").getAsString());
    }

    @Test
    public void pickupIsArrivedThenDeparted() throws Exception {
        // The saved address matches stop 1, so no mismatch prompt comes before the arrival dialog
        // (compare arrivalElsewhereAsksFirst).
        prefs.putString("address", "8 GAVEL RD, GARY, IN");
        PickupDetailActivity activity = open(context, 1);
        confirm(activity, "Arrival Confirmation");
        // After arrival the bottom button changes to CONFIRM PICKUP and the server marks the stop
        // In-Progress.
        TestBackend.waitFor(() -> "CONFIRM PICKUP".equals(activity.bottom_btn.getText().toString()));
        assertEquals("You have arrived at the location.", ShadowToast.getTextOfLatestToast());
        assertEquals("In-Progress", serverStop(1).stopStatus);

        confirm(activity, "Departure Confirmation");
        TestBackend.waitFor(activity::isFinishing);
        assertEquals("You have Departed from the Location.", ShadowToast.getTextOfLatestToast());
        // Departing from the pickup must mark the next stop, the delivery at index 2, as item
        // picked on the server.
        assertTrue(serverStop(2).itemPicked);
    }

    @Test
    public void arrivalElsewhereAsksFirst() throws Exception {
        // An address that differs from the stop's makes the first click show a mismatch
        // AlertDialog instead of the arrival dialog.
        prefs.putString("address", "1 OAK ST, FAIRVIEW, IL");
        PickupDetailActivity activity = open(context, 1);
        click(activity.bottom_btn);
        AlertDialog mismatch = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) mismatch.findViewById(android.R.id.message)).getText().toString().contains("doesn't match"));
        // Reset before the positive button is clicked, so the wait below can only match the
        // arrival dialog that button opens.
        ShadowDialog.reset();
        mismatch.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Arrival Confirmation", text(latestDialog(), R.id.title).getText().toString());
    }

    @Test
    public void deliveryWaitsForThePickups() throws Exception {
        PickupDetailActivity activity = open(context, 2);
        click(activity.bottom_btn);
        // Stop 2 is the delivery; with no pickup done, the bottom button only shows a toast.
        assertEquals("Delivery is not allow without pickup", ShadowToast.getTextOfLatestToast());
    }

    /** Posts the second pickup's arrival (and departure) to the stand-in, as the stop screen would. */
    private void reachSecondPickup(boolean departed) throws Exception {
        // Trip detail 5032 is the second pickup; the arrival is always stamped with the current
        // time, and the departure is stamped too only when departed is true, otherwise it is left
        // empty.
        TripStop picked = new TripStop();
        picked.setTripDetailId("5032");
        picked.setArrivalDate(new AppUtils().getNowDateTime());
        picked.setDepartureDate(departed ? new AppUtils().getNowDateTime() : "");
        TestBackend.api(context).saveArriveDepature(new TripRequest("Mobile", "1003", "driver1", "AFN001", false,
                new ArrayList<>(Collections.singletonList(picked)), "TRP1003", "", "DRV001", false),
                "bearer " + prefs.getString("accessToken"), "application/json").execute();
    }

    @Test
    public void bolIsSignedUploadedAndViewedBeforeDeparture() throws Exception {
        // Arrived but not departed, with BOL/POD required, so departure is held until a document
        // exists.
        reachSecondPickup(false);
        prefs.putBoolean("IsBolPodMandatory", true);
        ActivityController<PickupDetailActivity> controller = Robolectric.buildActivity(PickupDetailActivity.class, stop(context, 1)).setup();
        PickupDetailActivity activity = controller.get();
        TestBackend.waitFor(() -> activity.items.size() == 1);
        // Waits for the row to be bound before the click; the short-screen test below checks the
        // same refusal with no row bound.
        row(activity, 0);
        click(activity.bottom_btn);
        assertEquals("Please Add Document in BOL ", ShadowToast.getTextOfLatestToast());

        // The row's BOL button opens the document screen for trip detail 5032.
        row(activity, 0).bolButton.performClick();
        Intent bolIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals("5032", bolIntent.getStringExtra("TripDetailId"));
        BolPolActivity bol = Robolectric.buildActivity(BolPolActivity.class, bolIntent).setup().get();
        TestBackend.waitFor(() -> "No document yet.".equals(bol.msg.getText().toString()));
        bol.generate.performClick();
        // Generate asks SignatureAdd for a result; the test plays that screen's role by writing a
        // 30 by 10 PNG and returning its path and name.
        Intent sign = shadowOf(bol).getNextStartedActivityForResult().intent;
        assertEquals(SignatureAdd.class.getName(), sign.getComponent().getClassName());
        File png = new File(context.getFilesDir(), "SH_TRP1003_5032.PNG");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The returned file is uploaded, which must leave one document in the list and show the
        // "BOL uploaded." toast.
        shadowOf(bol).receiveResult(sign, Activity.RESULT_OK, new Intent().putExtra("data", png.getPath()).putExtra("name", png.getName()));
        TestBackend.waitFor(() -> bol.documents.size() == 1);
        assertEquals("BOL uploaded.", ShadowToast.getTextOfLatestToast());
        // A holder is created and bound directly, without waiting for the list to lay out;
        // clicking it opens the image viewer with a URL under the backend's files path.
        BolPolActivity.DocumentAdapter.DocumentViewHolder doc = bol.adapter.createViewHolder(bol.docList, 0);
        bol.adapter.bindViewHolder(doc, 0);
        doc.itemView.performClick();
        Intent view = shadowOf(bol).getNextStartedActivity();
        assertTrue(view.getStringExtra("Url").startsWith("http://127.0.0.1:8089/files/"));
        Robolectric.buildActivity(ImageViewActivity.class, view).setup();

        // Pausing and resuming makes the stop screen reload its items, and the item must now be
        // marked bolPodDone, so the departure dialog is offered.
        controller.pause().resume();
        TestBackend.waitFor(() -> activity.items.size() == 1 && activity.items.get(0).bolPodDone);
        ShadowDialog.reset();
        click(activity.bottom_btn);
        assertEquals("Departure Confirmation", text(latestDialog(), R.id.title).getText().toString());
    }

    @Test
    public void deliveringTheLastStopGeneratesTheBolAndQueuesTheMail() throws Exception {
        // Both pickups are arrived and departed, so the delivery is allowed; the saved address
        // matches the delivery stop.
        reachSecondPickup(true);
        prefs.putString("address", "300 LAKE DR, DETROIT, MI");
        PickupDetailActivity activity = open(context, 2);
        assertEquals("DELIVERY DETAIL", activity.toolbarTitle.getText().toString());
        // The delivery screen keeps its layout but hides the scan button.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.global_scan1).getVisibility());

        confirm(activity, "Arrival Confirmation");
        TestBackend.waitFor(() -> "CONFIRM DELIVERY".equals(activity.bottom_btn.getText().toString()));
        AppDao dao = AppDatabaseProvider.getInstance(context).getDatabase().getDao();
        // Arriving at the final delivery must queue exactly one local mail row for order ORD5003,
        // flagged as the final delivery.
        List<EmailSendEntity> mails = offMain(dao::getAllEmailSends);
        assertEquals(1, mails.size());
        assertEquals("ORD5003", mails.get(0).stopCode);
        assertTrue(mails.get(0).isFinalDelivery);

        confirm(activity, "Departure Confirmation");
        TestBackend.waitFor(activity::isFinishing);
        // Departing the last stop must finish the screen, announce the trip as delivered and start
        // MainActivity.
        assertEquals("Trip# TRP1003 has been Delivered..", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The queued mail row must turn synced before the started services are checked.
        TestBackend.waitFor(() -> offMain(dao::getAllEmailSends).get(0).isSync);
        // Advances the main looper clock by one second, so work posted with a delay up to then
        // runs before the started services are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .anyMatch(service -> service.getComponent().getClassName().equals(EmailSendService.class.getName())));
        DocumentResponse bol = TestBackend.api(context).getBolPodList("1003", "BOLSheet", "", "AFN001",
                "bearer " + prefs.getString("accessToken"), "application/json").execute().body();
        // Delivering the last stop must also leave a generated BOL sheet on the server under this
        // name.
        assertEquals("BOL_TRP1003_STP5033", bol.data.get(0).getDocName());
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void departureWaitsForTheDocumentOfAnItemTheListHasNotShown() throws Exception {
        reachSecondPickup(false);
        prefs.putBoolean("IsBolPodMandatory", true);
        PickupDetailActivity activity = open(context, 1);
        // On this short screen row 0 is never bound, yet departure must still be refused for the
        // missing document, so the check cannot rely on bound rows.
        assertNull(activity.item_recycler.findViewHolderForAdapterPosition(0));
        click(activity.bottom_btn);
        assertEquals("Please Add Document in BOL ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void arrivalTheServerRefusesIsTakenBack() throws Exception {
        prefs.putString("address", "8 GAVEL RD, GARY, IN");
        // The intent is built before the status change, so the screen opens with the stop as it
        // was before the trip was delivered.
        Intent intent = stop(context, 1);
        // the trip is delivered meanwhile, so the server refuses the arrival
        TestBackend.api(context).saveStatus("1003", "TRP1003", "Sam Rivers", "TRP4", "AFN001", "", "Mobile", "driver1",
                "bearer " + prefs.getString("accessToken"), "application/x-www-form-urlencoded").execute();
        PickupDetailActivity activity = Robolectric.buildActivity(PickupDetailActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> activity.items.size() > 0);
        confirm(activity, "Arrival Confirmation");
        // When the server refuses the arrival, the screen clears the arrival date in both stopList
        // and stopDetail and keeps CONFIRM ARRIVAL.
        TestBackend.waitFor(() -> activity.stopList.get(1).arrivalDate.isEmpty());
        assertEquals("", activity.stopDetail.arrivalDate);
        assertEquals("CONFIRM ARRIVAL", activity.bottom_btn.getText().toString());
    }

    @Test
    public void lastDepartureThatNeverReachesTheServerLeavesTheTripOpen() throws Exception {
        reachSecondPickup(true);
        prefs.putString("address", "300 LAKE DR, DETROIT, MI");
        PickupDetailActivity activity = open(context, 2);
        confirm(activity, "Arrival Confirmation");
        TestBackend.waitFor(() -> "CONFIRM DELIVERY".equals(activity.bottom_btn.getText().toString()));
        // The backend stops after arrival, so the departure of the last stop cannot reach the
        // server.
        TestBackend.stop();
        confirm(activity, "Departure Confirmation");
        // The departure date is cleared again, the screen stays open and no delivered toast
        // appears.
        TestBackend.waitFor(() -> activity.stopList.get(2).departureDate.isEmpty());
        assertFalse(activity.isFinishing());
        assertNotEquals("Trip# TRP1003 has been Delivered..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstStopOfTypeSDepartsWithoutAnInspection() throws Exception {
        // With six images required, stop 0 is rewritten as ActionType S with no departure date, in
        // both the single-stop extra and the list.
        prefs.putBoolean("IsSixImagesRequire", true);
        Intent intent = stop(context, 0);
        JsonObject first = JsonParser.parseString(intent.getStringExtra("StopDetail")).getAsJsonObject();
        first.addProperty("ActionType", "S");
        first.addProperty("StopDepartureDate", "");
        JsonArray stops = JsonParser.parseString(intent.getStringExtra("pickupDeliveryList")).getAsJsonArray();
        stops.set(0, first);
        intent.putExtra("StopDetail", first.toString()).putExtra("pickupDeliveryList", stops.toString());
        PickupDetailActivity activity = Robolectric.buildActivity(PickupDetailActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> activity.items.size() > 0);
        ShadowDialog.reset();
        click(activity.bottom_btn);
        // The first click on such a stop must go straight to the departure dialog, with no
        // inspection asked for first.
        assertEquals("Departure Confirmation", text(latestDialog(), R.id.title).getText().toString());
    }

    @Test
    public void rejectedTokenEndsTheSession() throws Exception {
        // The intent is built while the token is still valid, since stop() needs it; the token is
        // then replaced so that the screen's own load is rejected.
        Intent intent = stop(context, 1);
        prefs.putString("accessToken", "expired");
        PickupDetailActivity activity = Robolectric.buildActivity(PickupDetailActivity.class, intent).setup().get();
        assertEquals("Session Expired", text(latestDialog(), R.id.title).getText().toString());
        // The rejected load must show the Session Expired dialog and leave the item list empty.
        assertTrue(activity.items.isEmpty());
    }
}
