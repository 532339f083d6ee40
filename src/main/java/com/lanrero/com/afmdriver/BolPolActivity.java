/*
 * Shows the BOL or POD documents the server stores for one stop item and adds new ones. onCreate
 * reads the trip, stop and item values from the intent and loads the list. The generate button
 * opens SignatureAdd; the file path it returns is read from disk, base64-encoded and posted as a
 * document record, and then the list is reloaded. Retrofit callbacks run on the main thread
 * through ApiClient's executor, so they update views directly.
 */
package com.lanrero.com.afmdriver;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrero.com.afmdriver.webservice.ApiInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.api.model.DocumentRecord;
import app.api.model.DocumentResponse;
import app.api.model.VerificationResult;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import app.util.UiUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * BOL (pickup) or POD (delivery) documents of one stop item: lists the documents the server holds
 * for the item and, until the stop is departed, generates a new one from a signature taken with
 * SignatureAdd and uploads it.
 */
public class BolPolActivity extends AppCompatActivity {
    /**
     * Request code that lets onActivityResult pick out the signature result from any other result
     * delivered to this activity.
     */
    private static final int REQUEST_SIGNATURE = 101;

    public RecyclerView docList;
    public TextView msg;
    public Button generate;
    public AppPreferences prefs;
    /**
     * Backing list of the adapter; loadDocuments refills it in place, so the adapter and the list
     * stay the same objects.
     */
    public ArrayList<DocumentResponse.DocumentEntry> documents = new ArrayList<>();
    public DocumentAdapter adapter;
    /**
     * Intent extras copied in onCreate. An actionType of "P" selects BOL in the title and upload,
     * and any other value selects POD.
     */
    public String actionType, tripNumber, itemId, tripId, orderType, tripDetailId, orderCode;

    /**
     * Reads the whole file into memory. Returns null if the file cannot be opened or read.
     */
    public static byte[] readFileBytes(final File file) {
        try {
            final InputStream inputStream = new FileInputStream(file.getAbsoluteFile());
            final ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            // Reads in 10 KB chunks. read returns -1 at end of file and otherwise the number of
            // bytes actually read, so only that many are copied.
            final byte[] buffer = new byte[1024 * 10];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
            inputStream.close();
            return byteBuffer.toByteArray();
        } catch (final IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bolpol_activity);
        prefs = new AppPreferences(this);
        actionType = getIntent().getStringExtra("ActionType");
        tripNumber = getIntent().getStringExtra("TripNumber");
        itemId = getIntent().getStringExtra("ItemId");
        tripId = getIntent().getStringExtra("TripId");
        orderType = getIntent().getStringExtra("OrderType");
        tripDetailId = getIntent().getStringExtra("TripDetailId");
        orderCode = getIntent().getStringExtra("OrderCode");
        // getSupportActionBar is used without a null check, so the activity's theme must provide
        // an action bar; its up arrow goes through onSupportNavigateUp.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("P".equalsIgnoreCase(actionType) ? "BOL" : "POD");

        docList = findViewById(R.id.doc_list);
        msg = findViewById(R.id.message);
        generate = findViewById(R.id.generate);
        adapter = new DocumentAdapter();
        docList.setLayoutManager(new LinearLayoutManager(this));
        docList.setAdapter(adapter);
        // After departure the stop is closed: its documents can be viewed, not added.
        if ("Done".equalsIgnoreCase(getIntent().getStringExtra("Depart"))) {
            generate.setVisibility(View.GONE);
        }
        // The signature type follows actionType: "D" sends CS and every other value sends SH, so a
        // pickup ("P") signs as SH.
        generate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BolPolActivity.this, SignatureAdd.class);
                intent.putExtra("Type", "D".equalsIgnoreCase(actionType) ? "CS" : "SH");
                intent.putExtra("isCheckBox", "No");
                intent.putExtra("tripNumber", tripNumber);
                intent.putExtra("tripId", tripId);
                intent.putExtra("stopId", tripDetailId);
                startActivityForResult(intent, REQUEST_SIGNATURE);
            }
        });
        // The list loads once on creation and again after each upload that gets an HTTP response.
        loadDocuments();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void loadDocuments() {
        // With no connection no request is made, and the documents already shown stay as they are.
        if (!new AppUtils().isNetworkConnected(this)) {
            msg.setText("Please check your internet connection.");
            return;
        }
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        Call<DocumentResponse> call = apiService.getBolPodList(tripId, actionType, itemId, prefs.getString("corporateId"),
                "bearer " + prefs.getString("accessToken"), "application/json");
        call.enqueue(new Callback<DocumentResponse>() {
            @Override
            public void onResponse(Call<DocumentResponse> call, Response<DocumentResponse> response) {
                // A 401 means the stored access token is no longer accepted; the list is left
                // untouched and the session-expired dialog takes over.
                if (response.code() == 401) {
                    new AppUtils().showSessionExpiredDialog(BolPolActivity.this);
                    return;
                }
                // The list is cleared before the status check, so a response whose status is not
                // true, or that has no data, empties it and shows the empty message.
                documents.clear();
                if (response.body() != null && Boolean.TRUE.equals(response.body().status) && response.body().data != null) {
                    documents.addAll(response.body().data);
                }
                adapter.notifyDataSetChanged();
                msg.setText(documents.isEmpty() ? "No document yet." : "");
            }

            @Override
            public void onFailure(Call<DocumentResponse> call, Throwable t) {
                // A transport or conversion failure keeps the previously loaded documents on
                // screen.
                msg.setText("Documents could not be loaded.");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled signature screen returns a code other than RESULT_OK and is ignored. A
        // successful result carries the saved file path as "data" and its name as "name".
        if (requestCode == REQUEST_SIGNATURE && resultCode == RESULT_OK && data != null) {
            uploadDocument(data.getStringExtra("data"), data.getStringExtra("name"));
        }
    }

    /**
     * Uploads the signed document as the item's BOL (pickup) or POD (other stops), then reloads
     * the list.
     */
    public void uploadDocument(String path, String name) {
        byte[] bytes = readFileBytes(new File(path));
        if (bytes == null) {
            new AppUtils().showToast(this, "Document could not be read.", "");
            return;
        }
        // The same label is sent twice in the record and reused in both toasts.
        String documentType = "P".equalsIgnoreCase(actionType) ? "BOL" : "POD";
        // The size is sent in whole kilobytes by integer division: a 3,000-byte image gives "2",
        // and anything under 1,024 bytes gives "0". itemId is passed twice, once beside "ITM" and
        // once beside the order code with "ORD".
        DocumentRecord record = new DocumentRecord(name, ".png", Base64.encodeToString(bytes, Base64.NO_WRAP),
                prefs.getString("corporateId"), itemId, "ITM", "Mobile", documentType, documentType, actionType,
                "image/png", "" + bytes.length / 1024, prefs.getString("userName"), itemId, orderCode, "ORD",
                tripId, "", true, new AppUtils().getCurrentDateTime(), tripNumber);
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        Call<VerificationResult> call = apiService.uploadSign(record, "bearer " + prefs.getString("accessToken"), "application/json");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                // The list is reloaded on any HTTP response, success or not, so it shows what the
                // server actually holds.
                new AppUtils().showToast(BolPolActivity.this, documentType + (response.isSuccessful() ? " uploaded." : " upload failed."), "");
                loadDocuments();
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                // A transport failure only shows the toast, and the list is not reloaded.
                new AppUtils().showToast(BolPolActivity.this, documentType + " upload failed.", "");
            }
        });
    }

    public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

        public class DocumentViewHolder extends RecyclerView.ViewHolder {
            public TextView name;

            public DocumentViewHolder(View view) {
                super(view);
                name = view.findViewById(R.id.doc_name);
            }
        }

        @Override
        public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DocumentViewHolder(UiUtils.inflateLayout(parent, R.layout.bolpol_item, parent, false));
        }

        @Override
        public void onBindViewHolder(DocumentViewHolder holder, final int position) {
            // Each row shows the document name, and a tap opens ImageViewActivity with the
            // document's stored path as the "Url" extra.
            holder.name.setText(documents.get(position).getDocName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BolPolActivity.this, ImageViewActivity.class);
                    intent.putExtra("Url", "" + documents.get(position).getDocPath());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the shared documents list, so a notifyDataSetChanged after each reload is
            // enough to redraw.
            return documents.size();
        }
    }
}
