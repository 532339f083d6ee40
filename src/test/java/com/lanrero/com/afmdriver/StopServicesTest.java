/*
 * Exercises inspection photos, damage photos and queued delivery mails against the local backend
 * and a freshly reset local database. Photos taken or picked in the inspection and damage screens,
 * or inserted straight into the image table, are sent by either the upload intent service or the
 * images service. The tests then check the upload notification's count, which records remain in
 * the table and how many documents the backend holds. Queued delivery mails go through the mail
 * service into the backend's outbox table. Database calls are wrapped in offMain, and asynchronous
 * effects are awaited with TestBackend.waitFor.
 */
package com.lanrero.com.afmdriver;

import static com.lanrero.com.afmdriver.PickupDetailActivityTest.offMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.api.model.DocumentResponse;
import app.data.local.AppDao;
import app.data.local.AppDatabaseProvider;
import app.data.local.AppPreferences;
import app.data.local.EmailSendEntity;
import app.data.local.ImageEntity;
import com.lanrero.com.afmdriver.others.AlertMessageActivity;
import com.lanrero.com.afmdriver.services.EmailSendService;
import com.lanrero.com.afmdriver.services.InspectionImageSequenceService;
import com.lanrero.com.afmdriver.services.UploadImageIntentService;
import com.lanrero.com.afmdriver.services.UploadImagesService;
import support.TestBackend;

/** Inspection photos into the local database and up through the upload service; the queued delivery mail. */
@RunWith(RobolectricTestRunner.class)
public class StopServicesTest {

    private Context context;
    private AppPreferences prefs;
    /**
     * Taken after resetDatabase, so it belongs to the database instance the services open in this
     * test.
     */
    private AppDao dao;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestBackend.start();
        TestBackend.fastNetwork(context);
        // Logs a driver in and keeps the preferences, so tests can swap the access token to make
        // the backend refuse a call.
        prefs = TestBackend.loginDriver(context);
        // Must come before getInstance below; otherwise dao would point at the previous test's
        // database.
        PickupDetailActivityTest.resetDatabase();
        dao = AppDatabaseProvider.getInstance(context).getDatabase().getDao();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** The sequence service the stop screen starts, then a photo of the first view, as the camera app returns it. */
    private void takeFrontViewPhoto() {
        // Starting the sequence service fills the inspection table with four views, which the
        // screen then lists.
        Robolectric.buildService(InspectionImageSequenceService.class).create().startCommand(0, 1);
        TestBackend.waitFor(() -> offMain(dao::getAllInspections).size() == 4);

        Intent intent = new Intent(context, InspectionsActivity.class);
        intent.putExtra("ActionType", "P");
        intent.putExtra("TripNumber", "TRP1003");
        intent.putExtra("ItemId", "ITM9032");
        intent.putExtra("TripId", "1003");
        intent.putExtra("OrderCode", "ORD5003");
        // This stop id is what the saved photo record carries afterwards (checked as tripDetailId
        // "5032").
        intent.putExtra("TripDetailId", "5032");
        InspectionsActivity activity = Robolectric.buildActivity(InspectionsActivity.class, intent).setup().get();
        // The list loads asynchronously, so the test waits for all four views before reading row
        // 1.
        TestBackend.waitFor(() -> activity.inspections.size() == 4);
        assertEquals("Rear view", activity.inspections.get(1).viewName);
        // Creates and binds row 0 through the adapter directly, so its label and click can be
        // checked without laying out the list.
        InspectionsActivity.InspectionAdapter.InspectionViewHolder row = activity.adapter.createViewHolder(activity.inspectionList, 0);
        activity.adapter.bindViewHolder(row, 0);
        assertEquals("1. Front view", row.viewName.getText().toString());
        row.itemView.performClick();

        // Clicking the row starts the camera for a result; the same intent is handed back with the
        // photo.
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // A 40x30 bitmap in the "data" extra, the form in which a camera returns a thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, photo);
        // The photo is stored as one image record, and then the upload intent service is started.
        TestBackend.waitFor(() -> offMain(dao::getAllImages).size() == 1);
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedService() != null);
        assertEquals(UploadImageIntentService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    /** Runs the upload service until it posts its last notification, and gives that notification's count. */
    private String upload() {
        UploadImageIntentService service = Robolectric.buildIntentService(UploadImageIntentService.class).create().get();
        // Runs the service's work directly on the test thread with a null intent, without a start
        // command.
        service.onHandleIntent(null);
        return uploaded();
    }

    /** The count of the last upload notification, once it is there; the clock runs on for the services' delays. */
    private String uploaded() {
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each poll advances the main looper by 100 ms, so delayed posts from the services run.
        // The wait ends only once notification 1111 carries the title "Document Uploaded".
        TestBackend.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return shadowOf(notifications).getNotification(1111) != null
                    && "Document Uploaded".equals(shadowOf(shadowOf(notifications).getNotification(1111)).getContentTitle().toString());
        });
        // The text is uploaded records over total records, for example "1 / 2" when one of two
        // records is an unreadable PDF.
        return shadowOf(shadowOf(notifications).getNotification(1111)).getContentText().toString();
    }

    /** A stored front-view record of stop 5032 with the given path and extension, as the upload services read it. */
    private void store(String path, String extension) {
        offMain(() -> {
            // Three bytes of content under item ITM9032, trip 1003 and stop 5032; path may be null
            // to test a record without a file.
            dao.insertImage(new ImageEntity("front" + extension, extension, path, "AFN001", "ITM9032", "ITM", "Mobile", "FRONT", "FRONT",
                    "P", "image/jpeg", "0", "driver1", "ITM9032", "ORD", "ORD5003", "1003", "", new byte[]{1, 2, 3}, "5032", "TRP1003"));
            return null;
        });
    }

    @Test
    public void inspectionPhotoIsKeptThenUploadedAndRemoved() throws Exception {
        takeFrontViewPhoto();
        ImageEntity queued = offMain(dao::getAllImages).get(0);
        assertEquals("FRONT", queued.documentTypeCode);
        assertEquals("5032", queued.tripDetailId);

        // One record was queued and all of it was uploaded.
        assertEquals("1 / 1", upload());
        // The uploaded record is deleted from the table only after the upload.
        TestBackend.waitFor(() -> offMain(dao::getAllImages).isEmpty());
        // The backend's document list for trip 1003 and item ITM9032 now holds the photo under its
        // FRONT type.
        DocumentResponse docs = TestBackend.api(context).getBolPodList("1003", "", "ITM9032", "AFN001",
                "bearer " + prefs.getString("accessToken"), "application/json").execute().body();
        assertEquals("FRONT", docs.data.get(0).docType);
        // After the upload, an alert screen is started from the application context.
        assertEquals(AlertMessageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void damagePhotoPickedFromTheGalleryIsQueued() throws Exception {
        // With IsGallery "Yes", the capture button picks a file (ACTION_GET_CONTENT) instead of
        // opening the camera.
        Intent intent = new Intent(context, DamageActivity.class).putExtra("IsGallery", "Yes").putExtra("ItemId", "ITM9032")
                .putExtra("TripId", "1003").putExtra("TripDetailId", "5032").putExtra("ActionType", "P");
        DamageActivity activity = Robolectric.buildActivity(DamageActivity.class, intent).setup().get();
        activity.findViewById(R.id.capture).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(context.getCacheDir(), "dent.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Five bytes beginning with the JPEG start-of-image marker; the stored fileContent
            // length of 5 shows the file was copied whole.
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals("1 damage photo(s) saved for upload.", activity.count.getText().toString());
        TestBackend.waitFor(() -> offMain(dao::getAllImages).size() == 1);
        assertEquals("Damage", offMain(dao::getAllImages).get(0).documentTypeCode);
        assertEquals(5, offMain(dao::getAllImages).get(0).fileContent.length);
    }

    @Test
    public void refusedUploadStaysQueued() throws Exception {
        takeFrontViewPhoto();
        // An expired token makes the backend refuse the upload.
        prefs.putString("accessToken", "expired");
        upload();
        ShadowLooper.idleMainLooper();
        // The refused record is kept for a later pass.
        assertEquals(1, offMain(dao::getAllImages).size());
    }

    @Test
    public void queuedDeliveryMailIsSentAndRemoved() throws Exception {
        offMain(() -> {
            dao.insertEmailSend(new EmailSendEntity("ORD5003", false, true, false, "1003", "TRP1003", "5033", "STP5033", true));
            return null;
        });
        Robolectric.buildIntentService(EmailSendService.class, new Intent(context, EmailSendService.class)).create().handleIntent();
        // One mail reaches the outbox, its subject built from the trip number.
        TestBackend.waitFor(() -> TestBackend.table("outbox").size() == 1);
        assertEquals("Trip# TRP1003 delivered", TestBackend.table("outbox").get(0).get("Subject").getAsString());
        // The mail's queue row is deleted once it is sent.
        TestBackend.waitFor(() -> offMain(dao::getAllEmailSends).isEmpty());
    }

    @Test
    public void refusedDeliveryMailsStayQueuedThenEachStopsMailGoesOutOnce() throws Exception {
        offMain(() -> {
            dao.insertEmailSend(new EmailSendEntity("ORD5003", false, true, false, "1003", "TRP1003", "5033", "STP5033", true));
            dao.insertEmailSend(new EmailSendEntity("ORD5002", false, true, false, "1003", "TRP1003", "5032", "STP5032", false));
            return null;
        });
        // Kept so the second run below can use the valid token again.
        String token = prefs.getString("accessToken");
        prefs.putString("accessToken", "expired");
        Robolectric.buildIntentService(EmailSendService.class, new Intent(context, EmailSendService.class)).create().handleIntent();
        // Waits for at least two log entries under the tag "message ", one per refused mail. It
        // then allows 300 ms and a looper pass before counting the rows.
        TestBackend.waitFor(() -> ShadowLog.getLogsForTag("message ").size() >= 2);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        // Both refused mails are still queued.
        assertEquals(2, offMain(dao::getAllEmailSends).size());

        prefs.putString("accessToken", token);
        Robolectric.buildIntentService(EmailSendService.class, new Intent(context, EmailSendService.class)).create().handleIntent();
        TestBackend.waitFor(() -> offMain(dao::getAllEmailSends).isEmpty());
        Thread.sleep(300);
        // After the retry, exactly two mails are in the outbox, one per stop, even after the extra
        // 300 ms.
        assertEquals(2, TestBackend.table("outbox").size());
    }

    @Test
    public void deliveryMailQueuedBeforeAnAppUpdateIsKept() throws Exception {
        // Writes a database under the file name the provider opens, with the older table layout
        // and schema version 2, before the provider first opens it.
        SQLiteDatabase old = context.openOrCreateDatabase("Driver-2020", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE ImageTable (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FileName TEXT, FileExtension TEXT,"
                + " FilePath TEXT, CorporateId TEXT, ModuleRefCode TEXT, ModuleTypeCode TEXT, CallSource TEXT, MobileAppCode TEXT,"
                + " DocumentTypeCode TEXT, ActionType TEXT, FileContentType TEXT, FileSizeInKB TEXT, ParentModuleTypeCode TEXT,"
                + " ParentModuleRefCode TEXT, CreatedBy TEXT, AppTripId TEXT, FileBytes BLOB, ItemCode TEXT, TripDetailId TEXT)");
        old.execSQL("CREATE TABLE EmailSendTable (TripDetailID TEXT PRIMARY KEY NOT NULL, StopCode TEXT, IsDelivered INTEGER NOT NULL,"
                + " IsSync INTEGER NOT NULL, IsMailSend INTEGER NOT NULL, TripID TEXT, TripNumber TEXT, DeliveryStopCode TEXT,"
                + " IsFinalDelivery INTEGER NOT NULL)");
        // A queued mail in the old layout, with its StopCode column set to ORD5003.
        old.execSQL("INSERT INTO EmailSendTable VALUES ('5033', 'ORD5003', 0, 1, 0, '1003', 'TRP1003', 'STP5033', 1)");
        old.setVersion(2);
        old.close();

        // Makes the provider reopen and upgrade the file written above. The row must survive, with
        // its StopCode read as stopCode.
        PickupDetailActivityTest.resetDatabase();
        AppDao upgraded = AppDatabaseProvider.getInstance(context).getDatabase().getDao();
        assertEquals("ORD5003", offMain(upgraded::getAllEmailSends).get(0).stopCode);
    }

    @Test
    public void aStartDuringAnUploadPassSendsNothingTwice() throws Exception {
        takeFrontViewPhoto();
        int before = TestBackend.table("documents").size();
        // A first pass runs and its service is destroyed before a second service runs its own
        // pass.
        IntentServiceController<UploadImageIntentService> first = Robolectric.buildIntentService(UploadImageIntentService.class).create();
        first.get().onHandleIntent(null);
        first.destroy();

        assertEquals("1 / 1", upload());
        TestBackend.waitFor(() -> offMain(dao::getAllImages).isEmpty());
        Thread.sleep(300);
        // The sleep and three seconds of looper time give any late duplicate a chance to arrive
        // before the count.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The backend gains exactly one document though two passes ran.
        assertEquals(before + 1, TestBackend.table("documents").size());
    }

    @Test
    public void unreadablePdfIsLeftQueuedAndARecordWithoutPathGoesUp() {
        // The PDF path names a file that does not exist, and the JPEG record has no path at all.
        store(new File(context.getFilesDir(), "gone.pdf").getPath(), ".pdf");
        store(null, ".jpg");

        // Only the record without a path is uploaded, so the count is one of two.
        assertEquals("1 / 2", upload());
        TestBackend.waitFor(() -> offMain(dao::getAllImages).size() == 1);
        assertEquals(".pdf", offMain(dao::getAllImages).get(0).fileExtension);
    }

    @Test
    public void imagesServiceSendsEachRecordOnceThenRemovesItAndSkipsAnUnreadablePdf() throws Exception {
        store(null, ".jpg");
        store(new File(context.getFilesDir(), "gone.pdf").getPath(), ".pdf");
        int before = TestBackend.table("documents").size();
        CountDownLatch busy = new CountDownLatch(1);
        // Occupies AsyncTask's serial executor with a task that waits on the latch. Anything
        // queued on that executor cannot run until countDown.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });

        ServiceController<UploadImagesService> service = Robolectric.buildService(UploadImagesService.class).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the records are still loading
        // A second start arrives while the first start's records are still loading.
        service.startCommand(0, 2);
        busy.countDown();
        assertEquals("1 / 2", uploaded());
        TestBackend.waitFor(() -> offMain(dao::getAllImages).size() == 1);
        assertEquals(".pdf", offMain(dao::getAllImages).get(0).fileExtension);
        // Both starts together sent the JPEG record exactly once, and the PDF stays in the table.
        assertEquals(before + 1, TestBackend.table("documents").size());
        // After its pass, the service stops itself.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void imagesServiceEndsItsPassWhenTheServerRefuses() {
        store(new File(context.getFilesDir(), "front.jpg").getPath(), ".jpg");
        // The expired token makes the server refuse the only record.
        prefs.putString("accessToken", "expired");

        ServiceController<UploadImagesService> service = Robolectric.buildService(UploadImagesService.class).create().startCommand(0, 1);
        // Nothing is uploaded, the record stays, and the service still ends its pass and stops
        // itself.
        assertEquals("0 / 1", uploaded());
        assertEquals(1, offMain(dao::getAllImages).size());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
