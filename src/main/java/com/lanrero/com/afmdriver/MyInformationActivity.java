/*
 * Shows and edits the signed-in driver's profile. On creation it fetches the driver's details
 * using identifiers from AppPreferences, fills the name, phone, email, signature and profile
 * image, and covers the layout with a loader until the reply arrives. The phone field is
 * reformatted as the user types. The save button checks phone and email before posting an update,
 * and the screen finishes once the server confirms it. A picked profile picture or a drawn
 * signature comes back through onActivityResult, where it is shown at once and uploaded,
 * downscaled first if its Base64 form is too large.
 */
package com.lanrero.com.afmdriver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fxn.pix.Options;
import com.fxn.pix.Pix;

import app.network.ApiClient;
import app.api.model.ImageUpload;
import app.api.model.ProfileResponse;
import app.api.model.VerificationResult;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import ui.loader.ProgressLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyInformationActivity extends AppCompatActivity {
    /**
     * Request code for the signature screen; onActivityResult matches on it to tell a signature
     * result from the image picker's code 100.
     */
    private static final int SIGNATURE_REQUEST_CODE = 1102;
    /**
     * Paths returned by the image picker; the same list is given to the picker options as
     * pre-selected paths and is cleared before each pick.
     */
    public ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * When true, showLoading still disables the layout and adds the loader view but does not make
     * it visible or animate it.
     */
    public boolean loaderHidden = false;
    @BindView(R.id.sign_img)
    public ImageView sign_img;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.phn_no)
    public EditText phone_no;
    @BindView(R.id.email)
    public TextView email;
    @BindView(R.id.profile)
    public ImageView profile_img;
    @BindView(R.id.username)
    public TextView username;
    @BindView(R.id.main_info)
    public FrameLayout mainlayout;
    /**
     * Preference store holding RefType, RefID, corporateId and the access token that go with the
     * requests made here.
     */
    public AppPreferences session;
    /**
     * Null until loadDriverDetail succeeds; updateProfile sends nothing while it is null, and
     * saveProfile reads the stored phone and secondary number from it.
     */
    public ProfileResponse driverDetails;
    public Options pickerOptions;
    /**
     * Non-null only while a loader is on screen; showLoading checks it so a second overlay is
     * never stacked on the first.
     */
    private ProgressLoader loadingDialog;
    private View loadingView;

    /**
     * Posts the edited profile as a form body and closes the screen when the server's status flag
     * is true; the caller has already shown the loader, which both callbacks dismiss.
     */
    private void saveProfile() {

        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);

        // Prefixing with an empty string turns a null preference into the text null instead of
        // throwing.
        String RefType = "" + session.getString("RefType");
        String RefID = "" + session.getString("RefID");
        String email = "" + MyInformationActivity.this.email.getText();
        // The primary and secondary numbers come from the fetched details; only the typed number
        // in the phone field is taken from the screen, as the local phone.
        String phone = "" + driverDetails.phone;
        String localPhone = "" + phone_no.getText().toString();
        String secondaryPhone = "" + driverDetails.secondaryMobile;
        String corporateId = "" + session.getString("corporateId");

        // The token goes as a bearer header and the body as form-encoded; arguments are
        // positional, so their order must match the updateProfile declaration in ApiInterface.
        Call<VerificationResult> getProfileRes = apiService.updateProfile
                (RefType, RefID, email, phone, localPhone, secondaryPhone, corporateId, "bearer " + session.getString("accessToken"), "application/x-www-form-urlencoded");

        // The call runs in the background and Retrofit delivers both callbacks on the Android main
        // thread, so they can touch views directly.
        getProfileRes.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {

                dismissLoading();
                String msg = response.message();

                try {
                    // Success is judged by the HTTP status code; on a failure nothing is shown.
                    if (response.isSuccessful()) {

                        VerificationResult res = response.body();

                        if (res.status) {

                            new AppUtils().showToast(
                                    MyInformationActivity.this, "Profile Updated Successfully", "");

                            // Finishing happens only on a confirmed update; with a false status
                            // the user stays on the form with no message.
                            MyInformationActivity.this.finish();

                        }
                    }
                } catch (Exception e) {
                    try {

                        // Any exception while reading the reply, such as a missing body, is
                        // reported with the request URL; the nested catch keeps a failing report
                        // from escaping the callback.
                        new AppUtils()
                                .sendExceptionMail(
                                        MyInformationActivity.this, null, "DrvE001", e, "" + call.request().url().toString());

                    } catch (Exception ee) {
                        ee.printStackTrace();


                    }

                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                // On network failure the loader shown by updateProfile is dismissed too.
                dismissLoading();
                call.cancel();


            }
        });

    }

    /**
     * Covers mainlayout with a full-size loader view and disables the layout's children so nothing
     * underneath reacts; does nothing if the layout is not bound or a loader is already up.
     */
    private void showLoading() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);





        if (mainlayout != null && loadingDialog == null) {
            loadingDialog = new ProgressLoader(this);

            loadingView = loadingDialog.inflateLoader();

            loadingDialog.makeTransparentAndUnclickable(getApplicationContext(), true);

            loadingDialog.setEnabledRecursively(mainlayout, false);

            mainlayout.addView(loadingView, layoutParams);


            // With loaderHidden left false the loader is made visible and animated; otherwise it
            // sits in the layout unseen while still blocking input.
            if (!loaderHidden && loadingView != null && loadingDialog != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingDialog.startAnimation();
            }
        }
    }

    /**
     * PNG is lossless, so the quality argument 50 has no effect; NO_WRAP keeps the Base64 text on
     * one line with no line breaks, ready to go inside a JSON field.
     */
    private String encodeBitmapToBase64(Bitmap loadBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        loadBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
        byte[] byteArray = baos.toByteArray();

        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }


    /**
     * Undoes showLoading: removes the overlay, re-enables the layout and clears loadingDialog so
     * the next showLoading builds a fresh loader; a second call finds loadingDialog null and skips
     * the re-enable step.
     */
    private void dismissLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            mainlayout.removeView(loadingView);
        }

        if (loadingDialog != null) {
            loadingDialog.setEnabledRecursively(mainlayout, true);
            loadingDialog.stopAnimation();
            loadingDialog = null;
        }
    }


    private void attachPhoneFormatter() {
        // Inserts the brackets, space and dashes of the phone number while the user types.
        phone_no.addTextChangedListener(new TextWatcher() {
            private boolean formatting;
            private int previousLength;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below fires this watcher again at once; the nested call sees a length
                // not in the list and returns, except that inserting ) at length 5 gives length 6,
                // which adds the space.
                String input = phone_no.getText().toString();
                final int textLength = phone_no.getText().length();
                // Text ending in a separator is left alone, so backspacing over a dash or space
                // does not put it straight back.
                if (input.endsWith("-") || input.endsWith(" ") || input.endsWith(" ")) {
                    return;
                }
                // Each branch inserts its separator just before the last typed character. Typing 5
                // into an empty field gives (5; the fourth digit turns (555 into (5551, then
                // (555)1, then (555) 1; the tenth character turns (555) 1234 into (555) 123-4, so
                // ten digits end as (555) 123-4567, 14 characters.
                if (textLength == 1) {
                    if (input.contains("(")) {
                        return;
                    }
                    phone_no.setText(new StringBuilder(input).insert(input.length() - 1, "(").toString());


                } else if (textLength == 5) {
                    // Deleting back to five characters leaves (555), and this check keeps a second
                    // ) from being added.
                    if (input.contains(")")) {
                        return;
                    }
                    phone_no.setText(new StringBuilder(input).insert(input.length() - 1, ")").toString());

                } else if (textLength == 6) {

                    // Has no duplicate check; deleting back to six characters leaves (555) ending
                    // in a space, which the separator test above already skips.
                    phone_no.setText(new StringBuilder(input).insert(input.length() - 1, " ").toString());

                } else if (textLength == 10) {
                    if (input.contains("-")) {
                        return;
                    }
                    phone_no.setText(new StringBuilder(input).insert(input.length() - 1, "-").toString());
                } else if (textLength == 15) {
                    // At 15 and 18 characters a dash is added only if one exists, so (555)
                    // 123-4567 plus 8 becomes (555) 123-4567-8, and later (555) 123-4567-890
                    // becomes (555) 123-4567-89-0.
                    if (!input.contains("-")) {
                        return;
                    }
                    phone_no.setText(new StringBuilder(input).insert(input.length() - 1, "-").toString());
                } else if (textLength == 18) {
                    if (!input.contains("-")) {
                        return;
                    }
                    phone_no.setText(new StringBuilder(input).insert(input.length() - 1, "-").toString());

                } else {
                    return;
                }

                // Moves the cursor to the end so the next digit is appended after the inserted
                // separator.
                phone_no.setSelection(phone_no.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Applies the EXIF orientation by rotating or mirroring into a new bitmap and recycling the
     * original; orientations needing no change return the input untouched, and running out of
     * memory returns null.
     */
    private static Bitmap correctOrientation(Bitmap originalBitmap, int orientation) {

        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setRotate(180);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            default:
                return originalBitmap;
        }
        try {
            // The true flag filters pixels while transforming; for the 90 and 270 degree cases the
            // result's width and height are swapped.
            Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);
            originalBitmap.recycle();
            return rotatedBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes the image at path as Base64 and posts it with the driver's identifiers and the type,
     * Sign or Profile from onActivityResult; the upload runs in the background without a loader
     * and the screen does not wait for it.
     */
    public void uploadImage(String path, String type) {

        String encodeimage = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            // Orientation is corrected only on API 29 and later; on older versions the bitmap is
            // sent as decoded.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ExifInterface exifInterface = new ExifInterface(path);
                int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                bitmap = correctOrientation(bitmap, orientation);
            }
            encodeimage = encodeBitmapToBase64(bitmap);
            // The length is counted in Base64 characters, about four thirds of the PNG byte count;
            // above 500000 characters the image is decoded again smaller.
            long lengthbmp = encodeimage.length();
            Log.e("size", lengthbmp + "");
            // Large images are decoded again at a lower resolution
            if (lengthbmp > 500000) {
                // inSampleSize 8 decodes at one eighth of the width and height, so a 4000x3000
                // photo becomes 500x375, about 1/64 of the pixels.
                options.inSampleSize = 8;
                bitmap = BitmapFactory.decodeFile(path, options);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bitmap = correctOrientation(bitmap, new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED));
                }
                encodeimage = encodeBitmapToBase64(bitmap);
                lengthbmp = encodeimage.length();
            }
            bitmap.recycle();
        } catch (OutOfMemoryError | IOException e) {
            e.printStackTrace();
        }

        File file = null;
        if (path != null) {
            file = new File(path);
        }
        // Only the last path segment is sent as the file name, e.g. IMG_1.jpg for /AFM/IMG_1.jpg.
        final String fileName = file.getName();
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        Call<VerificationResult> filesCall = apiService.uploadProfileAndSign
                (new ImageUpload("" + session.getString("RefType"), "" + session.getString("RefID"), "" + fileName, "" + encodeimage, "" + type,
                        "" + session.getString("corporateId")), "bearer " + session.getString("accessToken"), "application/json");

        filesCall.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {

                response.message().equalsIgnoreCase("ok");
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                call.cancel();
            }
        });
    }

    /**
     * The toolbar's up arrow acts exactly like back, returning true to mark the event handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }


    /**
     * Handles two results: the signature screen returns a file path in the data extra, and the
     * image picker (request code 100, set in pickerOptions) returns a list of paths; each image is
     * shown from the local file before upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == SIGNATURE_REQUEST_CODE) {
            try {
                String imagepath = data.getStringExtra("data");
                String name = data.getStringExtra("personname");

                Glide.with(MyInformationActivity.this)
                        .load(new File(imagepath))
                        .into(sign_img);

                uploadImage(imagepath, "Sign");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == 100) {
            // With setCount(1) the picker returns one path; if more came back, each would replace
            // the previous one in profile_img and each would be uploaded.
            selectedImages = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            Log.e("new select ", "" + selectedImages.size());

            for (int i = 0; i < selectedImages.size(); i++) {
                try {
                    Glide.with(this)
                            .load(new File(selectedImages.get(i)))
                            .into(profile_img);
                    uploadImage(selectedImages.get(i), "Profile");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Binds views, sets the custom toolbar title, configures the picker and phone formatter, wires
     * the navigation links, then starts the profile fetch behind a loader when the network is up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.driver_information);

        ButterKnife.bind(this);

        session = new AppPreferences(this);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView text = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        text.setText(getTitle());

        try {

            // The name field is display-only; it is disabled here and again after the details
            // load.
            username.setText(session.getString("userName"));
            name.setClickable(false);
            name.setEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Options for the profile image picker
        pickerOptions = Options.init()
                .setRequestCode(100)
                .setCount(1)
                .setFrontfacing(false)
                .setMode(Options.Mode.Picture)
                .setPreSelectedUrls(selectedImages)
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setPath("/AFM");
        // Attached before loadDriverDetail fills the field, so that setText also passes through
        // the watcher.
        attachPhoneFormatter();
        // The driver's other screens and the driver's logout open from the profile.
        final Class<?>[] screens = {FaqActivity.class, FeedbackActivity.class, SafetyAndRenewalActivity.class, DriverPrefrencesActivity.class};
        // Parallel to screens: the id at each index opens the activity at the same index, so both
        // arrays must keep the same length and order.
        final int[] links = {R.id.faq, R.id.feedback, R.id.renewals, R.id.preferences};
        for (int i = 0; i < links.length; i++) {
            // A fresh local per pass gives each lambda its own target class.
            final Class<?> screen = screens[i];
            findViewById(links[i]).setOnClickListener(v -> startActivity(new Intent(this, screen)));
        }
        findViewById(R.id.logout).setOnClickListener(v -> new AppUtils().onLogout(this));

        // showLoading comes before the fetch because the fetch's callbacks dismiss it; without a
        // network no loader is shown and the fields stay empty.
        if (new AppUtils().isNetworkConnected(MyInformationActivity.this)) {
            showLoading();

            try {
                loadDriverDetail();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            new AppUtils().showToast(MyInformationActivity.this, "Please check your Internet", "error");
        }
        // Location, storage and camera permissions are asked for together on API 23 and later,
        // where they must be granted at run time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Marshmallow+
            ActivityCompat.requestPermissions(MyInformationActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, 1);
        }
    }


    /**
     * Opens the image picker; its result comes back with request code 100.
     */
    @OnClick(R.id.edit_profile)
    public void profile() {
        selectedImages.clear();
        Pix.start(this, pickerOptions);

    }

    @OnClick(R.id.sign_edit)
    public void signature() {

        // A fresh preference reader is made before reading the stored Name passed to the signature
        // screen along with type DR.
        session = new AppPreferences(this);

        Intent intent_name = new Intent(this, SignatureAdd.class);
        intent_name.putExtra("Isname", "" + session.getString("Name"));
        intent_name.putExtra("Type", "DR");
        // CLEAR_TOP reuses a signature screen already in the task and closes anything above it.
        intent_name.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent_name, SIGNATURE_REQUEST_CODE);
    }


    @OnClick(R.id.save)
    public void updateProfile() {
        // Checks run in order: network, non-empty phone, at least 14 characters (a full formatted
        // number such as (555) 123-4567), non-empty email, valid email; the first failure shows a
        // toast and stops.
        if (!new AppUtils().isNetworkConnected(MyInformationActivity.this)) {
            new AppUtils().showToast(MyInformationActivity.this, "Please check Internet connectivity", "error");
            return;
        }
        if (phone_no.getText().toString().trim().length() == 0) {
            new AppUtils().showToast(MyInformationActivity.this, "Enter  Cell Number", "");
            return;
        } else if (phone_no.getText().toString().trim().length() < 14) {
            new AppUtils().showToast(MyInformationActivity.this, "Enter Correct Cell Number", "");
            return;
        }

        if (email.getText().length() == 0) {
            new AppUtils().showToast(MyInformationActivity.this, "Enter Email", "");
            return;
        } else if (!new AppUtils().isValidEmail(email.getText().toString())) {
            new AppUtils().showToast(MyInformationActivity.this, "Enter Correct Email", "");
            return;
        }
        // Before the details fetch has succeeded, a valid form is not sent and no message appears.
        if (driverDetails != null) {
            showLoading();
            saveProfile();
        }
    }


    /**
     * Fetches the driver's profile using identifiers from a new preference reader; the caller
     * shows the loader, and both callbacks dismiss it before anything else.
     */
    public void loadDriverDetail() throws Exception {
        ApiInterface apiService =
                ApiClient.getClient(this).create(ApiInterface.class);

        AppPreferences preferences = new AppPreferences(MyInformationActivity.this);
        Call<ProfileResponse> details =
                apiService.getDriverDetail(
                        "" + preferences.getString("RefType"),
                        "" + preferences.getString("RefID"),
                        "" + preferences.getString("corporateId"), "bearer " + preferences.getString("accessToken"),
                        "application/json");

        details.enqueue(new Callback<ProfileResponse>() {
            @Override
            public void onResponse(Call<ProfileResponse> call, Response<ProfileResponse> response) {
                Log.e("message ", response.message());

                // Dismissed before the success check, so the screen unlocks even when the reply is
                // an HTTP error.
                dismissLoading();
                if (response.isSuccessful()) {


                    driverDetails = response.body();
                    // A reply with status false leaves the fields as they were.
                    if (driverDetails.status) {
                        try {
                            name.setText(driverDetails.firstName + " "
                                    + driverDetails.lastName);
                            name.setEnabled(false);
                            name.setClickable(false);
                            phone_no.setText(
                                    driverDetails.primaryMobile);

                            email.setText(driverDetails.email);

                            // Disk caching is off for both images, so a newly uploaded signature
                            // or photo is fetched again on every visit; the error drawables show
                            // when a URL is missing or fails.
                            Glide.with(MyInformationActivity.this)
                                    .setDefaultRequestOptions(new RequestOptions().
                                            fitCenter().placeholder(R.drawable.progress_draw).error(R.drawable.no_sign).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH))
                                    .load(driverDetails.signImage)
                                    .into(sign_img);

                            Glide.with(MyInformationActivity.this)
                                    .setDefaultRequestOptions(new RequestOptions().
                                            circleCrop().placeholder(R.drawable.no_profile).error(R.drawable.no_profile).diskCacheStrategy(DiskCacheStrategy.NONE).priority(Priority.HIGH))
                                    .load(driverDetails.profileImage)
                                    .into(profile_img);  // view to set image to

                        } catch (Exception e) {
                            // Errors while filling the views are logged under the label
                            // getTripList with the request URL.
                            new AppUtils()
                                    .logException(MyInformationActivity.this, e, "getTripList", "" + call.request().url()
                                            .toString());
                            e.printStackTrace();

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ProfileResponse> call, Throwable throwable) {
                dismissLoading();
                call.cancel();
            }
        });

    }

}
