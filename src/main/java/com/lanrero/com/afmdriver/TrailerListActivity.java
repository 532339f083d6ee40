/*
 * Shows a searchable list of trailers that arrives as a JSON intent extra, and returns the one the
 * user taps. onCreate decodes the extra into the full list and gives it to the adapter. Each
 * change in the search box builds a filtered copy from that full list and swaps it into the
 * adapter. Tapping a row serializes that row's item back to JSON, puts it in the activity result
 * and closes the screen.
 */
package com.lanrero.com.afmdriver;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.model.AssignmentResponse;
import app.util.UiUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class TrailerListActivity extends AppCompatActivity {
    /**
     * Intent extra key under which sendTrailerResult stores the chosen trailer's JSON; whoever
     * reads the result must use the same key.
     */
    private static final String TRAILER_DETAILS = "TrailerDetail";

    @BindView(R.id.trailerlist)
    public RecyclerView trailerRecycler;

    public TrailerAdapter adapter;
    /**
     * Full decoded list; filtering never replaces it, while the adapter holds whichever list is
     * currently shown.
     */
    public ArrayList<AssignmentResponse.AssignmentItem> trailers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trailerlist_activity);
        ButterKnife.bind(this);
        // With only the custom display option set, the default title is not drawn, so the activity
        // title is copied into toolbar_title below.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((TextView) getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title)).setText(getTitle());

        // The caller must put the list as a JSON array under "trailerList".
        String json = getIntent().getStringExtra("trailerList");
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AssignmentItem objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<AssignmentResponse.AssignmentItem>>() {
        }.getType();
        trailers = new Gson().fromJson(json, listType);

        // The adapter starts with the same list object, so every trailer is shown until the first
        // search.
        adapter = new TrailerAdapter(trailers);
        trailerRecycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        trailerRecycler.setLayoutManager(layoutManager);
    }

    /**
     * Wired to the feature_search box by the binding class and called on every edit.
     */
    @OnTextChanged(R.id.feature_search)
    public void onTextChanged(CharSequence s) {
        filterTrailers(s.toString());
    }

    /**
     * Filter trailer list on name search
     *
     * @param name search key
     */
    public void filterTrailers(String name) {
        // Filtering always starts from the full list, so deleting characters widens the result
        // again. An empty key keeps every item because contains("") is true. Both sides are
        // upper-cased, so "ab" matches "TRAB-12".
        ArrayList<AssignmentResponse.AssignmentItem> tempTrailers = new ArrayList<>();
        for (AssignmentResponse.AssignmentItem item : trailers) {
            //if the existing elements contains the search input
            if (item.name.toUpperCase().contains(name.toUpperCase())) {
                //adding the element to filtered list
                tempTrailers.add(item);
            }
        }
        adapter.setTrailers(tempTrailers);
    }

    /**
     * send selected trailer detail back as the activity result
     *
     * @param trailer to send
     */
    public static void finishWithTrailer(TrailerListActivity listActivity, AssignmentResponse.AssignmentItem trailer) {
        listActivity.sendTrailerResult(trailer);
    }

    /**
     * The item is serialized with Gson and returned with RESULT_OK; finish then closes the list so
     * the caller receives the result.
     */
    private void sendTrailerResult(AssignmentResponse.AssignmentItem trailer) {
        Intent data = new Intent();
        String json = new Gson().toJson(trailer);
        data.putExtra(TRAILER_DETAILS, json);
        setResult(RESULT_OK, data);
        finish();
    }

    public class TrailerAdapter extends RecyclerView.Adapter<TrailerAdapter.TrailerViewHolder> {

        /**
         * Shadows the activity's field, so inside the adapter "trailers" means the list currently
         * shown, filtered or not.
         */
        public ArrayList<AssignmentResponse.AssignmentItem> trailers;

        public TrailerAdapter(ArrayList<AssignmentResponse.AssignmentItem> trailers) {
            this.trailers = trailers;
        }

        @Override
        public TrailerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = UiUtils.inflateLayout(parent, R.layout.trailer_list_item, parent, false);
            TrailerViewHolder trailerViewHolder = new TrailerViewHolder(view);
            return trailerViewHolder;
        }

        @Override
        public void onBindViewHolder(TrailerViewHolder holder, final int position) {
            // Starts from an empty builder and appends the trailer name into titleView.
            UiUtils.appendToTextView(
                    UiUtils.newBuilderWith(""),
                    trailers.get(position).name, holder.titleView);

            // An assigned trailer shows a red "Yes" and a free one a green "No"; the overdue
            // column below follows the same colours.
            if (trailers.get(position).isAssigned) {
                holder.assignView.setText("Yes");
                holder.assignView.setTextColor(getResources().getColor(R.color.red));
            } else {
                holder.assignView.setText("No");
                holder.assignView.setTextColor(getResources().getColor(R.color.green));
            }

            if (trailers.get(position).isOverdue) {
                holder.overdueView.setText("Yes");
                holder.overdueView.setTextColor(getResources().getColor(R.color.red));
            } else {
                holder.overdueView.setText("No");
                holder.overdueView.setTextColor(getResources().getColor(R.color.green));
            }

            // Recycled holders get a new listener on each bind. Because trailers here is the
            // adapter's list, a tap in a filtered view returns the filtered item at that position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finishWithTrailer(TrailerListActivity.this, trailers.get(position));
                }
            });
        }

        public class TrailerViewHolder extends RecyclerView.ViewHolder {

            public TextView titleView;
            public TextView overdueView;
            public TextView assignView;

            public TrailerViewHolder(View itemView) {
                super(itemView);
                this.titleView = (TextView) itemView.findViewById(R.id.trailer);
                this.overdueView = (TextView) itemView.findViewById(R.id.overdue);
                this.assignView = (TextView) itemView.findViewById(R.id.assign);
            }
        }

        @Override
        public int getItemCount() {
            return this.trailers.size();
        }

        public void setTrailers(ArrayList<AssignmentResponse.AssignmentItem> trailers) {
            this.trailers = trailers;
            // Tells the RecyclerView to rebind every row, since the whole list object was
            // replaced.
            notifyDataSetChanged();
        }
    }
}
