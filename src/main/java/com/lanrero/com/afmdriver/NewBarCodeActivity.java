/*
 * Checks a vehicle against a list of order items passed in as JSON, by scanning a barcode with the
 * camera or by typed input, then opens an inspection screen or an image-upload choice. onResume
 * builds a barcode detector and camera source; the preview starts once the surface exists and
 * camera permission is held, and each non-empty batch of detections is passed to the main thread.
 * A scanned value is compared locally with every item's VIN, and if none match, the server
 * compares it with the first item's VIN, while typed input is matched on its last eight
 * characters. The scanEnabled latch, the loading overlay and the cameraSource field are state
 * shared by these paths. The camera source is released on pause, destroy, surface loss and up
 * navigation.
 */
package com.lanrero.com.afmdriver;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.data.local.AppPreferences;
import app.api.model.OrderItemsResponse;
import app.api.model.VerificationResult;
import ui.loader.ProgressLoader;
import app.location.AppUtils;
import app.network.ApiClient;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds one barcode detector and one camera source at a time, in fields that startCamera
 * overwrites and that the lifecycle and surface callbacks release and set to null.
 */
public class NewBarCodeActivity extends AppCompatActivity {
    public static final String AUTO_FOCUS_KEY = "AutoFocus";
    public static final String USE_FLASH_KEY = "UseFlash";
    public static final String BARCODE_KEY = "Barcode";
    public Camera camera;
    public ProgressDialog progressDialog;
    @BindView(R.id.surfaceView)
    public SurfaceView surfaceView;
    @BindView(R.id.bar_li)
    public LinearLayout bar_li;
    @BindView(R.id.manual_li)
    public LinearLayout manual_li;
    @BindView(R.id.info_li)
    public LinearLayout info_li;
    @BindView(R.id.main_bar)
    public FrameLayout mainlayout;
    @BindView(R.id.model)
    public TextView model;
    @BindView(R.id.distance_unit)
    public TextView distance_unit;
    @BindView(R.id.tripid)
    public TextView tripid;
    @BindView(R.id.vin)
    public TextView vin;
    @BindView(R.id.year)
    public TextView year;
    @BindView(R.id.img_)
    public LinearLayout img_;
    @BindView(R.id.edit_vin)
    public EditText edit_vin;
    @BindView(R.id.focus)
    public View focus;
    /**
     * Order items decoded from the itemList extra in onCreate; matchVinOnline reads index 0, so
     * the list must be non-empty when the server check runs.
     */
    public ArrayList<OrderItemsResponse.OrderItem> items = new ArrayList<>();

    /**
     * Copied from intent extras in onCreate and forwarded unchanged as extras to
     * InspectionsActivity or DamageActivity.
     */
    public String tripNumber, tripId;
    public String actionType;
    public String tripDetailId;
    /**
     * Read only when an overlay is first created; when true the overlay view is still added and
     * the form disabled, but showOverlay skips making it visible and starting its animation.
     */
    public boolean overlayHidden = false;
    public String vinQuery = "";
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    /** Whether the preview surface exists now; a camera source built while it does starts at once. */
    private boolean surfaceReady = false;
    /**
     * Non-null only while an overlay is attached, because showOverlay builds one only when this is
     * null and removeOverlay sets it back to null; a second showOverlay before removeOverlay adds
     * nothing.
     */
    private ProgressLoader loadingOverlay;
    private View overlayView;
    /**
     * Read when a camera source is built: true requests continuous-picture focus, false passes
     * null as the focus mode, so a change takes effect only on the next startCamera.
     */
    public boolean autoFocusEnabled = true;
    /**
     * Flash state shown by the icon on the focus view; toggleFlash flips it only after the camera
     * parameters have been set.
     */
    public boolean flashOn = false;
    public String pendingVin;
    public String pendingItemId;
    public String pendingOrderCode;
    private static final int RETRY_LIMIT = 2;
    /**
     * Matched in onRequestPermissionsResult, where any other request code finishes the activity.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 201;
    private GestureDetector gestureDetector;
    /**
     * Starts true so the first detection after the activity opens is processed.
     */
    public boolean scanEnabled = true;
    private static final int REQUEST_CODE = 9001;
    private static final String READER_TAG = "Barcode-reader";


    private void showOverlay() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );

        // Reassigns mainlayout from the view bound to R.id.main_bar to the view with id
        // R.id.bol_main, and removeOverlay later detaches the overlay from whichever view this
        // left; if the layout has no such view, no overlay is shown.
        mainlayout = findViewById(R.id.bol_main);
        if (mainlayout == null) return;

        if (loadingOverlay == null) {
            loadingOverlay = new ProgressLoader(this);
            overlayView = loadingOverlay.inflateLoader();

            // The overlay is made transparent and unclickable and every view under the root is
            // disabled, so the form takes no input while a check runs; removeOverlay enables them
            // again.
            loadingOverlay.makeTransparentAndUnclickable(getApplicationContext(), true);
            loadingOverlay.setEnabledRecursively(mainlayout, false);

            // Add the overlay to the layout
            mainlayout.addView(overlayView, params);

            // Show it right away unless overlays are hidden
            if (!overlayHidden && overlayView != null && loadingOverlay != null) {
                overlayView.setVisibility(View.VISIBLE);
                loadingOverlay.startAnimation();
            }
        }
    }

    /**
     * Undoes showOverlay: hides and detaches the view, enables the root's children again, stops
     * the animation and drops the loader so the next showOverlay builds a fresh one.
     */
    private void removeOverlay() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
            mainlayout.removeView(overlayView);
        }
        if (loadingOverlay != null) {
            loadingOverlay.setEnabledRecursively(mainlayout, true);
            loadingOverlay.stopAnimation();
            loadingOverlay = null;
        }
    }

    /**
     * Hides the soft keyboard using the window token of the view that currently holds focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus().getWindowToken() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Builds a new detector and camera source on each call, from onResume or a flash rebuild,
     * replacing the fields, so any earlier source must already be released. The toast therefore
     * appears on every resume and every rebuild.
     */
    private void startCamera() throws Exception {
        Toast.makeText(getApplicationContext(), "Barcode scanner started", Toast.LENGTH_SHORT).show();
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.ALL_FORMATS)
                .build();

        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setFocusMode(autoFocusEnabled ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : null)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // Recording readiness before starting lets a later startCamera start its new
                // source at once while this surface still exists.
                surfaceReady = true;
                try {
                    startPreview();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // With the surface gone the source is released here, so startCamera must run
                // again, as onResume does, before scanning resumes.
                surfaceReady = false;
                try {
                    if (cameraSource != null) {
                        cameraSource.release();
                        cameraSource = null;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();
                // Frames with no barcodes are ignored and leave the scanEnabled latch as it was.
                if (barcodes.size() > 0) {
                    // Detections arrive on the camera's frame thread; the overlay and dialogs need
                    // the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onBarcodesDetected(barcodes);
                        }
                    });
                }
            }
        });
        // The surface outlives a pause (the permission prompt), so no new surfaceCreated comes for
        // this source.
        if (surfaceReady) {
            startPreview();
        }
    }




    /**
     * Starts the current camera source on the surface when camera permission is held; otherwise
     * asks for it, and onRequestPermissionsResult then restarts the preview or finishes the
     * activity. cameraSource must be non-null here, and only IOException from start is caught.
     */
    private void startPreview() {
        try {
            if (ContextCompat.checkSelfPermission(this, android.
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                // We have permission, so start the camera source
                cameraSource.start(surfaceView.getHolder());

            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CAMERA},
                        PERMISSION_REQUEST_CAMERA);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onBarcodesDetected(SparseArray<Barcode> barcodes) {
        // scanEnabled works as a one-shot latch, so the first detection claims the scan and later
        // frames are dropped until a dialog button or a failed server check sets it back to true.
        if (scanEnabled) {
            scanEnabled = false;
            showOverlay();
            // Only one barcode per batch is used; valueAt(0) follows SparseArray key order, not
            // position in the frame.
            String vin = barcodes.valueAt(0).rawValue;
            matchVinFromScan(vin);
        }
    }

    /**
     * Server check used when no local item matched: sends the first item's VIN and the scanned
     * text, with the corporate id and a bearer token read from AppPreferences. A true
     * verifiedStatus opens the first item, whatever item the scan belonged to.
     */
    public void matchVinOnline(String vin) {
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        AppPreferences appPrefs = new AppPreferences(this);
        Call<VerificationResult> call = apiService.matchVins(items.get(0).vinNumber + "",
                "" + vin,
                "" + appPrefs.getString("corporateId"),
                "bearer " + appPrefs.getString("accessToken"),
                "application/x-www-form-urlencoded");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                removeOverlay();
                Log.e("message ", response.message());
                // Success is decided by the HTTP status code; any other reply shows the numeric code.
                if (response.isSuccessful()) {

                    // A verified match routes through openInspection with the first item's
                    // document count; a false result keeps scanning latched until the dialog's Ok
                    // is pressed.
                    if (response.body().verifiedStatus) {

                        openInspection(items.get(0).itemCode, items.get(0).orderNumber, items.get(0).docList.size());
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final Dialog dialog = new Dialog(NewBarCodeActivity.this);
                                dialog.setContentView(R.layout.custome_alert_dialog);
                                dialog.setCancelable(false);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                Button buttonOk = dialog.findViewById(R.id.buttonOk);
                                Button buttonCancel = dialog.findViewById(R.id.buttoncancel);
                                TextView title = dialog.findViewById(R.id.title);
                                TextView message = dialog.findViewById(R.id.message);
                                title.setText("");
                                message.setText("Incorrect Vin");
                                buttonOk.setText("Ok");
                                // Cancel is hidden, so Ok is the only way out of this
                                // non-cancelable dialog, and only Ok sets scanEnabled back to
                                // true.
                                buttonCancel.setVisibility(View.GONE);
                                buttonOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        scanEnabled = true;
                                    }
                                });
                                buttonCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();

                                    }
                                });
                                dialog.show();
                            }
                        });
                    }
                } else {
                    removeOverlay();
                    new AppUtils().showToast(NewBarCodeActivity.this, response.code() + "", "");
                    // The scan was not judged, so the scanner takes the next barcode.
                    scanEnabled = true;
                }

            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                removeOverlay();
                new AppUtils().showToast(NewBarCodeActivity.this, "(503) Service UnAvailable", "");
                // Scanning is enabled again before the report is sent, and the report call sits in
                // its own try block so an exception from it does not escape the callback.
                scanEnabled = true;
                try {
                    new AppUtils().sendExceptionMail(NewBarCodeActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Routes on how many documents the item already has. A count other than zero, such as 3, opens
     * InspectionsActivity with FLAG_ACTIVITY_CLEAR_TOP and leaves this activity running. A count
     * of 0 shows a non-cancelable choice dialog: both upload buttons open DamageActivity and
     * finish this activity, and the third button closes the dialog and enables scanning again.
     */
    public void openInspection(String itemId, String orderCode, int size) {
        if (size != 0) {
            Intent intent = new Intent(NewBarCodeActivity.this, InspectionsActivity.class);
            intent.putExtra("ActionType", actionType);
            intent.putExtra("TripNumber", tripNumber);
            intent.putExtra("ItemId", itemId);
            intent.putExtra("TripId", tripId);
            intent.putExtra("OrderCode", orderCode);
            intent.putExtra("TripDetailId", tripDetailId);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            final Dialog dialogItem = new Dialog(NewBarCodeActivity.this);
            dialogItem.setContentView(R.layout.custom_choose_view);
            dialogItem.setCancelable(false);
            dialogItem.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Button buttonCamera = dialogItem.findViewById(R.id.buttonOk);
            Button buttonGallery = dialogItem.findViewById(R.id.buttoncancel);
            TextView title = dialogItem.findViewById(R.id.title);
            // This button leaves the user on the scanner, closing the dialog and setting
            // scanEnabled back to true.
            Button button = dialogItem.findViewById(R.id.buttoremove);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogItem.dismiss();
                    scanEnabled = true;
                }
            });
            title.setText("Upload images from");
            // The button held in buttonCamera, bound to R.id.buttonOk, is the only path that adds
            // the IsGallery extra with value Yes; the other upload button sends the same extras
            // without it.
            buttonCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogItem.dismiss();
                    Intent damageIntent = new Intent(NewBarCodeActivity.this, DamageActivity.class);
                    damageIntent.putExtra("ActionType", actionType);
                    damageIntent.putExtra("TripNumber", tripNumber);
                    damageIntent.putExtra("ItemId", itemId);
                    damageIntent.putExtra("IsGallery", "Yes");
                    damageIntent.putExtra("TripId", tripId);
                    damageIntent.putExtra("TripDetailId", tripDetailId);
                    damageIntent.putExtra("OrderCode", orderCode);
                    startActivity(damageIntent);
                    finish();
                }
            });
            buttonGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogItem.dismiss();
                    Intent damageIntent = new Intent(NewBarCodeActivity.this, DamageActivity.class);
                    damageIntent.putExtra("ActionType", actionType);
                    damageIntent.putExtra("TripNumber", tripNumber);
                    damageIntent.putExtra("ItemId", itemId);
                    damageIntent.putExtra("TripId", tripId);
                    damageIntent.putExtra("OrderCode", orderCode);
                    damageIntent.putExtra("TripDetailId", tripDetailId);
                    startActivity(damageIntent);
                    finish();
                }
            });
            dialogItem.show();
        }
    }

    /**
     * Takes only the text before the first comma, upper-cases it, trims it and removes spaces,
     * then checks whether it contains each item's upper-cased, trimmed VIN. Example: a scan of "
     * ab 12cd34,Z" becomes "AB12CD34", which contains an item VIN of "12CD34", so that item
     * matches. The first matching item wins, and the server check receives the full scan, commas
     * included. With an empty items list neither branch runs.
     */
    public void matchVinFromScan(String vin) {
        String vins[] = vin.split(",");
        for (int i = 0; items.size() > i; i++) {
            if (vins[0].toUpperCase().trim().replaceAll(" ", "").contains((items.get(i).vinNumber.toUpperCase()).trim())) {
                removeOverlay();
                int finalI = i;
                // Called from onBarcodesDetected, which already runs on the main thread, so
                // runOnUiThread runs this block at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openInspection(items.get(finalI).itemCode, items.get(finalI).orderNumber, items.get(finalI).docList.size());
                    }
                });
                break;
            } else {

                // Reached only at the last index after every earlier item failed, because a match
                // breaks out of the loop first.
                if (items.size() == (i + 1)) {
                    removeOverlay();
                    matchVinOnline(vin);
                }
            }
        }
    }

    /**
     * Compares the last 8 characters of each item's trimmed VIN with the last 8 of the typed text,
     * ignoring case; the typed text itself is not trimmed. Example: typed "ABC12345678" and an
     * item VIN "XYZ12345678 " both end in "12345678", so they match. A string shorter than 8
     * characters on either side makes substring throw StringIndexOutOfBoundsException.
     */
    public void matchVinManually(String vin) {
        String vins[] = vin.split(",");
        for (int i = 0; items.size() > i; i++) {
            if (items.get(i).vinNumber.trim().substring((items.get(i).vinNumber.trim().length() - 8), (items.get(i).vinNumber.trim().length())).equalsIgnoreCase(
                    vin.toUpperCase().substring((vin.length() - 8), vin.length()))) {
                removeOverlay();
                int finalI = i;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openInspection(items.get(finalI).itemCode, items.get(finalI).orderNumber, items.get(finalI).docList.size());
                    }
                });
                break;
            } else {
                // When no item matches, the Incorrect Vin dialog is shown; unlike the scan path,
                // typed input never goes to the server check.
                if (items.size() == (i + 1)) {
                    removeOverlay();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final Dialog dialog = new Dialog(NewBarCodeActivity.this);
                            dialog.setContentView(R.layout.custome_alert_dialog);
                            dialog.setCancelable(false);
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            Button buttonOk = dialog.findViewById(R.id.buttonOk);
                            Button buttonCancel = dialog.findViewById(R.id.buttoncancel);
                            TextView title = dialog.findViewById(R.id.title);
                            TextView message = dialog.findViewById(R.id.message);
                            title.setText("");
                            message.setText("Incorrect Vin");
                            buttonOk.setText("Ok");
                            buttonCancel.setVisibility(View.GONE);
                            buttonOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    // Both input paths share scanEnabled, so Ok here also lets the
                                    // camera scanner take the next barcode.
                                    scanEnabled = true;
                                }
                            });
                            buttonCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();

                                }
                            });
                            dialog.show();
                        }
                    });
                }

            }
        }
    }

    /**
     * Shows an alert with a single OK button that only closes it.
     */
    public void showFlashUnavailable() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Oops!");
        alertDialog.setMessage("Flash not available in this device...");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    /**
     * Decodes the itemList extra into items before anything reads it. With exactly one item, its
     * make, VIN, model and year fill the info panel; otherwise the panel is made invisible but
     * keeps its space. The trip extras are copied into fields, and the barcode panel is shown
     * first with manual entry hidden. The camera is not started here; onResume starts it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.barcode_activity);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView toolbarTitle = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getTitle());
        findViewById(R.id.focus).setVisibility(View.GONE);
        img_.setVisibility(View.GONE);
        items = new Gson().fromJson(getIntent().getStringExtra("itemList"), new TypeToken<ArrayList<OrderItemsResponse.OrderItem>>() {
        }.getType());
        if (items.size() == 1) {
            model.setText(items.get(0).make);
            vin.setText("Vin#  " + items.get(0).vinNumber);
            year.setText(items.get(0).model + " " + items.get(0).year);
        } else {
            info_li.setVisibility(View.INVISIBLE);
        }

        try {
            distance_unit.setText(getIntent().getStringExtra("distance"));
            actionType = getIntent().getStringExtra("ActionType");
            tripNumber = getIntent().getStringExtra("TripNumber");
            tripId = getIntent().getStringExtra("TripId");
            tripDetailId = getIntent().getStringExtra("TripDetailId");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        tripid.setText("" + tripNumber);
        // AllCaps upper-cases typed letters and LengthFilter stops input at 18 characters.
        edit_vin.setFilters(new InputFilter[]{new InputFilter.AllCaps(), new InputFilter.LengthFilter(18)});
        try {
            hideKeyboard(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        bar_li.setVisibility(View.VISIBLE);
        manual_li.setVisibility(View.GONE);
    }

    /**
     * Returns to scanning by restarting this activity with its own intent, which decodes the items
     * again and resets the panels and scanEnabled.
     */
    @OnClick(R.id.barcode)
    public void barcode() {
        finish();
        startActivity(getIntent());
    }

    /**
     * Swaps the scanner panel for the manual entry panel and shows the submit view; the camera
     * source is not released, so detections can still arrive while the panel is hidden.
     */
    @OnClick(R.id.accept)
    public void showManualEntry() {
        bar_li.setVisibility(View.GONE);
        manual_li.setVisibility(View.VISIBLE);
        img_.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.img_)
    public void manualScan() {
        showOverlay();
        // The 8-character minimum is tied to the suffix comparison in matchVinManually. The
        // overlay is shown before this check, so the short-input path removes it again.
        if (edit_vin.getText().length() < 8) {
            removeOverlay();
            new AppUtils().showToast(NewBarCodeActivity.this, "Enter at least 8 character", "");
        } else {
            matchVinManually(edit_vin.getText() + "");
        }
    }

    /**
     * Releases the camera source before going back, so it is freed without waiting for onPause.
     */
    @Override
    public boolean onSupportNavigateUp() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        onBackPressed();
        return true;
    }

    /**
     * Toggles the flash state and its icon, then restarts
     * the camera source when the camera permission is granted. A running camera has its torch
     * switched by toggleFlash instead, as a rebuilt source keeps no flash setting.
     */

    @OnClick(R.id.onClick)
    public void onFlashButtonClick() {
        try {
            if (cameraSource != null) {
                toggleFlash();
                return;
            }
            // Reached only when no camera source exists, so this branch flips flashOn and the icon
            // and builds a new source if permission is held.
            if (flashOn) {
                if (cameraSource != null) {
                    cameraSource.release();
                    cameraSource = null;
                }
                flashOn = false;
                focus.setBackground(getResources().getDrawable(R.drawable.ic_flash_off));
                if (ContextCompat.checkSelfPermission(this, android.
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // We have permission, so create the camerasource
                    try {
                        startCamera();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (cameraSource != null) {
                    cameraSource.release();
                    cameraSource = null;
                }
                flashOn = true;
                focus.setBackground(getResources().getDrawable(R.drawable.ic_flash_on));
                // Ensure permissions again before restarting
                if (ContextCompat.checkSelfPermission(this, android.
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    // We have permission, so create the camerasource
                    try {
                        startCamera();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Any exception from either branch, including from startCamera's setup, is reported as
            // missing flash support.
            Toast.makeText(this, "Your device will not support flash light feature.", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Reads the open camera from the first field of CameraSource whose declared type is Camera,
     * then sets the mode opposite to the current flag: flashOn true sets FLASH_MODE_OFF, false
     * sets FLASH_MODE_TORCH. flashOn and the icon change only if a camera was read; a null camera,
     * before the preview starts, changes nothing.
     */
    private void toggleFlash() {
        if (cameraSource == null) return;

        // The camera is held in a private field of the camera source
        for (Field field : CameraSource.class.getDeclaredFields()) {
            if (field.getType() == Camera.class) {
                field.setAccessible(true);
                try {
                    Camera camera = (Camera) field.get(cameraSource);
                    if (camera != null) {
                        Camera.Parameters params = camera.getParameters();

                        params.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(params);

                        flashOn = !flashOn; // toggle logically accurate state

                        if (flashOn) {
                            focus.setBackground(getResources().getDrawable(R.drawable.ic_flash_on));
                        } else {
                            focus.setBackground(getResources().getDrawable(R.drawable.ic_flash_off));
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Returns after the first Camera-typed field, whether or not reading it succeeded;
                // with no such field the loop ends with no effect.
                return;
            }
        }
    }


    @Override
    public void onPause() {
        // Releasing here is why onResume always builds a new source instead of restarting the old
        // one.
        super.onPause();
        try {
            if (cameraSource != null) {
                cameraSource.release();
                cameraSource = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // After onPause the field is normally null already, so the null check skips a second
            // release.
            if (cameraSource != null) {
                cameraSource.release();
                cameraSource = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the detector and camera source each time the activity comes to the front, including
     * after the permission prompt; startCamera starts the preview at once only if the surface
     * still exists, otherwise surfaceCreated does.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            startCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A denied result, an empty result array or any other request code finishes the activity.
        if (requestCode == PERMISSION_REQUEST_CAMERA && grantResults.length != 0 &&
                grantResults[0] != PackageManager.PERMISSION_DENIED) {
            // We have permission, so start the camera source
            // (after a pause the source is gone: onResume builds and starts a new one)
            if (cameraSource != null) startPreview();
        } else {
            finish();
        }
    }

}
