/*
 * Loads the documents attached to a trip from the server into a list. The driver can pick one
 * image, which is read, Base64-encoded and uploaded, after which the list loads again. onCreate
 * reads the trip number and id from the intent, binds the views, sets up the list and starts the
 * first load. Pull-to-refresh and each successful upload call loadAttachments again. The
 * attachments list is shared by reference with the adapter, so a load refills that list and only
 * notifies the adapter.
 */
package com.lanrero.com.afmdriver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.api.model.DocumentListResponse;
import app.api.model.DocumentRecord;
import app.api.model.VerificationResult;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import app.util.UiUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the documents attached to a trip (extras "TripNumber", and "TripId" when known) and adds
 * one picked image to them. Pulling down reloads the list.
 */
public class TripAttachmentActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for the chooser; onActivityResult acts only on this code.
     */
    private static final int PICK_IMAGE = 101;

    @BindView(R.id.menu_rec) public RecyclerView recyclerView;
    @BindView(R.id.select) public FloatingActionButton select;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.main_fram) public FrameLayout mainlayout;
    @BindView(R.id.attac_txt) public TextView attac_txt;

    /**
     * The same list object is handed to the adapter. Refilling it here changes what the list shows
     * after notifyDataSetChanged. Assigning a new list would leave the adapter on the old one.
     */
    public ArrayList<DocumentListResponse.DocumentInfo> attachments = new ArrayList<>();
    public AttachmentAdapter adapter;
    public AppPreferences prefs;
    public String tripNumber, tripId;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_attachment_activity);
        ButterKnife.bind(this);
        prefs = new AppPreferences(this);
        // Replaces the default bar with the custom toolbar layout. The activity title is copied
        // into its toolbar_title view.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView title = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        title.setText(getTitle());
        // ActivetFragment puts the trip number as a CharSequence; getStringExtra still reads it
        // because a TextView's plain text is a String.
        tripNumber = getIntent().getStringExtra("TripNumber");
        // Null when the extra is not given. It then goes as null into both the list query and the
        // upload record.
        tripId = getIntent().getStringExtra("TripId");

        adapter = new AttachmentAdapter(attachments);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        swipeLayout.setOnRefreshListener(this);
        // First load. Later loads come from pull-to-refresh and from a successful upload.
        loadAttachments();
    }

    @Override
    public void onRefresh() {
        loadAttachments();
    }

    public void loadAttachments() {
        // Offline: no request is made, the spinner stops and the message is shown, while the
        // current list stays.
        if (!new AppUtils().isNetworkConnected(this)) {
            swipeLayout.setRefreshing(false);
            attac_txt.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
            attac_txt.setVisibility(View.VISIBLE);
            return;
        }
        swipeLayout.setRefreshing(true);
        // A service is created per load. The header arguments are built by UiUtils from the stored
        // corporateId and accessToken, the token behind a "bearer " prefix.
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        // Null parameters are left out of the query, so every document of the trip is listed.
        Call<DocumentListResponse> call = apiService.getTripAttachment(tripNumber, null, "TRP", null, null, tripId,
                UiUtils.appendLookup(prefs, "corporateId", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(prefs, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/json");
        // Retrofit delivers enqueue callbacks on the Android main thread, so the views can be
        // updated directly.
        call.enqueue(new Callback<DocumentListResponse>() {
            @Override
            public void onResponse(Call<DocumentListResponse> call, Response<DocumentListResponse> response) {
                try {
                    swipeLayout.setRefreshing(false);
                    // The list is cleared before success is checked. An unsuccessful response
                    // therefore empties the list and shows "No Attachments" instead of keeping old
                    // entries.
                    attachments.clear();
                    if (response.isSuccessful()) {
                        DocumentListResponse body = response.body();
                        // Entries are added only when the body reports status true and carries
                        // data.
                        if (body.status && body.data != null) {
                            attachments.addAll(body.data);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    attac_txt.setText("No Attachments");
                    // Example: with two documents returned the message is hidden; with none it
                    // shows "No Attachments".
                    attac_txt.setVisibility(attachments.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    // Any exception while handling the response is reported through
                    // sendExceptionMail with the request URL. A failure while reporting is only
                    // printed.
                    try {
                        new AppUtils().sendExceptionMail(TripAttachmentActivity.this, null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DocumentListResponse> call, Throwable t) {
                // On a transport failure the list is left as it was; only the spinner stops.
                swipeLayout.setRefreshing(false);
                try {
                    new AppUtils().sendExceptionMail(TripAttachmentActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Picks an image to attach to the trip.
     */
    @OnClick(R.id.select)
    public void image() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Attachment"), PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser gives a non-OK result or no data, so nothing is uploaded.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            uploadAttachment(data.getData());
        }
    }

    /**
     * Sends the picked file as Base64 in a trip document ("TRP", the trip number as reference)
     * and reloads the list when the server has stored it.
     */
    public void uploadAttachment(Uri uri) {
        try {
            // Reads the whole file into memory in 8192-byte chunks. read returns -1 at end of
            // stream, which ends the loop.
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            byte[] bytes = out.toByteArray();
            String contentType = getContentResolver().getType(uri);
            // When the resolver reports no MIME type, the file is treated as JPEG.
            if (contentType == null) {
                contentType = "image/jpeg";
            }
            // The extension is the MIME subtype. For example, "image/png" gives ".png". With no
            // slash, indexOf returns -1, so the whole type is used.
            String extension = "." + contentType.substring(contentType.indexOf('/') + 1);
            // Example: trip T100 at millisecond 12345 gives "ATT_T100_12345.png". A null trip
            // number makes "ATT_null_12345.png".
            String fileName = "ATT_" + tripNumber + "_" + System.currentTimeMillis() + extension;
            // Size is whole kilobytes by integer division: 150000 bytes gives "146". NO_WRAP keeps
            // the Base64 text on one line. The trip number fills the reference fields and "TRP"
            // both type fields.
            DocumentRecord record = new DocumentRecord(fileName, extension, Base64.encodeToString(bytes, Base64.NO_WRAP),
                    prefs.getString("corporateId"), "" + tripNumber, "TRP", "Mobile", "Attachment", "Attachment", "Attachment",
                    contentType, "" + (bytes.length / 1024), prefs.getString("userName"), "", "" + tripNumber, "TRP",
                    tripId, "", true, new AppUtils().getCurrentDateTime(), "" + tripNumber);
            // The spinner covers the upload, and both callbacks stop it.
            swipeLayout.setRefreshing(true);
            ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
            apiService.uploadOrderDocumentsNew(record, UiUtils.appendLookup(prefs, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/json")
                    .enqueue(new Callback<VerificationResult>() {
                        @Override
                        public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                            swipeLayout.setRefreshing(false);
                            // Success needs an HTTP success, a body and status true. The list is
                            // then reloaded so the new file appears.
                            if (response.isSuccessful() && response.body() != null && response.body().status) {
                                new AppUtils().showToast(TripAttachmentActivity.this, "Attachment uploaded", "");
                                loadAttachments();
                            } else {
                                // Otherwise the server's message is shown when there is a body,
                                // else the HTTP reason phrase.
                                new AppUtils().showToast(TripAttachmentActivity.this, "" + (response.body() != null ? response.body().message : response.message()), "");
                            }
                        }

                        @Override
                        public void onFailure(Call<VerificationResult> call, Throwable t) {
                            swipeLayout.setRefreshing(false);
                            new AppUtils().showToast(TripAttachmentActivity.this, "Upload failed", "");
                            call.cancel();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            new AppUtils().showToast(this, "Could not read the selected file", "");
        }
    }

    public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentViewHolder> {
        /**
         * The same list object as the activity's attachments field.
         */
        public ArrayList<DocumentListResponse.DocumentInfo> items;

        public AttachmentAdapter(ArrayList<DocumentListResponse.DocumentInfo> items) {
            this.items = items;
        }

        @Override
        public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AttachmentViewHolder(UiUtils.inflateLayout(parent, R.layout.trip_attachment_item, parent, false));
        }

        @Override
        public void onBindViewHolder(AttachmentViewHolder holder, int position) {
            holder.name.setText(items.get(position).fileName);
            // Glide.with(activity) ties the image load to this activity's lifecycle, so pending
            // loads stop when it is destroyed.
            Glide.with(TripAttachmentActivity.this).load(items.get(position).filePath).into(holder.image);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class AttachmentViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;
            public TextView name;

            public AttachmentViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.title_name);
            }
        }
    }
}
