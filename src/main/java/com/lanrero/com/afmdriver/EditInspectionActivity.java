/*
 * Lists the server's images for one item in a three-column grid and lets the driver delete or
 * replace them. images and replacements are parallel lists of equal length, and selected is a
 * position in both. loadImages rebuilds all three from the server. A delete, delete all or
 * successful upload reloads once its delete call gets a response. Retaken pictures stay local Uris
 * until upload, which sends each one as a new document and then deletes the image it replaces. The
 * adapter draws a replacement in place of the server image and highlights the selected cell.
 */
package com.lanrero.com.afmdriver;

import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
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
 * Edits the uploaded inspection images of one item (extras as for the inspection screen:
 * "ActionType", "TripNumber", "ItemId", "TripId", "OrderCode", "TripDetailId"). A tap selects an
 * image; it can be deleted on the server, or retaken (a new picture replaces it on upload, and
 * remove drops that replacement again). Delete all removes every image of the item.
 */
public class EditInspectionActivity extends AppCompatActivity {
    /**
     * Request code for the picture chosen through retake.
     */
    private static final int RETAKE_IMAGE = 102;

    @BindView(R.id.rvEmoji) public RecyclerView imageList;

    public ArrayList<DocumentListResponse.DocumentInfo> images = new ArrayList<>();
    /** Retaken pictures, by position in images; null where the image is kept. */
    public ArrayList<Uri> replacements = new ArrayList<>();
    /**
     * Position of the tapped image, or -1 when none; every reload resets it because positions may
     * change.
     */
    public int selected = -1;
    public ImageAdapter adapter;
    public AppPreferences prefs;
    public String actionType, tripNumber, itemId, tripId, orderCode;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_inspection_activity);
        ButterKnife.bind(this);
        prefs = new AppPreferences(this);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView title = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        title.setText(getTitle());
        actionType = getIntent().getStringExtra("ActionType");
        tripNumber = getIntent().getStringExtra("TripNumber");
        itemId = getIntent().getStringExtra("ItemId");
        tripId = getIntent().getStringExtra("TripId");
        orderCode = getIntent().getStringExtra("OrderCode");

        adapter = new ImageAdapter();
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        imageList.setAdapter(adapter);
        // The grid starts empty and fills when the first response arrives.
        loadImages();
    }

    public void loadImages() {
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        // Null parameters are left out of the query: every image of the item for this stop type.
        Call<DocumentListResponse> call = apiService.getTripAttachment(itemId, actionType, null, null, null, tripId,
                UiUtils.appendLookup(prefs, "corporateId", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(prefs, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/json");
        call.enqueue(new Callback<DocumentListResponse>() {
            @Override
            public void onResponse(Call<DocumentListResponse> call, Response<DocumentListResponse> response) {
                try {
                    // The lists are cleared before success is checked, so a failed or rejected
                    // response leaves an empty grid rather than stale images.
                    images.clear();
                    replacements.clear();
                    selected = -1;
                    if (response.isSuccessful()) {
                        DocumentListResponse body = response.body();
                        if (body.status && body.data != null) {
                            images.addAll(body.data);
                        }
                    }
                    // One null per image keeps replacements the same length as images, since
                    // onBindViewHolder and upload both index by position.
                    for (int i = 0; i < images.size(); i++) {
                        replacements.add(null);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DocumentListResponse> call, Throwable t) {
                try {
                    // Network failures are reported with code DrvE001 and the request URL; the
                    // grid keeps its previous content.
                    new AppUtils().sendExceptionMail(EditInspectionActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    /**
     * Deletes the files with the given ids (comma separated) on the server, then reloads.
     */
    public void deleteImages(String codes) {
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        apiService.deleteImage(prefs.getString("userName"), codes, prefs.getString("corporateId"),
                UiUtils.appendLookup(prefs, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/x-www-form-urlencoded")
                .enqueue(new Callback<VerificationResult>() {
                    @Override
                    public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                        // The server's message is shown only for a successful response with a
                        // body, but the list is reloaded after any response so the grid reflects
                        // what the server now holds.
                        if (response.isSuccessful() && response.body() != null) {
                            new AppUtils().showToast(EditInspectionActivity.this, "" + response.body().message, "");
                        }
                        loadImages();
                    }

                    @Override
                    public void onFailure(Call<VerificationResult> call, Throwable t) {
                        // On a network failure nothing is reloaded.
                        call.cancel();
                    }
                });
    }

    @OnClick(R.id.delete_pic)
    public void deleteSelected() {
        // Nothing has been tapped yet, or the last reload reset the selection.
        if (selected < 0) {
            new AppUtils().showToast(this, "Please select an image", "");
            return;
        }
        deleteImages(images.get(selected).id);
    }

    @OnClick(R.id.retake)
    public void retake() {
        if (selected < 0) {
            new AppUtils().showToast(this, "Please select an image", "");
            return;
        }
        // Picks an existing image through a chooser of content apps rather than opening the
        // camera.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Retake Image"), RETAKE_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A selection must still be present, since a reload resets selected to -1.
        if (requestCode == RETAKE_IMAGE && resultCode == RESULT_OK && data != null && selected >= 0) {
            // Only that cell is redrawn, now showing the picked Uri.
            replacements.set(selected, data.getData());
            adapter.notifyItemChanged(selected);
        }
    }

    @OnClick(R.id.remove)
    public void remove() {
        if (selected >= 0) {
            // Reverts the cell to the server image; nothing is sent to the server.
            replacements.set(selected, null);
            adapter.notifyItemChanged(selected);
        }
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        finish();
    }

    @OnClick(R.id.delete_)
    public void deleteAll() {
        // With no images, no request is sent.
        if (images.isEmpty()) {
            return;
        }
        StringBuilder codes = UiUtils.newBuilderWith("");
        for (int i = 0; i < images.size(); i++) {
            // Ids are joined with commas and no leading separator, e.g. ids 11, 12, 13 give
            // "11,12,13".
            codes.append(i == 0 ? "" : ",").append(images.get(i).id);
        }
        deleteImages(codes.toString());
    }

    /**
     * Uploads each retaken picture with the name and type of the image it replaces; the old file
     * is deleted once the new one is stored.
     */
    @OnClick(R.id.upload)
    public void upload() {
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        for (int i = 0; i < images.size(); i++) {
            // Kept images are skipped, so with no replacements the loop sends nothing.
            if (replacements.get(i) == null) {
                continue;
            }
            // Held final so the callback deletes exactly the replaced image after its upload
            // succeeds.
            final DocumentListResponse.DocumentInfo old = images.get(i);
            try {
                InputStream in = getContentResolver().openInputStream(replacements.get(i));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                in.close();
                byte[] bytes = out.toByteArray();
                // The content is Base64 without line breaks, and the size is whole kilobytes, e.g.
                // 150000 bytes gives "146". File name, extension, document type and content type
                // come from the replaced image, so the new file takes its place under the same
                // labels.
                DocumentRecord record = new DocumentRecord(old.fileName, old.fileExtension, Base64.encodeToString(bytes, Base64.NO_WRAP),
                        prefs.getString("corporateId"), "" + itemId, "ITM", "Mobile", old.documentType, old.documentType, actionType,
                        old.fileContentType, "" + (bytes.length / 1024), prefs.getString("userName"), itemId, orderCode, "ORD",
                        tripId, "", true, new AppUtils().getCurrentDateTime(), tripNumber);
                apiService.uploadOrderDocumentsNew(record, UiUtils.appendLookup(prefs, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/json")
                        .enqueue(new Callback<VerificationResult>() {
                            @Override
                            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                                // The old image is deleted only when the server reports status
                                // true. That delete then reloads the grid, which also resets every
                                // replacement to null.
                                if (response.isSuccessful() && response.body() != null && response.body().status) {
                                    deleteImages(old.id);
                                }
                            }

                            @Override
                            public void onFailure(Call<VerificationResult> call, Throwable t) {
                                call.cancel();
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(UiUtils.inflateLayout(parent, R.layout.edit_inspection_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, final int position) {
            // A retaken Uri, when present, is shown instead of the server path; Glide loads either
            // kind of source.
            Object source = replacements.get(position) != null ? replacements.get(position) : images.get(position).filePath;
            Glide.with(EditInspectionActivity.this).load(source).into(holder.picture);
            holder.name.setText(images.get(position).fileName);
            // The selected cell is highlighted and the others are transparent.
            holder.itemView.setBackgroundColor(position == selected ? getResources().getColor(R.color.selected_image) : Color.TRANSPARENT);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole list is redrawn so the previously selected cell loses its
                    // highlight.
                    selected = position;
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView picture;
            public TextView name;

            public ImageViewHolder(View itemView) {
                super(itemView);
                picture = itemView.findViewById(R.id.image);
                name = itemView.findViewById(R.id.title_name);
            }
        }
    }
}
