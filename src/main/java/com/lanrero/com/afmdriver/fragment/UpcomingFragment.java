/*
 * Shows the driver's upcoming trips in a pull-to-refresh list and runs the start and reject
 * actions for each one. onStart and onRefresh check connectivity, show a blocking loader, then
 * request the Upcoming list and the Assigned list. The Upcoming list refills the shared trips list
 * behind UpcomingAdapter, and the first Assigned trip opens UpcomingActivity. Starting a trip
 * passes a confirmation dialog, an optional maintenance dialog and, when needed, SignatureAdd,
 * whose result returns through onActivityResult, a signature upload and finally startTrip. The
 * loader and the clickAllowed gate are shared state that the callbacks release, since a missed
 * reset leaves the layout disabled or the Start button ignored.
 */
package com.lanrero.com.afmdriver.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrero.com.afmdriver.AssignTrailerActivity;
import com.lanrero.com.afmdriver.ChatActivity;
import com.lanrero.com.afmdriver.MainActivity;
import com.lanrero.com.afmdriver.MaintenanceAndRenewal;
import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.SignatureAdd;
import com.lanrero.com.afmdriver.SplashActivity;
import com.lanrero.com.afmdriver.TripAttachmentActivity;
import com.lanrero.com.afmdriver.UpcomingActivity;
import com.lanrero.com.afmdriver.ui.home.HomeFragment;
import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.google.gson.Gson;

import app.stops.StopsBottomSheetFragment;
import app.data.local.AppPreferences;
import app.api.model.DocumentRecord;
import app.api.model.ImageUpload;
import app.api.model.TripResponse;
import app.api.model.VerificationResult;
import ui.loader.ProgressLoader;
import app.location.AppUtils;
import app.network.ApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh, which reloads both trip lists
 * the same way onStart does.
 */
public class UpcomingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * ButterKnife.bind in onCreateView injects these four view fields, so they are null until
     * onCreateView has run.
     */
    @BindView(R.id.upcoming_list)
    public RecyclerView upcoming_list;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.page_text)
    public TextView page_text;
    /**
     * Hosts the loader overlay: showLoader adds the loader view here and disables the layout's
     * views until hideLoader restores them.
     */
    @BindView(R.id.main_fram_)
    public FrameLayout mainlayout;

    private View loaderView;
    /**
     * loader also serves as the showing flag. showLoader builds a new overlay only while it is
     * null, and hideLoader sets it back to null, so repeated showLoader calls do not stack
     * overlays.
     */
    private ProgressLoader loader;
    /**
     * Replaced with a new AppPreferences in onCreateView, in every onBindViewHolder call and in
     * startTrip.
     */
    public AppPreferences prefs;
    public UpcomingAdapter adapter;
    /**
     * When true, showLoader still adds the overlay and disables the layout, but it does not make
     * the loader view visible or start its animation.
     */
    public boolean loaderSuppressed = false;
    /**
     * Request code for SignatureAdd. onActivityResult only uploads when this code comes back with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_SIGNATURE = 112;
    /**
     * elapsedRealtime of the last Start tap that passed the gate, used for the 3-second debounce.
     * It starts at 0, so the first tap passes unless the device booted less than 3 seconds ago.
     */
    private long lastClickTime = 0;
    /**
     * Gate for the Start button. It is cleared when the start confirmation opens and set again on
     * "No", on "Check" in the maintenance dialog, on a non-OK signature result, on a failed
     * signature upload, and on any start-trip response or failure.
     */
    public boolean clickAllowed = true;

    /**
     * Inflates the layout, binds the views and gives the adapter the same trips list object that
     * fetchUpcomingTrips later clears and refills, so notifyDataSetChanged is enough and no new
     * adapter is needed.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.upcoming_fragment, container, false);
        ButterKnife.bind(this, root);
        // Pull-to-refresh gestures call onRefresh on this fragment.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        prefs = new AppPreferences(getActivity());
        // trips is initialised at its declaration, which runs during construction, so the adapter
        // receives the live list and not null.
        adapter = new UpcomingAdapter(trips);
        upcoming_list.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        upcoming_list.setLayoutManager(layoutManager);
        return root;
    }

    /**
     * Shared backing list of the adapter. The shown code only clears and refills it and does not
     * reassign it, so the adapter's reference stays current.
     */
    public ArrayList<TripResponse.Trip> trips = new ArrayList<>();

    /**
     * Runs each time the fragment starts, so coming back from SignatureAdd or another screen
     * reloads both lists. When offline it shows the no-internet icon and message and skips both
     * requests, and the list keeps whatever it held.
     */
    @Override
    public void onStart() {
        super.onStart();
        AppUtils utils = new AppUtils();
        if (!utils.isNetworkConnected(getActivity())) {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            page_text.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
            return;
        }
        // Removes the icon set by the offline branch. The text is left for the list to cover.
        page_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        showLoader();
        // fetchUpcomingTrips declares Exception. A throw is only printed, and fetchAssignedTrip
        // still runs after it.
        try {
            fetchUpcomingTrips();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sent alongside the upcoming request. Its callback neither shows nor hides the loader.
        fetchAssignedTrip();
    }

    /**
     * Overlays a full-size loader on mainlayout and disables the layout's views. It does nothing
     * when mainlayout is unbound or a loader is already showing, so callers may call it several
     * times before hideLoader.
     */
    private void showLoader() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        if (mainlayout != null && loader == null) {
            loader = new ProgressLoader(getActivity());
            loaderView = loader.inflateLoader();
            loader.makeTransparentAndUnclickable(getActivity(), true);
            loader.setEnabledRecursively(mainlayout, false);
            // The MATCH_PARENT params make the overlay cover the whole frame, which blocks touches
            // on the list beneath it.
            mainlayout.addView(loaderView, params);
            if (!loaderSuppressed && loaderView != null && loader != null) {
                loaderView.setVisibility(View.VISIBLE);
                loader.startAnimation();
            }
        }
    }

    /**
     * Reverses showLoader: it removes the overlay, stops the animation, re-enables mainlayout and
     * clears loader so the next showLoader builds a fresh one. A second call finds loader null and
     * skips the animation and re-enable steps.
     */
    private void hideLoader() {
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
            // loaderView is kept after removal, so later calls repeat this removal.
            // ViewGroup.removeView ignores a view that is no longer a child.
            mainlayout.removeView(loaderView);
        }
        if (loader != null) {
            loader.stopAnimation();
            loader.setEnabledRecursively(mainlayout, true);
            loader = null;
        }
    }

    /**
     * Handles the SignatureAdd result. On RESULT_OK for REQUEST_CODE_SIGNATURE it shows the loader
     * again and uploads the saved signature image. Any other result, such as a cancel or another
     * request code, hides the loader and reopens the Start gate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SIGNATURE) {
            // This callback already runs on the main thread, so runOnUiThread runs the runnable at
            // once. If the loader from the Start tap is still up, showLoader leaves it as it is.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoader();
                }
            });
            try {
                // Reads the saved signature file path and the signer's name from the result
                // intent.
                String path = data.getStringExtra("data");
                String name = data.getStringExtra("personname");
                // IsCarrier chooses the upload. Non-carriers use the profile-and-sign endpoint,
                // carriers use the document endpoint with a DS_ plus trip-number name, and both
                // continue to startTrip on success.
                if (!prefs.getBoolean("IsCarrier")) {
                    uploadProfileAndSign(path, "Sign", data.getStringExtra("TripNumber"), data.getStringExtra("TripId"));
                } else {
                    uploadSign("DS_" + data.getStringExtra("TripNumber"), path, data.getStringExtra("TripNumber"), data.getStringExtra("TripId"), name);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            hideLoader();
            clickAllowed = true;
        }
    }

    /**
     * Compresses the bitmap as PNG and returns it as Base64 with no line breaks. PNG is lossless,
     * so the quality value 50 does not change the output.
     */
    private String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
        // Base64 grows the data by a factor of 4/3. For example, a 300,000-byte PNG becomes
        // 400,000 characters.
        String base64Image = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
        return base64Image;
    }

    /**
     * Encodes the signature image at path and posts it as a DocumentRecord on the trip, then
     * starts the trip when the response body's status is true. Any other response, or a failure,
     * hides the loader and reopens the Start gate. onActivityResult uses it for carriers.
     */
    public void uploadSign(String docName, String path, String tripNumber, String tripId, String personName) {
        Bitmap bitmap = null;
        String base64Image = null;
        long fileSizeInBytes = 0;
        try {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            // Decoded with default options, so the bitmap keeps the file's full resolution.
            bitmap = BitmapFactory.decodeFile(path, bmpFactoryOptions);
            base64Image = bitmapToBase64(bitmap);
            // Measures the Base64 length in characters, not the file size on disk. Each character
            // is sent as one byte.
            fileSizeInBytes = base64Image.length();
            String size = fileSizeInBytes + "";
            Log.e("size", size);
            // re-decode at a lower resolution when the encoded image is too large
            if (fileSizeInBytes > 500000) {
                // The options object is reused, so only the sample size differs between the two
                // decodes. Example: a 3000x4000 signature whose Base64 is 600,000 characters
                // exceeds 500,000, and inSampleSize 8 keeps every eighth pixel on each axis,
                // giving 375x500 with about 1/64 of the pixels.
                bmpFactoryOptions.inSampleSize = 8;
                bitmap = BitmapFactory.decodeFile(path, bmpFactoryOptions);
                base64Image = bitmapToBase64(bitmap);
                fileSizeInBytes = base64Image.length();
            }
            // Frees the bitmap's pixel memory. base64Image already holds the encoded copy that is
            // sent.
            bitmap.recycle();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }
        // Integer division truncates the value. 600,000 characters gives "585", and anything under
        // 1024 gives "0".
        String fileSizeInKB = fileSizeInBytes / 1024 + "";
        String type = ".jpeg";
        File file = null;
        if (path != null) {
            file = new File(path);
        }
        // The type defaults to ".jpeg" and becomes ".png" if ".png", in any letter case, appears
        // anywhere in the file name.
        if (file.getName().toLowerCase().contains(".png")) {
            type = ".png";
        }
        // A new ApiInterface is built from ApiClient for each call, and every request passes
        // "bearer " followed by the stored accessToken.
        ApiInterface apiService = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        // Packs the Base64 image, its KB size, the uploading user's name, the signer's name and
        // the current time. The "" + prefixes turn null values into the text "null" instead of
        // passing null.
        DocumentRecord uploadSign = new DocumentRecord(docName, "" + type, "" + base64Image, "" + prefs.getString("corporateId"), "" + tripNumber, "TRP", "Mobile", "Signature", "Signature", "Signature", "image/png", "" + fileSizeInKB, prefs.getString("userName"), "", "" + tripNumber, "TRP", "" + tripId, personName, true, new AppUtils().getCurrentDateTime(), "");
        apiService.uploadSign(uploadSign, "bearer " + prefs.getString("accessToken"), "application/json").enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                Log.e("message ", response.message());
                // Only a non-null body with status true continues. startTrip then keeps the loader
                // up until its own response arrives.
                if (response.body() != null && response.body().status) {
                    startTrip(tripId, tripNumber);
                } else {
                    hideLoader();
                    clickAllowed = true;
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                hideLoader();
                clickAllowed = true;
                try {
                    AppUtils utils = new AppUtils();
                    // The failure and the request URL go to sendExceptionMail. An exception while
                    // reporting is only printed.
                    utils.sendExceptionMail(getActivity(), t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Uploads the driver's signature for non-carriers. On a successful HTTP status it records
     * IsDriveSign and starts the trip.
     */
    public void uploadProfileAndSign(String imageFilePath, String type, String tripNumber, String tripId) {
        Bitmap bitmap = null;
        String base64Image = null;
        long fileSizeInBytes = 0;
        try {
            BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
            bitmap = BitmapFactory.decodeFile(imageFilePath, bmpFactoryOptions);
            base64Image = bitmapToBase64(bitmap);

            // Uses the same size rule as uploadSign: a Base64 length above 500,000 re-decodes the
            // image with inSampleSize 8.
            fileSizeInBytes = base64Image.length();
            String size = fileSizeInBytes + "";
            Log.e("size", size);
            if (fileSizeInBytes > 500000) {
                bmpFactoryOptions.inSampleSize = 8;
                bitmap = BitmapFactory.decodeFile(imageFilePath, bmpFactoryOptions);
                base64Image = bitmapToBase64(bitmap);
                fileSizeInBytes = base64Image.length();
            }
            bitmap.recycle();
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
        }

        File file = null;
        if (imageFilePath != null) {
            file = new File(imageFilePath);
        }
        // The bare file name, not the full path, is sent as the image name.
        String name = file.getName();
        ApiInterface apiService = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        // The reference type and ID come from stored preferences, not from the trip. type is the
        // caller's label, "Sign" when called from onActivityResult.
        ImageUpload imageUpload = new ImageUpload("" + prefs.getString("RefType"), "" + prefs.getString("RefID"), "" + name, "" + base64Image, "" + type, "" + prefs.getString("corporateId"));
        apiService.uploadProfileAndSign(imageUpload, "bearer " + prefs.getString("accessToken"), "application/json").enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                try {
                    // Only the HTTP status is checked here. The body's success flag is not
                    // read.
                    if (response.isSuccessful()) {
                        // This does nothing while the loader from onActivityResult is still up,
                        // and builds a new one if it was removed.
                        showLoader();
                        // Saving IsDriveSign makes later Start taps by non-carriers skip
                        // SignatureAdd and go straight to startTrip.
                        prefs.putBoolean("IsDriveSign", Boolean.TRUE);
                        startTrip(tripId, tripNumber);
                    } else {
                        hideLoader();
                        clickAllowed = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                hideLoader();
                clickAllowed = true;
                call.cancel();
            }
        });
    }

    /**
     * Requests the trips with status Upcoming and replaces the list on the UI thread. A 401 opens
     * the session-expired dialog, and onResponse ends with hideLoader in its finally block.
     * synchronized covers only building and enqueuing the call, because the callback runs later,
     * outside the lock.
     */
    public synchronized void fetchUpcomingTrips() throws Exception {
        ApiInterface apiService = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        AppPreferences preferences = new AppPreferences(getActivity());
        // The stored RefTripId, RefType, RefID and corporateId identify the query. The status
        // "Upcoming" is the only argument that differs from fetchAssignedTrip's request.
        Call<TripResponse> call = apiService.getTripByStatusList("" + preferences.getString("RefTripId"), "" + preferences.getString("RefType"), "" + preferences.getString("RefID"), "Upcoming", "" + preferences.getString("corporateId"), "bearer " + preferences.getString("accessToken"), "application/json");
        call.enqueue(new Callback<TripResponse>() {
            @Override
            public void onResponse(Call<TripResponse> call, Response<TripResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        final TripResponse body = response.body();
                        // List changes and adapter notifications run on the UI thread, as
                        // RecyclerView requires.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is cleared and the adapter notified before new data is
                                // added, so recycled rows cannot show stale trips. If body.status
                                // is false, the list stays empty.
                                trips.clear();
                                // Emptying the recycled pool drops cached rows, so rows are
                                // created and bound again for the new data.
                                upcoming_list.getRecycledViewPool().clear();
                                adapter.notifyDataSetChanged();
                                // Stops the pull-to-refresh spinner on every successful response,
                                // whether or not the status carries data.
                                swipeLayout.setRefreshing(false);
                                if (body.status) {
                                    trips.addAll(body.data);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        });

                    } else if (response.code() == 401) {
                        new AppUtils().showSessionExpiredDialog(getActivity());
                    }
                } catch (Exception e) {
                    // Exceptions in handling are reported with the request URL. If the report
                    // itself fails, that error is only printed.
                    try {
                        AppUtils utils = new AppUtils();
                        utils.sendExceptionMail(getActivity(), null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                } finally {
                    // Runs after success, a 401 and exceptions alike, so every response removes
                    // the loader shown by onStart or onRefresh.
                    hideLoader();
                }
            }

            @Override
            public void onFailure(Call<TripResponse> call, Throwable t) {
                try {
                    // A failure also stops the spinner and hides the loader before the error is
                    // reported.
                    swipeLayout.setRefreshing(false);
                    hideLoader();
                    AppUtils utils = new AppUtils();
                    utils.sendExceptionMail(getActivity(), t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Requests the Assigned trips with the same parameters as fetchUpcomingTrips. If any exist,
     * Gson turns the first one into JSON and it goes to UpcomingActivity under "AssignTrip".
     * Unsuccessful codes, including 401, are ignored here.
     */
    public void fetchAssignedTrip() {
        ApiInterface apiService = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        AppPreferences preferences = new AppPreferences(getActivity());
        Call<TripResponse> call = apiService.getTripByStatusList("" + preferences.getString("RefTripId"), "" + preferences.getString("RefType"), "" + preferences.getString("RefID"), "Assigned", "" + preferences.getString("corporateId"), "bearer " + preferences.getString("accessToken"), "application/json");
        call.enqueue(new Callback<TripResponse>() {
            @Override
            public void onResponse(Call<TripResponse> call, Response<TripResponse> response) {
                Log.e("message ", response.message());
                try {
                    if (response.isSuccessful()) {
                        TripResponse body = response.body();
                        // Example: with three assigned trips only data.get(0) is sent. With status
                        // false, a null list or an empty list, nothing opens.
                        if (body.status && body.data != null && body.data.size() > 0) {
                            Gson gson = new Gson();
                            String s = gson.toJson(body.data.get(0));
                            Intent next = new Intent(getActivity(), UpcomingActivity.class);
                            next.putExtra("AssignTrip", s);
                            // onStart calls this method, so the activity opens each time the
                            // fragment starts while an assigned trip exists.
                            startActivity(next);
                        }
                    }
                } catch (Exception e) {
                    try {
                        AppUtils utils = new AppUtils();
                        utils.sendExceptionMail(getActivity(), null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TripResponse> call, Throwable t) {
                try {
                    AppUtils utils = new AppUtils();
                    utils.sendExceptionMail(getActivity(), t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Sends the accept and reject flags, the reason and the user for the trip; showRejectDialog
     * passes false and true. On status true it shows a toast, sends a trip-update alert, and
     * restarts the app at SplashActivity for carriers or MainActivity otherwise, clearing the
     * task. A false status shows the server's message in a toast.
     */
    public synchronized void rejectTrip(boolean acc, boolean rej, String reason, String tripId, String tripNumber) {
        ApiInterface apiService = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        AppPreferences preferences = new AppPreferences(getActivity());
        // Passes the form-urlencoded type string, where the list requests pass application/json.
        Call<VerificationResult> call = apiService.acceptRejectTripByRefID("" + preferences.getString("RefType"), "" + preferences.getString("RefID"), "" + preferences.getString("RefCode"), acc, rej, "" + tripId, "" + reason, "" + preferences.getString("userName"), "" + preferences.getString("corporateId"), "bearer " + preferences.getString("accessToken"), "application/x-www-form-urlencoded");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                Log.e("message ", response.message());
                try {
                    if (response.isSuccessful()) {
                        VerificationResult result = response.body();
                        // hideLoader runs here and again in finally. The second call finds loader
                        // null and only repeats the view removal.
                        hideLoader();
                        if (result.status) {
                            new AppUtils().showToast(getActivity(), "This trip is no longer in your list", "");
                            // The alert text combines the stored Name, the trip number, the
                            // current time and the reason exactly as typed.
                            new AppUtils().sendAlert(getActivity(), tripId, "Driver " + preferences.getString("Name") + " has rejected the Trip# " + tripNumber + " at " + new AppUtils().getCurrentDateTime() + " with the following reason : " + reason, "Trip Update");
                            Intent in;
                            // Both branches clear the task back to a root screen. Only the target
                            // activity depends on IsCarrier.
                            if (preferences.getBoolean("IsCarrier")) {
                                in = new Intent(getActivity(), SplashActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                            } else {
                                in = new Intent(getActivity(), MainActivity.class);
                                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(in);
                            }
                        } else {
                            new AppUtils().showToast(getActivity(), "" + result.message, "");
                        }
                    } else {
                        // Shows the HTTP status message when the status is not successful.
                        new AppUtils().showToast(getActivity(), "" + response.message(), "");
                    }
                } catch (Exception e) {
                    try {
                        AppUtils utils = new AppUtils();
                        utils.sendExceptionMail(getActivity(), null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                } finally {
                    hideLoader();
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                try {
                    hideLoader();
                    AppUtils utils = new AppUtils();
                    utils.sendExceptionMail(getActivity(), t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Pull-to-refresh version of onStart. When offline it also stops the spinner, and when online
     * it asks HomeFragment's instance to reload trip counts before fetching both lists.
     */
    @Override
    public void onRefresh() {
        AppUtils utils = new AppUtils();
        if (!utils.isNetworkConnected(getActivity())) {
            // No request will run, so the spinner has to be stopped here or it keeps spinning.
            swipeLayout.setRefreshing(false);
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            page_text.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
            return;
        }
        page_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        showLoader();
        try {
            // loadTripCounts shares the try with fetchUpcomingTrips, so an exception in it skips
            // the upcoming fetch but not fetchAssignedTrip.
            HomeFragment.getInstance().loadTripCounts(false);
            fetchUpcomingTrips();
        } catch (Exception e) {
            e.printStackTrace();
        }
        fetchAssignedTrip();
    }

    /**
     * Warns that the trip's truck has pending maintenance. The Start dialog calls it for
     * non-carriers when isTruckMaintenance is set. Proceed follows the same signature-or-start
     * path as the Start dialog, and Check reopens the Start gate and opens MaintenanceAndRenewal.
     * The dialog cannot be cancelled, so one of its two buttons must close it.
     */
    public void showMaintenanceDialog(String tripNumber, String id, String truck) {
        final Dialog maintenanceDialog = new Dialog(getContext());
        maintenanceDialog.setContentView(R.layout.custome_alert_dialog);
        maintenanceDialog.setCancelable(false);
        // A transparent window background lets the custom layout draw its own shape.
        maintenanceDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button ok = (Button) maintenanceDialog.findViewById(R.id.buttonOk);
        Button no = (Button) maintenanceDialog.findViewById(R.id.buttoncancel);
        TextView title = (TextView) maintenanceDialog.findViewById(R.id.title);
        TextView message = (TextView) maintenanceDialog.findViewById(R.id.message);
        message.setText("Some maintenance are pending for this Truck (" + truck + ")");
        title.setText("Are You Sure ?");
        ok.setText("Proceed");
        no.setText("Check");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maintenanceDialog.dismiss();
                // With no saved signature the flow detours through SignatureAdd and resumes in
                // onActivityResult. Otherwise the trip starts directly while the loader covers the
                // list.
                if (!prefs.getBoolean("IsDriveSign")) {
                    showLoader();
                    Intent next = new Intent(getActivity(), SignatureAdd.class);
                    // The signer name is the stored first name and last name joined by one space.
                    next.putExtra("Isname", prefs.getString("Name") + " " + prefs.getString("lastName"));
                    next.putExtra("Type", "DR");
                    next.putExtra("tripNumber", "" + tripNumber);
                    next.putExtra("tripId", "" + id);
                    startActivityForResult(next, REQUEST_CODE_SIGNATURE);
                } else {
                    showLoader();
                    startTrip(id, tripNumber);
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maintenanceDialog.dismiss();
                clickAllowed = true;
                Intent next = new Intent(getActivity(), MaintenanceAndRenewal.class);
                // truck is the trip's truckCode, sent to the maintenance screen under RefCode.
                next.putExtra("RefCode", "" + truck);
                startActivity(next);
            }
        });
        maintenanceDialog.show();
    }

    /**
     * Binds each TripResponse.Trip to a card and wires its buttons. It holds the fragment's trips
     * list by reference and uses the fragment's prefs, loader, dialogs and clickAllowed, so it
     * works only inside this fragment.
     */
    public class UpcomingAdapter extends RecyclerView.Adapter<UpcomingAdapter.UpcomingViewHolder> {
        public boolean hasData = true;
        /**
         * The same object as the fragment's trips field, so clearing and refilling that list shows
         * up here.
         */
        private ArrayList<TripResponse.Trip> trips;

        public UpcomingAdapter(ArrayList<TripResponse.Trip> tripList) {
            trips = tripList;
        }

        @Override
        public UpcomingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.upcoming_trip_item_view, parent, false);
            return new UpcomingViewHolder(view);
        }

        /**
         * Fills the row and sets new click listeners on every bind. Each listener captures
         * position and reads trips.get(position) at click time. The attachment, assignTrailer and
         * stopLayout visibility is set in both branches, so recycled rows do not keep a previous
         * trip's state.
         */
        @Override
        public void onBindViewHolder(UpcomingViewHolder holder, final int position) {
            holder.tripId.setText(trips.get(position).tripNumber);
            // Reloads preferences on every bind, which also replaces the fragment's prefs field.
            prefs = new AppPreferences(getActivity());
            if (prefs.getBoolean("IsShowMiles")) {
                holder.distance.setText(trips.get(position).totalDistance);
                holder.distanceUnit.setText(trips.get(position).distanceUnit);
            } else {
                holder.milesLayout.setVisibility(View.GONE);
            }
            if (prefs.getBoolean("IsShowAttachment")) {
                holder.attachment.setVisibility(View.VISIBLE);
            } else {
                holder.attachment.setVisibility(View.GONE);
            }
            holder.pickupDate.setText(new AppUtils().nullToEmpty(trips.get(position).pickupDate));
            // Example: pickupName "Depot", pickupCity "Austin" and pickupState "TX" show as
            // "Depot, Austin, TX".
            holder.pickupName.setText(trips.get(position).pickupName + ", " + trips.get(position).pickupCity + ", " + trips.get(position).pickupState);
            holder.deliverName.setText(trips.get(position).deliveryName + ", " + trips.get(position).deliveryCity + ", " + trips.get(position).deliveryState);
            holder.noVehicle.setText(trips.get(position).numberOfItems);
            holder.deliveryDate.setText(new AppUtils().nullToEmpty(trips.get(position).deliveryDate));
            holder.startDate.setText(new AppUtils().nullToEmpty(trips.get(position).startDate));
            holder.temp.setText(trips.get(position).tripTemp);
            // An orderType of "General" in any letter case labels the count as commodities with a
            // commodity icon. Any other type labels it as vehicles with a car icon.
            if (trips.get(position).orderType.equalsIgnoreCase("General")) {
                holder.vehicleText.setText("No Of Commodities: ");
                holder.viewImg.setBackground(getResources().getDrawable(R.drawable.commodity));
            } else {
                holder.vehicleText.setText("No Of Vehicles: ");
                holder.viewImg.setBackground(getResources().getDrawable(R.drawable.car));
            }
            holder.truck.setText(trips.get(position).truckNumber);
            // Both trailer numbers appear joined by " / ", for example "T1 / T2".
            holder.trailer.setText(trips.get(position).firstTrailerNumber + " / " + trips.get(position).secondTrailerNumber);
            holder.coDriver.setText(trips.get(position).coDriverName);
            holder.orderNum.setText(trips.get(position).orderNo);
            // The Assign Trailer button shows only when the first trailer is empty or "N/A"
            // (ignoring case) and IsTrailerAssignable is set. For example, "N/A" with the flag on
            // shows it, and "T12" or the flag off hides it.
            if (!((trips.get(position).firstTrailerNumber.equalsIgnoreCase("") || trips.get(position).firstTrailerNumber.equalsIgnoreCase("N/A")) && prefs.getBoolean("IsTrailerAssignable"))) {
                holder.assignTrailer.setVisibility(View.GONE);
            } else {
                holder.assignTrailer.setVisibility(View.VISIBLE);
            }
            // The stop count is compared as text, and exactly "0" hides the stops section.
            if (trips.get(position).noOfStops.equalsIgnoreCase("0")) {
                holder.stopLayout.setVisibility(View.GONE);
            } else {
                holder.stopLayout.setVisibility(View.VISIBLE);
            }
            // Empty driving notes turn the instruction button grey on API 21 and above, where
            // setBackgroundTintList exists. Its click handler then returns without a dialog.
            if (trips.get(position).drivingNotes.equalsIgnoreCase("") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.instruction.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(android.R.color.darker_gray)));
            }
            // Opens the stops bottom sheet and passes the whole trip as Gson JSON under
            // "AllStops".
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Gson gson = new Gson();
                    String tripJson = gson.toJson(trips.get(position));
                    StopsBottomSheetFragment fragment = new StopsBottomSheetFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("AllStops", tripJson);
                    fragment.setArguments(bundle);
                    fragment.show(getActivity().getSupportFragmentManager(), "ModalBottomSheet");
                }
            });
            holder.instruction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early for empty notes, which is the same case that is greyed out
                    // above.
                    if (trips.get(position).drivingNotes.equalsIgnoreCase("")) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("" + trips.get(position).drivingNotes);
                    builder.setTitle("Instructions");
                    builder.setCancelable(true);
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });
                    builder.create().show();
                }
            });
            holder.stops.setText(trips.get(position).noOfStops);
            holder.pickup.setText(trips.get(position).pickupCode);
            holder.delivery.setText(trips.get(position).deliveryCode);
            holder.attachment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), TripAttachmentActivity.class);
                    intent.putExtra("TripNumber", trips.get(position).tripNumber);
                    startActivity(intent);
                }
            });
            // Start passes three checks before any dialog: the clickAllowed gate, the 3-second
            // debounce and the IsActive flag for a trip already running. Example: after a tap at
            // 10,000 ms, a tap at 12,500 ms is ignored and a tap at 13,000 ms passes.
            holder.start.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!clickAllowed) {
                        return;
                    }

                    // ignore repeated taps within 3 seconds
                    if (SystemClock.elapsedRealtime() - lastClickTime < 3000) {
                        return;
                    }
                    // The time is recorded before the IsActive and network checks, so a tap
                    // refused by them still restarts the 3-second window.
                    lastClickTime = SystemClock.elapsedRealtime();
                    if (prefs.getBoolean("IsActive")) {
                        new AppUtils().showToast(getActivity(), "You already have Active Trip.", "");
                        return;
                    }
                    AppUtils utils = new AppUtils();
                    if (!utils.isNetworkConnected(getActivity())) {
                        new AppUtils().showToast(getActivity(), "Please check Internet connectivity", "error");
                    } else {
                        // The gate closes before the dialog opens, so another tap cannot open a
                        // second dialog while this one is up.
                        clickAllowed = false;
                        final Dialog dialog = new Dialog(getContext());
                        dialog.setContentView(R.layout.custome_alert_dialog);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        Button ok = (Button) dialog.findViewById(R.id.buttonOk);
                        Button no = (Button) dialog.findViewById(R.id.buttoncancel);
                        TextView title = (TextView) dialog.findViewById(R.id.title);
                        TextView desc = (TextView) dialog.findViewById(R.id.message);
                        title.setText("Start Trip");
                        desc.setText("Are You sure ?");
                        ok.setText("Yes");
                        no.setText("No");
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                // Non-carriers may first see the maintenance warning and then sign
                                // only when no signature is saved. Carriers always sign through
                                // SignatureAdd before each start.
                                if (!prefs.getBoolean("IsCarrier")) {
                                    if (trips.get(position).isTruckMaintenance) {
                                        // The maintenance dialog takes over the flow, and
                                        // clickAllowed stays false until its buttons or the later
                                        // start steps reset it.
                                        showMaintenanceDialog("" + trips.get(position).tripNumber, "" + trips.get(position).tripId, trips.get(position).truckCode);
                                        return;
                                    }
                                    if (!prefs.getBoolean("IsDriveSign")) {
                                        // The loader covers the list while SignatureAdd is open,
                                        // and onActivityResult removes it if the signature is not
                                        // returned.
                                        showLoader();
                                        Intent next = new Intent(getActivity(), SignatureAdd.class);
                                        next.putExtra("Isname", prefs.getString("Name") + " " + prefs.getString("lastName"));
                                        next.putExtra("Type", "DR");
                                        next.putExtra("tripNumber", "" + trips.get(position).tripNumber);
                                        next.putExtra("tripId", "" + trips.get(position).tripId);
                                        startActivityForResult(next, REQUEST_CODE_SIGNATURE);
                                    } else {
                                        showLoader();
                                        startTrip(trips.get(position).tripId, trips.get(position).tripNumber);
                                    }
                                } else {
                                    showLoader();
                                    Intent next = new Intent(getActivity(), SignatureAdd.class);
                                    next.putExtra("Isname", prefs.getString("Name") + " " + prefs.getString("lastName"));
                                    next.putExtra("Type", "DR");
                                    next.putExtra("tripNumber", "" + trips.get(position).tripNumber);
                                    next.putExtra("tripId", "" + trips.get(position).tripId);
                                    startActivityForResult(next, REQUEST_CODE_SIGNATURE);
                                }
                            }
                        });
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                clickAllowed = true;
                            }
                        });
                        dialog.show();
                    }
                }
            });
            holder.chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent next = new Intent(getActivity(), ChatActivity.class);
                    next.putExtra("TripNumber", trips.get(position).tripNumber);
                    next.putExtra("TripId", trips.get(position).tripId);
                    startActivity(next);
                }
            });
            // Rejection needs connectivity but ignores the Start gate and debounce.
            holder.reject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils utils = new AppUtils();
                    if (!utils.isNetworkConnected(getActivity())) {
                        new AppUtils().showToast(getActivity(), "Please check Internet connectivity", "error");
                    } else {
                        showRejectDialog(trips.get(position).tripId, trips.get(position).tripNumber);
                    }
                }
            });
            // Opens AssignTrailerActivity with the trip's number, ID and truck number.
            holder.assignTrailer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent next = new Intent(getActivity(), AssignTrailerActivity.class);
                    next.putExtra("TripNumber", trips.get(position).tripNumber);
                    next.putExtra("TripId", trips.get(position).tripId);
                    next.putExtra("Truck", trips.get(position).truckNumber);
                    startActivity(next);
                }
            });
        }

        /**
         * Looks up each row view once when the row is created, so binding does not search the view
         * tree again.
         */
        public class UpcomingViewHolder extends RecyclerView.ViewHolder {
            public TextView tripId, distance, distanceUnit, pickupName, pickupDate, deliverName, deliveryDate, startDate, truck, trailer, coDriver, noVehicle, vehicleText, start,
                    reject, instruction, pickup, delivery, temp, attachment, more, stops, orderNum, chat, assignTrailer;
            public LinearLayout milesLayout, stopLayout;
            public FrameLayout container;
            public View viewImg;

            public UpcomingViewHolder(View itemView) {
                super(itemView);
                tripId = (TextView) itemView.findViewById(R.id.tripid);
                distance = (TextView) itemView.findViewById(R.id.distance);
                distanceUnit = (TextView) itemView.findViewById(R.id.distance_unit);
                pickupName = (TextView) itemView.findViewById(R.id.pickup_name);
                pickupDate = (TextView) itemView.findViewById(R.id.pickup_date);
                deliverName = (TextView) itemView.findViewById(R.id.deliver_name);
                deliveryDate = (TextView) itemView.findViewById(R.id.delivery_date);
                startDate = (TextView) itemView.findViewById(R.id.startdate);
                truck = (TextView) itemView.findViewById(R.id.truck);
                trailer = (TextView) itemView.findViewById(R.id.trailer);
                coDriver = (TextView) itemView.findViewById(R.id.co_driver);
                noVehicle = (TextView) itemView.findViewById(R.id.no_vehicle);
                vehicleText = (TextView) itemView.findViewById(R.id.vehicle_txt);
                viewImg = itemView.findViewById(R.id.view_img);
                start = (TextView) itemView.findViewById(R.id.start);
                reject = (TextView) itemView.findViewById(R.id.reject);
                instruction = (TextView) itemView.findViewById(R.id.instruction);
                pickup = (TextView) itemView.findViewById(R.id.pickup);
                delivery = (TextView) itemView.findViewById(R.id.delivery);
                milesLayout = (LinearLayout) itemView.findViewById(R.id.miles_li);
                temp = (TextView) itemView.findViewById(R.id.temp);
                attachment = (TextView) itemView.findViewById(R.id.attachment);
                stopLayout = (LinearLayout) itemView.findViewById(R.id.stop_li);
                more = (TextView) itemView.findViewById(R.id.more);
                stops = (TextView) itemView.findViewById(R.id.stops);
                orderNum = (TextView) itemView.findViewById(R.id.ordernum);
                chat = (TextView) itemView.findViewById(R.id.chat);
                assignTrailer = (TextView) itemView.findViewById(R.id.assign_trl);
            }
        }

        /**
         * Size of the shared trips list. It is 0 right after fetchUpcomingTrips clears the list,
         * until body.data is added.
         */
        @Override
        public int getItemCount() {
            return trips.size();
        }
    }

    /**
     * Collects a rejection reason in a popup that cannot be cancelled. OK needs at least one
     * non-space character, then shows the loader, calls rejectTrip with accept false and reject
     * true, and closes the popup. Cancel only closes it.
     */
    public void showRejectDialog(String id, String tripNumber) {
        final Dialog alert = new Dialog(getActivity());
        alert.setContentView(R.layout.cudtome_popup);
        alert.setCancelable(false);
        TextView cancel = (TextView) alert.findViewById(R.id.cancel);
        TextView ok = (TextView) alert.findViewById(R.id.ok);
        final EditText notes = (EditText) alert.findViewById(R.id.notes);
        TextView head = (TextView) alert.findViewById(R.id.text_header);
        head.setText("Rejection Reason  for Trip No. " + tripNumber);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check uses the trimmed length, so "   " is refused. The reason itself is
                // sent untrimmed, so " late " stays " late ".
                if (notes.getText().toString().trim().length() < 1) {
                    new AppUtils().showToast(getActivity(), "Enter Reason for Rejection.", "");
                    return;
                }
                showLoader();
                // "" + notes.getText() turns the Editable into a String for the request.
                rejectTrip(false, true, "" + notes.getText(), id, tripNumber);
                alert.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Posts status TRP3 for the trip with the stored name, the current time and the user. A true
     * status sends a start alert, shows a toast, hides the loader and restarts MainActivity with a
     * cleared task. A false status shows the server's message in a toast.
     */
    public void startTrip(String tripId, String tripNumber) {
        ApiInterface apiService = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        prefs = new AppPreferences(getActivity());
        Call<VerificationResult> call = apiService.saveStatus("" + tripId, tripNumber, "" + prefs.getString("Name"), "TRP3", "" + prefs.getString("corporateId"), "" + new AppUtils().getCurrentDateTime(), "Mobile", "" + prefs.getString("userName"), "bearer " + prefs.getString("accessToken"), "application/x-www-form-urlencoded");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                try {
                    // The gate reopens before the body is checked, so the Start button works again
                    // whatever happens below.
                    clickAllowed = true;
                    if (response.isSuccessful()) {
                        Log.e("message ", response.message());
                        VerificationResult result = response.body();
                        if (result.status) {
                            new AppUtils().sendAlert(getActivity(), tripId, "Driver " + prefs.getString("Name") + " has started the Trip No " + tripNumber + " at " + new AppUtils().getCurrentDateTime(), "Trip Update");
                            new AppUtils().showToast(getActivity(), "Trip has Started", "");
                            hideLoader();
                            Intent next = new Intent(getActivity(), MainActivity.class);
                            next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(next);
                        } else {
                            new AppUtils().showToast(getActivity(), "" + result.message, "");
                            hideLoader();
                        }
                    } else {
                        hideLoader();
                        // Shows only the numeric HTTP code when the status is not successful.
                        new AppUtils().showToast(getActivity(), "" + response.code(), "");
                    }
                } catch (Exception e) {
                    try {
                        AppUtils utils = new AppUtils();
                        utils.sendExceptionMail(getActivity(), null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                try {
                    // A failure also reopens the gate and hides the loader before the error is
                    // reported.
                    clickAllowed = true;
                    hideLoader();
                    AppUtils utils = new AppUtils();
                    utils.sendExceptionMail(getActivity(), t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }
}
