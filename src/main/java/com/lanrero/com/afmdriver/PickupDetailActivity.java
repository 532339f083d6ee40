/*
 * Shows one stop of a trip (pickup "P", delivery "D" or another stop) with its order items, and
 * records the driver's arrival at and departure from it through the server API. onCreate reads the
 * stop and the trip's whole stop list from JSON intent extras. onResume and pull-to-refresh call
 * fetchItemDetails, which refills the shared items list and then, for each item, queries the local
 * image database to attach documents and mark BOL/POD done. confirm() checks stop order, device
 * location and the inspectionComplete and documentsComplete flags, then opens the arrival or
 * departure dialog. Those dialogs set a date on stopList before saveArriveDeparture sends all
 * stops, and the date is rolled back when the call does not succeed.
 */
package com.lanrero.com.afmdriver;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrero.com.afmdriver.services.EmailSendService;
import com.lanrero.com.afmdriver.services.Helper;
import com.lanrero.com.afmdriver.services.InspectionImageSequenceService;
import com.lanrero.com.afmdriver.services.UploadImageIntentService;
import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.api.model.DocumentRecord;
import app.api.model.DropRequest;
import app.api.model.DropRequestItem;
import app.api.model.OrderItemsResponse;
import app.api.model.TripDetailsResponse;
import app.api.model.TripRequest;
import app.api.model.TripStop;
import app.api.model.VerificationResult;
import app.data.local.AppDatabaseProvider;
import app.data.local.AppPreferences;
import app.data.local.EmailSendEntity;
import app.data.local.ImageEntity;
import app.location.AppUtils;
import app.network.ApiClient;
import app.util.UiUtils;
import ui.loader.ProgressLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickupDetailActivity extends AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Found in the custom action bar view in onCreate. It first gets the activity title and is
     * then overwritten with PICKUP, DELIVERY or STOP DETAIL by action type.
     */
    public TextView toolbarTitle;

    @BindView(R.id.tripid)
    public TextView tripid;

    @BindView(R.id.act_type)
    public TextView act_type;

    @BindView(R.id.stop_date)
    public TextView stopDate;

    @BindView(R.id.stop_name)
    public TextView stopName;

    @BindView(R.id.contact_name)
    public TextView contactName;

    @BindView(R.id.contact_num)
    public TextView contactNum;

    @BindView(R.id.address)
    public TextView address;

    @BindView(R.id.address1)
    public TextView address1;

    @BindView(R.id.total_num)
    public TextView total_num;

    /**
     * Label in front of the item count. onCreate sets it to commodities for "General" orders and
     * to vehicles for other order types.
     */
    @BindView(R.id.txt)
    public TextView nameType;

    /**
     * Empty-list message. It is hidden in onCreate and shown by fetchItemDetails when the server
     * returns no items or a false status.
     */
    @BindView(R.id.text_)
    public TextView text_;

    @BindView(R.id.item_list)
    public RecyclerView item_recycler;

    /**
     * Main action button. Its label follows the stop's state: CONFIRM ARRIVAL while arrivalDate is
     * empty, then CONFIRM PICKUP, DELIVERY or DEPARTURE by action type. onCreate hides it once a
     * departure date exists.
     */
    @BindView(R.id.bottom_btn)
    public TextView bottom_btn;

    @BindView(R.id.distance)
    public TextView distance;

    @BindView(R.id.distance_unit)
    public TextView distanceUnit;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeLayout;

    /**
     * Root container of the screen. showLoaderView adds the overlay to it and disables its
     * children, and hideLoaderView removes the overlay and enables them again.
     */
    @BindView(R.id.main_detail)
    public FrameLayout mainlayout;

    @BindView(R.id.instruction)
    public TextView instruction;

    @BindView(R.id.pickup_note)
    public TextView pickup_note;

    /**
     * A non-null value means an overlay is on screen. showLoaderView tests it so that repeated
     * calls do not stack overlays, and hideLoaderView sets it back to null.
     */
    private ProgressLoader loaderOverlay;
    private View loaderView;

    /**
     * The stop this screen shows, parsed from the "StopDetail" extra. An empty arrivalDate or
     * departureDate string means that event has not happened. The arrival dialog sets arrivalDate
     * before the server call, and saveArriveDeparture clears it again when the call fails.
     */
    public TripDetailsResponse.TripStop stopDetail;
    /**
     * All stops of the trip in route order, with position as this stop's index. The arrival and
     * departure code sets dates on entries of this list and then sends every entry, so its dates
     * are what the server receives.
     */
    public ArrayList<TripDetailsResponse.TripStop> stopList;
    public int position;
    private static final int REQUEST_CODE = 34;
    /**
     * Bound to the same items list object as the activity, so fetchItemDetails refills that list
     * in place and only has to notify the adapter.
     */
    public ItemAdapter itemAdapter;
    public AppPreferences sessionManager;
    public String tripId;
    public String orderType;
    public String driverNotes;
    public String customerName;
    /**
     * Owned by the activity and shared by reference with ItemAdapter. The per-item image tasks
     * index into it by position, so it must not be replaced with a new list object.
     */
    public ArrayList<OrderItemsResponse.OrderItem> items = new ArrayList<>();

    /**
     * True means every item has its inspection images or the rule does not apply. Callers reset it
     * to true before a rebind, and ItemAdapter.onBindViewHolder and confirm() recompute it from
     * the item data.
     */
    public boolean inspectionComplete = true;
    /**
     * True means every item has its BOL/POD document or the rule does not apply. It is handled
     * like inspectionComplete: reset by callers and recomputed by binding and by confirm().
     */
    public boolean documentsComplete = true;
    /**
     * Starts true, so the first onResume fetches the items. onPause sets it again, so returning
     * from a document, inspection or scan screen reloads the list with what those screens added.
     */
    public boolean needsReload = true;
    /**
     * When true, showLoaderView still adds the overlay and disables the layout but leaves it
     * unshown and not animated.
     */
    public boolean suppressLoader = false;

    /**
     * Compresses at PNG quality 100, which is lossless. NO_WRAP keeps the Base64 text on one line
     * with no line breaks, so it can sit in a single JSON string field of the upload request.
     */
    private String encodeBitmapToBase64(Bitmap b) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Marks the item at index i as BOL/POD done when the local database holds at least one image
     * of the required document type for that item and trip. The query runs in doInBackground off
     * the main thread, and the list update runs in onPostExecute on the main thread. An empty
     * result leaves the item's bolPodDone value as the server sent it.
     */
    private void checkItemImages(final int i) {
        class CheckImagesTask extends AsyncTask<Void, Void, List<ImageEntity>> {
            @Override
            public List<ImageEntity> doInBackground(Void... voids) {
                // Pickups look for "BOL" rows. Deliveries and any other action type look for "POD"
                // rows.
                if (stopDetail.actionType.equalsIgnoreCase("P")) {
                    return AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().getImagesByItemAndAction
                            (items.get(i).itemCode, "BOL", tripId);
                } else {
                    return AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().getImagesByItemAndAction
                            (items.get(i).itemCode, "POD", tripId);
                }
            }

            @Override
            public void onPostExecute(List<ImageEntity> tasks) {
                super.onPostExecute(tasks);
                Log.e("size", "" + tasks.size());
                if (tasks.size() > 0) {
                    items.get(i).setBolPodDone(true);
                    itemAdapter.notifyItemChanged(i, items.get(i));
                    // Both flags go back to true before notifyDataSetChanged, so the rebind of
                    // every row recomputes them from the updated items rather than keeping a stale
                    // false.
                    inspectionComplete = true;
                    documentsComplete = true;
                    itemAdapter.notifyDataSetChanged();
                }
            }
        }

        CheckImagesTask task = new CheckImagesTask();
        task.execute();
    }

    /**
     * These static wrappers let the anonymous callbacks and local task classes reach the private
     * loader and image methods through an explicit activity reference.
     */
    public static void showLoader(final PickupDetailActivity activity) {
        activity.showLoaderView();
    }

    public static void hideLoader(final PickupDetailActivity activity) {
        activity.hideLoaderView();
    }

    public static void loadItemImagesAt(PickupDetailActivity activity, int index) {
        activity.loadItemImages(index);
    }

    public static void checkItemImagesAt(PickupDetailActivity activity, int index) {
        activity.checkItemImages(index);
    }

    /**
     * Removes the overlay view, enables the layout's children again, stops the animation and drops
     * the loader, so the next showLoaderView builds a new one. It does nothing when no overlay
     * exists.
     */
    private void hideLoaderView()
    {
        if (loaderView != null)
        {
            loaderView.setVisibility(View.GONE);
            mainlayout.removeView(loaderView);
        }
        if (loaderOverlay != null)
        {
            loaderOverlay.setEnabledRecursively(mainlayout, true);
            loaderOverlay.stopAnimation();
            loaderOverlay = null;
        }
    }

    /**
     * Builds an overlay only when none exists, so each show needs one matching hide. The children
     * of the main layout are disabled before the overlay is added, so the overlay itself stays
     * enabled while the screen behind it takes no taps.
     */
    private void showLoaderView()
    {
        // Match-parent in both directions makes the overlay cover the whole screen frame.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mainlayout != null && loaderOverlay == null)
        {
            loaderOverlay = new ProgressLoader(this);
            loaderView = loaderOverlay.inflateLoader();
            loaderOverlay.makeTransparentAndUnclickable(getApplicationContext(), true);
            loaderOverlay.setEnabledRecursively(mainlayout, false);
            mainlayout.addView(loaderView, params);
            if (!suppressLoader && loaderView != null && loaderOverlay != null)
            {
                loaderView.setVisibility(View.VISIBLE);
                loaderOverlay.startAnimation();
            }
        }
    }

    /**
     * Appends the locally stored images of item i to its docList as documents marked selected, so
     * InspectionImageAdapter loads them from the file path. It passes the stop's action type in
     * the slot where checkItemImages passes "BOL" or "POD". The query runs off the main thread.
     * The count, the inspection marker and the BOL/POD marker are updated once, after the last
     * row.
     */
    private void loadItemImages(final int i) {
        class LoadImagesTask extends AsyncTask<Void, Void, List<ImageEntity>> {

            @Override
            public List<ImageEntity> doInBackground(Void... voids) {
                return AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().getImagesByItemAndAction
                        (items.get(i).itemCode, stopDetail.actionType, tripId);
            }

            @Override
            public void onPostExecute(List<ImageEntity> tasks) {
                super.onPostExecute(tasks);
                Log.e("size", "" + tasks.size());
                ArrayList<OrderItemsResponse.OrderItem.OrderItemDocument> docLists = new ArrayList<>();
                // docLists collects one document per database row. The block guarded by j + 1 ==
                // size runs only on the final row, so the item is changed once per call. An empty
                // result changes nothing on the item.
                for (int j = 0; tasks.size() > j; j++) {
                    OrderItemsResponse.OrderItem.OrderItemDocument document = new OrderItemsResponse.OrderItem.OrderItemDocument();
                    document.setDocPath(tasks.get(j).filePath);
                    document.selected = true;
                    document.setDocName(tasks.get(j).fileName);
                    docLists.add(document);
                    if (tasks.size() == j + 1) {
                        // damagedImageCount is kept as a string. For example, a server value of
                        // "2" and three local rows give the string "5".
                        int imageCount = Integer.parseInt(items.get(i).damagedImageCount);
                        imageCount = imageCount + tasks.size();
                        items.get(i).damagedImageCount = "" + imageCount;
                        items.get(i).docList.addAll(docLists);
                        // More than five documents, that is six or more, set preinspectionDone to
                        // "1". For example, three server documents plus three local rows give six,
                        // so the item counts as inspected. This matches the six-image rule checked
                        // by the BOL button and by confirm().
                        if(items.get(i).docList.size() > 5) {
                            items.get(i).preinspectionDone = "1";
                        }
                        Log.e("size", "" + tasks.get(j).documentTypeCode);
                        {
                            // Only the last row's documentTypeCode is compared. A pickup needs it
                            // to be BOL, a delivery needs POD, and for any other stop type the
                            // presence of rows is enough.
                            if (stopDetail.actionType.equalsIgnoreCase("P")) {
                                if (tasks.get(j).documentTypeCode.equalsIgnoreCase("BOL")) {
                                    items.get(i).setBolPodDone(true);
                                }
                            } else if (stopDetail.actionType.equalsIgnoreCase("D")) {
                                if (tasks.get(j).documentTypeCode.equalsIgnoreCase("POD")) {
                                    items.get(i).setBolPodDone(true);
                                }
                            } else {
                                items.get(i).setBolPodDone(true);
                            }
                        }
                        itemAdapter.notifyItemChanged(i, items.get(i));
                    }
                }
                // Only the task for the last index schedules the final rebind. The 3000 ms delay
                // gives the other items' queued tasks time to finish before the flags are reset
                // and every row is bound again.
                if ((i + 1) == items.size()) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            inspectionComplete = true;
                            documentsComplete = true;
                            itemAdapter.notifyDataSetChanged();
                        }
                    }, 3000);
                }
            }
        }

        LoadImagesTask task = new LoadImagesTask();
        task.execute();
    }

    /**
     * Asks the driver to confirm the departure; confirm() has already set the departure date on
     * stopList. Yes clears the stored selectedAddress and sends the departure through
     * saveDeparture. No only closes the dialog.
     */
    public void showDepartureDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custome_alert_dialog);
        dialog.setCancelable(false);

        Button ok = (Button) UiUtils.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.buttonOk);
        Button cancel = (Button) dialog.findViewById(R.id.buttoncancel);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        title.setText("Departure Confirmation");
        message.setText("Have you Departed ?");
        ok.setText("Yes");
        cancel.setText("No");


        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoader(PickupDetailActivity.this);
                sessionManager.putString("selectedAddress", "");
                // For any stop except the last, pending image uploads are started here, if the
                // service is not already running, before the departure is saved. The last stop
                // reaches this dialog through uploadDocuments, which shows it only when no images
                // are pending.
                if ((stopList.size() - 1) != position) {
                    Intent serviceIntent = new Intent(PickupDetailActivity.this, UploadImageIntentService.class);
                    if (!new AppUtils().isServiceRunning(UploadImageIntentService.class, PickupDetailActivity.this.getApplicationContext())) {
                        startService(serviceIntent);
                    }
                    saveDeparture();
                } else {
                    saveDeparture();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Asks the server to build the BOL sheet for a trip number and stop code. The response is only
     * logged, and a failure is reported through the exception mail. saveArriveDeparture calls it
     * after a successful departure from a delivery stop.
     */
    public void generateBolSheet(final String tripNo, final String stopCode) {
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);

        Call<VerificationResult> call = null;
        // Case-insensitive "AutoBrokerage" or "Auto" variants use the first endpoint and all
        // others use the regular one. Both get the same form-encoded fields, with the access token
        // prefixed by "bearer ".
        if (sessionManager.getString("Variant").equalsIgnoreCase("AutoBrokerage") || sessionManager.getString("Variant").equalsIgnoreCase("Auto")){
            call = apiService.generateBolSheet( UiUtils.concatTwo("", tripNo), UiUtils.concatTwo("", stopCode), UiUtils.newBuilderWith("").append(tripId).toString(), UiUtils.appendLookup(sessionManager, "userName", UiUtils.newBuilderWith("")) ,
                    UiUtils.appendLookup(sessionManager, "corporateId", UiUtils.newBuilderWith("")), UiUtils.appendLookup(sessionManager, "DriverCode", UiUtils.newBuilderWith("")), UiUtils.appendLookup(sessionManager, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/x-www-form-urlencoded");

        }else{
            call = apiService.generateBolSheetRegular(UiUtils.concatTwo("", tripNo), UiUtils.concatTwo("", stopCode), UiUtils.newBuilderWith("").append(tripId).toString(), UiUtils.appendLookup(sessionManager, "userName", UiUtils.newBuilderWith("")) ,
                    UiUtils.appendLookup(sessionManager, "corporateId", UiUtils.newBuilderWith("")), UiUtils.appendLookup(sessionManager, "DriverCode", UiUtils.newBuilderWith("")), UiUtils.appendLookup(sessionManager, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/x-www-form-urlencoded");
        }
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                Log.e("message ", response.message());
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                try {
                    new AppUtils().sendExceptionMail(PickupDetailActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Reloads the stop's items from the server by action type, trip id and trip detail id, then
     * queues the per-item image tasks. Every outcome hides the loader and stops the refresh
     * spinner, because both onResume and onRefresh show the loader before calling it. It uses a
     * local preferences instance of its own rather than the field.
     */
    public void fetchItemDetails() {

        AppPreferences sessionManager = new AppPreferences(PickupDetailActivity.this);
        ApiInterface apiService = ApiClient.getClient(PickupDetailActivity.this).create(ApiInterface.class);

        Call<OrderItemsResponse> call = apiService.getItemDetailsByTdID
                (
                        UiUtils.newBuilderWith("").append(stopDetail.actionType).toString(), 
                        UiUtils.newBuilderWith("").append(tripId).toString(), 
                        stopDetail.tripDetailId, 
                        UiUtils.appendLookup(sessionManager, "corporateId", UiUtils.newBuilderWith("")),  
                        UiUtils.appendLookup(sessionManager, "accessToken", UiUtils.newBuilderWith("bearer ")), 
                        "application/json"
                );
        call.enqueue(new Callback<OrderItemsResponse>() {
            @Override
            public void onResponse(Call<OrderItemsResponse> call, Response<OrderItemsResponse> response) {
                hideLoader(PickupDetailActivity.this);
                swipeLayout.setRefreshing(false);
                try {
                    // The HTTP status must be successful. A 401 shows the session-expired dialog,
                    // and any other non-ok response is ignored silently.
                    if (response.isSuccessful()) {
                        OrderItemsResponse itemsResponse = response.body();
                        // The list is cleared before the body's status is checked, so a false
                        // status leaves the screen empty and shows the empty-list message.
                        items.clear();
                        inspectionComplete = true;
                        documentsComplete = true;
                        if (itemsResponse.status) {
                            // The item count from the intent is replaced by the number of items
                            // the server actually returned.
                            total_num.setText("" + itemsResponse.items.size());
                            items.addAll(itemsResponse.items);
                            itemAdapter.notifyDataSetChanged();
                            if (itemsResponse.items.size() == 0) {
                                text_.setVisibility(View.VISIBLE);
                            } else {
                                text_.setVisibility(View.GONE);
                            }

                            // The counter is a one-element array. This is the usual way to keep a
                            // mutable loop index inside a variable declared final. The stored
                            // signature is uploaded once per item, and both signature keys are
                            // cleared after the last item. Every item of this fetch therefore gets
                            // the same signature, and a later refresh re-uploads it only after a
                            // failed upload put the keys back.
                            for (final int[] i = {0}; itemsResponse.items.size() > i[0]; i[0]++) {
                                if (!sessionManager.getString("SignFilePath").equalsIgnoreCase("")) {
                                    uploadSignature("" + sessionManager.getString("SignFileType"), "" + sessionManager.getString("SignFilePath"), "" + itemsResponse.items.get(i[0]).itemCode, "" + itemsResponse.items.get(i[0]).orderNumber);
                                }
                                // The image tasks are queued only after the list holds the new
                                // items, so the index each task captures points at an item of this
                                // fetch.
                                loadItemImagesAt(PickupDetailActivity.this, i[0]);
                                checkItemImagesAt(PickupDetailActivity.this, i[0]);
                                if (itemsResponse.items.size() == i[0] + 1) {
                                    sessionManager.putString("SignFilePath", "");
                                    sessionManager.putString("SignFileType", "");
                                }
                            }
                        } else {
                            text_.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (response.code() == 401) {
                            new AppUtils().showSessionExpiredDialog(PickupDetailActivity.this);
                        }
                    }
                } catch (Exception e) {
                    try {
                        new AppUtils().sendExceptionMail(PickupDetailActivity.this, null, "DrvE004", e, "" + call.request().url());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<OrderItemsResponse> call, Throwable t) {
                hideLoader(PickupDetailActivity.this);
                swipeLayout.setRefreshing(false);
                try {
                    new AppUtils().sendExceptionMail(PickupDetailActivity.this, t, "DrvE004", null, "" + call.request().url());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Starts the background upload service when the local database still holds any image row and
     * the service is not already running. Only the row count is used, not the rows themselves.
     */
    public void startUploadServiceIfNeeded(){
        class PendingUploadTask extends AsyncTask<Void, Void, List<ImageEntity>> {

            @Override
            public List<ImageEntity> doInBackground(Void... voids) {
                List<ImageEntity> images = AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().getAllImages();
                return images;
            }

            @Override
            public void onPostExecute(List<ImageEntity> tasks) {
                super.onPostExecute(tasks);

                if(tasks.size() > 0){
                    if (!new AppUtils().isServiceRunning(UploadImageIntentService.class, getApplicationContext())) {
                        Intent serviceIntent = new Intent(PickupDetailActivity.this, UploadImageIntentService.class);
                        startService(serviceIntent);
                    }
                }
            }
        }

        PendingUploadTask task = new PendingUploadTask();
        task.execute();
    }

    /**
     * Collects a reason for leaving an item behind at the stop. OK needs at least one non-space
     * character, then shows the loader and sends the drop. Cancel rebinds the list, and the rebind
     * turns the row's switch back off.
     */
    public void showLeaveReasonDialog(final OrderItemsResponse.OrderItem item) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.cudtome_popup);
        dialog.setCancelable(false);
        TextView cancel, ok;
        final EditText notes;
        cancel = (TextView) dialog.findViewById(R.id.cancel);
        ok = (TextView) dialog.findViewById(R.id.ok);
        notes = (EditText) dialog.findViewById(R.id.notes);
        TextView text = (TextView) dialog.findViewById(R.id.text_header);
        text.setText("Reason for Leave");
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (notes.getText().toString().trim().length() < 1) {
                    new AppUtils().showToast(PickupDetailActivity.this, "Enter Reason for Leave.", "");
                } else {
                    showLoader(PickupDetailActivity.this);
                    // The text is sent as typed; the trim above is used only for the emptiness
                    // check.
                    saveDropVehicle(UiUtils.newBuilderWith("").append(notes.getText()).toString(), item);
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                itemAdapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Yes sets the arrival time on this stop in both stopList and stopDetail before the server
     * call, and stores the stop's trimmed, upper-cased zip as selectedAddress. The stop is always
     * read through the field position. The position parameter is passed on to saveArriveDeparture,
     * where it indexes items.
     */
    public void showArrivalDialog(final int position, final boolean isCheck, final String flowType) {

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custome_alert_dialog);
        dialog.setCancelable(false);

        Button ok = (Button) UiUtils.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.buttonOk);
        Button cancel = (Button) dialog.findViewById(R.id.buttoncancel);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        title.setText("Arrival Confirmation");
        message.setText("Have you Arrived ?");
        ok.setText("Yes");
        cancel.setText("No");


        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showLoader(PickupDetailActivity.this);
                stopList.get(PickupDetailActivity.this.position).setArrivalDate(new AppUtils().getNowDateTime());
                sessionManager.putString("selectedAddress", stopList.get(PickupDetailActivity.this.position).stopZip.trim().toUpperCase());
                stopDetail.setArrivalDate(new AppUtils().getNowDateTime());
                // At a delivery stop, one email-send row is queued for each item. isDelivered is
                // true only when this is the trip's last stop.
                if (stopDetail.actionType.equalsIgnoreCase("D")) {
                    if (stopList.size() - 1 == PickupDetailActivity.this.position) {
                        updateAllItemStatus(true);
                    } else {
                        updateAllItemStatus(false);
                    }
                }

                ArrayList<TripStop> tripStops = new ArrayList<>();
                Log.e("size", UiUtils.newBuilderWith("").append(stopList.size()).toString());
                for (int i = 0; stopList.size() > i; i++) {
                    TripStop tripStop = new TripStop();
                    tripStop.setTripDetailId(stopList.get(i).tripDetailId);
                    tripStop.setActionType(stopList.get(i).actionType);
                    tripStop.setChain(stopList.get(i).stopChain);
                    tripStop.setDistance(stopList.get(i).distance);
                    tripStop.setDistanceUnit(stopList.get(i).distanceUnit);
                    tripStop.setDor(stopList.get(i).stopDor);
                    tripStop.setEmptyDistance(stopList.get(i).emptyDistance);
                    tripStop.setStopName(stopList.get(i).stopName);
                    tripStop.setDistanceUnit(stopList.get(i).distanceUnit);
                    tripStop.setItemCountWithPdNo(stopList.get(i).numberOfItems);
                    // The status is derived from the dates. An empty arrival gives "Open", an
                    // arrival without departure gives "Arrived", and both give "Departed". Right
                    // after the date is set above, this stop reports "Arrived", an earlier
                    // departed stop reports "Departed", and later stops report "Open".
                    tripStop.setStopStatus(stopList.get(i).arrivalDate.equalsIgnoreCase("") ? "Open" : stopList.get(i).departureDate.equalsIgnoreCase("") ? "Arrived" : "Departed");
                    tripStop.setDepartureDate(stopList.get(i).departureDate);
                    tripStop.setArrivalDate(stopList.get(i).arrivalDate);
                    tripStop.setStopNotes(stopList.get(i).stopNotes);
                    tripStops.add(tripStop);
                    // The save is started once, after the last stop has been appended, so the
                    // request carries the full list. An empty stopList starts no request.
                    if (stopList.size() == i + 1) {
                        saveArriveDeparture(tripStops, false, "Arrived", UiUtils.newBuilderWith("").append(flowType).toString(), UiUtils.newBuilderWith("").append(stopList.get(PickupDetailActivity.this.position).stopName).toString(), position, isCheck);
                    }
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Opens the viewer on a document path. Paths without "http" get an "isLocal" extra so the
     * viewer can tell them from server URLs; the extra's value itself carries no meaning here.
     */
    public void openImageViewer(final String path, final String items) {
        Intent intent = new Intent(PickupDetailActivity.this, ImageViewActivity.class);
        intent.putExtra("Url", "" + path);
        if (!path.contains("http")) {
            intent.putExtra("isLocal", "ddf");
        }
        startActivityForResult(intent, 5456);
    }

    /**
     * Sends the whole stop list with one status, "Arrived" or "Departed". A delivery departure
     * also sends the stop code as tripDetailId, and every other case sends an empty string. On
     * success the follow-up depends on status and flowType. In every shown failure path, an HTTP
     * error, a false body status, an exception while handling the response or a network failure,
     * the date set before the call is cleared again.
     */
    public void saveArriveDeparture(final ArrayList<TripStop> tripStops, final Boolean isQuickDelivery, final String status, final String flowType, final String stopName, final int position, final boolean isCheck) {

        String tripDetailId = "";
        if (status.equalsIgnoreCase("Departed")){
            if (stopDetail.actionType.equalsIgnoreCase("D")) {
                tripDetailId = stopDetail.stopCode;
            }
        }
        TripRequest tripRequest = null;
        ApiInterface apiService = ApiClient.getClient(PickupDetailActivity.this).create(ApiInterface.class);
        // Pickup and "S" stops send false for the offline flag. All other stops send the stored
        // IsOffline preference.
        if (stopDetail.actionType.equalsIgnoreCase("P") || stopDetail.actionType.equalsIgnoreCase("S")) {
            tripRequest = new TripRequest("Mobile", UiUtils.newBuilderWith("").append(tripId).toString(), UiUtils.appendLookup(sessionManager, "userName", UiUtils.newBuilderWith("")), UiUtils.appendLookup(sessionManager, "corporateId", UiUtils.newBuilderWith("")), isQuickDelivery, tripStops, UiUtils.newBuilderWith("").append((Object) tripid.getText()).toString(), UiUtils.concatTwo("", tripDetailId), UiUtils.appendLookup(sessionManager, "DriverCode", UiUtils.newBuilderWith("")), false);
        } else {
            tripRequest = new TripRequest("Mobile", UiUtils.newBuilderWith("").append(tripId).toString(), UiUtils.appendLookup(sessionManager, "userName", UiUtils.newBuilderWith("")), UiUtils.appendLookup(sessionManager, "corporateId", UiUtils.newBuilderWith("")), isQuickDelivery, tripStops, UiUtils.newBuilderWith("").append((Object) tripid.getText()).toString(), UiUtils.concatTwo("", tripDetailId), UiUtils.appendLookup(sessionManager, "DriverCode", UiUtils.newBuilderWith("")), sessionManager.getBoolean("IsOffline"));
        }
        Call<VerificationResult> call = apiService.saveArriveDepature(tripRequest, UiUtils.appendLookup(sessionManager, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/json");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                hideLoader(PickupDetailActivity.this);
                Log.e("message ", response.message());
                try {
                    // Success is judged by the HTTP status and then by the body's status flag.
                    if (response.isSuccessful()) {
                        VerificationResult result = response.body();
                        if (result.status) {

                            // A delivery departure is followed by the BOL sheet request and by the
                            // email sync for the stop's items.
                            if (stopDetail.actionType.equalsIgnoreCase("D")) {
                                if (status.equalsIgnoreCase("Departed")) {
                                    generateBolSheet("" + tripid.getText(), "" + stopDetail.stopCode);
                                    sendEmailService();
                                }
                            }
                            if (status.equalsIgnoreCase("Arrived")) {
                                itemAdapter.notifyDataSetChanged();
                                new AppUtils().sendAlert(PickupDetailActivity.this, tripId, "Driver " + sessionManager.getString("Name") + " on Trip# " + tripid.getText() + " has Arrived on the location  \"" + stopName + "\" at " + new AppUtils().getCurrentDateTime(), "Trip Update");
                                new AppUtils().showToast(PickupDetailActivity.this, "You have arrived at the location.", "");
                                // An arrival in the "Route" flow, which confirm() passes when
                                // earlier stops were skipped on the same date, updates the stop
                                // chain and returns here. The button relabel below is skipped,
                                // because a successful chain update finishes the screen.
                                if (flowType.equalsIgnoreCase("Route")) {
                                    updateChainOnArrival(stopDetail.tripDetailId, stopDetail.stopChain);
                                    return;
                                }
                            } else if (status.equalsIgnoreCase("Departed")) {
                                if (!isQuickDelivery) {
                                    new AppUtils().sendAlert(PickupDetailActivity.this, tripId, "Driver " + sessionManager.getString("Name") + " on Trip# " + tripid.getText() + " has departed from the location  \"" + stopName + "\" at " + new AppUtils().getCurrentDateTime(), "Trip Update");
                                }
                                new AppUtils().showToast(PickupDetailActivity.this, "You have Departed from the Location.", "");
                            }

                            if (flowType.equalsIgnoreCase("Delivered")) {
                                sessionManager.putString("startTripId", "");
                            } else if (flowType.equalsIgnoreCase("Enroute")) {

                            }
                            if (status.equalsIgnoreCase("Arrived")) {
                                // These nested ifs have no braces, so the else branches bind to
                                // the action-type tests. After a recorded arrival, the button
                                // becomes CONFIRM PICKUP for "P", CONFIRM DELIVERY for "D" and
                                // CONFIRM DEPARTURE for anything else.
                                if (!stopDetail.arrivalDate.equalsIgnoreCase(""))
                                    if (stopDetail.actionType.equalsIgnoreCase("P"))
                                        bottom_btn.setText("CONFIRM PICKUP");
                                    else if (stopDetail.actionType.equalsIgnoreCase("D"))
                                        bottom_btn.setText("CONFIRM DELIVERY");
                                    else
                                        bottom_btn.setText("CONFIRM DEPARTURE");

                                // For a "General" order, the "bol" flow opens the document screen
                                // for the item at the given position. Other order types just
                                // rebind the list so the rows pick up the new arrival state.
                                if (orderType.equalsIgnoreCase("General")) {
                                    if (flowType.equalsIgnoreCase("bol")) {
                                        Intent intent = new Intent(PickupDetailActivity.this, BolPolActivity.class);
                                        intent.putExtra("ActionType", stopDetail.actionType);
                                        intent.putExtra("TripNumber", tripid.getText());
                                        intent.putExtra("ItemId", items.get(position).itemCode);
                                        intent.putExtra("TripId", tripId);
                                        intent.putExtra("OrderType", orderType);
                                        intent.putExtra("OrderCode", items.get(position).orderNumber);
                                        startActivity(intent);
                                    }
                                } else {
                                    itemAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A departure from the last stop means the trip is delivered. A
                                // carrier session clears all preferences and restarts at the
                                // splash screen after 500 ms, in a new task that clears this one,
                                // which is why it returns without finish. Other drivers go back to
                                // the main screen. Any other departure just closes this screen.
                                if (PickupDetailActivity.this.position == PickupDetailActivity.this.stopList.size() - 1) {
                                    new AppUtils().sendAlert(PickupDetailActivity.this, tripId, "Driver " + sessionManager.getString("Name") + " has delivered the Trip# " + tripid.getText() + " at " + new AppUtils().getCurrentDateTime(), "Trip Update");
                                    new AppUtils().showToast(PickupDetailActivity.this, "Trip# " + tripid.getText() + " has been Delivered..", "");

                                    if (sessionManager.getBoolean("IsCarrier")) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                sessionManager.clearPreferences();
                                                Intent intent = new Intent(PickupDetailActivity.this, SplashActivity.class);
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                startActivity(intent);
                                            }
                                        }, 500);
                                        return;
                                    } else {
                                        Intent intent = new Intent(PickupDetailActivity.this, MainActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }

                                }
                                PickupDetailActivity.this.finish();
                            }
                        } else if (status.equalsIgnoreCase("Arrived")) {
                            // A false status rolls the optimistic date back as a failed call does.
                            stopList.get(PickupDetailActivity.this.position).setArrivalDate("");
                            stopDetail.setArrivalDate("");
                        } else if (status.equalsIgnoreCase("Departed")) {
                            stopList.get(PickupDetailActivity.this.position).setDepartureDate("");
                        }
                    } else {
                        // A non-2xx response rolls the date back. A 401 also shows the
                        // session-expired dialog.
                        if (status.equalsIgnoreCase("Arrived")) {
                            stopList.get(PickupDetailActivity.this.position).setArrivalDate("");
                            stopDetail.setArrivalDate("");
                        } else if (status.equalsIgnoreCase("Departed")) {
                            stopList.get(PickupDetailActivity.this.position).setDepartureDate("");
                        }
                        if (response.code() == 401) {
                            new AppUtils().showSessionExpiredDialog(PickupDetailActivity.this);
                        }
                    }
                } catch (Exception e) {
                    try {
                        new AppUtils().sendExceptionMail(PickupDetailActivity.this, null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // An exception while handling the response rolls the date back as well, so the
                    // driver can confirm again.
                    if (status.equalsIgnoreCase("Arrived")) {
                        stopList.get(PickupDetailActivity.this.position).setArrivalDate("");
                        stopDetail.setArrivalDate("");
                    } else if (status.equalsIgnoreCase("Departed")) {
                        stopList.get(PickupDetailActivity.this.position).setDepartureDate("");
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                hideLoader(PickupDetailActivity.this);
                if (status.equalsIgnoreCase("Arrived")) {
                    stopList.get(PickupDetailActivity.this.position).setArrivalDate("");
                    stopDetail.setArrivalDate("");
                } else if (status.equalsIgnoreCase("Departed")) {
                    stopList.get(PickupDetailActivity.this.position).setDepartureDate("");
                }
                // On a network failure the date is rolled back and the screen stays, so the driver
                // can try again; nothing was saved, so even the last stop is not delivered.
                try {
                    new AppUtils().sendExceptionMail(PickupDetailActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Reports one item as left behind at this stop, with the driver's reason. The one-item list is
     * used only for the trip-update email. On success it notifies, then refetches the items, and
     * that fetch hides the loader. Every other outcome hides the loader directly.
     */
    public void saveDropVehicle(final String notes, final OrderItemsResponse.OrderItem item) {

        ArrayList<DropRequestItem> droppedItems = new ArrayList<>();
        ArrayList<OrderItemsResponse.OrderItem> items = new ArrayList<>();
        items.add(item);
        droppedItems.add(new DropRequestItem(UiUtils.newBuilderWith("").append(item.orderItemId).toString(), UiUtils.newBuilderWith("").append(stopDetail.stopCode).toString(), "", "N", "0", UiUtils.concatTwo("", notes), "1"));
        ApiInterface apiService = ApiClient.getClient(PickupDetailActivity.this).create(ApiInterface.class);
        DropRequest dropRequest = new DropRequest("Mobile", UiUtils.newBuilderWith("").append(tripId).toString(), UiUtils.appendLookup(sessionManager, "userName", UiUtils.newBuilderWith("")), UiUtils.appendLookup(sessionManager, "corporateId", UiUtils.newBuilderWith("")), droppedItems, UiUtils.appendLookup(sessionManager, "Name", UiUtils.newBuilderWith("")));
        Call<VerificationResult> call = apiService.saveDropVihicle(dropRequest, UiUtils.appendLookup(sessionManager, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/json");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                try {
                    if (response.isSuccessful()) {
                        VerificationResult dropResult = response.body();
                        if (dropResult.status) {
                            new AppUtils().showToast(PickupDetailActivity.this, "Vin# " + item.vinNumber + " Leaved", "");
                            new AppUtils().sendAlert(PickupDetailActivity.this, tripId, sessionManager.getString("Name") + " on Trip# " + tripid.getText() + " has leaved the vehicle ( Vin# : " + item.vinNumber + " ) at " + new AppUtils().getCurrentDateTime(), "Trip Update : Vehicle Leaved");
                            new AppUtils().sendTripUpdateEmail(PickupDetailActivity.this, new AppUtils().getCurrentDateTime(), "", items, "Leave", customerName, "" + tripid.getText());
                            fetchItemDetails();
                        } else {
                            hideLoader(PickupDetailActivity.this);
                        }
                    } else {
                        hideLoader(PickupDetailActivity.this);
                        new AppUtils().showToast(PickupDetailActivity.this, "" + response.code(), "");
                    }
                } catch (Exception e) {
                    try {
                        hideLoader(PickupDetailActivity.this);
                        new AppUtils().sendExceptionMail(PickupDetailActivity.this, null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                try {
                   hideLoader(PickupDetailActivity.this);
                    new AppUtils().sendExceptionMail(PickupDetailActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();

            }
        });
    }

    /**
     * Builds the departure request from stopList the same way the arrival dialog does. confirm()
     * has already set this stop's departure date, so the derived status for it is "Departed". The
     * save starts once, after the last stop is added.
     */
    public void saveDeparture() {
        ArrayList<TripStop> tripStops = new ArrayList<>();
        for (int i = 0; stopList.size() > i; i++) {
            TripStop tripStop = new TripStop();
            tripStop.setTripDetailId(stopList.get(i).tripDetailId);
            tripStop.setActionType(stopList.get(i).actionType);
            tripStop.setChain(stopList.get(i).stopChain);
            tripStop.setDistance(stopList.get(i).distance);
            tripStop.setDistanceUnit(stopList.get(i).distanceUnit);
            tripStop.setDor(stopList.get(i).stopDor);
            tripStop.setEmptyDistance(stopList.get(i).emptyDistance);
            tripStop.setStopName(stopList.get(i).stopName);
            tripStop.setItemCountWithPdNo(stopList.get(i).numberOfItems);
            tripStop.setStopStatus(stopList.get(i).arrivalDate.equalsIgnoreCase("") ? "Open" : stopList.get(i).departureDate.equalsIgnoreCase("") ? "Arrived" : "Departed");
            tripStop.setDepartureDate(stopList.get(i).departureDate);
            tripStop.setArrivalDate(stopList.get(i).arrivalDate);
            tripStop.setStopNotes(stopList.get(i).stopNotes);
            tripStops.add(tripStop);
            if (stopList.size() == i + 1) {
                saveArriveDeparture(tripStops, false, "Departed", "", UiUtils.newBuilderWith("").append(stopList.get(position).stopName).toString(), position, false);
            }
        }
    }

    /**
     * Marks the email-send rows of every item as synced, keyed by order number. One second after
     * the last item, it starts the email service if the app is running. With no items, neither
     * happens.
     */
    public void sendEmailService() {
        for (int i = 0; items.size() > i; i++) {
            markItemSynced(items.get(i).orderNumber);
            if (i == items.size() - 1) {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (Helper.isAppRunning(PickupDetailActivity.this, "com.lanrero.com.afmdriver")) {
                            startService(new Intent(PickupDetailActivity.this, EmailSendService.class));
                        }
                    }
                }, 1000);
            }
        }
    }

    /**
     * Used for the last stop. If any image row is still waiting in the local database, it starts
     * the upload service and tells the driver instead of showing the departure dialog. Only when
     * nothing is pending does the driver get the departure confirmation.
     */
    public void uploadDocuments() {
        class UploadCheckTask extends AsyncTask<Void, Void, List<ImageEntity>> {

            @Override
            public List<ImageEntity> doInBackground(Void... voids) {
                List<ImageEntity> images = AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().getAllImages();
                return images;
            }

            @Override
            public void onPostExecute(List<ImageEntity> tasks) {
                super.onPostExecute(tasks);
                if (tasks.size() > 0) {
                    if (!new AppUtils().isServiceRunning(UploadImageIntentService.class, getApplicationContext())) {
                        Intent serviceIntent = new Intent(PickupDetailActivity.this, UploadImageIntentService.class);
                        startService(serviceIntent);
                    }
                    new AppUtils().showToast(PickupDetailActivity.this, "Uploading files in background. Once completed you will be notified", "");
                } else {
                    showDepartureDialog();
                }
            }
        }

        UploadCheckTask task = new UploadCheckTask();
        task.execute();
    }

    /**
     * Sends the new chain value for a stop after a "Route" arrival. On success it stores the
     * stop's id as OpenTripDetailId and closes the screen. onCreate clears that key whenever this
     * screen opens. A failure is only reported, and the screen stays open.
     */
    public void updateChainOnArrival(final String id, final String chain) {
        ApiInterface apiService = ApiClient.getClient(PickupDetailActivity.this).create(ApiInterface.class);
        Call<VerificationResult> call = apiService.updateChainOnArrivalDeparture(UiUtils.concatTwo("", chain), UiUtils.concatTwo("", id), UiUtils.newBuilderWith("").append(tripId).toString(), UiUtils.appendLookup(sessionManager, "Name", UiUtils.newBuilderWith("")), UiUtils.appendLookup(sessionManager, "corporateId", UiUtils.newBuilderWith("")), UiUtils.appendLookup(sessionManager, "DriverCode", UiUtils.newBuilderWith("")), UiUtils.appendLookup(sessionManager, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/x-www-form-urlencoded");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {

                try {
                    if (response.isSuccessful()) {
                        VerificationResult result = response.body();
                        if (result.status) {
                            sessionManager.putString("OpenTripDetailId", id);
                            finish();
                        }

                    }
                } catch (Exception e) {
                    try {
                        new AppUtils().sendExceptionMail(PickupDetailActivity.this, null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {

                try {
                    new AppUtils().sendExceptionMail(PickupDetailActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Flags the stored email-send rows for the given code as synced. The update runs off the main
     * thread and nothing comes back. It is called with item order numbers, matching the key
     * updateItemStatus writes.
     */
    public void markItemSynced(final String stopCode) {
        class MarkSyncedTask extends AsyncTask<Void, Void, List<EmailSendEntity>> {

            @Override
            public List<EmailSendEntity> doInBackground(Void... voids) {
                AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().updateIsSync(stopCode, true);
                return null;
            }

            @Override
            public void onPostExecute(List<EmailSendEntity> tasks) {
                Log.e("stopCode", UiUtils.newBuilderWith(" ").append(stopCode).toString());
            }
        }

        MarkSyncedTask task = new MarkSyncedTask();
        task.execute();
    }

    /**
     * Uploads a stored signature image for one item. The document type is BOL for
     * "ShipperSignature" and POD otherwise. size is the length of the Base64 text, not of the
     * file: a 3000-byte PNG becomes 4000 characters. If decoding runs out of memory, the request
     * still goes out with a null image and size 0.
     */
    public void uploadSignature(String shipperSignature, String path, String itemId, String itemCode) {
        String encodedImage = null;
        long size = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            Bitmap bm = BitmapFactory.decodeFile(path, options);
            encodedImage = encodeBitmapToBase64(bm);
            size = encodedImage.length();
            Log.e("size", size + "");
            bm.recycle();
        } catch (OutOfMemoryError e1) {
            e1.printStackTrace();
        }
        String documentType = "POD";
        // The signature type string also fills the request's name and description fields.
        if (shipperSignature.equalsIgnoreCase("ShipperSignature")) {
            documentType = "BOL";
        } else {
            documentType = "POD";
        }

        ApiInterface apiService = ApiClient.getClient(PickupDetailActivity.this).create(ApiInterface.class);
        DocumentRecord req = new DocumentRecord(UiUtils.concatTwo("", shipperSignature), ".png", UiUtils.concatTwo("", encodedImage), UiUtils.appendLookup(sessionManager, "corporateId", UiUtils.newBuilderWith("")), UiUtils.concatTwo("", itemId), "ITM", "Mobile", UiUtils.concatTwo("", shipperSignature), UiUtils.concatTwo("", shipperSignature), UiUtils.concatTwo("", documentType), "image/jpeg", UiUtils.concatLong("", size), sessionManager.getString("userName"), UiUtils.concatTwo("", itemId), UiUtils.concatTwo("", itemCode), "ORD", UiUtils.newBuilderWith("").append(tripId).toString(), "", true, new AppUtils().getCurrentDateTime(), UiUtils.newBuilderWith("").append((Object) tripid.getText()).toString());
        Call<VerificationResult> call = apiService.uploadSign(req, UiUtils.appendLookup(sessionManager, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/json");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                // A refused upload keeps the signature, so the next load of the items sends it again.
                if (!response.isSuccessful() || response.body() == null || !response.body().status) {
                    sessionManager.putString("SignFilePath", path);
                    sessionManager.putString("SignFileType", shipperSignature);
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                sessionManager.putString("SignFilePath", path);
                sessionManager.putString("SignFileType", shipperSignature);
                call.cancel();
            }
        });
    }

    /**
     * Sets up the screen in a fixed order: bind the views, read preferences and the toolbar, parse
     * the intent, fill the stop header, label the button and badge by action type, then apply the
     * arrival and departure overrides. The items are not fetched here; needsReload starts true, so
     * the onResume that follows does the fetch.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pickup_details_activity);
        ButterKnife.bind(this);

        sessionManager = new AppPreferences(PickupDetailActivity.this);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbarTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getTitle());

        // The stop and the stop list come in as JSON strings and are parsed with Gson, so they are
        // copies separate from the caller's objects.
        stopDetail = new Gson().fromJson(getIntent().getStringExtra("StopDetail"), TripDetailsResponse.TripStop.class);

        tripid.setText(getIntent().getStringExtra("TripNumber"));

        orderType = getIntent().getStringExtra("OrderType");
        tripId = getIntent().getStringExtra("TripId");
        position = getIntent().getIntExtra("position", 0);
        customerName = getIntent().getStringExtra("custName");
        stopList = new Gson().fromJson(getIntent().getStringExtra("pickupDeliveryList"), new TypeToken<ArrayList<TripDetailsResponse.TripStop>>() {
        }.getType());
        Log.e("size", UiUtils.newBuilderWith("").append(stopList.size()).toString());
        // The driver notes decide in onCreate whether the instruction button is greyed out, and in
        // showInstructions whether a dialog opens.
        if (getIntent().getStringExtra("DriverNotes").equalsIgnoreCase("")) {
            driverNotes = "";
        } else {
            driverNotes = getIntent().getStringExtra("DriverNotes");
        }

        // The stop's date shows as an empty string when stopDor is null.
        stopDate.setText(new AppUtils().nullToEmpty(stopDetail.stopDor));
        stopName.setText(stopDetail.stopName);
        UiUtils.appendToTextView(new StringBuilder().append(stopDetail.stopCity).append(", ").append(stopDetail.stopState).append(", "), stopDetail.stopZip, address);
        address1.setText(stopDetail.stopAddress);
        contactName.setText(stopDetail.contactPersonName);
        contactNum.setText(stopDetail.contactPhone);
        if (stopDetail.stopNotes.equalsIgnoreCase("")) {
            pickup_note.setText("N/A");
        } else {
            pickup_note.setText(stopDetail.stopNotes);
        }


        // Cleared when the screen opens, so a value left by an earlier route arrival does not
        // carry over. updateChainOnArrival sets it again.
        sessionManager.putString("OpenTripDetailId", "");
        {
            if (stopDetail.actionType.equalsIgnoreCase("P")) {
                act_type.setText("P");
                bottom_btn.setText("CONFIRM PICKUP");
                toolbarTitle.setText("PICKUP DETAIL");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    act_type.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                }
                stopName.setTextColor(getResources().getColor(R.color.green));
            } else if (stopDetail.actionType.equalsIgnoreCase("D")) {
                bottom_btn.setText("CONFIRM DELIVERY");
                toolbarTitle.setText("DELIVERY DETAIL");
                act_type.setText("D");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    act_type.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
                }
                stopName.setTextColor(getResources().getColor(R.color.orange));
                findViewById(R.id.global_scan1).setVisibility(View.INVISIBLE);
            } else {
                bottom_btn.setText("CONFIRM DEPARTURE");
                toolbarTitle.setText("STOP DETAIL");
                act_type.setText("S");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    act_type.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                }
                stopName.setTextColor(getResources().getColor(R.color.gray));
                findViewById(R.id.global_scan1).setVisibility(View.INVISIBLE);
            }
        }
        // Runs after the action-type labels above on purpose. Without a recorded arrival, the
        // button asks for arrival whatever the stop type.
        if (stopDetail.arrivalDate.equalsIgnoreCase("")) {
            bottom_btn.setText("CONFIRM ARRIVAL");
        }
        // A departed stop hides the action button and the scan button, leaving the screen
        // read-only for the stop.
        if (stopDetail.departureDate.equalsIgnoreCase("")) {
            findViewById(R.id.bottom_btn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottom_btn).setVisibility(View.GONE);
            findViewById(R.id.global_scan1).setVisibility(View.INVISIBLE);
        }


        // Distance and unit come from intent extras and are shown only when IsShowMiles is set.
        // Otherwise the whole distance row is hidden.
        if (sessionManager.getBoolean("IsShowMiles")) {
            distanceUnit.setText(getIntent().getStringExtra("DistanceUnit"));
            distance.setText(getIntent().getStringExtra("Distance"));
        } else {
            findViewById(R.id.miles_li).setVisibility(View.GONE);
        }

        // Initial count from the stop's numberOfItems string. fetchItemDetails replaces it with
        // the number of items actually loaded.
        total_num.setText(stopDetail.numberOfItems);
        if (orderType.equalsIgnoreCase("General")) {
            findViewById(R.id.hint_txt).setVisibility(View.GONE);
            nameType.setText("No Of Commodities: ");
        } else {
            // The inspection hint appears only for non-General orders under the six-image rule,
            // the same condition confirm() uses for inspectionComplete.
            if (sessionManager.getBoolean("IsSixImagesRequire")) {
                findViewById(R.id.hint_txt).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.hint_txt).setVisibility(View.GONE);
            }
            nameType.setText("No Of Vehicles: ");
        }
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // Empty driver notes grey out the instruction button. showInstructions() then does nothing when tapped.
        if (driverNotes.equalsIgnoreCase("")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                instruction.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(android.R.color.darker_gray)));
            }
        }
        text_.setVisibility(View.GONE);
        itemAdapter = new ItemAdapter(items);
        item_recycler.setAdapter(itemAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        item_recycler.setLayoutManager(linearLayoutManager);
        // The database check runs through an AsyncTask whose result handler starts the service, so
        // the query does not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                startUploadServiceIfNeeded();
            }
        }).start();

        // The inspection image service is started only when it is not already running, so
        // reopening the screen does not start a second one.
        if (!Helper.isInspectionServiceRunning()) {
            Intent intent = new Intent(this, InspectionImageSequenceService.class);
            startService(intent);
        }
    }

    /**
     * Without a network it only stops the spinner. Otherwise it resets both flags, so the rebind
     * after the fetch recomputes them, shows the loader and reloads the items.
     */
    @Override
    public void onRefresh() {
        if (!new AppUtils().isNetworkConnected(PickupDetailActivity.this)) {
            new AppUtils().showToast(PickupDetailActivity.this, "Check Internet connectivity.", "");
            swipeLayout.setRefreshing(false);
        } else {
            inspectionComplete = true;
            documentsComplete = true;
            showLoaderView();
            fetchItemDetails();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forces a reload on the next resume, since screens opened from here may have added images
        // or documents.
        needsReload = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // needsReload is cleared before fetching, so one resume starts one fetch.
        if (needsReload) {
            needsReload = false;
            inspectionComplete = true;
            documentsComplete = true;
            showLoaderView();
            fetchItemDetails();
        }
    }

    /**
     * Decides what the main button does. Without a network nothing happens. A delivery needs a
     * zero item count or picked items. A stop without an arrival goes through the stop-order and
     * location checks to the arrival dialog. A stop with an arrival is checked for inspection and
     * documents before the departure date is set.
     */
    @OnClick(R.id.bottom_btn)
    public void confirm() {
        // The flags follow every item, not only the rows the list has bound, by the rules of
        // onBindViewHolder.
        inspectionComplete = true;
        documentsComplete = true;
        // For example, an auto order under the six-image rule with one item whose
        // preinspectionDone is "0" sets inspectionComplete false. If BOL/POD is mandatory and that
        // item's bolPodDone is false, documentsComplete is also false.
        for (OrderItemsResponse.OrderItem item : items) {
            if (!orderType.equalsIgnoreCase("General") && sessionManager.getBoolean("IsSixImagesRequire")
                    && (item.docList.size() == 0 || item.preinspectionDone.equalsIgnoreCase("0"))) {
                inspectionComplete = false;
            }
            if (sessionManager.getBoolean("IsBolPodMandatory") && !item.bolPodDone) {
                documentsComplete = false;
            }
        }
        if (new AppUtils().isNetworkConnected(PickupDetailActivity.this)) {
            // Pickups and other stops always pass. A delivery passes only when its item count is
            // "0" or its items are marked picked.
            if (!stopList.get(position).actionType.equalsIgnoreCase("D") || stopList.get(position).numberOfItems.equalsIgnoreCase("0") || stopList.get(position).itemPicked) {
                if (stopList.get(position).arrivalDate.equalsIgnoreCase("")) {
                    // The first stop has no earlier stop to check. The location check passes when
                    // the stored device address contains the stop's trimmed, upper-cased city.
                    // Otherwise the driver is shown the stored address and can still continue with
                    // Yes.
                    if (position == 0) {
                        if (sessionManager.getString("address").contains(stopList.get(position).stopCity.trim().toUpperCase())) {
                            showArrivalDialog(position, true, "");
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(PickupDetailActivity.this);
                            {
                                builder.setMessage(HtmlCompat.fromHtml(UiUtils.newBuilderWith("Arriving location and your device current location doesn't match. please switch off/on your location service to update the location or you can continue with the \"<b>")
                                        .append(sessionManager.getString("address"))
                                        .append("</b>\" location.").toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                builder.setTitle("Location Not Matched");
                                builder.setCancelable(true);
                                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        PickupDetailActivity.this.showArrivalDialog(position, true, "");
                                        dialog.cancel();
                                    }
                                });
                                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                    } else {
                        // The previous stop has no arrival. Example with position 2: stop 1 has no
                        // arrival and the same stopDor, so it is skipped. Stop 0 has arrived and
                        // departed, so the walk reaches i == 0 and offers the arrival in the
                        // "Route" flow. If stop 1 had a different date, the toast would show and
                        // the loop would stop.
                        if (stopList.get(position - 1).arrivalDate.equalsIgnoreCase("")) {
                            // walk back through earlier stops; all must be departed or still open on the same date
                            for (int i = position - 1; i >= 0; i--) {
                                if (stopList.get(i).arrivalDate.equalsIgnoreCase("")) {
                                    if (!stopList.get(i).stopDor.equalsIgnoreCase(stopList.get(position).stopDor)) {
                                        new AppUtils().showToast(PickupDetailActivity.this, "Please check the previous Pickups and Deliveries", "");
                                        break;
                                    }
                                } else if (stopList.get(i).departureDate.equalsIgnoreCase("")) {
                                    new AppUtils().showToast(PickupDetailActivity.this, "Please check the previous Pickups and Deliveries", "");
                                    break;
                                }
                                if (i == 0) {

                                    if (sessionManager.getString("address").contains(stopList.get(position).stopCity.trim().toUpperCase())) {
                                        showArrivalDialog(position, true, "Route");
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(PickupDetailActivity.this);
                                        {
                                            builder.setMessage(HtmlCompat.fromHtml(UiUtils.newBuilderWith("Arriving location and your device current location doesn't match. please switch off/on your location service to update the location or you can continue with the \"<b>").append(sessionManager.getString("address")).append("</b>\" location.").toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                            builder.setTitle("Location Not Matched");
                                            builder.setCancelable(true);
                                            builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    PickupDetailActivity.this.showArrivalDialog(position, true, "Route");
                                                    dialog.cancel();
                                                }
                                            });
                                            builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.cancel();
                                                }
                                            });

                                            AlertDialog alert = builder.create();
                                            alert.show();
                                        }
                                    }
                                    break;
                                }
                            }
                        } else if (stopList.get(position - 1).departureDate.equalsIgnoreCase("")) {
                            new AppUtils().showToast(PickupDetailActivity.this, "Please check the previous Pickups and Deliveries", "");
                        } else {
                            if (sessionManager.getString("address").contains(stopList.get(position).stopCity.trim().toUpperCase())) {
                                showArrivalDialog(position, true, "");
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(PickupDetailActivity.this);
                                {
                                    builder.setMessage(HtmlCompat.fromHtml(UiUtils.newBuilderWith("Arriving location and your device current location doesn't match. please switch off/on your location service to update the location or you can continue with the \"<b>").append(sessionManager.getString("address")).append("</b>\" location.").toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
                                    builder.setTitle("Location Not Matched");
                                    builder.setCancelable(true);
                                    builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            PickupDetailActivity.this.showArrivalDialog(position, true, "");
                                            dialog.cancel();

                                        }
                                    });
                                    builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });

                                    AlertDialog alert = builder.create();
                                    alert.show();
                                }
                            }
                        }
                    }
                } else {
                    // The arrival is already recorded. Missing inspections block pickup and
                    // delivery stops. An "S" stop skips the inspection check and departs as long
                    // as the previous stop, if any, has departed.
                    if (!inspectionComplete) {
                        if (!stopList.get(position).actionType.equalsIgnoreCase("S")) {
                            if (!stopList.get(position).arrivalDate.equalsIgnoreCase("")) {
                                new AppUtils().showToast(PickupDetailActivity.this, "First Complete Inspection", "");
                            }
                        } else {
                            if (position > 0 && stopList.get(position - 1).departureDate.equalsIgnoreCase("")) {
                                new AppUtils().showToast(PickupDetailActivity.this, "Please check the previous Pickups and Deliveries", "");
                            } else {
                                // The departure date is set before the dialog, so saveDeparture
                                // sends this stop as "Departed". A failed save clears it again.
                                stopList.get(position).setDepartureDate(new AppUtils().getNowDateTime());
                                showDepartureDialog();
                            }
                        }
                    } else {
                        if (stopList != null && stopList.size() > 0) {
                            if (!stopList.get(position).arrivalDate.equalsIgnoreCase("")) {
                                // Missing BOL/POD documents block the departure. The message names
                                // BOL for pickups and POD for every other stop type.
                                if (!documentsComplete) {
                                    if (stopList.get(position).actionType.equalsIgnoreCase("P")) {
                                        new AppUtils().showToast(PickupDetailActivity.this, "Please Add Document in BOL ", "");
                                    } else {
                                        new AppUtils().showToast(PickupDetailActivity.this, "Please Add Document in POD ", "");
                                    }
                                } else {
                                    stopList.get(position).setDepartureDate(new AppUtils().getNowDateTime());
                                    // The last stop goes through uploadDocuments, which holds the
                                    // departure dialog back while images are still waiting to
                                    // upload. Other stops get the dialog at once.
                                    if (stopList.size() - 1 == position) {
                                        uploadDocuments();
                                    } else {
                                        showDepartureDialog();
                                    }
                                }
                            } else {
                                new AppUtils().showToast(PickupDetailActivity.this, "First Arrive this location", "");
                            }
                        }
                    }
                }
            } else {
                new AppUtils().showToast(PickupDetailActivity.this, "Delivery is not allow without pickup", "");
            }
        } else {
            new AppUtils().showToast(PickupDetailActivity.this, "Check Internet connectivity.", "");
        }
    }


    /**
     * After a Yes, opens turn-by-turn navigation to the stop's latitude and longitude in the maps
     * app named by the explicit class. If no activity resolves the intent, nothing is started and
     * no message is shown.
     */
    @OnClick(R.id.map_view)

    public void startNavigation() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custome_alert_dialog);
        dialog.setCancelable(false);

        Button ok = (Button) UiUtils.setBackgroundAndFind(Color.TRANSPARENT, dialog.getWindow(), dialog, R.id.buttonOk);
        Button cancel = (Button) dialog.findViewById(R.id.buttoncancel);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        TextView message = (TextView) dialog.findViewById(R.id.message);
        title.setText("Start Navigation");
        message.setText("Are You sure ?");
        ok.setText("Yes");
        cancel.setText("No");


        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Double lat = stopDetail.latitude;
                Double lng = stopDetail.longitude;
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lng));
                mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                if (mapIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(mapIntent);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Shows the driver notes from the intent in a plain dialog with one OK button.
     */
    @OnClick(R.id.instruction)

    public void showInstructions() {
        if (driverNotes.equalsIgnoreCase("")) {

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(PickupDetailActivity.this);
            builder.setMessage(UiUtils.newBuilderWith("").append(driverNotes).toString());
            builder.setTitle("Instructions");
            builder.setCancelable(true);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            AlertDialog alert = builder.create();
            alert.show();

        }
    }

    /**
     * Opens the barcode scanner with the current items as JSON, the trip identifiers and the
     * distance as one "value unit" string. The scan button is hidden for delivery, other and
     * departed stops.
     */
    @OnClick(R.id.global_scan1)
    public void scan() {
        Intent scan = new Intent(PickupDetailActivity.this, NewBarCodeActivity.class);
        scan.putExtra("itemList", new Gson().toJson(items));
        scan.putExtra("ActionType", stopDetail.actionType);
        scan.putExtra("TripNumber", tripid.getText());
        scan.putExtra("custOrder", getIntent().getStringExtra("custOrder"));
        scan.putExtra("distance", distance.getText() + " " + distanceUnit.getText());
        scan.putExtra("TripId", tripId);
        scan.putExtra("TripDetailId", stopDetail.tripDetailId);
        startActivity(scan);
    }

    /**
     * Queues one email-send row per item, each marked delivered or not as the caller passes. It is
     * called from the arrival dialog at delivery stops.
     */
    public void updateAllItemStatus(final boolean isDelivered) {
        for (int i = 0; items.size() > i; i++) {
            updateItemStatus(items.get(i).orderNumber, isDelivered);
        }
    }

    /**
     * Inserts one email-send row for an order with all three state flags false and the trip, trip
     * number, trip detail and stop code filled in. The insert runs off the main thread, and any
     * exception is only printed.
     */
    public void updateItemStatus(final String orderNumber, final boolean isDelivered) {
        class SaveEmailTask extends AsyncTask<Void, Void, Void> {

            @Override
            public Void doInBackground(Void... voids) {
                try {
                    Log.e("", stopDetail.tripDetailId);

                    EmailSendEntity emailEntity = new EmailSendEntity(orderNumber, false, false, false, "" + tripId, "" + tripid.getText(), "" + stopDetail.tripDetailId, "" + stopDetail.stopCode, isDelivered);
                    AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().insertEmailSend(emailEntity);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onPostExecute(Void v) {
                super.onPostExecute(v);
            }
        }

        SaveEmailTask task = new SaveEmailTask();
        task.execute();
    }

    /**
     * Shows the thumbnails of one item's documents in a horizontal list. Tapping a thumbnail opens
     * it in the image viewer.
     */
    public class InspectionImageAdapter extends RecyclerView.Adapter<InspectionImageAdapter.ImageViewHolder> {
        private List<OrderItemsResponse.OrderItem.OrderItemDocument> images;
        public boolean enabled = true;

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView imageView;
            public CardView imageCard;
            public View container;
            public TextView cancelButton;
            public TextView titleName;

            public ImageViewHolder(View view) {
                super(view);
                cancelButton = (TextView) view.findViewById(R.id.cancel);
                imageCard = (CardView) view.findViewById(R.id.view_image);
                imageView = (ImageView) view.findViewById(R.id.image);
                titleName = (TextView) view.findViewById(R.id.title_name);
            }
        }


        public InspectionImageAdapter(List<OrderItemsResponse.OrderItem.OrderItemDocument> item) {
            this.images = item;
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiUtils.inflateLayout(parent,R.layout.image_view_item, parent, false);
            return new ImageViewHolder(itemView);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(final InspectionImageAdapter.ImageViewHolder holder, final int position) {
            final OrderItemsResponse.OrderItem.OrderItemDocument doc = images.get(position);
            // Thumbnails are center-cropped to 200x200 and bypass both the memory and disk caches,
            // so each bind reads the file or URL again and a replaced image shows its new content.
            RequestOptions opt = new RequestOptions()
                    .centerCrop()
                    .override(200, 200)
                    .placeholder(R.drawable.progress_draw)
                    .error(R.drawable.no_img)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .priority(Priority.HIGH);
            // local files load directly; remote paths are rewritten to the LAN address
            (doc.selected ? Glide.with(PickupDetailActivity.this).load(new File(doc.docPath))
                    : Glide.with(PickupDetailActivity.this).load(doc.docPath.replace("files.example", "192.168.1.20")))
                    .apply(opt).into(holder.imageView);

            // The document name is shown under the thumbnail and passed to the viewer together
            // with the path.
            holder.titleName.setText(doc.docName);
            holder.imageCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openImageViewer(doc.docPath, UiUtils.newBuilderWith("").append(doc.docName).toString());
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }

    /**
     * Binds one row per order item. The list is the activity's items object, so refills done by
     * the activity show after a notify. imageAdapter and linearLayoutManager are replaced on each
     * bind with documents, and each row keeps its own through setAdapter.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        public ArrayList<OrderItemsResponse.OrderItem> items;
        private InspectionImageAdapter imageAdapter;
        private LinearLayoutManager linearLayoutManager;
        public boolean enabled = true;

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView itemName, itemType, vin, damage, inspection, bolButton, year, note, noteText, commodity, unit, weight;
            public View footerView, contentView;
            public RecyclerView imageList;
            public Switch leaveSwitch;
            public LinearLayout regularLayout, autoLayout;
            public TextView pdNum, pdNumText, pdTxt, pdTxtText;

            public ItemViewHolder(View view) {
                super(view);
                year = (TextView) view.findViewById(R.id.year);
                itemName = (TextView) view.findViewById(R.id.item_name);
                itemType = (TextView) view.findViewById(R.id.item_type);
                vin = (TextView) view.findViewById(R.id.vin);
                damage = (TextView) view.findViewById(R.id.damage);
                inspection = (TextView) view.findViewById(R.id.inspection);
                bolButton = (TextView) view.findViewById(R.id.bol);
                imageList = (RecyclerView) view.findViewById(R.id._list);
                leaveSwitch = (Switch) view.findViewById(R.id.leave);
                note = (TextView) view.findViewById(R.id.note);
                commodity = (TextView) view.findViewById(R.id.commodity);
                unit = (TextView) view.findViewById(R.id.unit_);
                weight = (TextView) view.findViewById(R.id.wieght_);
                noteText = (TextView) view.findViewById(R.id.note_);
                regularLayout = (LinearLayout) view.findViewById(R.id.regular_li);
                autoLayout = (LinearLayout) view.findViewById(R.id.auto_li);
                pdNum = (TextView) view.findViewById(R.id.pd_num);
                pdNumText = (TextView) view.findViewById(R.id.pd_num_);
                pdTxt = (TextView) view.findViewById(R.id.pd_txt);
                pdTxtText = (TextView) view.findViewById(R.id.pd_txt_);

            }
        }


        public ItemAdapter(ArrayList<OrderItemsResponse.OrderItem> item) {
            this.items = item;
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = UiUtils.inflateLayout(parent,R.layout.pickup_details_item_view, parent, false);
            return new ItemViewHolder(itemView);
        }

        /**
         * Fills a row from items[position] and recomputes the shared flags from it. For
         * non-General orders, an item with no documents, or with documents but preinspectionDone
         * "0", clears inspectionComplete. The six-image switch being off sets it true again.
         */
        @Override
        public void onBindViewHolder(final ItemAdapter.ItemViewHolder holder, final int position) {
            holder.damage.setText(items.get(position).damagedImageCount + " Damage");
            UiUtils.appendToTextView(UiUtils.newBuilderWith("COMMODITY : "), items.get(position).commodityName, holder.commodity);
            UiUtils.appendToTextView(new StringBuilder().append(items.get(position).quantity).append(" "), items.get(position).quantityUnit, holder.unit);
            UiUtils.appendToTextView(new StringBuilder().append(items.get(position).weight).append(" "), items.get(position).weightUnit, holder.weight);
            holder.itemName.setText(items.get(position).make);
            UiUtils.appendToTextView(UiUtils.newBuilderWith("VIN : "), items.get(position).vinNumber, holder.vin);
            holder.year.setText(items.get(position).year);
            holder.itemType.setText(items.get(position).model);
            // The pickup/delivery number views are hidden when the PdNumber preference is off.
            // This method only hides them and never sets them visible.
            if (!sessionManager.getBoolean("PdNumber")) {
                holder.pdNum.setVisibility(View.GONE);
                holder.pdNumText.setVisibility(View.GONE);
                holder.pdTxt.setVisibility(View.GONE);
                holder.pdTxtText.setVisibility(View.GONE);
            }

            // "General" orders use the commodity layout without an inspection button. All other
            // order types use the vehicle layout with the inspection button.
            if (orderType.equalsIgnoreCase("General")) {
                holder.inspection.setVisibility(View.GONE);
                holder.regularLayout.setVisibility(View.VISIBLE);
                holder.autoLayout.setVisibility(View.GONE);
            } else {
                holder.inspection.setVisibility(View.VISIBLE);
                holder.autoLayout.setVisibility(View.VISIBLE);
                holder.regularLayout.setVisibility(View.GONE);
                Log.e("Isinsopection", items.get(position).vinNumber + "~" + items.get(position).preinspectionDone);
                if (items.get(position).docList.size() > 0) {
                    if(items.get(position).preinspectionDone.equalsIgnoreCase("0")) {
                        // The inspectionComplete and documentsComplete flags are recomputed as a
                        // side effect of binding rows. Callers first reset both to true, and each
                        // bound row can only clear them. confirm() works them out again over all
                        // items by the same rules.
                        inspectionComplete = false;
                    }
                    if (stopDetail.departureDate.equalsIgnoreCase("")){
                        holder.inspection.setText("EDIT INSPECTION");
                    }else {
                        holder.inspection.setText("VIEW INSPECTION");
                    }
                } else {
                    inspectionComplete = false;
                    holder.inspection.setText("START INSPECTION");
                }
                // Without the six-image rule, inspectionComplete is forced back to true after
                // every vehicle row, which also undoes a false set by rows bound earlier.
                if(!sessionManager.getBoolean("IsSixImagesRequire")) {
                    inspectionComplete = true;
                }
            }
            // When BOL/POD is optional, each bound row sets documentsComplete to true.
            if (sessionManager.getBoolean("IsBolPodMandatory")) {
                if (!items.get(position).bolPodDone) {
                    documentsComplete = false;
                }
            } else {
                documentsComplete = true;
            }
            // Pickup rows show pickup notes, the BOL label, the pickup number and the leave
            // switch. Delivery rows show delivery notes, the POD label and the delivery number.
            // Any other stop shows "N/A" and hides the inspection, document, number and switch
            // views.
            if (stopDetail.actionType.equalsIgnoreCase("P")) {
                if (items.get(position).pickupNotes.equalsIgnoreCase("")) {
                    holder.noteText.setText("N/A");
                    holder.note.setText("N/A");
                } else {
                    holder.note.setText(items.get(position).pickupNotes);
                    holder.noteText.setText(items.get(position).pickupNotes);
                }
                holder.leaveSwitch.setVisibility(View.VISIBLE);
                holder.bolButton.setText("BOL");
                holder.pdTxt.setText("PICKUP#:");
                holder.pdTxtText.setText("PICKUP#:");
                holder.pdNum.setText(items.get(position).pickupNumber);
                holder.pdNumText.setText(items.get(position).pickupNumber);
            } else if (stopDetail.actionType.equalsIgnoreCase("D")) {
                if (items.get(position).deliveryNotes.equalsIgnoreCase("")) {
                    holder.noteText.setText("N/A");
                    holder.note.setText("N/A");
                } else {
                    holder.note.setText(items.get(position).deliveryNotes);
                    holder.noteText.setText(items.get(position).deliveryNotes);
                }
                holder.bolButton.setText("POD");
                holder.pdTxt.setText("DELIVERY#:");
                holder.pdTxtText.setText("DELIVERY#:");
                holder.pdNum.setText(items.get(position).deliveryNumber);
                holder.pdNumText.setText(items.get(position).deliveryNumber);
                holder.leaveSwitch.setVisibility(View.GONE);
            } else {
                holder.note.setText("N/A");
                holder.noteText.setText("N/A");
                holder.leaveSwitch.setVisibility(View.GONE);
                holder.inspection.setVisibility(View.INVISIBLE);
                holder.bolButton.setVisibility(View.INVISIBLE);
                holder.pdNum.setVisibility(View.GONE);
                holder.pdNumText.setVisibility(View.GONE);
                holder.pdTxt.setVisibility(View.GONE);
                holder.pdTxtText.setVisibility(View.GONE);
            }

            // The BOL button tint is set several times in a row, and the last write wins. After a
            // recorded arrival it is violet, before an arrival it is grey, and without the
            // six-image rule it is violet in every case.
            if (items.get(position).preinspectionDone.equalsIgnoreCase("1")) {
                holder.vin.setTextColor(PickupDetailActivity.this.getResources().getColor(R.color.green));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.bolButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.voilet)));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (!orderType.equalsIgnoreCase("General"))
                        holder.bolButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                }
                holder.vin.setTextColor(PickupDetailActivity.this.getResources().getColor(R.color.black));
            }
            if (!stopDetail.arrivalDate.equalsIgnoreCase("")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.bolButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.voilet)));
                    if (items.get(position).docList.size() > 0) {
                        holder.inspection.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                    } else {
                        holder.inspection.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.lighblue)));
                    }
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.bolButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                    holder.inspection.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                }
            }

            if (!sessionManager.getBoolean("IsSixImagesRequire")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.bolButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.voilet)));
                }
            }

            // The switch is turned off before the new listener is set, so the listener left from
            // the row's previous bind receives the change and ignores it.
            holder.leaveSwitch.setChecked(false);
            if (items.get(position).docList.size() > 0) {
                holder.imageList.setVisibility(View.VISIBLE);
                imageAdapter = new InspectionImageAdapter(items.get(position).docList);
                linearLayoutManager = new LinearLayoutManager(PickupDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
                holder.imageList.setLayoutManager(linearLayoutManager);
                holder.imageList.setAdapter(imageAdapter);
            } else {
                holder.imageList.setVisibility(View.GONE);
            }

            // The leave switch is hidden for "General" orders and for a stop that has departed.
            if (orderType.equalsIgnoreCase("General")) {
                holder.leaveSwitch.setVisibility(View.GONE);
            }
            if (!stopDetail.departureDate.equalsIgnoreCase("")) {
                holder.leaveSwitch.setVisibility(View.GONE);
            }
            // The listeners capture the bind position and look the item up again when they fire.
            holder.leaveSwitch.setOnCheckedChangeListener(new VehicleCheckChangeListener(ItemAdapter.this, holder, position));
            holder.inspection.setOnClickListener(new ItemClickListener(ItemAdapter.this, position));
            holder.bolButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The document button needs a recorded arrival. For vehicle orders under the
                    // six-image rule it also needs preinspectionDone to be other than "0". A
                    // departed stop passes "Depart" = "Done" to the document screen.
                    if (orderType.equalsIgnoreCase("General")) {
                        if (stopDetail.arrivalDate.equalsIgnoreCase("")) {
                            new AppUtils().showToast(PickupDetailActivity.this, "Please confirm your arrival.", "");
                        } else {
                            Intent intent = new Intent(PickupDetailActivity.this, BolPolActivity.class);
                            intent.putExtra("ActionType", stopDetail.actionType);
                            intent.putExtra("TripNumber", tripid.getText());
                            intent.putExtra("ItemId", items.get(position).itemCode);
                            intent.putExtra("TripId", tripId);
                            intent.putExtra("OrderType", orderType);
                            intent.putExtra("TripDetailId", stopDetail.tripDetailId);
                            if (!stopDetail.departureDate.equalsIgnoreCase("")) {
                                intent.putExtra("Depart", "Done");
                            }
                            intent.putExtra("OrderCode", items.get(position).orderNumber);
                            startActivity(intent);
                        }

                    } else {
                        if (stopDetail.arrivalDate.equalsIgnoreCase("")) {
                            new AppUtils().showToast(PickupDetailActivity.this, "Please confirm your arrival.", "");
                        } else {
                            if(sessionManager.getBoolean("IsSixImagesRequire") && items.get(position).preinspectionDone.equalsIgnoreCase("0")){
                                new AppUtils().showToast(PickupDetailActivity.this, "Please upload at least 6 images of inspection first", "");
                            }else {
                                Intent intent = new Intent(PickupDetailActivity.this, BolPolActivity.class);
                                intent.putExtra("ActionType", stopDetail.actionType);
                                intent.putExtra("TripNumber", tripid.getText());
                                intent.putExtra("ItemId", items.get(position).itemCode);
                                intent.putExtra("TripId", tripId);
                                intent.putExtra("OrderType", orderType);
                                intent.putExtra("TripDetailId", stopDetail.tripDetailId);
                                if (!stopDetail.departureDate.equalsIgnoreCase("")) {
                                    intent.putExtra("Depart", "Done");
                                }
                                intent.putExtra("OrderCode", items.get(position).orderNumber);
                                startActivity(intent);
                            }
                        }
                    }


                }
            });

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    }

    /**
     * The leave switch of an item row. Only a switch turned on opens the leave-reason dialog; the
     * reset to off before each rebind reaches this listener too and is ignored.
     */
    public class VehicleCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final ItemAdapter adapter;
        private final ItemAdapter.ItemViewHolder holder;
        private final int position;

        public VehicleCheckChangeListener(ItemAdapter adapter, ItemAdapter.ItemViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        /**
         * Only a switch turned on opens the dialog, which then handles the item at the captured
         * position.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                showLeaveReasonDialog(adapter.items.get(position));
            }
        }
    }

    /**
     * The inspection button of an item row. Like the BOL/POD button it needs the arrival first;
     * an item with inspection images opens the inspection screen, one without goes to image
     * capture, as the scanner does.
     */
    public class ItemClickListener implements View.OnClickListener {
        private final ItemAdapter adapter;
        private final int position;

        public ItemClickListener(ItemAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (stopDetail.arrivalDate.equalsIgnoreCase("")) {
                new AppUtils().showToast(PickupDetailActivity.this, "Please confirm your arrival.", "");
                return;
            }
            // The item is read at tap time from the adapter's list at the position captured when
            // the row was bound.
            OrderItemsResponse.OrderItem item = adapter.items.get(position);
            Intent intent = new Intent(PickupDetailActivity.this,
                    item.docList.size() > 0 ? InspectionsActivity.class : DamageActivity.class);
            intent.putExtra("ActionType", stopDetail.actionType);
            intent.putExtra("TripNumber", tripid.getText().toString());
            intent.putExtra("ItemId", item.itemCode);
            intent.putExtra("TripId", tripId);
            intent.putExtra("OrderCode", item.orderNumber);
            intent.putExtra("TripDetailId", stopDetail.tripDetailId);
            startActivity(intent);
        }
    }
}
