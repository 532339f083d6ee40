/*
 * Covers the driver's smaller screens: the FAQ's show-and-hide answers, the renewals and truck
 * maintenance lists with their offline notices, the preference switches that write to
 * AppPreferences at once, and the inspection image edit flow of retake, upload and delete. Every
 * test starts the backend and logs a driver in, with RefID and DriverCode written before any
 * activity is created, and teardown stops the backend. A RecyclerView has no row views until it is
 * laid out, so the row helper measures and lays each list out at 1080x1920 before taking a child.
 * Clicks on debounced views go through a helper that idles the main looper afterwards.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.data.local.AppPreferences;
import support.TestBackend;

/** The driver's smaller screens: FAQ, renewals, truck maintenance, preferences and inspection edit. */
@RunWith(RobolectricTestRunner.class)
public class DriverScreensTest {

    /**
     * The logged-in driver's preferences; tests write flags here before opening a screen and read
     * saved flags back.
     */
    private AppPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.fastNetwork(RuntimeEnvironment.getApplication());
        prefs = TestBackend.loginDriver(RuntimeEnvironment.getApplication());
        prefs.putString("RefID", "21");
        prefs.putString("DriverCode", "DRV001");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** Lays a list out on a phone-sized screen, so that its rows exist. */
    private static View row(RecyclerView list, int index) {
        // Exact specs fix the list at 1080x1920; measure and layout bind the rows that fit, and
        // getChildAt returns null for an index past them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(index);
    }

    /**
     * The view with the given id must be a TextView, or the cast throws.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void faqQuestionsToggleTheirAnswers() {
        FaqActivity activity = Robolectric.setupActivity(FaqActivity.class);
        // card_view11 is the answer that card_view10's click shows and hides.
        View answer = activity.findViewById(R.id.card_view11);
        assertEquals(View.GONE, answer.getVisibility());
        activity.findViewById(R.id.card_view10).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        // Opening this answer leaves card_view1 hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.card_view1).getVisibility());
        activity.findViewById(R.id.card_view10).performClick();
        assertEquals(View.GONE, answer.getVisibility());
    }

    @Test
    public void renewalsListTheDriversReminders() {
        SafetyAndRenewalActivity activity = Robolectric.setupActivity(SafetyAndRenewalActivity.class);
        // The list loads asynchronously; two items are the driver's reminders from the backend.
        TestBackend.waitFor(() -> activity.items.size() == 2);
        assertEquals(View.VISIBLE, activity.card_view.getVisibility());
        assertEquals("Driver One", activity.driver.getText().toString());
        View first = row(activity.item_recycler, 0);
        assertEquals("MP-101", text(first, R.id.ref_no));
        assertEquals("License renewal", text(first, R.id.type));
        // String.format uses the default locale, so the expected text is built the same way, e.g.
        // "85.00 USD" where the decimal mark is a point.
        assertEquals(String.format("%.2f", 85.0) + " USD", text(first, R.id.amount));
        assertEquals("20 Days", text(first, R.id.left_overdue));
        assertEquals("Pending", text(first, R.id.status));
        assertEquals("Done", text(row(activity.item_recycler, 1), R.id.status));
    }

    @Test
    public void offlineRenewalsAskToPullAgain() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection from its first onCreate.
        shadowOf(cm).setActiveNetworkInfo(null);
        SafetyAndRenewalActivity activity = Robolectric.setupActivity(SafetyAndRenewalActivity.class);
        assertTrue(activity.msg.getText().toString().startsWith("Please check your internet connection."));
        // Pulling again while still offline keeps the notice.
        activity.onRefresh();
        assertEquals(View.VISIBLE, activity.msg.getVisibility());
        // After fastNetwork the next pull hides the notice and the two reminders load.
        TestBackend.fastNetwork(activity);
        activity.onRefresh();
        assertEquals(View.GONE, activity.msg.getVisibility());
        TestBackend.waitFor(() -> activity.items.size() == 2);
    }

    @Test
    public void truckMaintenancePlansOfTheStartCheck() {
        // as the start-trip check's "Check" opens it
        Intent check = new Intent(RuntimeEnvironment.getApplication(), MaintenanceAndRenewal.class).putExtra("RefCode", "TRK101");
        // The truck code travels in the RefCode extra.
        MaintenanceAndRenewal activity = Robolectric.buildActivity(MaintenanceAndRenewal.class, check).setup().get();
        TestBackend.waitFor(() -> activity.items.size() == 1);
        View first = row(activity.item_recycler, 0);
        assertEquals("MP-201", text(first, R.id.ref_no));
        assertEquals("Overdue", text(first, R.id.status));
        // A negative day count goes with the Overdue status.
        assertEquals("-2 Days", text(first, R.id.left));
        assertEquals("TRK-101", activity.truck.getText().toString());

        // pulled again while offline: the notice instead of the list
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Going offline after a successful load hides the list's card and shows the notice.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.onRefresh();
        assertEquals(View.GONE, activity.card_view.getVisibility());
        assertEquals(View.VISIBLE, activity.msg.getVisibility());
    }

    @Test
    public void preferencesShowAndSaveTheLoginFlags() {
        // The flag is set before launch, so the switch starts checked from the stored value.
        prefs.putBoolean("IsShowMiles", true);
        DriverPrefrencesActivity activity = Robolectric.setupActivity(DriverPrefrencesActivity.class);
        assertTrue(activity.miles.isChecked());
        assertFalse(activity.water_mark.isChecked());
        // Each click toggles a switch and saves its flag at once, with no save step.
        activity.water_mark.performClick();
        activity.miles.performClick();
        assertTrue(prefs.getBoolean("ImageWaterMarks"));
        assertFalse(prefs.getBoolean("IsShowMiles"));
    }

    @Test
    public void inspectionImagesAreRetakenAndDeleted() throws Exception {
        // the item's inspection screen, as the stop detail opens it
        Intent item = new Intent(RuntimeEnvironment.getApplication(), InspectionsActivity.class).putExtra("ActionType", "BOL")
                .putExtra("TripNumber", "TRP1004").putExtra("ItemId", "ITM9041").putExtra("TripId", "1004").putExtra("OrderCode", "ORD5004");
        // The extras are those the stop detail passes; the edit button forwards ItemId to the edit
        // screen.
        InspectionsActivity inspections = Robolectric.buildActivity(InspectionsActivity.class, item).setup().get();
        inspections.findViewById(R.id.edit_inspection).performClick();
        Intent edit = shadowOf(inspections).getNextStartedActivity();
        assertEquals(EditInspectionActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("ITM9041", edit.getStringExtra("ItemId"));

        EditInspectionActivity activity = Robolectric.buildActivity(EditInspectionActivity.class, edit).setup().get();
        // The edit screen loads the item's images from the backend; one image is there to start.
        TestBackend.waitFor(() -> activity.images.size() == 1);
        String oldId = activity.images.get(0).id;
        // Retake with no image selected only shows a toast.
        click(activity, R.id.retake);
        assertEquals("Please select an image", ShadowToast.getTextOfLatestToast());

        // Clicking the first row selects that image for the retake.
        row(activity.imageList, 0).performClick();
        click(activity, R.id.retake);
        File picture = new File(activity.getCacheDir(), "retake.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera result carries the new picture's file URI as its data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        click(activity, R.id.upload);
        // The image count stays 1 but its id changes, showing the server replaced the old image
        // rather than adding one.
        TestBackend.waitFor(() -> activity.images.size() == 1 && !activity.images.get(0).id.equals(oldId));
        assertEquals("bol_ITM9041", activity.images.get(0).fileName);
        assertNotEquals(oldId, activity.images.get(0).id);

        click(activity, R.id.delete_);
        // Delete removes the selected image and reports the count in a toast.
        TestBackend.waitFor(() -> activity.images.isEmpty() && "1 files deleted".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicks by view id and idles the main looper so the debounced view takes the next click.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // the binding's debounced click is enabled again by a posted task
        ShadowLooper.idleMainLooper();
    }
}
