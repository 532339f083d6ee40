/*
 * Captures or picks damage photos and queues them for upload. onCreate chooses camera or gallery
 * from the "IsGallery" extra. onActivityResult turns the result into bytes with readResultImage,
 * hands them to storeImage and updates a running count. storeImage writes a file and builds an
 * ImageEntity from the launching intent's extras and stored preferences. It inserts that entity on
 * a background thread, and only after the insert starts UploadImageIntentService.
 * InspectionsActivity also calls the two static helpers, so they read everything from the Activity
 * passed in rather than from this screen's fields.
 */
package com.lanrero.com.afmdriver;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrero.com.afmdriver.services.UploadImageIntentService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.data.local.AppDatabaseProvider;
import app.data.local.AppPreferences;
import app.data.local.ImageEntity;
import app.location.AppUtils;

/**
 * Damage photos of one item: each photo taken (or picked from the gallery when extra "IsGallery"
 * is "Yes") is stored as a file and as an ImageTable row, which UploadImageIntentService uploads.
 */
public class DamageActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognise the photo result.
     */
    private static final int REQUEST_IMAGE = 301;

    public TextView count;
    /**
     * Counts photos stored by this activity instance; it is not restored from saved state, so it
     * starts at 0 whenever the activity is created anew.
     */
    public int saved = 0;

    /**
     * Writes the JPEG bytes to the private "AFM" directory and queues them in ImageTable for the
     * item named by the screen's extras (ItemId, OrderCode, TripId, TripDetailId, TripNumber,
     * ActionType), then starts the upload service unless it runs already.
     */
    public static void storeImage(final Activity activity, final byte[] jpeg, String documentType) {
        Intent extras = activity.getIntent();
        AppPreferences prefs = new AppPreferences(activity);
        // The name comes from the current time in milliseconds, and the same name is used both for
        // the file in the AFM directory and as the ImageEntity's file name.
        String fileName = System.currentTimeMillis() + ".jpg";
        // Context.getDir creates the app-private AFM directory if it does not exist yet.
        File file = new File(new ContextWrapper(activity.getApplicationContext()).getDir("AFM", Context.MODE_PRIVATE), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(jpeg);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            // When writing fails, nothing is inserted and the service is not started, so no row is
            // queued for this photo.
            return;
        }
        // Size is whole kilobytes by integer division, e.g. 150000 bytes gives "146". The JPEG
        // bytes are kept in the row as well as in the file, and documentType fills two consecutive
        // fields.
        final ImageEntity image = new ImageEntity(fileName, ".jpg", file.getAbsolutePath(), prefs.getString("corporateId"),
                extras.getStringExtra("ItemId"), "ITM", "Mobile", documentType, documentType,
                extras.getStringExtra("ActionType"), "image/jpeg", "" + jpeg.length / 1024, prefs.getString("userName"),
                extras.getStringExtra("ItemId"), "ORD", extras.getStringExtra("OrderCode"), extras.getStringExtra("TripId"),
                "", jpeg, extras.getStringExtra("TripDetailId"), extras.getStringExtra("TripNumber"));
        class InsertImageTask extends AsyncTask<Void, Void, Void> {
            @Override
            public Void doInBackground(Void... voids) {
                // The database insert runs on the AsyncTask background thread, off the main
                // thread.
                AppDatabaseProvider.getInstance(activity.getApplicationContext()).getDatabase().getDao().insertImage(image);
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                // This runs on the main thread after the insert, so the service is started only
                // once the row exists. If the service is already running, it is not started again.
                if (!new AppUtils().isServiceRunning(UploadImageIntentService.class, activity.getApplicationContext())) {
                    activity.startService(new Intent(activity, UploadImageIntentService.class));
                }
            }
        }
        new InsertImageTask().execute();
    }

    /**
     * The camera's or the gallery's answer as JPEG bytes, or null.
     */
    public static byte[] readResultImage(Activity activity, Intent data) {
        try {
            // With a content Uri (a gallery pick, or a camera app that returned one), the bytes
            // are copied unchanged in 10 KB chunks, without re-encoding.
            if (data.getData() != null) {
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024 * 10];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                in.close();
                return out.toByteArray();
            }
            // Otherwise the camera's "data" extra bitmap is JPEG-encoded at quality 90.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.damage_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        count = findViewById(R.id.count);
        Button capture = findViewById(R.id.capture);
        // The comparison ignores case, so "yes" also selects the gallery; a missing extra means
        // the camera.
        final boolean gallery = "Yes".equalsIgnoreCase(getIntent().getStringExtra("IsGallery"));
        capture.setText(gallery ? "PICK PHOTO" : "TAKE PHOTO");
        capture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                if (gallery) {
                    intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                } else {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                }
                // startActivityForResult throws when no app handles the intent; catching it shows
                // a toast instead of crashing.
                try {
                    startActivityForResult(intent, REQUEST_IMAGE);
                } catch (Exception e) {
                    new AppUtils().showToast(DamageActivity.this, "No app to take the photo.", "");
                }
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        count.setText("No damage photo yet.");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results, and a null intent, are ignored.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null) {
            byte[] jpeg = readResultImage(this, data);
            // The count only rises when bytes were actually read and handed to storeImage.
            if (jpeg != null) {
                storeImage(this, jpeg, "Damage");
                saved++;
                count.setText(saved + " damage photo(s) saved for upload.");
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
