/*
 * Shows the driver's received notifications in a vertical RecyclerView and reloads them on
 * pull-to-refresh. onCreateView inflates the layout, binds the annotated views through ButterKnife
 * and registers the fragment as the refresh listener. onStart then builds an InboxAdapter over the
 * shared alerts list, clears the stored Notification flag, updates the host activity and calls
 * loadAlerts. loadAlerts sends an asynchronous Retrofit request whose callback empties the list,
 * refills it on success and stops the refresh spinner. The callback uses the bound views and the
 * adapter, so both onCreateView and onStart must run before a response arrives.
 */
package com.lanrero.com.afmdriver.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrero.com.afmdriver.MainActivity;
import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.api.model.NotificationRequest;
import app.api.model.NotificationResponse;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import app.util.UiUtils;
import ui.loader.ProgressLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Inbox screen that fetches "Received" notifications and lists them, reloading on pull-to-refresh.
 * The list, adapter and bound views are shared between the network callback and the lifecycle
 * methods, so onStart must run before any response arrives.
 */
public class InboxFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The adapter keeps this same list instance and the response callback changes it in place, so
     * notifyDataSetChanged is enough to redraw. Assigning a new list here would leave the adapter
     * showing the old one.
     */
    public List<NotificationRequest> alerts = new ArrayList<>();
    public int pageSize = 10;
    public boolean skipLoader = false;
    public Boolean enabled = true;
    public RecyclerView recyclerView;
    public ApiInterface apiService;
    public InboxAdapter adapter;
    public AppPreferences prefs;



    /**
     * These fields are filled by InboxFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView. They are null before that and again after unbind.
     */
    @BindView(R.id.upcoming_list)
    public RecyclerView upcoming_list;

    @BindView(R.id.main_fram_)
    public FrameLayout mainlayout;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.page_text)
    public TextView page_text;
    private boolean visible = true;
    private ProgressLoader loadingHelper;
    private View loadingView;

    public int currentPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.upcoming_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // After this, every swipe calls onRefresh, which runs loadAlerts again.
        swipeRefreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    /**
     * The overlay is added only while loadingHelper is null, so a second call cannot stack another
     * one. removeLoadingView sets it back to null, which allows a later call to add it again. When
     * skipLoader is true the view is still added but is neither made visible nor animated.
     */
    private void showLoadingView() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mainlayout != null && loadingHelper == null) {
            loadingHelper = new ProgressLoader(getActivity());
            loadingView = loadingHelper.inflateLoader();
            loadingHelper.makeTransparentAndUnclickable(getActivity(), true);
            mainlayout.addView(loadingView, params);
            if (!skipLoader && loadingView != null && loadingHelper != null) {
                loadingView.setVisibility(View.VISIBLE);
                loadingHelper.startAnimation();
            }
        }
    }

    /**
     * Every step checks for null first, so a call with no overlay present does nothing.
     */
    private void removeLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            mainlayout.removeView(loadingView);
        }
        if (loadingHelper != null) {
            loadingHelper.stopAnimation();
            loadingHelper = null;
        }
    }

    public void loadAlerts() {
        // A fresh client and preferences object are built on every call, and these locals hide the
        // fields of the same names.
        ApiInterface apiService = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        AppPreferences prefs = new AppPreferences(getActivity());
        String tripId = UiUtils.appendLookup(prefs, "RefTripId", UiUtils.newBuilderWith(""));
        String refType = UiUtils.appendLookup(prefs, "RefType", UiUtils.newBuilderWith(""));
        String refCode = UiUtils.appendLookup(prefs, "RefCode", UiUtils.newBuilderWith(""));
        String corporateId = UiUtils.appendLookup(prefs, "corporateId", UiUtils.newBuilderWith(""));
        String alertType = "Received";
        // The header starts from a builder seeded with "bearer ", and the value stored under
        // accessToken is looked up through UiUtils.
        String authorization = UiUtils.appendLookup(prefs, "accessToken", UiUtils.newBuilderWith("bearer "));
        String contentType = "application/json";
        // The reply arrives later through the callback. By then the adapter and the bound views
        // must exist, which onStart and onCreateView provide.
        apiService.getAlerts(tripId, refType, refCode, corporateId, alertType, authorization, contentType).enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                try {
                    Log.e("message ", response.message());
                    // The list is emptied before the response is checked, so a failed or unsuccessful
                    // reply leaves the inbox empty rather than showing stale items.
                    alerts.clear();
                    // Clearing the pool drops cached row holders, so no row still bound to an old
                    // item is reused.
                    upcoming_list.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    // Any unsuccessful HTTP status takes the alert branch.
                    if (response.isSuccessful()) {
                        NotificationResponse nRes = response.body();
                        // When status is false the list stays empty and the frame keeps its
                        // current visibility.
                        if (nRes.status) {
                            if (nRes.data.size() > 0) {
                                mainlayout.setVisibility(View.VISIBLE);
                                // If three items come back, alerts holds 3, getItemCount returns 3
                                // and three rows are bound.
                                alerts.addAll(nRes.data);
                                adapter.notifyDataSetChanged();
                            } else {
                                // With zero items the whole frame is hidden; a later non-empty
                                // load shows it again.
                                mainlayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        new AppUtils().showToast(getActivity(), "", "");
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply is passed to sendExceptionMail along
                    // with the request URL. A failure while reporting is only printed, so nothing
                    // escapes the callback.
                    try {
                        new AppUtils().sendExceptionMail(getActivity(), null, "DrvE001", e, "" + call.request().url().toString());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {

                // On a transport failure nothing clears alerts, so the items from the previous
                // load stay on screen.
                swipeRefreshLayout.setRefreshing(false);
                try {
                    new AppUtils().sendExceptionMail(getActivity(), t, "DrvE001", null, "" + call.request().url().toString());

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        page_text.setText("");


        prefs = new AppPreferences(getActivity());

        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        // A new adapter is built on each start but over the same alerts list, so items from an
        // earlier load show until the new reply clears them.
        adapter = new InboxAdapter(alerts);
        upcoming_list.setAdapter(adapter);

        // Vertical orientation; false keeps items in normal, non-reversed order.
        LinearLayoutManager lLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        upcoming_list.setLayoutManager(lLayout);

        // The flag is cleared before updateNotificationDot is called, so that call already sees
        // false.
        prefs.putBoolean("Notification", Boolean.FALSE);
        ((MainActivity) getActivity()).updateNotificationDot();
        ((MainActivity) getActivity()).setToolbarTitle("INBOX");

        loadAlerts();
    }


    /**
     * The adapter reads the list reference it is given and does not copy it, so changes made by
     * the fragment show up after a notify call.
     */
    public class InboxAdapter extends RecyclerView.Adapter<InboxAdapter.InboxItemHolder> {
        public List<NotificationRequest> alerts;
        public boolean hasStableIds = true;
        private int cachedCount;

        public InboxAdapter(List<NotificationRequest> alerts) {
            this.alerts = alerts;
        }

        /**
         * Copies the title, text and sentDate of the item at this position into the row's three
         * views.
         */
        @Override
        public void onBindViewHolder(final InboxItemHolder holder, final int position) {
            holder.title.setText(alerts.get(position).notificationTitle);
            holder.message.setText(alerts.get(position).notificationText);
            holder.date.setText(alerts.get(position).sentDate);
        }

        @Override
        public InboxItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row is inflated from R.layout.inbox_fragment into the parent without attaching
            // it.
            View view = UiUtils.inflateLayout(parent, R.layout.inbox_fragment, parent, false);
            return new InboxItemHolder(view);
        }


        @Override
        public int getItemCount() {
            return alerts.size();
        }

        /**
         * Only title, message and date are assigned in the constructor; the other view fields stay
         * null.
         */
        public class InboxItemHolder extends RecyclerView.ViewHolder {

            public TextView title, message, date;
            public TextView icon;
            public TextView subtitle;
            public TextView badge;
            public TextView footer;
            public View divider;
            public TextView button;


            public InboxItemHolder(View view) {
                super(view);

                title = view.findViewById(R.id.title);
                message = view.findViewById(R.id.msg);
                date = view.findViewById(R.id.date);


            }
        }

    }

    /**
     * The spinner started by the swipe is stopped in both onResponse and onFailure.
     */
    @Override
    public void onRefresh() {
        loadAlerts();
    }
}
