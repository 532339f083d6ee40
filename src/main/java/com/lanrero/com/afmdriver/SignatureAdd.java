/*
 * Captures a handwritten signature from a CanvasView and returns it to the caller as a PNG.
 * saveCanvas checks that something was drawn, reads the typed name and calls saveSignature. That
 * method scales the bitmap to fit 300x108, writes it to the app-private "AFM" directory under a
 * timestamp name, writes a second copy through saveBitmapToFile, and calls returnResult, which
 * sends the path and extras back with RESULT_OK. The launching intent must carry "Type": onCreate
 * and saveBitmapToFile call methods on it directly, and its value chooses the title and the second
 * file name.
 */
package com.lanrero.com.afmdriver;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.lanrero.com.afmdriver.utils.CanvasView;

import app.util.UiUtils;
import app.location.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SignatureAdd extends AppCompatActivity {
    private CanvasView canvas;
    public EditText nameInput;
    public CheckBox sameCheckBox;
    public ImageView preview;
    public String personName,tripId, tripNumber;

    /**
     * setRectToRect with CENTER keeps the aspect ratio and fits the image inside the box. For
     * example, 600x200 scales by min(300/600, 108/200) = 0.5, giving 300x100.
     */
    public static Bitmap scaleBitmap(Bitmap bm, int maxWidth, int maxHeight) {
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, bm.getWidth(), bm.getHeight()), new RectF(0, 0, maxWidth, maxHeight), Matrix.ScaleToFit.CENTER);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
    }

    /**
     * The compress into fOut must come before saveBitmapToFile, because that method recycles the
     * bitmap it receives.
     */
    private void saveSignature(Bitmap bmp) {

        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        // The directory path ends with a separator, so data, which is directory plus file name, is
        // the full path sent back to the caller.
        String file = cw.getDir("AFM", Context.MODE_PRIVATE) + File.separator;
        // The name is the current time in milliseconds, for example 123 gives "123.png".
        String fileName = String.valueOf(System.currentTimeMillis()) + ".png";
        File path = new File(file, fileName);
        try {
            OutputStream fOut = new FileOutputStream(path);
            String data = file + fileName;
            bmp = scaleBitmap(bmp, 300, 108);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            saveBitmapToFile(bmp, personName);
            fOut.flush();
            fOut.close();
            bmp.recycle();
            returnResult(data, fileName);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * A "Type" of "DR" gives "DS_<tripNumber>.PNG". Any other type gives
     * "<Type>_<tripNumber>_<stopId>.PNG", for example "CS", "T1" and "4" give "CS_T1_4.PNG".
     */
    private void saveBitmapToFile(Bitmap bitmap, String name) throws Exception {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("AFM", Context.MODE_PRIVATE);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        File imageFile;
        if(getIntent().getStringExtra("Type").equalsIgnoreCase("DR")){
            imageFile = new File(directory, UiUtils.newBuilderWith("").append("DS_").append(getIntent().getStringExtra("tripNumber")).append(".PNG").toString());
         }else{
            imageFile = new File(directory, getIntent().getStringExtra("Type")+"_" + getIntent().getStringExtra("tripNumber")+"_" + getIntent().getStringExtra("stopId") + ".PNG");
        }
        // Deleting the existing file means signing the same trip or stop again replaces the
        // earlier image.
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            FileOutputStream f = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
            f.flush();
            f.close();
            bitmap.recycle();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * "IsSame" carries the checkbox state as the text "true" or "false". setResult must come
     * before finish so the caller receives these extras.
     */
    private void returnResult(String data, String fileName) {
        Intent i = new Intent();
        i.putExtra("data", data);
        i.putExtra("name", fileName);
        i.putExtra("IsSame", UiUtils.newBuilderWith("")
                .append(sameCheckBox.isChecked())
                .toString());
        i.putExtra("TripNumber", tripNumber);
        i.putExtra("TripId", tripId);
        i.putExtra("personname", personName);
        setResult(RESULT_OK, i);
        finish();
    }

    public void finishBack() {
        super.onBackPressed();
        finish();
    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED.
     */
    public void cancelCanvas(View view) {
        finish();
    }

    /**
     * Clears only the drawing; the name field and the checkbox are left as they are.
     */
    public void clearCanvas(View view) {
        canvas.clear();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signature_add);

        canvas = (CanvasView) findViewById(R.id.signature_canvas);
        nameInput = (EditText) findViewById(R.id.name);
        sameCheckBox = (CheckBox) findViewById(R.id.is_same);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Storage permissions are requested on API 23 and later; no answer handler is overridden
        // in this class, and both files are written to the app-private directory.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        // A provided "Isname" pre-fills the name field, and the cursor is hidden.
        if (getIntent().getStringExtra("Isname") != null) {
            nameInput.setText(getIntent().getStringExtra("Isname"));
            nameInput.setCursorVisible(false);
        }
        // "DR" always hides the checkbox row and shows the driver title. Other types hide the row
        // only when "isCheckBox" is present, and then take the consignee title for "CS" or the
        // shipper title otherwise.
        if (getIntent().getStringExtra("Type").equalsIgnoreCase("DR")) {
            findViewById(R.id.li_check).setVisibility(View.GONE);
            getSupportActionBar().setTitle("DRIVER SIGNATURE");
        } else {
            if (getIntent().getStringExtra("isCheckBox") != null) {
                findViewById(R.id.li_check).setVisibility(View.GONE);
            }  if (getIntent().getStringExtra("Type").equalsIgnoreCase("CS")) {
                getSupportActionBar().setTitle("CONSIGNEE SIGNATURE");
            } else {
                getSupportActionBar().setTitle("SHIPPER SIGNATURE");
            }
        }
        // returnResult sends these trip values back to the caller unchanged.
        tripNumber=getIntent().getStringExtra("tripNumber");
        tripId=getIntent().getStringExtra("tripId");

    }

    /**
     * All three guards show the same toast and return; personName is set only after a bitmap is
     * captured, so returnResult sends back the name as it was typed at save time.
     */
    public void saveCanvas(View view) {
        if (canvas == null) {
            new AppUtils().showToast(SignatureAdd.this, "Please Draw Signature ",  "error");
            return;
        }
        if (canvas.isEmpty()) {
            new AppUtils().showToast(SignatureAdd.this, "Please Draw Signature", "error");
            return;
        }
        Bitmap bmp = canvas.captureView(canvas);
        if (bmp == null) {
            new AppUtils().showToast(SignatureAdd.this, "Please Draw Signature",  "error");
            return;
        }
        personName = nameInput.getText().toString();
        saveSignature(bmp);
    }
}
