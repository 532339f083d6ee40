/*
 * Lists trips fetched with the status "Delivered" in a swipe-to-refresh RecyclerView. onCreateView
 * binds the views, registers the fragment as the refresh listener and calls setupList. setupList
 * builds the adapter over the shared trips list and, if the network is up, shows a loading overlay
 * and calls loadTrips. loadTrips queries the API asynchronously; its callback clears trips,
 * refills the list from a successful response and notifies the adapter, so trips is the one list
 * that both the callback and the adapter read. A pull to refresh repeats the query without the
 * overlay and also asks HomeFragment to reload its counts.
 */
package com.lanrero.com.afmdriver.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.data.local.AppPreferences;
import ui.loader.ProgressLoader;
import app.api.model.TripResponse;
import app.network.ApiClient;
import app.location.AppUtils;
import app.util.UiUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.TripDetailActivity;
import com.lanrero.com.afmdriver.ui.home.HomeFragment;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveredFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView recyclerView;
    public ApiInterface apiInterface;
    /**
     * Created in setupList; the response callback calls notifyDataSetChanged on it, so setupList
     * must run before any loadTrips response arrives.
     */
    public DeliveredAdapter adapter;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Non-null only while an overlay is attached; showLoading checks it so back-to-back calls add
     * just one overlay.
     */
    private ProgressLoader progressView;
    @BindView(R.id.main_fram_)
    public FrameLayout mainlayout;
    @BindView(R.id.upcoming_list)
    public RecyclerView upcoming_list;
    @BindView(R.id.page_text)
    public TextView page_text;

    /**
     * Passed by reference to the adapter, whose items and getItemCount both read it, so the
     * callback changes it in place instead of replacing it.
     */
    public List<TripResponse.Trip> trips = new ArrayList<>();
    public int pageSize = 10;
    public AppPreferences session;
    /**
     * When true, showLoading still adds the overlay but leaves it unanimated and does not make it
     * visible.
     */
    public boolean hideProgress = false;
    public Boolean firstLoad = true;
    private View progressLayout;
    private boolean active = true;

    public int pageNumber = 1;

    /**
     * Removes the overlay from mainlayout and stops the loader; nulling progressView lets the next
     * showLoading build a fresh one.
     */
    private void hideLoading() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
            mainlayout.removeView(progressLayout);
        }
        if (progressView != null) {
            progressView.stopAnimation();
            progressView = null;
        }
    }

    private void showLoading() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Does nothing before binding (null mainlayout) or while an overlay already exists.
        if (mainlayout != null && progressView == null) {
            progressView = new ProgressLoader(getActivity());
            progressLayout = progressView.inflateLoader();
            progressView.makeTransparentAndUnclickable(getActivity(), true);
            // The overlay is sized MATCH_PARENT, so it covers the whole frame.
            mainlayout.addView(progressLayout, params);
            if (!hideProgress && progressLayout != null && progressView != null) {
                progressLayout.setVisibility(View.VISIBLE);
                progressView.startAnimation();
            }
        }
    }

    public void loadTrips() {

        // A new client and preferences object are built on each call; these locals shadow the
        // fields of the same names, which stay untouched here.
        ApiInterface apiInterface = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        AppPreferences session = new AppPreferences(getActivity());
        // The literal "Delivered" selects which trips are requested; the other arguments are built
        // by UiUtils from the session and the listed keys.
        Call<TripResponse> responseCall = apiInterface.getTripByStatusList(
                UiUtils.appendLookup(session, "RefTripId", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(session, "RefType", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(session, "RefID", UiUtils.newBuilderWith("")),
                "Delivered",
                UiUtils.appendLookup(session, "corporateId", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(session, "accessToken", UiUtils.newBuilderWith("bearer ")),
                "application/json");

        // enqueue returns at once; the outcome arrives later in exactly one of the two callbacks
        // below.
        responseCall.enqueue(new Callback<TripResponse>() {

            @Override
            public void onFailure(Call<TripResponse> call, Throwable t) {

                // On a network failure the list is left as it was; the overlay is removed and the
                // refresh spinner stopped.
                hideLoading();
                swipeRefreshLayout.setRefreshing(false);
                call.cancel();
            }

            @Override
            public void onResponse(Call<TripResponse> call, Response<TripResponse> res) {
                try {
                    Log.e("message ", res.message());

                    hideLoading();
                    swipeRefreshLayout.setRefreshing(false);
                    // The list is emptied and the adapter notified before the result is checked,
                    // so an HTTP error, a false status or an empty data list all end with an empty
                    // list rather than stale rows.
                    trips.clear();
                    // Dropping cached row views makes every row be inflated and bound afresh for
                    // the new data.
                    upcoming_list.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();

                    // Success is judged by the HTTP status code.
                    if (res.isSuccessful()) {
                        TripResponse body = res.body();
                        // A true status means the trips are loaded.
                        boolean loaded = body.status;
                        if (loaded) {

                            // Example: three trips make the frame visible and show three rows;
                            // zero trips hide the whole frame.
                            if (body.data.size() > 0) {
                                mainlayout.setVisibility(View.VISIBLE);
                                trips.addAll(body.data);
                                adapter.notifyDataSetChanged();
                            } else {
                                mainlayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // An HTTP error status leads to AppUtils.showToast with two empty strings,
                        // and the list stays cleared.
                        AppUtils appUtils = new AppUtils();
                        appUtils.showToast(getActivity(), "", "");
                    }
                } catch (Exception e) {
                    // Any exception while handling the response, such as a null body, is reported
                    // with code "DrvE001" and the request URL; a failure of the report itself is
                    // only printed.
                    try {
                        AppUtils appUtils = new AppUtils();
                        appUtils.sendExceptionMail(getActivity(), null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                } finally {
                    // Runs even when an exception skipped the earlier call, so the overlay never
                    // outlives the response.
                    hideLoading();
                }


            }
        });
    }

    /**
     * Needs the bound views, so it runs only after ButterKnife.bind. When offline it shows the
     * no-internet icon and message and returns without loading; the user must pull to refresh.
     */
    public void setupList() {
        page_text.setText("No Trip Delivered ");
        // onBindViewHolder reads this field for the miles setting, so it is set before the adapter
        // exists.
        session = new AppPreferences(getActivity());
        // The refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        adapter = new DeliveredAdapter(trips);
        upcoming_list.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        upcoming_list.setLayoutManager(layoutManager);
        AppUtils appUtils = new AppUtils();
        if (!appUtils.isNetworkConnected(getActivity())) {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            page_text.setText("Please check your internet connection. \n Pull down to refresh \u21D3");
            return;
        } else {
            // Clears any no-internet icon left from an earlier offline state.
            page_text.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        showLoading();
        loadTrips();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.upcoming_fragment, container, false);
        // ButterKnife.bind fills the @BindView fields through DeliveredFragment_ViewBinding; the
        // listener setup and setupList below depend on those fields.
        ButterKnife.bind(this, rootView);
        swipeRefreshLayout.setOnRefreshListener(this);
        setupList();
        return rootView;

    }

    @Override
    public void onStart() {
        super.onStart();
    }



    @Override
    public void onRefresh() {
        AppUtils appUtils = new AppUtils();
        if (!appUtils.isNetworkConnected(getActivity())) {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            page_text.setText("Please check your internet connection. \n Pull down to refresh \u21D3");
            // No request is made, so no callback would stop the spinner; it is stopped here.
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        page_text.setText("No Trip Delivered ");
        page_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // No overlay is shown here: the swipe spinner is the only progress indicator, and the
        // callbacks stop it.
        loadTrips();
        try {
            // A failure while reloading HomeFragment's counts is printed and does not affect this
            // list.
            HomeFragment.getInstance().loadTripCounts(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Binds each trip to a delivered_list_item row; items is the same list object as the
     * fragment's trips.
     */
    public class DeliveredAdapter extends RecyclerView.Adapter<DeliveredAdapter.ItemViewHolder> {

        private int selectedPosition;
        public boolean hasStableIds;
        public List<TripResponse.Trip> items;

        public DeliveredAdapter(List<TripResponse.Trip> items) {
            this.hasStableIds = true;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Each bind reads the trip at this position and fills every row field, so a recycled
            // row shows no values left over from its previous trip.
            holder.tripIdView.setText(items.get(position).tripNumber);
            AppUtils appUtils = new AppUtils();

            String val = appUtils.nullToEmpty(items.get(position).pickupDate);
            holder.pickupDateView.setText(val);
            StringBuilder builder = new StringBuilder();
            // Pickup and delivery lines start as "city, state, " and are passed with the zip and
            // the target view to UiUtils.appendToTextView.
            UiUtils.appendToTextView(builder.append(items.get(position).pickupCity).append(", ").append(items.get(position).pickupState).append(", "), items.get(position).pickupZip, holder.pickupNameView);
            UiUtils.appendToTextView(new StringBuilder().append(items.get(position).deliveryCity).append(", ").append(items.get(position).deliveryState).append(", "), items.get(position).deliveryZip, holder.deliveryNameView);
            holder.truckView.setText(items.get(position).truckNumber);
            val = appUtils.nullToEmpty(items.get(position).deliveryDate);
            holder.deliveryDateView.setText(val);
            holder.pickupView.setText(items.get(position).pickupCode);
            holder.deliveryView.setText(items.get(position).deliveryCode);
            holder.tempView.setText(items.get(position).tripTemp);
            // The stored IsShowMiles flag decides the distance display; when false, the whole
            // miles layout is hidden.
            if (session.getBoolean("IsShowMiles")) {
                holder.distanceView.setText(items.get(position).totalDistance);
                holder.distanceUnitView.setText(items.get(position).distanceUnit);
            } else {
                holder.milesLayout.setVisibility(View.GONE);
            }

            holder.noVehicleView.setText(items.get(position).numberOfItems);
            // An orderType of "General" in any case gets the commodity label and icon, and any
            // other value gets the vehicle label and car icon; orderType must not be null here.
            if (items.get(position).orderType.equalsIgnoreCase("General")) {
                holder.vehicleTextView.setText("No Of Commodities: ");
                holder.vehicleImage.setBackground(DeliveredFragment.this.getResources().getDrawable(R.drawable.commodity));
            } else {
                holder.vehicleTextView.setText("No Of Vehicles: ");
                holder.vehicleImage.setBackground(DeliveredFragment.this.getResources().getDrawable(R.drawable.car));
            }
            // A null date leaves the view's text unchanged, the literal string "null" in any case
            // clears it, and any other value is shown.
            if (items.get(position).finalDeliveryDate != null) {
                if (!items.get(position).finalDeliveryDate.equalsIgnoreCase("null")) {
                    holder.startDateView.setText(items.get(position).finalDeliveryDate);
                } else {
                    holder.startDateView.setText("");
                }
            }
            // The listener keeps the position from this bind and opens TripDetailActivity with
            // that trip's tripId under the extra "TripId".
            holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DeliveredFragment.this.getActivity(), TripDetailActivity.class);
                    intent.putExtra("TripId", items.get(position).tripId);
                    DeliveredFragment.this.startActivity(intent);

                }
            });
            // The trailer text starts as "first / " and is completed with the second trailer
            // number by UiUtils.
            UiUtils.appendToTextView(new StringBuilder().append(items.get(position).firstTrailerNumber).append(" / "), items.get(position).secondTrailerNumber, holder.trailerView);
            holder.coDriverView.setText(items.get(position).coDriverName);

            // Empty driving notes tint the instruction button grey on Lollipop and later;
            // drivingNotes must not be null.
            if(items.get(position).drivingNotes.equalsIgnoreCase("") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.instructionView.setBackgroundTintList(ColorStateList.valueOf(DeliveredFragment.this.getResources().getColor(android.R.color.darker_gray)));
            }
            holder.instructionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click with empty notes does nothing. Otherwise it shows a cancelable
                    // "Instructions" dialog with the notes and an OK button that cancels it.
                    if (items.get(position).drivingNotes.equalsIgnoreCase("")) {
                        return;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(DeliveredFragment.this.getActivity());
                    builder.setMessage(UiUtils.newBuilderWith("").append(items.get(position).drivingNotes).toString());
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
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(UiUtils.inflateLayout(parent, R.layout.delivered_list_item, parent, false));
        }

        @Override
        public int getItemCount() {
            // Counts trips directly; because items is the same list object, this always matches
            // what onBindViewHolder reads.
            return trips.size();
        }

        /**
         * Looks up each row view once by id, so binding does not search the row's hierarchy again.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView deliveryDateView;
            public LinearLayout itemLayout;
            public TextView truckView;
            public TextView distanceUnitView;
            public TextView startDateView;
            public View vehicleImage;
            public TextView tripIdView;
            public TextView deliveryNameView;
            public TextView pickupNameView;
            public TextView coDriverView;
            public TextView pickupDateView;
            public TextView noVehicleView;
            public TextView vehicleTextView;
            public TextView distanceView;
            public TextView tempView;
            public TextView pickupView;
            public TextView instructionView;
            public TextView deliveryView;
            public LinearLayout milesLayout;
            public TextView trailerView;

            public ItemViewHolder(View view) {
                super(view);

                this.tripIdView = (TextView) view.findViewById(R.id.tripid);
                this.distanceView = (TextView) view.findViewById(R.id.distance);
                this.distanceUnitView = (TextView) view.findViewById(R.id.distance_unit);
                this.pickupNameView = (TextView) view.findViewById(R.id.pickup_name);
                this.pickupDateView = (TextView) view.findViewById(R.id.pickup_date);
                this.deliveryNameView = (TextView) view.findViewById(R.id.delivery_name);
                this.deliveryDateView = (TextView) view.findViewById(R.id.delivery_date);
                this.itemLayout = view.findViewById(R.id.item);
                this.pickupView = view.findViewById(R.id.pickup);
                this.deliveryView = view.findViewById(R.id.delivery);
                this.truckView = view.findViewById(R.id.truck);
                this.trailerView = view.findViewById(R.id.trailer);
                this.coDriverView = view.findViewById(R.id.co_driver);
                this.instructionView = view.findViewById(R.id.instruction);
                this.startDateView = view.findViewById(R.id.startdate);
                this.noVehicleView = view.findViewById(R.id.no_vehicle);
                this.vehicleTextView = view.findViewById(R.id.vehicle_txt);
                this.vehicleImage = view.findViewById(R.id.view_img);
                this.milesLayout = view.findViewById(R.id.miles_li);
                this.tempView = view.findViewById(R.id.temp);
            }
        }
    }

}
