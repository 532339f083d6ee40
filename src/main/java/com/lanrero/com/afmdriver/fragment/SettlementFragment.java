/*
 * Shows a pull-to-refresh list of settlement records fetched with Retrofit and draws each one
 * through the inner SettlementAdapter. onStart builds the adapter around the shared records list.
 * onStart, onResume and onRefresh each check connectivity, show a full-screen loader overlay in
 * mainlayout and call fetchSettlements. The callback empties records, refills it from a successful
 * reply and notifies the adapter, then removes the overlay and stops the swipe spinner. Because
 * the adapter holds the same list object, changing records in place is what updates the rows,
 * while loader and loaderView track the one overlay that may be showing.
 */
package com.lanrero.com.afmdriver.fragment;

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

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.ui.home.HomeFragment;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

import ui.loader.ProgressLoader;
import app.api.model.SettlementResponse;
import app.network.ApiClient;
import app.data.local.AppPreferences;
import app.location.AppUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen that lists the driver's settlements. The views are bound in onCreateView, the adapter is
 * built in onStart, and onRefresh repeats the fetch when the list is pulled down.
 */
public class SettlementFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.upcoming_list)
    public RecyclerView upcoming_list;

    @BindView(R.id.main_fram_)
    public FrameLayout mainlayout;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.page_text)
    public TextView page_text;
    /**
     * Rebuilt on every onStart; the response callback notifies whichever instance is current when
     * the reply arrives.
     */
    public SettlementAdapter adapter;
    public AppPreferences prefs;
    /**
     * The adapter holds this list by reference and fetchSettlements clears and refills it in
     * place, so assigning a new list object here would leave the adapter showing the old one.
     */
    public List<SettlementResponse.SettlementRecord> records = new ArrayList<>();
    /**
     * Overlay inflated by the current loader; it stays in mainlayout from showLoader until
     * hideLoader removes it.
     */
    private View loaderView;
    public RecyclerView recyclerView;
    public int pageSize = 10;
    /**
     * When true, showLoader still adds the overlay but neither makes it visible nor starts its
     * animation.
     */
    public boolean loaderSuppressed = false;
    public Boolean initialLoad = true;
    private boolean clickAllowed = true;
    public int pageNumber = 1;

    /**
     * Non-null only while an overlay is present, which is what the loader == null guard in
     * showLoader tests.
     */
    private ProgressLoader loader;

    public ApiInterface apiService;

    /**
     * Hides the loader of the given fragment
     */
    /**
     * Hide the loader view and stop animation
     */
    private void hideLoader() {
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
            // Removing the view, not just hiding it, keeps repeated show and hide cycles from
            // stacking overlays inside mainlayout.
            mainlayout.removeView(loaderView);
        }
        if (loader != null) {
            loader.stopAnimation();
            // Resetting to null lets the next showLoader build a fresh overlay; if it stayed set,
            // that method's guard would skip every later load.
            loader = null;
        }
    }

    /**
     * Show and inflate the loader view
     */
    private void showLoader() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The loader == null check stops overlays from doubling up when onStart, onResume and onRefresh all
        // fire before a response comes back.
        if (mainlayout != null && loader == null) {
            loader = new ProgressLoader(getActivity());
            loaderView = loader.inflateLoader();
            loader.makeTransparentAndUnclickable(getActivity(), true);
            // MATCH_PARENT on both axes makes the overlay cover the whole frame above the list.
            mainlayout.addView(loaderView, layoutParams);

            if (!loaderSuppressed && loaderView != null && loader != null) {
                loaderView.setVisibility(View.VISIBLE);
                loader.startAnimation();
            }
        }
    }

    /**
     * Fetch the list of settlements
     */
    public void fetchSettlements() {
        // The service and preferences are built locally here, so the apiService and prefs fields
        // play no part in the request.
        ApiInterface apiService = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        AppPreferences prefs = new AppPreferences(getActivity());

        // Throws if the stored "TimeZone" is missing or not numeric. The callers catch this and
        // take down the loader they have already shown.
        double settlementTimezone = Double.parseDouble(prefs.getString("TimeZone"));
        // Prefixing with "" turns a null preference into the text "null" instead of handing null
        // to Retrofit.
        String tripCode = "" + prefs.getString("TripNumberSettle");
        String refType = "" + prefs.getString("RefType");
        String refCode = "" + prefs.getString("RefCode");
        // The request sends an empty page number and a fixed page size of "100"; the pageSize and
        // pageNumber fields are not involved.
        String pageNo = "";
        String pageSize = "100";
        // Both ends of the date window are computed by AppUtils from the parsed timezone value.
        String docDateFrom = "" + new AppUtils().getUtcDateMinus30Days(settlementTimezone);
        String docDateTo = "" + new AppUtils().getUtcDateWithOffset(settlementTimezone);
        String callSource = "Mobile";
        String corporate = "" + prefs.getString("corporateId");
        boolean isDateRequired = true;
        String dateType = "Settlement Date";
        String statusType = "1";
        String companyCode = "A";

        // The last two arguments are the access token with a "bearer " prefix and the content
        // type.
        Call<SettlementResponse> call = apiService.getSettlementList(
                tripCode,
                refType,
                refCode,
                pageNo,
                pageSize,
                docDateFrom,
                docDateTo,
                callSource,
                corporate,
                isDateRequired,
                dateType,
                statusType,
                companyCode,
                "bearer " + prefs.getString("accessToken"),
                "application/json"
        );

        // enqueue returns at once and Retrofit runs these callbacks later on the Android main
        // thread, which is why they, not the callers, take down the loader and the spinner.
        call.enqueue(new Callback<SettlementResponse>() {
            @Override
            public void onFailure(Call<SettlementResponse> call, Throwable t) {
                hideLoader();
                swipeRefreshLayout.setRefreshing(false);

                try {
                    new AppUtils().sendExceptionMail(getActivity(), t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }

            @Override
            public void onResponse(Call<SettlementResponse> call, Response<SettlementResponse> response) {
                try {
                    Log.e("message ", response.message());
                    // Clearing first, including the recycled view pool, means any reply, even an
                    // error status, removes the previous rows from the screen.
                    records.clear();
                    upcoming_list.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();

                    // Rows are only filled when the HTTP status is successful. Any other reply
                    // leaves the list empty and page_text unchanged.
                    if (response.isSuccessful()) {
                        // A missing body or data list throws inside this try and is reported by
                        // the catch below instead of escaping the callback.
                        SettlementResponse settlementResponse = response.body();
                        if (settlementResponse.status) {
                            // Example: a reply whose data holds 3 records makes records size 3, so
                            // getItemCount returns 3; status false or an empty data list leaves
                            // zero rows and shows "No Settlements".
                            if (settlementResponse.data.size() > 0) {
                                records.addAll(settlementResponse.data);
                                adapter.notifyDataSetChanged(); // Update adapter here
                            } else {
                                page_text.setText("No Settlements");
                                adapter.notifyDataSetChanged(); // Notify adapter here too (in case of zero records)
                            }
                        } else {
                            page_text.setText("No Settlements");
                            adapter.notifyDataSetChanged(); // And also here
                        }
                    }
                } catch (Exception ex) {
                    try {
                        // Here the exception goes in the fourth argument with the Throwable slot
                        // null, the opposite of the onFailure report.
                        new AppUtils().sendExceptionMail(getActivity(), null, "DrvE001", ex, "" + call.request().url().toString());
                    } catch (Exception ex1) {
                        ex1.printStackTrace();
                    }
                    ex.printStackTrace();
                } finally {
                    // Runs after good, empty and unreadable replies alike, so the overlay and
                    // spinner are cleared after every response.
                    hideLoader();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills upcoming_list, mainlayout, swipeRefreshLayout and page_text, which onStart
        // and the callbacks use without null checks.
        View view = inflater.inflate(R.layout.accounts_fragment, container, false);
        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    // Fragment lifecycle callback: reloads the settlements when connected
    @Override
    public void onResume() {
        super.onResume();

        // This runs right after onStart whenever the fragment comes to the front, so a first
        // display sends two requests; the guard in showLoader keeps that to one overlay.
        if (!new AppUtils().isNetworkConnected(getActivity())) {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            page_text.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
        } else {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showLoader();
            try {
                fetchSettlements();
            } catch (Exception e) {
                e.printStackTrace();
                hideLoader();
            }
        }
    }

    // Fragment lifecycle callback: sets up the list and loads the settlements when connected
    @Override
    public void onStart() {
        super.onStart();
        // Clearing page_text drops any "No Settlements" or offline message left from an earlier
        // visit.
        page_text.setText("");
        prefs = new AppPreferences(getActivity());

        // Colors for swipe layout
        swipeRefreshLayout.setColorScheme(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );

        // The new adapter wraps the same records list, so rows loaded on an earlier visit appear
        // at once until the next reply clears them.
        adapter = new SettlementAdapter(records);
        upcoming_list.setAdapter(adapter);

        // Vertical and not reversed, so records.get(0) is the top row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        upcoming_list.setLayoutManager(layoutManager);

        if (!new AppUtils().isNetworkConnected(getActivity())) {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            page_text.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
        } else {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            showLoader();
            try {
                fetchSettlements();
            } catch (Exception e) {
                e.printStackTrace();
                hideLoader();
            }
        }
    }

    @Override
    public void onRefresh() {

        // No request is made offline, so the spinner started by the pull gesture has to be stopped
        // here.
        if (!new AppUtils().isNetworkConnected(getActivity())) {
            swipeRefreshLayout.setRefreshing(false);
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            page_text.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
        } else {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showLoader();
            try {
                // If loadTripCounts throws, fetchSettlements is skipped and the catch clears both
                // the overlay and the spinner.
                HomeFragment.getInstance().loadTripCounts(false);
                fetchSettlements();
            } catch (Exception e) {
                e.printStackTrace();
                hideLoader();
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * Binds each settlement record to a list row; as an inner class it reads colours through the
     * fragment's getResources().
     */
    public class SettlementAdapter extends RecyclerView.Adapter<SettlementAdapter.SettlementViewHolder> {
        private List<SettlementResponse.SettlementRecord> records;
        public boolean enabled = true;

        public SettlementAdapter(List<SettlementResponse.SettlementRecord> records) {
            this.records = records;
        }

        /**
         * setBackgroundTintList requires API 21, hence the Lollipop annotation; holders are reused
         * across positions, so each bind resets the views it touches.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onBindViewHolder(SettlementViewHolder holder, int position) {
            // position lies in 0..records.size()-1 because getItemCount reports the size of this
            // same list.
            final SettlementResponse.SettlementRecord record = records.get(position);
            // Status example: paidStatus "unpaid" with settledStatus "Settled" shows "Settled" on
            // blue_header; any other settledStatus shows that text on orange; a paidStatus such as
            // "Paid" shows "Paid" on green. Both comparisons ignore case.
            holder.paidFrame.setVisibility(View.GONE);

            // Set settlement status UI
            if (record.paidStatus.equalsIgnoreCase("UnPaid")) {
                holder.settlementStatus.setText("" + record.settledStatus);
                if (record.settledStatus.equalsIgnoreCase("Settled")) {
                    holder.settlementStatus.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_header)));
                } else {
                    holder.settlementStatus.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
                }
            } else {
                holder.settlementStatus.setText("" + record.paidStatus);
                holder.settlementStatus.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            }

            // Set settlement amounts
            holder.outstanding.setText(record.currencyCode + " " + String.format("%.2f", record.outstandingAmount));
            // %.2f rounds to two decimals in the default locale, e.g. currencyCode "USD" with
            // grossAmount 1234.5 gives "USD 1234.50".
            holder.total.setText(record.currencyCode + " " + String.format("%.2f", record.grossAmount));

            // Set pickup / delivery info
            holder.deliveryDate.setText(new AppUtils().nullToEmpty(record.deliveryDateTime));
            // Only the two date-time strings pass through nullToEmpty; the names and addresses are
            // set as they arrive.
            holder.deliveryAddress.setText(record.deliveryLocAddress);
            holder.pickup.setText(record.pickupLocName);
            holder.delivery.setText(record.deliveryLocName);
            holder.pickupDate.setText(new AppUtils().nullToEmpty(record.pickupDateTime));
            // Prefixing with "" hands setText text even if the value were an int, which setText
            // would otherwise read as a string resource id.
            holder.refDate.setText("" + new AppUtils().isoToDate(record.settlementDate));
            holder.tripId.setText(record.tripCode);
            holder.pickupAddress.setText(record.pickupLocAddress);
            holder.refId.setText("" + record.settlementCode);

            // A recycled manual row may have hidden the pickup block.
            holder.typeLayout.setVisibility(View.VISIBLE);
            // Manual settlement handling
            if (record.settlementType.equalsIgnoreCase("MANUAL")) {
                // A manual record with an empty pickupLocName hides the pickup block; a non-empty
                // one keeps it shown.
                if (record.pickupLocName.equalsIgnoreCase("")) {
                    holder.typeLayout.setVisibility(View.GONE);
                } else {
                    holder.typeLayout.setVisibility(View.VISIBLE);
                }
                // This overwrites the tripCode set above, so manual rows show "MANUAL" as their
                // trip id.
                holder.tripId.setText("MANUAL");
            }
        }

        @Override
        public SettlementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; passing parent
            // still gives the row layout params suited to the list.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.settlement_list_activity_item, parent, false);
            return new SettlementViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // The shared list is read live, so in-place changes appear after notifyDataSetChanged.
            return records.size();
        }

        /**
         * Each row's views are looked up once when the row is inflated, and onBindViewHolder
         * reuses them whenever the row is recycled.
         */
        public class SettlementViewHolder extends RecyclerView.ViewHolder {
            public TextView pickup, pickupDate, delivery, deliveryDate, settlementStatus, refId,
                    tripId, refDate, pickupAddress, deliveryAddress, outstanding, total, paidText;
            public View itemView;
            public LinearLayout typeLayout;
            public FrameLayout paidFrame;

            public SettlementViewHolder(View view) {
                super(view);
                typeLayout = view.findViewById(R.id.type);
                refDate = view.findViewById(R.id.ref_date);
                refId = view.findViewById(R.id.refid);
                tripId = view.findViewById(R.id.tripid);
                pickup = view.findViewById(R.id.pickup);
                pickupAddress = view.findViewById(R.id.pickup_add);
                paidText = view.findViewById(R.id.paid_text);
                pickupDate = view.findViewById(R.id.pickup_date);
                delivery = view.findViewById(R.id.delivery);
                deliveryAddress = view.findViewById(R.id.delivery_add);
                deliveryDate = view.findViewById(R.id.delivery_date);
                total = view.findViewById(R.id.total_);
                outstanding = view.findViewById(R.id.out_stand);
                settlementStatus = view.findViewById(R.id.set_status);
                paidFrame = view.findViewById(R.id.paid);
            }
        }
    }
}
