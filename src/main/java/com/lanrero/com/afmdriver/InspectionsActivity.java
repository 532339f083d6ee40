/*
 * Shows the inspection views stored in the local database as a numbered list and lets the driver
 * photograph each one. loadInspections reads the rows on a background thread and replaces the
 * list. A tap remembers the row in selected and opens the camera. onActivityResult then reuses
 * DamageActivity's helpers to read the photo and queue it for upload under the row's saveName.
 * Saved rows are marked only in memory, through their temp path, so that the adapter shows them as
 * SAVED.
 */
package com.lanrero.com.afmdriver;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.data.local.AppDatabaseProvider;
import app.data.local.InspectionEntity;
import app.location.AppUtils;
import app.util.UiUtils;

/**
 * Inspection photos of one item, in the sequence the server gives (InspectionTable, filled by
 * InspectionImageSequenceService): tapping a view takes its photo, which is queued for upload
 * under that view's name as document type.
 */
public class InspectionsActivity extends AppCompatActivity {
    /**
     * Camera request code checked in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 302;

    public RecyclerView inspectionList;
    public TextView msg;
    public ArrayList<InspectionEntity> inspections = new ArrayList<>();
    public InspectionAdapter adapter;
    /**
     * Row whose photo is being taken; a tap sets it right before the camera opens, and it stays -1
     * until then.
     */
    public int selected = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inspections_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        inspectionList = findViewById(R.id.inspection_list);
        msg = findViewById(R.id.message);
        adapter = new InspectionAdapter();
        inspectionList.setLayoutManager(new LinearLayoutManager(this));
        inspectionList.setAdapter(adapter);
        // The item's uploaded images are edited on their own screen, with this screen's extras.
        findViewById(R.id.edit_inspection).setOnClickListener(v -> startActivity(new Intent(this, EditInspectionActivity.class).putExtras(getIntent())));
        loadInspections();
    }

    public void loadInspections() {
        class LoadInspectionsTask extends AsyncTask<Void, Void, List<InspectionEntity>> {
            @Override
            public List<InspectionEntity> doInBackground(Void... voids) {
                // Returns every row of the inspection table in the order the DAO gives them; the
                // query runs off the main thread.
                return AppDatabaseProvider.getInstance(getApplicationContext()).getDatabase().getDao().getAllInspections();
            }

            @Override
            public void onPostExecute(List<InspectionEntity> rows) {
                // This runs on the main thread, so the list and the adapter are updated together.
                inspections.clear();
                inspections.addAll(rows);
                adapter.notifyDataSetChanged();
                // The message shows only when the table had no rows.
                msg.setText(inspections.isEmpty() ? "No inspection views yet." : "");
            }
        }
        new LoadInspectionsTask().execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a selected row the photo would have no view to belong to, so it is dropped.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && selected >= 0) {
            byte[] jpeg = DamageActivity.readResultImage(this, data);
            if (jpeg != null) {
                // The view's saveName becomes the document type of the queued image.
                DamageActivity.storeImage(this, jpeg, inspections.get(selected).saveName);
                // The temp path serves only as a display marker: any non-null value makes the row
                // show SAVED.
                inspections.get(selected).setTempPath("saved");
                adapter.notifyItemChanged(selected);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public class InspectionAdapter extends RecyclerView.Adapter<InspectionAdapter.InspectionViewHolder> {

        public class InspectionViewHolder extends RecyclerView.ViewHolder {
            public TextView viewName, state;

            public InspectionViewHolder(View view) {
                super(view);
                viewName = view.findViewById(R.id.view_name);
                state = view.findViewById(R.id.state);
            }
        }

        @Override
        public InspectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InspectionViewHolder(UiUtils.inflateLayout(parent, R.layout.inspection_item, parent, false));
        }

        @Override
        public void onBindViewHolder(InspectionViewHolder holder, final int position) {
            // Numbering starts at 1, e.g. position 0 shows "1. " followed by the view name.
            holder.viewName.setText((position + 1) + ". " + inspections.get(position).viewName);
            holder.state.setText(inspections.get(position).getTempPath() == null ? "TAKE PHOTO" : "SAVED");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = position;
                    // No output location is given, so readResultImage takes whatever the camera
                    // app returns, a content Uri or the "data" bitmap. A missing camera app shows
                    // a toast instead of crashing.
                    try {
                        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE);
                    } catch (Exception e) {
                        new AppUtils().showToast(InspectionsActivity.this, "No app to take the photo.", "");
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return inspections.size();
        }
    }
}
