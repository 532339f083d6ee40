package com.lanrero.com.afmdriver;

import static com.lanrero.com.afmdriver.PickupDetailActivityTest.offMain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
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
import support.TestBackend;

/** Inspection photos into the local database and up through the upload service; the queued delivery mail. */
@RunWith(RobolectricTestRunner.class)
public class StopServicesTest {

    private Context context;
    private AppPreferences prefs;
    private AppDao dao;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestBackend.start();
        TestBackend.fastNetwork(context);
        prefs = TestBackend.loginDriver(context);
        PickupDetailActivityTest.resetDatabase();
        dao = AppDatabaseProvider.getInstance(context).getDatabase().getDao();
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    /** The sequence service the stop screen starts, then a photo of the first view, as the camera app returns it. */
    private void takeFrontViewPhoto() {
        Robolectric.buildService(InspectionImageSequenceService.class).create().startCommand(0, 1);
        TestBackend.waitFor(() -> offMain(dao::getAllInspections).size() == 4);

        Intent intent = new Intent(context, InspectionsActivity.class);
        intent.putExtra("ActionType", "P");
        intent.putExtra("TripNumber", "TRP1003");
        intent.putExtra("ItemId", "ITM9032");
        intent.putExtra("TripId", "1003");
        intent.putExtra("OrderCode", "ORD5003");
        intent.putExtra("TripDetailId", "5032");
        InspectionsActivity activity = Robolectric.buildActivity(InspectionsActivity.class, intent).setup().get();
        TestBackend.waitFor(() -> activity.inspections.size() == 4);
        assertEquals("Rear view", activity.inspections.get(1).viewName);
        InspectionsActivity.InspectionAdapter.InspectionViewHolder row = activity.adapter.createViewHolder(activity.inspectionList, 0);
        activity.adapter.bindViewHolder(row, 0);
        assertEquals("1. Front view", row.viewName.getText().toString());
        row.itemView.performClick();

        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, photo);
        TestBackend.waitFor(() -> offMain(dao::getAllImages).size() == 1);
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedService() != null);
        assertEquals(UploadImageIntentService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }

    /** Runs the upload service until it posts its last notification, and gives that notification's count. */
    private String upload() {
        UploadImageIntentService service = Robolectric.buildIntentService(UploadImageIntentService.class).create().get();
        service.onHandleIntent(null);
        TestBackend.waitFor(() -> service.pendingDocuments.size() == 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        TestBackend.waitFor(() -> shadowOf(notifications).getNotification(1111) != null
                && "Document Uploaded".equals(shadowOf(shadowOf(notifications).getNotification(1111)).getContentTitle().toString()));
        return shadowOf(shadowOf(notifications).getNotification(1111)).getContentText().toString();
    }

    @Test
    public void inspectionPhotoIsKeptThenUploadedAndRemoved() throws Exception {
        takeFrontViewPhoto();
        ImageEntity queued = offMain(dao::getAllImages).get(0);
        assertEquals("FRONT", queued.documentTypeCode);
        assertEquals("5032", queued.tripDetailId);

        assertEquals("1 / 1", upload());
        TestBackend.waitFor(() -> offMain(dao::getAllImages).isEmpty());
        DocumentResponse docs = TestBackend.api(context).getBolPodList("1003", "", "ITM9032", "AFN001",
                "bearer " + prefs.getString("accessToken"), "application/json").execute().body();
        assertEquals("FRONT", docs.data.get(0).docType);
        assertEquals(AlertMessageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void damagePhotoPickedFromTheGalleryIsQueued() throws Exception {
        Intent intent = new Intent(context, DamageActivity.class).putExtra("IsGallery", "Yes").putExtra("ItemId", "ITM9032")
                .putExtra("TripId", "1003").putExtra("TripDetailId", "5032").putExtra("ActionType", "P");
        DamageActivity activity = Robolectric.buildActivity(DamageActivity.class, intent).setup().get();
        activity.findViewById(R.id.capture).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(context.getCacheDir(), "dent.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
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
        prefs.putString("accessToken", "expired");
        upload();
        ShadowLooper.idleMainLooper();
        assertEquals(1, offMain(dao::getAllImages).size());
    }

    @Test
    public void queuedDeliveryMailIsSentAndRemoved() throws Exception {
        offMain(() -> {
            dao.insertEmailSend(new EmailSendEntity("ORD5003", false, true, false, "1003", "TRP1003", "5033", "STP5033", true));
            return null;
        });
        Robolectric.buildIntentService(EmailSendService.class, new Intent(context, EmailSendService.class)).create().handleIntent();
        TestBackend.waitFor(() -> TestBackend.table("outbox").size() == 1);
        assertEquals("Trip# TRP1003 delivered", TestBackend.table("outbox").get(0).get("Subject").getAsString());
        TestBackend.waitFor(() -> offMain(dao::getAllEmailSends).isEmpty());
    }
}
