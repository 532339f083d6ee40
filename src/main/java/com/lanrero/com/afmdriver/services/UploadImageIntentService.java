/*
 * Uploads every document row held in the local database to the web API, one request at a time, and
 * reports progress in a notification. onHandleIntent checks the static passRunning flag, prepares
 * the notification channel and builder, and calls loadPendingDocuments, which reads all rows on a
 * background task and, two seconds later, starts the chain with the first row. uploadDocument
 * loads PDF bytes when needed, wraps the Base64 content in one of two request models chosen by
 * document type code, and enqueues it. Each callback advances currentIndex and calls
 * uploadDocument for the next row, so the instance fields currentIndex, successCount,
 * pendingDocuments and the notification objects carry the pass state between steps. When the last
 * row has answered, the notification shows the final count, passRunning is cleared and, with the
 * app in the foreground, EmailSendService is started.
 */
package com.lanrero.com.afmdriver.services;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lanrero.com.afmdriver.others.AlertMessageActivity;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.data.local.AppDatabaseProvider;
import app.data.local.ImageEntity;
import app.data.local.AppPreferences;
import app.api.model.UploadDocument;
import app.api.model.DocumentRecord;
import app.api.model.VerificationResult;
import app.network.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * IntentService queues intents and handles them one by one on a worker thread, but onHandleIntent
 * returns as soon as the pass is started, so the queue alone does not stop passes from
 * overlapping.
 */
public class UploadImageIntentService extends IntentService {


    public static final String EXTRA_MSG_IN = "imsg";
    public static final String EXTRA_MSG_OUT = "omsg";
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManagerCompat notificationManager;
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    public static final int NOTIFICATION_ID = 1;
    public AppPreferences preferences;
    /**
     * Passed as the maximum to setProgress together with the indeterminate flag set to true, so
     * the bar does not show a fill level from it.
     */
    public int progressMax = 100;
    public int retryCount = 0;
    /**
     * Position in pendingDocuments of the document whose request is in flight; 0 at the start of a
     * pass, and the pass ends when it reaches the list size.
     */
    public int currentIndex = 0;
    /**
     * Counts only documents the server accepted; the notification shows it against the total, so
     * with 3 documents where the first fails and the second succeeds the text reads "1 / 3".
     */
    public int successCount = 0;
    /**
     * Snapshot of all rows taken when the pass starts; rows deleted after a successful upload stay
     * in this list until the next pass reloads it.
     */
    public ArrayList<ImageEntity> pendingDocuments = new ArrayList<>();
    /**
     * True from the start of a pass until its last upload has answered. The pass outlives the
     * service, which stops as soon as onHandleIntent returns.
     */
    private static boolean passRunning = false;

    public UploadImageIntentService() {
        super("SimpleIntentService");
    }

    /**
     * Reads the whole file into memory in 10 KB chunks and returns null on an IOException; a null
     * file throws a NullPointerException that is not caught here and reaches the caller's catch
     * block.
     */
    public static byte[] readFileBytes(final File file) {

        final byte[] buffer;
        try {
            final InputStream inputStream = new FileInputStream(file.getAbsoluteFile());
            final ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

            final int bufferSize = 1024 * 10;
            buffer = new byte[bufferSize];

            int len;
            // read returns -1 at end of stream, and only the first len bytes of the buffer are
            // copied because a read may fill less than 10 KB.
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            byte[] bytes = byteBuffer.toByteArray();
            byteBuffer.flush();
            byteBuffer.close();

            Log.e("Byte array", ">" + bytes);
            return bytes;

        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Notification channels exist only from API 26; below that the builder's channel id is
     * ignored, and calling this again with the same id on later passes does not create a second
     * channel.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(
                    CHANNEL_ID,
                    "Foreground Service Channel",
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * Same chunked read as readFileBytes, but through the content resolver, so it accepts a
     * content Uri instead of a file path; only IOException is caught, so other exceptions reach
     * the caller.
     */
    public byte[] readUriBytes(Uri uri) {

        try {
            InputStream inputStream = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();


            final int bufferSize = 1024 * 10;
            final byte[] buffer = new byte[bufferSize];

            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            byte[] bytes = byteBuffer.toByteArray();
            byteBuffer.flush();
            byteBuffer.close();

            Log.e("Byte array", ">" + bytes);
            return bytes;

        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Called only after the server has accepted the document; it removes the local file and then
     * the database row so the row is not uploaded again in the next pass.
     */
    public void deleteUploadedRecord(final ImageEntity record) {

        // Files whose path contains ".pdf" or ".PDF" are kept on disk, so for a PDF only the
        // database row is removed.
        if (record.getFilePath() != null && new File(record.getFilePath()).exists() && !record.getFilePath().contains(".pdf") && !record.getFilePath().contains(".PDF")) {
            new File(record.getFilePath()).delete();
        }

        class DeleteRecordTask extends AsyncTask<Void, Void, List<ImageEntity>> {

            @Override
            public List<ImageEntity> doInBackground(Void... voids) {

                // The DAO is called on the AsyncTask worker thread; nothing waits for this delete,
                // and the upload chain continues at once.
                AppDatabaseProvider.getInstance(getApplicationContext())
                        .getDatabase()
                        .getDao()
                        .deleteImage(record);

                return null;
            }

            @Override
            public void onPostExecute(List<ImageEntity> tasks) {
                super.onPostExecute(tasks);
            }
        }

        new DeleteRecordTask().execute();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context; the flag is
     * cleared here as well, since this call marks the end of a pass.
     */
    public void openAlertActivity() {
        Log.e("Message", "1");
        passRunning = false;
        Intent intent = new Intent(getApplicationContext(), AlertMessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void loadPendingDocuments() {

        class LoadDocumentsTask extends AsyncTask<Void, Void, List<ImageEntity>> {

            @Override
            public List<ImageEntity> doInBackground(Void... voids) {
                return AppDatabaseProvider.getInstance(getApplicationContext())
                        .getDatabase()
                        .getDao()
                        .getAllImages();
            }

            @Override
            public void onPostExecute(List<ImageEntity> tasks) {

                // Runs on the main thread after the query, resetting the pass state before any
                // upload of this pass starts.
                currentIndex = 0;
                pendingDocuments.clear();
                successCount = 0;
                // With no rows, no progress notification is posted; the pass ends at once and only
                // the email service may be started.
                if (tasks.size() > 0) {
                    pendingDocuments.addAll(tasks);

                    // Handler() binds to the looper of the current thread; onPostExecute runs on
                    // the main thread, so the first upload starts there 2000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notificationBuilder.setContentTitle("" + pendingDocuments.get(currentIndex).fileName);
                            notificationBuilder.setContentText("0 /" + pendingDocuments.size());
                            // Progress is set to indeterminate, so the size and 0 arguments do not
                            // show a fill level.
                            notificationBuilder.setProgress(pendingDocuments.size(), 0, true);

                            // Issue the initial notification with zero progress
                            notificationManager.notify(1111, notificationBuilder.build());
                            Log.e("api call", "done1");
                            // tasks and pendingDocuments hold the same items and currentIndex is 0
                            // here, so this starts with the first row.
                            uploadDocument(tasks.get(currentIndex));
                        }
                    }, 2000);

                } else {
                    passRunning = false;

                    try {
                        if (!Helper.isAppInBackground()) {
                            startService(new Intent(getApplicationContext(),
                                    EmailSendService.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        new LoadDocumentsTask().execute();
    }

    /**
     * Builds and sends one upload request; the next document is started only from this request's
     * callback, so the whole list is sent in order with one request in flight at a time. Non-PDF
     * documents are sent with whatever fileContent the entity already holds.
     */
    public void uploadDocument(final ImageEntity document) {


        System.gc();
        File file = null;
        boolean unreadable = false;
        if (document.getFilePath() != null) {
            file = new File(document.getFilePath());
        }
        // Only documents whose extension contains ".pdf" in either case have their bytes loaded
        // here; any exception or OutOfMemoryError while reading marks the document unreadable
        // instead of ending the chain.
        if (document.getFileExtension().contains(".pdf") || document.getFileExtension().contains(".PDF")) {
            try {
                byte[] pdfContent = null;
                // On API 30 and above a PDF not marked "Converted" has its path parsed as a
                // content Uri, while "Converted" PDFs and all PDFs on older versions are read as
                // plain files.
                if (!document.isSync().equalsIgnoreCase("Converted")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Uri uri = Uri.parse(document.getFilePath());
                        pdfContent = readUriBytes(uri);
                    } else {
                        pdfContent = readFileBytes(file);
                    }
                } else {
                    pdfContent = readFileBytes(file);
                }

                // Integer division rounds down: 1,500 bytes gives 1 and 900 bytes gives 0. A null
                // result from a read throws here and is caught as unreadable.
                long fileSizeInKB = pdfContent.length / 1024;
                document.setFileContent(pdfContent);
                document.fileSizeInKB = fileSizeInKB + "";
                document.fileExtension = ".pdf";
                document.fileContentType = "application/pdf";

            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                unreadable = true;
            } catch (Exception e) {
                e.printStackTrace();
                unreadable = true;
            }
        }
        if (unreadable) {
            // Nothing of the unreadable PDF is sent: the request is built with no content and
            // cancelled before it starts, so the chain moves on through onFailure.
            document.setFileContent(new byte[0]);
        }
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        Call<VerificationResult> call = null;

        // The type codes "BOL" and "POD", in any letter case, go to uploadSign with a
        // DocumentRecord; every other code goes to uploadPreins with an UploadDocument.
        if (document.getDocumentTypeCode().equalsIgnoreCase("BOL") || document.getDocumentTypeCode().equalsIgnoreCase("POD")) {
            DocumentRecord record = new DocumentRecord(
                    document.fileName,
                    "" + document.fileExtension,
                    Base64.encodeToString(document.fileContent, Base64.NO_WRAP),
                    "" + document.corporateId,
                    "" + document.moduleRefCode,
                    "" + document.moduleTypeCode,
                    "" + document.callSource,
                    "" + document.mobileAppCode,
                    "" + document.documentTypeCode,
                    "" + document.actionType,
                    "" + document.fileContentType,
                    "" + document.fileSizeInKB,
                    "" + document.createdBy,
                    "" + document.itemCode,
                    "" + document.parentModuleRefCode,
                    "" + document.parentModuleTypeCode,
                    "" + document.appTripId,
                    "",
                    true,
                    document.createdOn, document.tripNumber);
            // The access token is read from preferences each time a request is built and sent with
            // the "bearer " prefix.
            call = apiService.uploadSign(record, "bearer " + preferences.getString("accessToken"), "application/json");
        } else {
            UploadDocument uploadData = new UploadDocument(
                    document.fileName,
                    "" + document.fileExtension,
                    Base64.encodeToString(document.fileContent, Base64.NO_WRAP),
                    "" + document.corporateId,
                    "" + document.moduleRefCode,
                    "" + document.moduleTypeCode,
                    "" + document.callSource,
                    "" + document.mobileAppCode,
                    "" + document.documentTypeCode,
                    "" + document.actionType,
                    "" + document.fileContentType,
                    "" + document.fileSizeInKB,
                    "" + document.createdBy,
                    "" + document.itemCode,
                    "" + document.parentModuleTypeCode,
                    "" + document.parentModuleRefCode,
                    "" + document.appTripId,
                    "" + document.isSync,
                    document.createdOn, document.tripNumber);
            call = apiService.uploadPreins(uploadData, "bearer " + preferences.getString("accessToken"), "application/json");
        }


        if (unreadable) {
            call.cancel();
        }
        // enqueue sends the request asynchronously, and Retrofit runs its callbacks on the main
        // thread on Android, so the shared counters are updated there.
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {


                try {
                    // A document counts as uploaded only when the HTTP status is successful and the
                    // body's status is true.
                    if (response.isSuccessful() && response.body().status) {
                        successCount++;
                        deleteUploadedRecord(document);
                    }
                    // The index advances whether or not the upload succeeded; a rejected document
                    // keeps its row and is tried again in a later pass.
                    currentIndex++;
                    if (currentIndex < pendingDocuments.size()) {
                        notificationBuilder.setContentTitle(pendingDocuments.get(currentIndex).fileName + "");
                        notificationBuilder.setContentText(successCount + " / " + pendingDocuments.size());
                        // The indeterminate flag is true, so the bar animates and progressMax and
                        // currentIndex give no fill level.
                        notificationBuilder.setProgress(progressMax, currentIndex, true);
                        notificationBuilder.setVibrate(null);

                        notificationManager.notify(1111, notificationBuilder.build());
                        uploadDocument(pendingDocuments.get(currentIndex));
                    } else {

                        notificationBuilder.setContentTitle("Document Uploaded");
                        notificationBuilder.setContentText(successCount + " / " + pendingDocuments.size());
                        notificationBuilder.setProgress(0, 0, false);
                        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_upload_done);
                        notificationBuilder.setVibrate(null);

                        notificationManager.notify(1111, notificationBuilder.build());
                        passRunning = false;

                        // Only a pass that ends through onResponse with the app in the foreground
                        // opens the alert screen and starts the email service.
                        if (!Helper.isAppInBackground()) {
                            openAlertActivity();
                            startService(new Intent(getApplicationContext(),
                                    EmailSendService.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    passRunning = false;
                }


            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {


                // Network errors and the pre-cancelled calls for unreadable PDFs arrive here; the
                // document is skipped and its row is left in the database.
                currentIndex++;
                Log.e("pos.count3", currentIndex + "");
                if (currentIndex < pendingDocuments.size()) {
                    Log.e("count6", successCount + "");
                    notificationBuilder.setContentTitle(pendingDocuments.get(currentIndex).fileName + "");
                    notificationBuilder.setContentText(successCount + " / " + pendingDocuments.size());
                    notificationBuilder.setProgress(progressMax, currentIndex, true);
                    notificationBuilder.setVibrate(null);

                    notificationManager.notify(1111, notificationBuilder.build());
                    Log.e("api call", "done4");
                    uploadDocument(pendingDocuments.get(currentIndex));
                } else {
                    Log.e("count7", successCount + "");
                    notificationBuilder.setContentTitle("Document Uploaded");
                    notificationBuilder.setContentText(successCount + " / " + pendingDocuments.size());
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_upload_done);
                    notificationBuilder.setVibrate(null);

                    notificationManager.notify(1111, notificationBuilder.build());
                    // A pass that ends through onFailure neither opens the alert screen nor starts
                    // the email service.
                    passRunning = false;
                }
                call.cancel();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // IntentService stops once onHandleIntent returns, while the pass may still run in the
        // background task and Retrofit callbacks, so the flag is cleared where the pass ends.
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {

        // preferences must be set before loadPendingDocuments runs, because each request reads the
        // access token from it.
        preferences = new AppPreferences(this);
        // This flag keeps a second start from running a parallel pass. It is cleared when the
        // pass ends.
        if (!passRunning) {
            passRunning = true;
            createNotificationChannel();
            // The manager and builder are stored in fields because the delayed first notification
            // and every upload callback update them after this method returns.
            notificationManager = NotificationManagerCompat.from(this);

            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle("Image Upload")
                    .setContentText("Upload in progress")
                    .setSmallIcon(android.R.drawable.stat_sys_upload)
                    .setVibrate(null)
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            loadPendingDocuments();
        }
    }
}
