/*
 * Fetches payment records through a Retrofit call built from values stored in AppPreferences and
 * lists them in a RecyclerView through the inner PaymentAdapter. onStart wires the adapter to the
 * shared payments list; onStart, onResume and pull-to-refresh each check connectivity, put up an
 * overlay loader with showLoader and call loadPayments. The asynchronous callback empties and
 * refills that same list, notifies the adapter, and on both success and failure takes down the
 * loader and the refresh spinner. The loader and loadingView fields are the state shared by
 * showLoader and hideLoader, and the adapter must exist before a reply arrives, which onStart
 * running ahead of onResume provides.
 */
package com.lanrero.com.afmdriver.fragment;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.ui.home.HomeFragment;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.api.model.PaymentListResponse;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import ui.loader.ProgressLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.upcoming_list)
    public RecyclerView upcoming_list;

    @BindView(R.id.main_fram_)
    public FrameLayout mainlayout;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.page_text)
    public TextView page_text;

    public PaymentAdapter adapter;
    public AppPreferences session;

    public RecyclerView recycler;
    public ApiInterface api;
    /**
     * The one list shared with PaymentAdapter; the callback changes it in place instead of
     * replacing it, so the adapter sees the current rows.
     */
    public List<PaymentListResponse.PaymentRecord> payments = new ArrayList<>();
    public int pageSize = 10;
    public boolean silent = false;
    public Boolean active = true;

    private boolean initialized = true;

    public int pageNumber = 1;

    private ProgressLoader loader;
    private View loadingView;

    /**
     * Adds a full-size overlay only when mainlayout is bound and no loader is up, so the
     * back-to-back calls from onStart and onResume produce one overlay; with silent set, the
     * overlay is added but not made visible or animated.
     */
    private void showLoader() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        if (mainlayout != null && loader == null) {
            loader = new ProgressLoader(getActivity());
            loadingView = loader.inflateLoader();
            loader.makeTransparentAndUnclickable(getActivity(), true);
            mainlayout.addView(loadingView, params);
            if (!silent) {
                if (loadingView != null && loader != null) {
                    loadingView.setVisibility(View.VISIBLE);
                    loader.startAnimation();
                }
            }
        }
    }

    /**
     * Enqueues the request and returns at once, so rows arrive later in the callback on the main
     * thread; a new service and preferences object are built on each call instead of using the api
     * and session fields.
     */
    public void loadPayments(){
        ApiInterface api = ApiClient.getClient(getActivity()).create(ApiInterface.class);

        AppPreferences session = new AppPreferences(getActivity());
        // Throws NumberFormatException if TimeZone is missing or not numeric; callers catch it,
        // and take down the loader shown before the call.
        double timezone =  Double.parseDouble(session.getString("TimeZone"));
        // Each stored value is concatenated onto "", so a null one is sent as the text "null"; the
        // two dates come from AppUtils using the parsed timezone.
        Call<PaymentListResponse> request = api.getPaymentList(
                "" + session.getString("TripNumberSettle"),
                "" + session.getString("RefType"),
                "" + session.getString("RefCode"),
                "1",
                "100",
                ""+ new AppUtils().getUtcDateMinus30Days(timezone)  ,
                ""+ new AppUtils().getUtcDateWithOffset(timezone)  ,
                "" + session.getString("corporateId"),
                "Mobile",
                true,
                "Payment Date",
                "1",
                "A",
                "bearer " + session.getString("accessToken"),
                "application/json");
        request.enqueue(new Callback<PaymentListResponse>() {
            @Override
            public void onResponse(Call<PaymentListResponse> call, Response<PaymentListResponse> response) {
                try {
                    Log.e("message ", response.message());

                    // The list is emptied and the adapter told before the success check, so stale
                    // rows vanish even when the reply is unsuccessful or empty; clearing the
                    // recycled view pool drops holders still showing old bindings. Example: ten
                    // rows on screen and a reply with status false leaves zero rows and the text
                    // "No Payments".
                    payments.clear();

                    upcoming_list.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();

                    // An unsuccessful HTTP reply leaves the list empty and page_text as it was.
                    if (response.isSuccessful()) {

                        PaymentListResponse data = response.body();

                        if (data.status) {

                            // Rows are added only when the reply carries at least one; status
                            // false and an empty list both end in "No Payments".
                            if(data.data.size() > 0){

                                payments.addAll(data.data);

                                adapter.notifyDataSetChanged();

                            }else{
                                page_text.setText("No Payments");
                                adapter.notifyDataSetChanged();
                            }

                        }else{
                            page_text.setText("No Payments");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }catch(Exception ex){
                    // Any exception while handling, such as from a null body, is reported with
                    // code DrvE001 and the request URL; the report is itself wrapped so its own
                    // failure cannot escape the callback.
                    try {
                        new AppUtils().sendExceptionMail(getActivity(), null, "DrvE001", ex, "" + call.request().url().toString());
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                    ex.printStackTrace();
                } finally {
                    // Runs on every path through onResponse, so the overlay and the spinner come
                    // down after any reply.
                    hideLoader();
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<PaymentListResponse> call, Throwable t) {
                // The loader and spinner are cleared before the report call, so a failure while
                // reporting cannot leave them on screen.
                hideLoader();
                swipeRefreshLayout.setRefreshing(false);
                try {
                    new AppUtils().sendExceptionMail(getActivity(), t, "DrvE001", null, "" + call.request().url().toString());
                } catch(Exception e){
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the four @BindView fields through PaymentFragment_ViewBinding;
        // onStart dereferences them, so they must be set here.
        View view = inflater.inflate(R.layout.accounts_fragment, container, false);

        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Offline, an icon and a pull-to-refresh hint are shown and no request is made, so the
        // list keeps what it last held; online, the overlay goes up and a load starts, and a
        // synchronous failure in loadPayments removes the overlay again.
        if(!new AppUtils().isNetworkConnected(getActivity())){
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            page_text.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
        }else {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showLoader();
            try {
                loadPayments();
            }catch (Exception ex){ex.printStackTrace(); hideLoader();}
        }

    }

    /**
     * Second setup hook: creates the adapter over the shared payments list, then performs the same
     * load as onResume. Both hooks can issue a request.
     */
    @Override
    public void onStart() {
        super.onStart();

        page_text.setText("");
        session = new AppPreferences(getActivity());
        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // The adapter holds this same payments list, so the callback's clear and addAll change
        // what it shows.
        adapter = new PaymentAdapter(payments);

        upcoming_list.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        upcoming_list.setLayoutManager(linearLayoutManager);

        // Since onStart runs first, the showLoader guard stops the following onResume from adding
        // a second overlay while this request is pending, though onResume still sends its own
        // request.
        if(!new AppUtils().isNetworkConnected(getActivity())){
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            page_text.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
        }else {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showLoader();
            try {
                loadPayments();
            }catch (Exception ex){ex.printStackTrace(); hideLoader();}
        }
    }

    /**
     * Each step checks for null, so nothing happens when no loader is up; resetting loader lets
     * the next showLoader build a new overlay.
     */
    private void hideLoader() {
        if(loadingView != null)
        {
            loadingView.setVisibility(View.GONE);
            mainlayout.removeView(loadingView);
        }
        if(loader != null)
        {
            loader.stopAnimation();
            loader = null;
        }
    }

    @Override
    public void onRefresh() {

        // Offline no callback will follow, so the spinner started by the pull is stopped here.
        if(!new AppUtils().isNetworkConnected(getActivity())){
            swipeRefreshLayout.setRefreshing(false);
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            page_text.setText("Please check your internet connection. \n Pull down to refresh \u21d3");
        }else {
            page_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            showLoader();
            try {
                // Trip counts on HomeFragment reload alongside the payments; if that call throws,
                // loadPayments is skipped and the catch clears the overlay and spinner.
                HomeFragment.getInstance().loadTripCounts(false);
                loadPayments();
            }catch (Exception ex){ex.printStackTrace(); hideLoader(); swipeRefreshLayout.setRefreshing(false);}
        }
    }

    public class PaymentAdapter extends RecyclerView.Adapter<PaymentAdapter.PaymentViewHolder> {

        private List<PaymentListResponse.PaymentRecord> payments;
        public boolean visible = true;

        public PaymentAdapter(List<PaymentListResponse.PaymentRecord> items) {
            this.payments = items;
        }

        @Override
        public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_list_item, parent, false);
            return new PaymentViewHolder(layoutView);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public void onBindViewHolder(PaymentViewHolder holder, int position) {
            // Amounts use "%.2f" with the default locale, e.g. 1234.5 shows as "1234.50", or
            // "1234,50" where the locale uses a decimal comma.
            PaymentListResponse.PaymentRecord item = payments.get(position);
            holder.paid.setVisibility(View.GONE);
            holder.outStanding.setText(String.format("%.2f", item.additionAmount));
            holder.totalAmount.setText(String.format("%.2f", item.totalSettlementAmount));
            holder.tripNo.setText(item.tripCodes);
            holder.refDate.setText(new AppUtils().isoToDate(item.paymentDate));
            holder.customer.setText(item.refName);
            holder.paymentName.setText(item.refName);
            holder.refId.setText(item.paymentCode);
            holder.taxes.setText(String.format("%.2f", item.totalTaxAmount));
            holder.deduction.setText(String.format("%.2f", item.deductionAmount));
            // Both branches set the same date label and date and differ only in paymentMode: Cash
            // shows the mode alone, any other mode adds a non-empty transactionRefNumber in
            // brackets, e.g. "Cheque" and "4521" give "Cheque (4521)". equalsIgnoreCase is called
            // on both fields, so they must be non-null.
            if(item.modeOfPayment.equalsIgnoreCase("Cash")){
                holder.paymentMode.setText(item.modeOfPayment);
                holder.modeOfPayment.setText(item.modeOfPayment+" Date:");
                holder.modeDate.setText(new AppUtils().isoToDate(item.paymentDate));
            }
            else
            {
                if(!item.transactionRefNumber.equalsIgnoreCase("")){
                    holder.paymentMode.setText(item.modeOfPayment + " (" + item.transactionRefNumber + ")");
                }else{
                    holder.paymentMode.setText(item.modeOfPayment);
                }

                holder.modeOfPayment.setText(item.modeOfPayment+" Date:");
                holder.modeDate.setText(new AppUtils().isoToDate(item.paymentDate));
            }
            holder.total.setText( item.currencyCode +" "+String.format("%.2f", item.netAmount));
            // Rows whose refType equals "DRV" in any case keep the tax section and show the
            // company only when isIncorporationName is set; other rows hide taxes and show the
            // company under "Fac Comp.".
            if(item.refType.equalsIgnoreCase("DRV")) {
                // A recycled non-driver row may have hidden the tax section.
                holder.taxesLayout.setVisibility(View.VISIBLE);
                if (item.isIncorporationName) {
                    holder.incopLabel.setText("Incorp.");
                    holder.incop.setText(item.companyName);
                }else{
                    // Both texts are blanked so a recycled holder does not keep another row's
                    // label and company.
                    holder.incopLabel.setText("");
                    holder.incop.setText("");
                }
            } else
            {
                holder.taxesLayout.setVisibility(View.GONE);
                holder.incopLabel.setText("Fac Comp.");
                holder.incop.setText(item.companyName);
            }
        }

        @Override
        public int getItemCount() {
            return payments.size();
        }

        /**
         * Looks up each child view once when the row is made, so binding only sets text and
         * visibility.
         */
        public class PaymentViewHolder extends RecyclerView.ViewHolder {
            public TextView customer;

            public View rowView;

            public TextView refId;
            public LinearLayout taxesLayout;
            public TextView total;
            public TextView paymentName;
            public TextView modeOfPayment;
            public TextView deduction;
            public TextView modeDate;
            public TextView tripNo;
            public TextView paymentMode;
            public FrameLayout paid;

            public TextView incopLabel;
            public TextView totalAmount;
            public TextView refDate;
            public TextView outStanding;
            public TextView incop;
            public TextView taxes;

            public PaymentViewHolder(View itemView) {
                super(itemView);
                incopLabel = itemView.findViewById(R.id.txt_incop);
                taxes = itemView.findViewById(R.id.taxes);
                refId = itemView.findViewById(R.id.refid);
                refDate = itemView.findViewById(R.id.ref_date);
                paymentName = itemView.findViewById(R.id.paymentname);
                total = itemView.findViewById(R.id.total);
                tripNo = itemView.findViewById(R.id.trip_no_);
                modeOfPayment = itemView.findViewById(R.id.mode_of_payment);
                deduction = itemView.findViewById(R.id.deduction);
                modeDate = itemView.findViewById(R.id.mode_date);
                customer = itemView.findViewById(R.id.customer);
                totalAmount = itemView.findViewById(R.id.total_);
                outStanding = itemView.findViewById(R.id.out_stand);
                incop = itemView.findViewById(R.id.incop);
                taxesLayout = itemView.findViewById(R.id.taxes_li);
                paid = itemView.findViewById(R.id.paid);
                paymentMode = itemView.findViewById(R.id.paymentmode);
            }
        }
    }
}
