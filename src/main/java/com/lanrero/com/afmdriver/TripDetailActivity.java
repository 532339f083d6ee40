/*
 * Shows the details of one trip: its number, its distance and a vertical list of its stops,
 * fetched from the server by trip id. onCreate binds the views, sets up a custom action bar and
 * attaches StopsAdapter to the activity's stops list. If the device is online, it then shows a
 * blocking overlay and calls loadTripDetail. Pull-to-refresh repeats that path through onRefresh.
 * The Retrofit callback removes the overlay and refills the shared stops list in place.
 * tripCategory, taken from the response, picks the label and icon for every row.
 */
package com.lanrero.com.afmdriver;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.api.model.TripDetailsResponse;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import app.util.UiUtils;
import ui.loader.ProgressLoader;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripDetailActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * tripId first comes from the "TripId" intent extra and is then replaced by the id in each
     * successful response. tripRef takes the response's orderType.
     */
    public String tripId,tripRef;
    /**
     * When this is true, showOverlay adds the overlay but does not make it visible or start its
     * animation.
     */
    public boolean isLoading = false;
    /**
     * The adapter holds this same list instance, so it is changed only in place (clear, addAll).
     * Assigning a new list here would leave the adapter showing the old one.
     */
    public ArrayList<TripDetailsResponse.TripStop> stops = new ArrayList<>();
    public StopsAdapter tripAdapter;
    public String drivingNotes;
    @BindView(R.id.main_fr)
    public FrameLayout mainlayout;

    /**
     * overlayView and loadingOverlay are non-null only while the loading overlay is attached. A
     * null loadingOverlay lets showOverlay create a new one.
     */
    private View overlayView;

    private ProgressLoader loadingOverlay;

    public AppPreferences prefs;
    /**
     * Null until the first successful response. Rows exist only after that response, because the
     * response sets this value before stops are added.
     */
    public  String tripCategory;
    @BindView(R.id.message)
    public TextView msg;
    @BindView(R.id.item_recycler)
    public RecyclerView item_recycler;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeLayout;

    @BindView(R.id.tripid)
    public TextView tripid;
    @BindView(R.id.card_view)
    public FrameLayout card_view;
    @BindView(R.id.distance)
    public TextView distance;
    @BindView(R.id.distance_unit)
    public TextView distance_unit;

    /**
     * Renders each stop as one row. items is the list passed in, which here is the activity's
     * stops, so the item count follows that list.
     */
    public class StopsAdapter extends RecyclerView.Adapter<StopsAdapter.StopViewHolder> {

        public ArrayList<TripDetailsResponse.TripStop> items;
        public boolean isEnabled=true;


        // Pass in the stop list into the constructor
        public StopsAdapter(ArrayList<TripDetailsResponse.TripStop> stopList) {
            items = stopList;
        }


        // Store a reference to the views for each data item
        public class StopViewHolder extends RecyclerView.ViewHolder {

            public TextView typeView;
            public TextView statusView;

            public TextView typeBadge;
            public TextView stopNameView;
            public TextView stopDateView;
            public TextView itemTypeLabelView;
            public TextView itemsNoView;
            public View iconView;
            public LinearLayout itemLayout;
            public LinearLayout progressLayout;


            public StopViewHolder(View itemView) {
                super(itemView);

                typeView = (TextView) itemView.findViewById(R.id.type);
                statusView = (TextView) itemView.findViewById(R.id.status);
                typeBadge = (TextView) itemView.findViewById(R.id.type_view);
                stopNameView = (TextView) itemView.findViewById(R.id.stop_name);
                stopDateView = (TextView) itemView.findViewById(R.id.stop_date);
                itemTypeLabelView = (TextView) itemView.findViewById(R.id.text_type);
                itemsNoView = (TextView) itemView.findViewById(R.id.items_no);
                iconView = itemView.findViewById(R.id.view_img);
                itemLayout = (LinearLayout) itemView.findViewById(R.id.item_);
                progressLayout = (LinearLayout) itemView.findViewById(R.id.vertical_progressbar);


            }
        }

        @Override
        public void onBindViewHolder(StopViewHolder holder, final int position) {
            // Any null field in a stop (such as stopStatus or actionType) throws here; the catch leaves
            // that row partly filled instead of crashing the list.
            try{
            // Joins name, city and state with commas. A null part prints as the text "null", for
            // example "Depot, null, TX".
            holder.stopNameView.setText(items.get(position).stopName+", "+items.get(position).stopCity+", "+items.get(position).stopState);

            holder.stopDateView.setText(new AppUtils().nullToEmpty(items.get(position).stopDor));
            // The number is appended to "" so the String overload is used. setText(int) would
            // treat the number as a resource id.
            holder.itemsNoView.setText(items.get(position).numberOfItems+"");
            holder.statusView.setText(items.get(position).stopStatus.toUpperCase()+"");



            // The comparison ignores case, so "p" counts as a pickup. "P" gives green and "D"
            // gives orange. Any other action type gets the badge "S" in gray.
            if (items.get(position).actionType.equalsIgnoreCase("P")) {
                holder.typeView.setText("" + items.get(position).stopName);
                holder.typeBadge.setText("P");
                holder.typeView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                // setBackgroundTintList needs API 21 (Lollipop). Older devices get a plain
                // background colour instead, which replaces the badge's background drawable.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    holder.typeBadge.setBackgroundColor(getResources().getColor(R.color.green));
                }
                else
                    holder.typeBadge.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            } else if (items.get(position).actionType.equalsIgnoreCase("D")) {
                holder.typeBadge.setText("D");
                holder.typeView.setText("" + items.get(position).stopName);
                holder.typeView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    holder.typeBadge.setBackgroundColor(getResources().getColor(R.color.orange));
                }
                else
                    holder.typeBadge.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
            } else {
                holder.typeBadge.setText("S");
                holder.typeView.setText("" + items.get(position).stopName);
                holder.typeView.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                    holder.typeBadge.setBackgroundColor(getResources().getColor(R.color.gray));
                }
                else
                    holder.typeBadge.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
            }

            // Status colours: "Pending" is orange, "Completed" is blue_header, and any other
            // status is green, all ignoring case.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                if (items.get(position).stopStatus.equalsIgnoreCase("Pending")) {
                    holder.statusView.setBackgroundColor(getResources().getColor(R.color.orange));
                } else if (items.get(position).stopStatus.equalsIgnoreCase("Completed")) {
                    holder.statusView.setBackgroundColor(getResources().getColor(R.color.blue_header));
                } else {
                    holder.statusView.setBackgroundColor(getResources().getColor(R.color.green));
                }
            }
            else {
                if (items.get(position).stopStatus.equalsIgnoreCase("Pending")) {
                    holder.statusView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
                } else if (items.get(position).stopStatus.equalsIgnoreCase("Completed")) {
                    holder.statusView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_header)));
                } else {
                    holder.statusView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                }
            }


            // Only "General" (in any case) shows a commodity count and icon. Every other category
            // shows a vehicle count with the car icon.
            if (tripCategory.equalsIgnoreCase("General")){
                holder.itemTypeLabelView.setText("No Of Commodities: ");
                holder.iconView.setBackground(getResources().getDrawable(R.drawable.commodity));
            }else{
                holder.itemTypeLabelView.setText("No Of Vehicles: ");
                holder.iconView.setBackground(getResources().getDrawable(R.drawable.car));
            }
            // The last row hides its vertical progress strip. INVISIBLE keeps the space the strip
            // takes, so row heights stay the same.
            if(position==items.size()-1){
                holder.progressLayout.setVisibility(View.INVISIBLE);
            }
            }catch (Exception e){
                e.printStackTrace();
            }

        }

        @Override
        public StopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the custom layout
            View stopView = UiUtils.inflateLayout(parent,R.layout.trip_detail_view_item,parent,false);

            // Return a new holder instance
            StopViewHolder viewHolder = new StopViewHolder(stopView);
            return viewHolder;
        }


        @Override
        public int getItemCount() {
            return items.size();
        }



    }

    /** Hides the processing overlay */
    public static void dismissOverlay(TripDetailActivity activity) {
        // Does nothing if no overlay is attached, since hideOverlay checks both overlay fields for
        // null.
        activity.hideOverlay();
    }

    private void hideOverlay() {
        // Undoes showOverlay in reverse. It removes the overlay view, re-enables mainlayout's
        // children, stops the animation and clears loadingOverlay so the next showOverlay builds a
        // fresh loader.
        if(overlayView!=null) {
            overlayView.setVisibility(View.GONE);
            mainlayout.removeView(overlayView);
        }

        if(loadingOverlay != null) {
            loadingOverlay.setEnabledRecursively(mainlayout, true);
            loadingOverlay.stopAnimation();
            loadingOverlay = null;
        }
    }
    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like the Back button. Returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_detail_activity);
        // Binding must follow setContentView, because the lookups search the window's views and
        // would throw if the layout were not set yet.
        ButterKnife.bind(this);
        prefs = new AppPreferences(this);

        // DISPLAY_SHOW_CUSTOM swaps the default title for the custom toolbar view. The next two
        // calls add the up arrow.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView textviewTitle = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        textviewTitle.setText(getTitle());

        prefs = new AppPreferences(this);

        // The adapter is attached before any data loads, so the list starts empty.
        tripAdapter=new StopsAdapter(stops);
        item_recycler.setAdapter(tripAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        item_recycler.setLayoutManager(layoutManager);
        // If the extra is absent, tripId is null and the request is sent with the text "null" as
        // the trip id, because StringBuilder appends null that way.
        tripId=getIntent().getStringExtra("TripId");
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // The summary card stays hidden until a response arrives with a true status.
        card_view.setVisibility(View.GONE);
        // When offline, no request is made. The message shows an icon and a pull-down hint, and
        // the user retries by pulling, which calls onRefresh.
        if(!new AppUtils().isNetworkConnected(this)){
            msg.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_no_internet, 0, 0);
            msg.setText("Please check your internet connection. \n Pull down to refresh \u21D3");
        }else {
            msg.setVisibility(View.GONE);
            showOverlay();
            loadTripDetail();
        }
    }
    public void loadTripDetail(){
        // Each credential argument is built by UiUtils from AppPreferences entries named RefType,
        // RefID, corporateId and accessToken. The token argument starts from a builder holding
        // "bearer ".
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        AppPreferences appPreferences = new AppPreferences(this);
        Call<TripDetailsResponse> call = apiService.getTripDetail(UiUtils.appendLookup(appPreferences, "RefType", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(appPreferences, "RefID", UiUtils.newBuilderWith("")),
                UiUtils.newBuilderWith("").append(tripId).toString(),
                UiUtils.appendLookup(appPreferences, "corporateId", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(appPreferences, "accessToken", UiUtils.newBuilderWith("bearer ")), "application/json");
        // enqueue returns at once. On Android, Retrofit delivers the callback on the main thread,
        // so the views can be changed directly inside it.
        call.enqueue(new Callback<TripDetailsResponse>() {
            @Override
            public void onResponse(Call<TripDetailsResponse> call, Response<TripDetailsResponse> response) {

                try {
                    // The overlay is removed before the body is read, so it goes away even if
                    // reading the body throws.
                    dismissOverlay(TripDetailActivity.this);
                    // The old stops are cleared even when the response is not successful, and the
                    // adapter is told at once, so it never shows rows that are gone.
                    stops.clear();
                    tripAdapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);


                    // Success is judged by the HTTP status code.
                    if(response.isSuccessful()){
                        // A null body makes res.status throw. That exception is caught and
                        // reported below.
                        TripDetailsResponse res = response.body();
                        if (res.status){
                            card_view.setVisibility(View.VISIBLE);
                            // The driver's active-trip values (IsActive, tripId, tripNum) are left
                            // alone: a delivered trip shown here is not the active one.
                            tripCategory=res.orderType;
                            tripid.setText(res.tripNumber);
                            tripId=res.tripId;
                            tripRef=res.orderType;
                            distance.setText(res.distance);
                            drivingNotes=res.drivingNotes;
                            distance_unit.setText(res.distanceUnit);
                            // If res.stops is null, addAll throws after the card is already
                            // visible. The card then shows the trip number and distance but no
                            // rows.
                            stops.addAll(res.stops);
                            tripAdapter.notifyDataSetChanged();
                        }
                        else{
                            card_view.setVisibility(View.GONE);
                        }
                    }
                }catch (Exception e){
                    try {
                        // The failure is reported with the code "DrvE001" and the request URL. An
                        // error while reporting is only printed, so the callback itself never
                        // throws.
                        new AppUtils().sendExceptionMail(TripDetailActivity.this, null, "DrvE001", e, "" + call.request().url().toString());
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<TripDetailsResponse> call, Throwable t) {
                try {

                    // The stops are not cleared on this path, so rows from an earlier load stay in
                    // the list while the card stays hidden.
                    swipeLayout.setRefreshing(false);
                    dismissOverlay(TripDetailActivity.this);
                    new AppUtils().sendExceptionMail(TripDetailActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e){
                    e.printStackTrace();
                }
                call.cancel();
            }


        });
    }
    /**
     * Adds a full-screen loader over mainlayout and disables its child views. It does nothing if
     * mainlayout is not bound or an overlay is already attached, so repeated refreshes do not
     * stack overlays.
     */
    private void showOverlay() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        if(mainlayout != null && loadingOverlay == null) {
            loadingOverlay = new ProgressLoader(this);
            overlayView = loadingOverlay.inflateLoader();

            loadingOverlay.makeTransparentAndUnclickable(this,true);
            loadingOverlay.setEnabledRecursively(mainlayout, false);
            mainlayout.addView(overlayView, params);
            // Making the overlay visible and starting its animation are skipped while isLoading is
            // true.
            if (!isLoading && overlayView != null && loadingOverlay != null) {
                overlayView.setVisibility(View.VISIBLE);
                loadingOverlay.startAnimation();

            }
        }
    }

    @Override
    public void onRefresh() {
        // Runs the same path as onCreate. The card is hidden while the trip reloads.
        card_view.setVisibility(View.GONE);
        if(!new AppUtils().isNetworkConnected(this)){
            // SwipeRefreshLayout starts its spinner on the pull, so the offline branch must stop
            // it here, since no callback will.
            swipeLayout.setRefreshing(false);
            msg.setVisibility(View.VISIBLE);
            msg.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_no_internet, 0, 0);
            msg.setText("Please check your internet connection. \n Pull down to refresh \u21D3");

        }else {

            // Hides any offline message left over from an earlier attempt.
            msg.setVisibility(View.GONE);
            showOverlay();
            loadTripDetail();

        }
    }


}
