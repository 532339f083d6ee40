/*
 * Lists the maintenance and renewal plans for the reference code passed in the "RefCode" extra.
 * onCreate binds views with ButterKnife, sets a toolbar with an Up arrow and attaches an adapter
 * to the shared items list. It then either shows an offline message or shows the loader and calls
 * fetchMaintenancePlans; pull-to-refresh makes the same choice again. The response handler clears
 * items, refills them from the server body and notifies the adapter. The adapter binds each
 * reminder into a row and also writes into the activity's truck header.
 */
package com.lanrero.com.afmdriver;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.api.model.ReminderResponse;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import app.util.UiUtils;
import ui.loader.ProgressLoader;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MaintenanceAndRenewal extends androidx.appcompat.app.AppCompatActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.card_view)
    public FrameLayout card_view;

    @BindView(R.id.item_recycler)
    public RecyclerView item_recycler;

    @BindView(R.id.truck)
    public TextView truck;

    @BindView(R.id.plate)
    public TextView plate;

    @BindView(R.id.message)
    public TextView msg;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeLayout;

    @BindView(R.id.main_fr)
    public FrameLayout mainlayout;

    public AppPreferences prefs;

    /**
     * This same list instance is handed to the adapter, so clear and addAll here change what the
     * adapter shows. notifyDataSetChanged must follow any change.
     */
    public ArrayList<ReminderResponse.Reminder> items = new ArrayList<>();
    public MaintenanceAdapter adapter;
    /**
     * When true, showLoader still disables the layout and adds the loader view, but it leaves the
     * view unshown and unanimated.
     */
    public boolean suppressLoader = false;

    private ProgressLoader loader;
    private View loaderView;
    public String refCode, tripIdValue, tripNumValue, plateValue;

    /**
     * Undoes showLoader. It removes the overlay, enables the layout's children again and sets
     * loader to null so a later showLoader can build a new one.
     */
    private void removeLoader() {
        if (loaderView != null) {
            loaderView.setVisibility(View.GONE);
            mainlayout.removeView(loaderView);
        }

        if (loader != null) {
            loader.setEnabledRecursively(mainlayout, true);
            loader.stopAnimation();
            loader = null;
        }
    }

    /**
     * Covers main_fr with the loader and disables its children. The loader == null check keeps a
     * refresh during a running request from stacking a second overlay.
     */
    private void showLoader() {
        FrameLayout.LayoutParams loaderLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        if (mainlayout != null && loader == null) {
            loader = new ProgressLoader(MaintenanceAndRenewal.this);
            loaderView = loader.inflateLoader();
            loader.makeTransparentAndUnclickable(MaintenanceAndRenewal.this, true);
            loader.setEnabledRecursively(mainlayout, false);
            mainlayout.addView(loaderView, loaderLayoutParams);
            if (!suppressLoader && loaderView != null && loader != null) {
                loaderView.setVisibility(View.VISIBLE);
                loader.startAnimation();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenace_renewal);
        // Must come after setContentView so the bound ids already exist in the window. It fills
        // the @BindView fields through MaintenanceAndRenewal_ViewBinding, which throws if any of
        // them is missing.
        ButterKnife.bind(MaintenanceAndRenewal.this);
        prefs = new AppPreferences(this);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView title = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        title.setText(getTitle());
        prefs = new AppPreferences(MaintenanceAndRenewal.this);
        // The adapter must be attached before any request runs, because the callbacks notify it.
        adapter = new MaintenanceAdapter(items);
        item_recycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(MaintenanceAndRenewal.this, LinearLayoutManager.VERTICAL, false);
        item_recycler.setLayoutManager(layoutManager);
        swipeLayout.setOnRefreshListener(MaintenanceAndRenewal.this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The card stays hidden until a response arrives whose status is true.
        card_view.setVisibility(View.GONE);
        // When offline, no request is made. The message stays up with the no-internet icon, and
        // the user pulls down to retry through onRefresh.
        if (!new AppUtils().isNetworkConnected(MaintenanceAndRenewal.this)) {
            msg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            msg.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
        } else {
            msg.setVisibility(View.GONE);
            showLoader();
            fetchMaintenancePlans(getIntent().getStringExtra("RefCode"));
        }
    }

    public void fetchMaintenancePlans(String refCode) {
        ApiInterface api = ApiClient.getClient(MaintenanceAndRenewal.this).create(ApiInterface.class);
        AppPreferences pref = new AppPreferences(MaintenanceAndRenewal.this);
        // "TRK" is sent with the reference code. The last two values are built by UiUtils from the
        // stored corporateId and accessToken, the token with a "bearer " prefix.
        Call<ReminderResponse> call = api.getMaintenancePlanListApp("TRK",
                UiUtils.concatTwo("", refCode),
                UiUtils.appendLookup(pref, "corporateId", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(pref, "accessToken", UiUtils.newBuilderWith("bearer ")),
                "application/json");
        call.enqueue(new Callback<ReminderResponse>() {
            @Override
            public void onFailure(Call<ReminderResponse> call, Throwable t) {
                // On failure, the spinner and loader stop and items is left untouched, so the list
                // keeps whatever it showed before.
                try {
                    swipeLayout.setRefreshing(false);
                    removeLoader();
                    new AppUtils().sendExceptionMail(MaintenanceAndRenewal.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }

            @Override
            public void onResponse(Call<ReminderResponse> call, Response<ReminderResponse> response) {
                try {
                    removeLoader();
                    items.clear();
                    swipeLayout.setRefreshing(false);
                    String message = response.message();
                    if (response.isSuccessful()) {
                        ReminderResponse pojo = response.body();
                        if (pojo.isStatus()) {
                            card_view.setVisibility(View.VISIBLE);
                            // pojo.data is appended whole. Because items was cleared above, a
                            // refresh replaces the list rather than adding duplicates.
                            items.addAll(pojo.data);
                            // adapter.notifyDataSetChanged() is called after addAll so the RecyclerView redraws with
                            // the new items.
                            adapter.notifyDataSetChanged();
                        } else {
                            // A status of false hides the card and blanks the stored "tripId" and
                            // "tripNum".
                            card_view.setVisibility(View.GONE);
                            pref.putString("tripId", "");
                            pref.putString("tripNum", "");
                        }
                    }
                } catch (Exception e) {
                    try {
                        new AppUtils().sendExceptionMail(MaintenanceAndRenewal.this, null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        card_view.setVisibility(View.GONE);
        if (!new AppUtils().isNetworkConnected(MaintenanceAndRenewal.this)) {
            swipeLayout.setRefreshing(false);
            msg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            msg.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
            msg.setVisibility(View.VISIBLE);
        } else {
            msg.setVisibility(View.GONE);
            showLoader();
            fetchMaintenancePlans(getIntent().getStringExtra("RefCode"));
        }
    }

    /**
     * Declared as an inner class so onBindViewHolder can reach the activity's truck view and
     * resources.
     */
    public class MaintenanceAdapter extends RecyclerView.Adapter<MaintenanceAdapter.ItemViewHolder> {
        public boolean enabled = true;
        public ArrayList<ReminderResponse.Reminder> items;

        public MaintenanceAdapter(ArrayList<ReminderResponse.Reminder> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // Reads the shared list live, so the count is right only once the activity has called
            // notifyDataSetChanged after changing it.
            return items.size();
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // statusView is set here and then overwritten below with getPlanStatus(). Only the getPlanStatus() value and
            // its colour remain.
            holder.statusView.setText(items.get(position).getStatus());
            // The amount uses two decimals followed by a space and getCurrency(). For example 12.5 and "CAD"
            // give "12.50 CAD".
            holder.amountView.setText(UiUtils.newBuilderWith("").append(String.format("%.2f",
                    items.get(position).getExpenseAmount())).append(" ")
                    .append(items.get(position).getCurrency()).toString());
            holder.refNoView.setText(items.get(position).getMaintenancePlanCode());

            // Both dates go through AppUtils.formatDateLong, so the schedule and done dates share
            // one display format.
            holder.doneDateView.setText(new AppUtils().formatDateLong(items.get(position).getDoneDate()));

            holder.scheduleDateView.setText(new AppUtils().formatDateLong(items.get(position).getScheduleDate()));

            holder.serviceTypeView.setText(items.get(position).getServiceType());
            holder.typeView.setText(items.get(position).getMaintenanceType());
            // The remaining days get a " Days" suffix, so 5 shows as "5 Days".
            holder.leftView.setText(items.get(position).getLeftDays() + " Days");
            holder.statusView.setText(items.get(position).getPlanStatus());
            // The header is rewritten on every bind, so it shows getMaintenanceFor() of whichever
            // row was bound last.
            truck.setText(UiUtils.newBuilderWith("").append(items.get(position).getMaintenanceFor()).toString());

            // setBackgroundTintList needs API 21. Older devices get a plain background colour
            // instead, which replaces the view's background drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // "Done", in any case, shows green and every other status shows orange. A null getPlanStatus()
                // would throw here.
                boolean statusVal = items.get(position).getPlanStatus().equalsIgnoreCase("Done");
                holder.statusView.setBackgroundTintList(ColorStateList.valueOf(statusVal ? getResources().getColor(R.color.green) : getResources().getColor(R.color.orange)));
            } else {
                boolean statusVal = items.get(position).getPlanStatus().equalsIgnoreCase("Done");
                holder.statusView.setBackgroundColor(statusVal ? getResources().getColor(R.color.green) : getResources().getColor(R.color.orange));
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent without attaching it, because RecyclerView
            // attaches the row itself.
            View view = UiUtils.inflateLayout(parent, R.layout.maintenance_renewal_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

        /**
         * Looks up each row view once, when the row is created, so binding and recycling never
         * search the layout again.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView typeView, statusView, serviceTypeView, scheduleDateView, doneDateView, refNoView, amountView, leftView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                typeView = itemView.findViewById(R.id.type);
                statusView = itemView.findViewById(R.id.status);
                serviceTypeView = itemView.findViewById(R.id.servicetype);
                scheduleDateView = itemView.findViewById(R.id.schedule_date);
                doneDateView = itemView.findViewById(R.id.done_date);
                refNoView = itemView.findViewById(R.id.ref_no);
                amountView = itemView.findViewById(R.id.amount);
                leftView = itemView.findViewById(R.id.left);
            }
        }
    }
}
