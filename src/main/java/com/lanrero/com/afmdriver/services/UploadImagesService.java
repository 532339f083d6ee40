/*
 * Uploads stored document records to a server one at a time from a started Android service, with
 * progress shown in one notification. onStartCommand prepares preferences, the notification
 * builder and the startUpload runnable, and loadPendingRecords reads every stored record in a
 * background task whose completion fills pendingRecords and runs startUpload. uploadRecord sends
 * one record through Retrofit, and both of its callbacks advance currentIndex and call
 * uploadRecord for the next record, so uploads run strictly in sequence until the list ends and
 * the service stops itself. Records the server accepts are deleted through deleteRecord, while the
 * bitmap helpers at the end draw a watermark, resize and Base64-encode images.
 */
package com.lanrero.com.afmdriver.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lanrero.com.afmdriver.BolPolActivity;
import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.data.local.AppDatabaseProvider;
import app.data.local.AppPreferences;
import app.data.local.ImageEntity;
import app.api.model.DocumentRecord;
import app.api.model.UploadDocument;
import app.api.model.VerificationResult;
import app.network.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadImagesService extends Service {
    /**
     * Shared by the channel created on API 26 and later and by the notification builder, so both
     * refer to the same channel.
     */
    public static final String CHANNEL_ID = "ForegroundServiceChannel";
    public NotificationManagerCompat notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public Notification notification;

    public Handler handler;
    public AppPreferences preferences;
    /**
     * Used as the maximum for the in-progress bar, but the bar is always drawn indeterminate
     * there, so the value does not show.
     */
    public int progressMax = 100;
    public int uploadFailures = 0;
    /**
     * Position in pendingRecords of the record being uploaded; the callbacks advance it and it
     * decides whether another upload follows.
     */
    public int currentIndex = 0;
    /**
     * Counts responses whose status is true and is shown as the numerator of the "n / total" text.
     */
    public int successCount = 0;
    /**
     * Snapshot of the stored records taken when the load finishes; the upload chain walks it by
     * currentIndex.
     */
    public ArrayList<ImageEntity> pendingRecords = new ArrayList<>();
    /**
     * Set when a start begins the load and upload chain.
     */
    public boolean isUploading = false;
    /**
     * Begins the chain with the record at currentIndex once the load has finished.
     */
    public Runnable startUpload;

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.e("service : ", "Stop");

        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A start while this service loads or uploads would begin a second chain over the same
        // index and list, so it is left to the running one.
        if (isUploading) {
            return START_NOT_STICKY;
        }
        isUploading = true;
        // Read later for the access token that goes into each request's authorization header.
        preferences = new AppPreferences(UploadImagesService.this);
        // On API 26 and later a notification must name an existing channel to be shown, so the
        // channel is created before anything is posted.
        createNotificationChannel();
        notificationManager = NotificationManagerCompat.from(this);

        notificationBuilder = new NotificationCompat.Builder(this,CHANNEL_ID);
        notificationBuilder.setContentTitle("Image Upload").setContentText("Upload in progress").setSmallIcon(R.drawable.notification).setVibrate(null).setPriority(NotificationCompat.PRIORITY_HIGH);

        // Called before startUpload is assigned; this still works because onPostExecute is posted
        // to the main thread, where onStartCommand is running, so it cannot run until this method
        // has returned.
        loadPendingRecords();
        // The first upload starts when the background load has filled pendingRecords.
        startUpload = new Runnable() {
            @Override
            public void run() {
                // Guards the get(currentIndex) below; the load only runs this when it found at
                // least one record.
                if(pendingRecords.size()>0) {
                    notificationBuilder.setContentTitle("" + pendingRecords.get(currentIndex).fileName);
                    notificationBuilder.setContentText("0" + " /" + pendingRecords.size());
                    notificationBuilder.setProgress(pendingRecords.size(), 0, true);
                    // Every update uses the id 1111, so each notify replaces the same notification
                    // instead of adding a new one.
                    notificationManager.notify(1111, notificationBuilder.build());
                    uploadRecord(pendingRecords.get(currentIndex));
                }
            }
        };


        return START_NOT_STICKY;
    }


    /**
     * Re-creating a channel with an id that already exists does not add a second channel, so
     * calling this on every start is harmless.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel serviceChannel = new NotificationChannel(CHANNEL_ID, "Foreground Service Channel", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(serviceChannel);
        }
    }

    /**
     * Removes the uploaded record through the DAO off the main thread; the result is ignored.
     */
    public void deleteRecord(ImageEntity record) {
        // Local AsyncTask class that captures record; doInBackground keeps the database delete off
        // the main thread.
        class DeleteRecordTask extends AsyncTask<Void, Void, List<ImageEntity>> {

            @Override
            public List<ImageEntity> doInBackground(Void... voids) {
                AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().deleteImage(record);
                return null;
            }

            @Override
            public void onPostExecute(final List<ImageEntity> operations) {
                super.onPostExecute(operations);
            }
        }
        new DeleteRecordTask().execute();
    }

    /**
     * Reads every stored image record on a background thread and then, on the main thread, resets
     * the counters and starts or ends the upload chain.
     */
    public void loadPendingRecords() {
        class LoadRecordsTask extends AsyncTask<Void, Void, List<ImageEntity>> {

            @Override
            public List<ImageEntity> doInBackground(Void... voids) {
                // Runs on a worker thread; the list is handed to onPostExecute on the main thread.
                return AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().getAllImages();
            }

            @Override
            public void onPostExecute(final List<ImageEntity> operations) {
                // Counters are reset when the load finishes, before the chain starts.
                currentIndex = 0;
                pendingRecords.clear();
                successCount = 0;
                if(operations.size()>0) {
                    pendingRecords.addAll(operations);
                    startUpload.run();
                }else{
                    // With nothing pending the service stops at once.
                    stopSelf();
                }
            }
        }
        new LoadRecordsTask().execute();
    }

    /**
     * Sends one record and, from its callback, starts the next one, so each call continues the
     * chain until currentIndex passes the end of pendingRecords.
     */
    public void uploadRecord(final ImageEntity record) {

        File file = null;
        boolean unreadable = false;
        if (record.getFilePath() != null) {
            file = new File(record.getFilePath());
        }
        // A record without a path is not read. Only paths containing ".pdf" or ".PDF" are read from
        // disk; other records are sent with the fileContent they already hold.
        if (record.getFilePath() != null && (record.getFilePath().contains(".pdf") || record.getFilePath().contains(".PDF"))) {
            try {
                // The whole PDF is held in memory and Base64-encoded afterwards, which is why
                // running out of memory is caught below.
                byte[] bytes = BolPolActivity.readFileBytes(file);
                record.setFileContent(bytes);
                // Whole kilobytes by integer division, so for example 3,500 bytes gives 3500 /
                // 1024 = 3 and the string "3".
                record.fileSizeInKB = ( bytes.length / 1024) + "";
                record.fileExtension = ".pdf";
                record.fileContentType = "application/pdf";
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
            record.setFileContent(new byte[0]);
        }

        // A Retrofit client is built for each record from the service's context.
        ApiInterface apiInterface = ApiClient.getClient(this).create(ApiInterface.class);
        Call<VerificationResult> call;
        // BOL and POD codes, in any letter case, go to uploadSign with a DocumentRecord; every
        // other code goes to uploadPreins with an UploadDocument.
        if (record.getDocumentTypeCode().equalsIgnoreCase("BOL") || record.getDocumentTypeCode().equalsIgnoreCase("POD")) {
            // The "" + prefix turns each field into text, a null field included; the content is
            // Base64 with NO_WRAP, so it is one line without breaks.
            call = apiInterface.uploadSign(new DocumentRecord(record.fileName, "" + record.fileExtension, Base64.encodeToString(record.fileContent, Base64.NO_WRAP), "" + record.corporateId, "" + record.moduleRefCode, "" + record.moduleTypeCode, "" + record.callSource, "" + record.mobileAppCode, "" + record.documentTypeCode, "" + record.actionType, "" + record.fileContentType, "" + record.fileSizeInKB, "" + record.createdBy, "" + record.itemCode, "" + record.parentModuleRefCode, "" + record.parentModuleTypeCode, "" + record.appTripId, "", true, record.createdOn, record.tripNumber), "bearer " + preferences.getString("accessToken"), "application/json");

        } else {
            call = apiInterface.uploadPreins(new UploadDocument(record.fileName, "" + record.fileExtension, Base64.encodeToString(record.fileContent, Base64.NO_WRAP), "" + record.corporateId, "" + record.moduleRefCode, "" + record.moduleTypeCode, "" + record.callSource, "" + record.mobileAppCode, "" + record.documentTypeCode, "" + record.actionType, "" + record.fileContentType, "" + record.fileSizeInKB, "" + record.createdBy, "" + record.itemCode, "" + record.parentModuleTypeCode, "" + record.parentModuleRefCode, "" + record.appTripId, "" + record.isSync, record.createdOn, record.tripNumber), "bearer " + preferences.getString("accessToken"), "application/json");
        }
        if (unreadable) {
            call.cancel();
        }
        // On Android, Retrofit delivers these callbacks on the main thread, so the counters and
        // the list are only touched from that thread.
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                try {
                    VerificationResult verificationResult = response.body();
                    // Advanced before the status check so both branches test and show the next
                    // record rather than the one just sent.
                    currentIndex++;
                    // A null body, such as one from an HTTP error, counts as a failed upload.
                    if (verificationResult != null && verificationResult.status) {
                        successCount++;
                        // Only successful records are removed from the database; failed
                        // ones keep their stored state and are picked up again by the next start
                        // of the service.
                        deleteRecord(record);

                        // With three records, the third response sets currentIndex to 3, which is
                        // not below 3, so the else branch ends the chain.
                        if (currentIndex < pendingRecords.size()) {
                            notificationBuilder.setContentTitle("" + pendingRecords.get(currentIndex).fileName);
                            notificationBuilder.setContentText(successCount + " / " + pendingRecords.size());
                            notificationBuilder.setProgress(progressMax, currentIndex, true);
                            notificationBuilder.setVibrate(null);
                            notificationManager.notify(1111, notificationBuilder.build());
                            UploadImagesService.this.uploadRecord(pendingRecords.get(currentIndex));
                        } else {
                            notificationBuilder.setContentTitle("Document Uploaded");
                            notificationBuilder.setContentText(successCount + " / " + pendingRecords.size());
                            // A zero maximum with indeterminate off removes the progress bar from
                            // the finished notification.
                            notificationBuilder.setProgress(0, 0, false);
                            notificationBuilder.setVibrate(null);
                            notificationManager.notify(1111, notificationBuilder.build());
                            // Ends the service after the last record, whether or not that record
                            // succeeded.
                            UploadImagesService.this.stopSelf();
                        }
                    } else {
                        // A rejected record is neither counted nor deleted, but the chain
                        // continues exactly as after a success.
                        if (currentIndex < pendingRecords.size()) {
                            notificationBuilder.setContentTitle("" + pendingRecords.get(currentIndex).fileName);
                            notificationBuilder.setContentText(successCount + " / " + pendingRecords.size());
                            notificationBuilder.setProgress(progressMax, currentIndex, true);
                            notificationBuilder.setVibrate(null);
                            notificationManager.notify(1111, notificationBuilder.build());
                            UploadImagesService.this.uploadRecord(pendingRecords.get(currentIndex));
                        } else {
                            notificationBuilder.setContentTitle("Document Uploaded");
                            notificationBuilder.setContentText(successCount + " / " + pendingRecords.size());
                            notificationBuilder.setProgress(0, 0, false);
                            notificationBuilder.setVibrate(null);
                            notificationManager.notify(1111, notificationBuilder.build());
                            UploadImagesService.this.stopSelf();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                // Reached for network errors and for the cancelled call of an unreadable PDF; the
                // record counts as failed and stays in the database.
                currentIndex++;
                Log.e("pos.count3", "" + currentIndex);
                if (currentIndex < pendingRecords.size()) {
                    Log.e("count6", "" + successCount);
                    notificationBuilder.setContentTitle("" + pendingRecords.get(currentIndex).fileName);
                    notificationBuilder.setContentText(successCount + " / " + pendingRecords.size());
                    notificationBuilder.setProgress(progressMax, currentIndex, true);
                    notificationBuilder.setVibrate(null);
                    notificationManager.notify(1111, notificationBuilder.build());
                    Log.e("api call", "done4");
                    UploadImagesService.this.uploadRecord(pendingRecords.get(currentIndex));
                } else {
                    Log.e("count7", "" + successCount);
                    notificationBuilder.setContentTitle("Document Uploaded");
                    notificationBuilder.setContentText(successCount + " / " + pendingRecords.size());
                    notificationBuilder.setProgress(0, 0, false);
                    notificationBuilder.setVibrate(null);
                    notificationManager.notify(1111, notificationBuilder.build());
                    UploadImagesService.this.stopSelf();
                }
                call.cancel();
            }
        });
    }

    /**
     * Copies the bitmap and draws an 80-pixel strip at its bottom holding the address saved in
     * preferences and the current time.
     */
    private Bitmap addWatermark(Bitmap src) throws Exception {
        Calendar calendar = Calendar.getInstance();
        // The copy is mutable, which a Canvas needs; src itself is left unchanged.
        Bitmap dest = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas original = new Canvas(dest);
        Bitmap mark = Bitmap.createBitmap(dest.getWidth(), 80, Bitmap.Config.ARGB_8888);
        Canvas markCanvas = new Canvas(mark);
        // Alpha 100 out of 255 gives a semi-transparent grey behind the white text.
        markCanvas.drawARGB(100, 169, 169, 169);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(20);

        // A fixed US English locale keeps day and month names the same on every device.
        final Locale locale = new Locale("en", "US");
        String timeStamp = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", locale).format(calendar.getTime());
        // Text baselines at 25 and 50 place two lines inside the 80-pixel strip.
        markCanvas.drawText(preferences.getString("address"), 10, 25, paint);
        markCanvas.drawText(timeStamp, 10, 50, paint);

        Matrix matrix = new Matrix();
        matrix.postScale(0, 0);
        markCanvas.drawBitmap(mark,new Matrix(),paint);
        original.drawBitmap(dest, matrix, paint);
        // The strip top is 70 pixels above the bottom, so for a 1000-pixel height it covers 930 to
        // 1010 and its last 10 rows fall outside the image.
        original.drawBitmap(mark, 0f, src.getHeight() - 70, paint);

        // The strip's pixels are already drawn into dest, so its memory can be released before
        // returning.
        mark.recycle();
        return dest;
    }

    // Scales the bitmap to fit the given size, keeping its aspect ratio
    public static Bitmap resizeBitmap(Bitmap src, int width, int height) {
        Matrix matrix = new Matrix();
        RectF inRect = new RectF(0, 0, src.getWidth(), src.getHeight());
        RectF outRect = new RectF(0, 0, width, height);
        // CENTER uses the smaller of the two scale ratios, so 400×200 fitted into 100×100 scales
        // by 0.25 and yields 100×50.
        matrix.setRectToRect(inRect, outRect, Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Reads the whole file into memory in 10 KB chunks and returns it as one line of Base64.
     */
    public static String fileToBase64(File file) {
        byte[] fileBytes = null;
        try {
            InputStream fis = new FileInputStream(file.getAbsoluteFile());
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] b = new byte[10240];
            for (int readNum; (readNum = fis.read(b)) != -1; ) {
                bos.write(b, 0, readNum);
            }
            fileBytes = bos.toByteArray();
            Log.e("Byte array", ">" + fileBytes);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // If reading fails, fileBytes stays null and is passed to the encoder as it is.
        return Base64.encodeToString(fileBytes, Base64.NO_WRAP);
    }

    /**
     * Compresses to JPEG at quality 100 before encoding, so the result is JPEG data whatever the
     * bitmap's source format was.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
    }
}
