/*
 * Drives the barcode scanner screen the way a driver reaches it. Each test opens the second pickup
 * of the active trip and clicks its scan button, then builds the scanner from the intent that
 * click started. Scans are simulated by finding, through reflection, the activity's Detector and
 * the Processor set on it, and handing that Processor a detection. Outcomes are read from the
 * dialog that appears, the next started activity, toasts and the activity's public fields. Every
 * test starts the test backend and logs a driver in; some tests stop the backend partway through
 * so that the server calls fail.
 */
package com.lanrero.com.afmdriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.api.model.UploadDocument;
import app.data.local.AppPreferences;
import support.TestBackend;

/** The VIN scanner as the stop screen's scan button opens it; the camera and the detector module are a device. */
@RunWith(RobolectricTestRunner.class)
public class NewBarCodeActivityTest {

    /**
     * Application context from Robolectric, shared by the backend helpers, the preferences and the
     * stop-screen helpers.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The backend must be running before fastNetwork and loginDriver, which both work through
        // it; RefID "21" is the reference id that PickupDetailActivityTest.stop queries the active
        // trip with.
        TestBackend.start();
        TestBackend.fastNetwork(context);
        TestBackend.loginDriver(context).putString("RefID", "21");
    }

    @After
    public void tearDown() {
        // Runs even when a test has already stopped the backend itself to force failures.
        TestBackend.stop();
    }

    /** The second pickup of the active trip (item ITM9032, VIN 1SMPL00000000032), then its scan button. */
    private ActivityController<NewBarCodeActivity> scanner() throws Exception {
        // Position 1 is a pickup; open() returns only once its items have loaded, so the scan
        // button state below reflects the loaded stop.
        PickupDetailActivity stop = PickupDetailActivityTest.open(context, 1);
        View scan = stop.findViewById(R.id.global_scan1);
        // The delivery stop hides this button (INVISIBLE), so only a pickup can open the scanner.
        assertEquals(View.VISIBLE, scan.getVisibility());
        PickupDetailActivityTest.click(scan);
        // getNextStartedActivity removes the intent from the shadow's queue, so later reads in a
        // test see only intents started after this point.
        Intent intent = shadowOf(stop).getNextStartedActivity();
        assertEquals("5032", intent.getStringExtra("TripDetailId"));
        // setup() runs the full create, start and resume sequence; the controller is returned so
        // the camera test can pause and resume the same instance.
        return Robolectric.buildActivity(NewBarCodeActivity.class, intent).setup();
    }

    /**
     * Walks from the runtime class up through its superclasses and returns the first declared
     * field whose type is assignable to the requested type, or null if none is found.
     * getDeclaredFields has no fixed order, so the lookup is only reliable when a class holds a
     * single field of that type.
     */
    private static Object field(Object owner, Class<?> type) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (type.isAssignableFrom(f.getType())) {
                    // Needed because the fields read here are private to the activity or the
                    // library classes.
                    f.setAccessible(true);
                    return f.get(owner);
                }
            }
        }
        return null;
    }

    /** Hands one detected code to the processor the activity set on its detector, as the camera's frame thread would. */
    @SuppressWarnings("unchecked")
    private static void detect(NewBarCodeActivity activity, String raw) throws Exception {
        // The Processor is then looked up inside the detector itself, so this depends on the
        // library detector keeping its processor in a field.
        Detector<Barcode> detector = (Detector<Barcode>) field(activity, Detector.class);
        Barcode barcode = new Barcode();
        barcode.rawValue = raw;
        SparseArray<Barcode> items = new SparseArray<>();
        // A single barcode under key 0. The Detections are built with no frame metadata and with
        // the detector marked operational.
        items.put(0, barcode);
        ((Detector.Processor<Barcode>) field(detector, Detector.Processor.class)).receiveDetections(new Detector.Detections<>(items, null, true));
    }

    private static Dialog latestDialog() {
        // ShadowDialog keeps the last dialog across steps, so this can return an earlier dialog
        // that is still showing; the other test class resets it first when that matters.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void matchingScanOffersDamagePhotosForTheItem() throws Exception {
        NewBarCodeActivity activity = scanner().get();
        // The raw value carries the VIN followed by a comma and more text, and the test still
        // expects a match with the stop's item.
        detect(activity, "1SMPL00000000032,LOT7");
        Dialog chooser = latestDialog();
        assertEquals("Upload images from", ((TextView) chooser.findViewById(R.id.title)).getText().toString());
        // OK is the first choice of the chooser; it must open DamageActivity for item ITM9032 on
        // trip detail 5032 and finish the scanner.
        chooser.findViewById(R.id.buttonOk).performClick();
        Intent damage = shadowOf(activity).getNextStartedActivity();
        assertEquals(DamageActivity.class.getName(), damage.getComponent().getClassName());
        assertEquals("ITM9032", damage.getStringExtra("ItemId"));
        assertEquals("5032", damage.getStringExtra("TripDetailId"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void scanOfAnItemWithPhotosOpensItsInspections() throws Exception {
        // A front photo is uploaded for ITM9032 before scanning, so the same VIN should now lead
        // to the inspections screen instead of the photo chooser.
        TestBackend.api(context).uploadPreins(new UploadDocument("front", ".jpg", "/9j/", "AFN001", "ITM9032", "ITM", "Mobile", "FRONT",
                "FRONT", "P", "image/jpeg", "0", "driver1", "ITM9032", "ORD", "ORD5003", "1003", "", "", "TRP1003"),
                "bearer " + new AppPreferences(context).getString("accessToken"), "application/json").execute();
        NewBarCodeActivity activity = scanner().get();
        detect(activity, "1SMPL00000000032");
        // The screen starts this activity only after an asynchronous step; peek leaves the intent
        // in the queue for the get that follows.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent inspections = shadowOf(activity).getNextStartedActivity();
        assertEquals(InspectionsActivity.class.getName(), inspections.getComponent().getClassName());
        assertEquals("5032", inspections.getStringExtra("TripDetailId"));
        assertEquals("ORD5003", inspections.getStringExtra("OrderCode"));
    }

    @Test
    public void otherScanIsCheckedByTheServerAndRefused() throws Exception {
        NewBarCodeActivity activity = scanner().get();
        // This VIN does not belong to the stop, so it goes to the server, which refuses it.
        detect(activity, "2OTHER0000000099");
        Dialog refused = latestDialog();
        assertEquals("Incorrect Vin", ((TextView) refused.findViewById(R.id.message)).getText().toString());
        // scanEnabled stays false while the refusal dialog is showing and is true again once OK
        // closes it; no activity is started.
        assertFalse(activity.scanEnabled);
        refused.findViewById(R.id.buttonOk).performClick();
        assertTrue(activity.scanEnabled);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scannerTakesTheNextCodeWhenTheServerCheckFails() throws Exception {
        NewBarCodeActivity activity = scanner().get();
        // A bad token makes the server check answer 401, which is shown as a toast; scanning must
        // be re-enabled afterwards.
        new AppPreferences(context).putString("accessToken", "expired");
        detect(activity, "2OTHER0000000099");
        TestBackend.waitFor(() -> "401".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.scanEnabled);
        // With the backend stopped, the second attempt fails with a 503 text instead, and scanning
        // must again be re-enabled.
        TestBackend.stop();
        detect(activity, "2OTHER0000000099");
        TestBackend.waitFor(() -> "(503) Service UnAvailable".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.scanEnabled);
    }

    @Test
    public void vinEnteredByHandIsMatchedOnItsLastEightCharacters() throws Exception {
        NewBarCodeActivity activity = scanner().get();
        // The accept button reveals the manual VIN form and its submit image.
        PickupDetailActivityTest.click(activity.findViewById(R.id.accept));
        assertEquals(View.VISIBLE, activity.manual_li.getVisibility());
        assertEquals(View.VISIBLE, activity.img_.getVisibility());
        // Four characters are refused before any request is made, and the bol_main container must
        // hold no child, so no loader is left on screen.
        activity.edit_vin.setText("0032");
        PickupDetailActivityTest.click(activity.img_);
        assertEquals("Enter at least 8 character", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.bol_main)).getChildCount()); // no loader left over the form
        // The eight characters "00000032" are exactly the last eight of 1SMPL00000000032, which is
        // enough for a match.
        activity.edit_vin.setText("00000032");
        PickupDetailActivityTest.click(activity.img_);
        Dialog chooser = latestDialog();
        // The cancel choice of the chooser also opens DamageActivity, but without an IsGallery
        // extra.
        chooser.findViewById(R.id.buttoncancel).performClick();
        Intent damage = shadowOf(activity).getNextStartedActivity();
        assertEquals(DamageActivity.class.getName(), damage.getComponent().getClassName());
        assertNull(damage.getStringExtra("IsGallery"));
    }

    private static void surfaceCreated(NewBarCodeActivity activity) {
        // Robolectric's fake surface holder does not fire its callbacks by itself, so each
        // registered callback is called by hand with the view's holder.
        for (SurfaceHolder.Callback callback : shadowOf(activity.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(activity.surfaceView.getHolder());
        }
    }

    private static Camera camera(NewBarCodeActivity activity) throws Exception {
        // Null when no CameraSource has been built yet; the Camera is then read from inside the
        // source, so both levels may be absent.
        CameraSource source = (CameraSource) field(activity, CameraSource.class);
        return source == null ? null : (Camera) field(source, Camera.class);
    }

    @Test
    public void cameraStartsWhenThePermissionPromptReturnsAndFlashReachesIt() throws Exception {
        // Registers a back-facing camera with id 0 so that the camera source has a camera it can
        // open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<NewBarCodeActivity> controller = scanner();
        NewBarCodeActivity activity = controller.get();
        surfaceCreated(activity);
        // Before the permission is granted the surface alone does not open a camera, and the
        // screen must have asked for CAMERA.
        assertNull(camera(activity));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Pausing before the result and resuming after it mirrors how the system permission prompt
        // covers the activity; granting first makes the permission check pass when
        // onRequestPermissionsResult runs.
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(201, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        // The camera must be open after resume, which proves the grant is acted on.
        assertNotNull(camera(activity));

        // The flash control must reach the open camera and set torch mode, with flashOn tracking
        // it.
        PickupDetailActivityTest.click(activity.findViewById(R.id.onClick));
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera(activity).getParameters().getFlashMode());
        assertTrue(activity.flashOn);
    }
}
