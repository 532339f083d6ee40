/*
 * Shows the signed-in driver's maintenance plans in a pull-to-refresh list. onCreate and onRefresh
 * both check connectivity first. When offline they show a message in msg and send no request. When
 * online they raise an overlay with showLoading and call loadMaintenancePlans, whose Retrofit
 * callbacks remove the overlay with hideLoading, stop the refresh spinner and rewrite the shared
 * items list. progressOverlay also works as the flag that an overlay is up: showLoading does
 * nothing while it is non-null, and hideLoading sets it back to null.
 */
package com.lanrero.com.afmdriver;

import android.content.res.ColorStateList;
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

import app.util.UiUtils;
import ui.loader.ProgressLoader;
import app.data.local.AppPreferences;
import app.api.model.ReminderResponse;
import app.network.ApiClient;
import app.location.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SafetyAndRenewalActivity extends androidx.appcompat.app.AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * ButterKnife.bind in onCreate assigns the BindView fields through
     * SafetyAndRenewalActivity_ViewBinding, so they are null before that call and cannot be
     * private.
     */
    @BindView(R.id.card_view)         public FrameLayout card_view;
    @BindView(R.id.item_recycler)     public RecyclerView item_recycler;
    @BindView(R.id.driver)            public TextView driver;
    @BindView(R.id.message)           public TextView msg;
    @BindView(R.id.swipe_refresh_layout) public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.main_fr)         public FrameLayout mainlayout;
    /**
     * Non-null only between showLoading and hideLoading; both methods use it as the guard that
     * stops overlays from stacking.
     */
    private ProgressLoader progressOverlay;
    private  View loadingView;
    /**
     * When true, showLoading still adds the view and disables the layout, but leaves the loader in
     * its inflated visibility and does not start it.
     */
    public   boolean loaderSuppressed=false;
    public ItemAdapter adapter;
    /**
     * onCreate passes this same list object to ItemAdapter, so clearing or filling it here,
     * followed by notifyDataSetChanged, is what changes the rows on screen.
     */
    public    ArrayList<ReminderResponse.Reminder> items=new ArrayList<>();
    public String selectedId,personName,tripNumber,tripId;
    public AppPreferences prefs;
    /**
     * Both halves are null-checked, so a call with no overlay up does nothing; the callbacks rely
     * on this and call it without checking.
     */
    private void hideLoading(){
        if(loadingView!=null){
            loadingView.setVisibility(View.GONE);
            mainlayout.removeView(loadingView);
        }
        if(progressOverlay!=null){
            // Re-enables what showLoading disabled, then clears the reference so the next
            // showLoading builds a new overlay.
            progressOverlay.setEnabledRecursively(mainlayout,true);
            progressOverlay.stopAnimation();
            progressOverlay=null;
        }
    }

    /**
     * Acts only when mainlayout exists and no overlay is current, so repeated calls before
     * hideLoading add nothing.
     */
    private void showLoading() {

        // MATCH_PARENT in both directions, so the loader view covers the whole frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if(mainlayout!=null) {
            if(progressOverlay==null){
                progressOverlay = new  ProgressLoader(SafetyAndRenewalActivity.this);
                loadingView = progressOverlay.inflateLoader();
                progressOverlay.makeTransparentAndUnclickable(SafetyAndRenewalActivity.this,true);
                // showLoading calls this with false and hideLoading calls it with true, so the two
                // calls must stay paired or the screen stays disabled.
                progressOverlay.setEnabledRecursively(mainlayout,false);
                mainlayout.addView(loadingView, layoutParams);
                // With loaderSuppressed set, the view is still added and the layout still disabled, but
                // it stays in its inflated visibility and the loader is not started.
                if(!loaderSuppressed) {
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                        progressOverlay.startAnimation();
                    }
                }
            }
     }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar up arrow acts like the back button, and returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safety_renewal_activity);
        ButterKnife.bind(this);
        prefs=new AppPreferences(this);
        // Toolbar setup runs on getSupportActionBar() with the custom toolbar layout; toolbar_title must exist in
        // custome_toolbar or the next lookup returns null.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView titleTextView = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        // The toolbar text comes from the activity's own title.
        titleTextView.setText(getTitle());
        prefs= new AppPreferences(this);
        adapter=new ItemAdapter(items);
        item_recycler.setAdapter(adapter);
        LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(SafetyAndRenewalActivity.this, RecyclerView.VERTICAL, false);
        item_recycler.setLayoutManager(linearLayoutManagers);
        swipeLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colours in order.
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // The card stays hidden until a reply that is successful and has a true status shows it.
        card_view.setVisibility(View.GONE);
        // On the offline path msg stays visible and no request is made, so the only retry is a
        // pull-down, which calls onRefresh.
        if (!new AppUtils().isNetworkConnected(SafetyAndRenewalActivity.this)) {
            msg.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_no_internet, 0, 0);
            msg.setText("Please check your internet connection. \n Pull down to refresh ⇓");
        } else {
            // The driver's name comes from the "Name" preference and is set only on the online
            // path.
            driver.setText(UiUtils.newBuilderWith("")
                    .append(prefs.getString("Name"))
                    .toString());
            msg.setVisibility(View.GONE);
            showLoading();
            loadMaintenancePlans();
        }
    }


    /**
     * Sends the request asynchronously and expects showLoading to have run first, because both
     * callbacks call hideLoading. DriverCode, corporateId and accessToken are read from
     * preferences each time it is called; the token lookup starts from a builder seeded with
     * "bearer ".
     */
    public void loadMaintenancePlans(){
        ApiInterface ai = ApiClient.getClient(SafetyAndRenewalActivity.this).create(ApiInterface.class);
        AppPreferences appPreferences=new AppPreferences(SafetyAndRenewalActivity.this);
        Call<ReminderResponse> resp=ai.getMaintenancePlanListApp("DRV",UiUtils.appendLookup(appPreferences,"DriverCode",UiUtils.newBuilderWith("")),UiUtils.appendLookup(appPreferences,"corporateId",UiUtils.newBuilderWith("")),UiUtils.appendLookup(appPreferences,"accessToken",UiUtils.newBuilderWith("bearer ")),"application/json");
        resp.enqueue(new Callback<ReminderResponse>() {
            @Override
            public void onFailure(Call<ReminderResponse> call, Throwable t) {
                try{
                    swipeLayout.setRefreshing(false);
                    hideLoading();
                    new AppUtils().sendExceptionMail(SafetyAndRenewalActivity.this,t,"DrvE001",null,""+call.request().url().toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
                call.cancel();
            }
            @Override
            public void onResponse(Call<ReminderResponse> call, Response<ReminderResponse> response) {
                try {
                    hideLoading();
                    // The list is emptied before the status checks, so any
                    // unsuccessful reply leaves an empty list; the adapter is only notified on
                    // success.
                    items.clear();
                    swipeLayout.setRefreshing(false);
                    // A non-2xx reply leaves the card as it was and does not notify the adapter.
                    if (response.isSuccessful()) {
                    ReminderResponse alertResponse = response.body();
                    // A false status hides the card and blanks the stored "tripId" and "tripNum"
                    // preferences.
                    if(alertResponse.isStatus()){
                        card_view.setVisibility(View.VISIBLE);
                        items.addAll(alertResponse.data);
                        adapter.notifyDataSetChanged();
                    }else {
                        card_view.setVisibility(View.GONE);
                        appPreferences.putString("tripId", "");
                        appPreferences.putString("tripNum", "");
                    }
                }
                }catch (Exception e){
                    // Any exception while handling the reply is reported with the request URL; if
                    // the report itself fails, that failure is only printed.
                    try{
                        new AppUtils().sendExceptionMail(SafetyAndRenewalActivity.this,null,"DrvE001",e,""+call.request().url().toString());
                    }catch (Exception e1){
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Hides the card before reloading, so old rows are not shown while the request runs.
        card_view.setVisibility(View.GONE);
        if (!new AppUtils().isNetworkConnected(SafetyAndRenewalActivity.this)) {
            swipeLayout.setRefreshing(false);
            msg.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_no_internet, 0, 0);
            msg.setText("Please check your internet connection. \n Pull down to refresh ⇓");
            msg.setVisibility(View.VISIBLE);
        }else {
            msg.setVisibility(View.GONE);
            showLoading();
            loadMaintenancePlans();
        }
    }

    /**
     * Fills one safety_renewal_item_view row per Reminder. It keeps the activity's list by
     * reference, so getItemCount follows that list's current size.
     */
    public class ItemAdapter  extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        public ArrayList<ReminderResponse.Reminder> items;
        public boolean enabled=true;
        public ItemAdapter(ArrayList<ReminderResponse.Reminder>  items) {
            this.items=items;
        }

        @Override
        public ItemAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View  view=UiUtils.inflateLayout(parent,R.layout.safety_renewal_item_view, parent, false);
            return new ItemAdapter.ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ItemAdapter.ItemViewHolder holder, int position) {
            holder.status.setText(items.get(position).getStatus());
            // The amount has two decimals followed by the currency, for example 12.5 and "USD"
            // give "12.50 USD"; String.format uses the device's default locale for the decimal
            // separator.
            holder.amount.setText(UiUtils.newBuilderWith("")
                    .append(String.format("%.2f",items.get(position).getExpenseAmount()))
                    .append(" ")
                    .append(items.get(position).getCurrency())
                    .toString());

            holder.ref_no.setText(items.get(position).getMaintenancePlanCode());
            holder.done_date.setText( new AppUtils().formatDateLong(items.get(position).getDoneDate()));
            holder.schedule_date.setText(new AppUtils().formatDateLong(items.get(position).getScheduleDate()));
            holder.servicetype.setText(items.get(position).getServiceType());
            holder.type.setText(items.get(position).getMaintenanceType());
            // The remaining days are followed by " Days", for example 3 gives "3 Days".
            holder.left_overdue.setText(UiUtils.newBuilderWith("")
                    .append(items.get(position).getLeftDays())
                    .append(" Days")
                    .toString());
            holder.status.setText(items.get(position).getPlanStatus());
            // On API 21 and later the background is tinted, which keeps its drawable shape; older
            // versions get a flat colour. "Done" in any letter case is green and every other
            // status is orange.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                boolean isDone=items.get(position).getPlanStatus().equalsIgnoreCase("Done");
                holder.status.setBackgroundTintList(ColorStateList.valueOf(isDone?getResources().getColor(R.color.green):getResources().getColor(R.color.orange)));
            } else {
                boolean isDone=items.get(position).getPlanStatus().equalsIgnoreCase("Done");
                holder.status.setBackgroundColor(isDone?getResources().getColor(R.color.green):getResources().getColor(R.color.orange));
            }
        }
        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Looks up the eight TextViews once for each inflated row, so binding does not repeat
         * findViewById.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView type;
            public TextView status;
            public TextView servicetype;
            public TextView schedule_date;
            public TextView done_date;
            public TextView ref_no;
            public TextView amount;
            public TextView left_overdue;

            public ItemViewHolder(View itemView) {
                super(itemView);
                type = itemView.findViewById(R.id.type);
                status = itemView.findViewById(R.id.status);
                servicetype = itemView.findViewById(R.id.servicetype);
                schedule_date = itemView.findViewById(R.id.schedule_date);
                done_date = itemView.findViewById(R.id.done_date);
                ref_no = itemView.findViewById(R.id.ref_no);
                amount = itemView.findViewById(R.id.amount);
                left_overdue = itemView.findViewById(R.id.left_overdue);
            }
        }
    }
}
