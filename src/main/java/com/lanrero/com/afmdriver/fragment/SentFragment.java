/*
 * Requests alerts of type "Sent" through Retrofit using values from AppPreferences and lists each
 * one's title, text and date in a RecyclerView through SentAdapter. onStart titles the toolbar,
 * wires the adapter to the shared alerts list and calls loadSent, and pull-to-refresh calls
 * loadSent again. The asynchronous callback clears the list, stops the refresh spinner, and then
 * either refills the list or hides the main layout when no alerts come back.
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
import ui.loader.ProgressLoader;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.upcoming_list)
    public RecyclerView upcoming_list;

    @BindView(R.id.main_fram_)
    public FrameLayout mainlayout;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.page_text)
    public TextView page_text;

    public SentAdapter adapter;
    public AppPreferences session;

    public RecyclerView recycler;
    public ApiInterface api;
    /**
     * Shared with SentAdapter by reference; the callback clears and refills it in place, so the
     * adapter needs only a notify.
     */
    public List<NotificationRequest> alerts = new ArrayList<>();
    public int pageSize = 10;
    public boolean silent = false;
    public Boolean active = true;

    private boolean initialized = true;

    public int pageNumber = 1;

    private ProgressLoader loader;
    private View loadingView;

    /**
     * Adds a full-size overlay only when mainlayout is bound and none is up; with silent set it is
     * added without being shown or animated.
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
     * Enqueues the request and returns at once; each stored value is concatenated onto "", so a
     * null one goes out as the text "null".
     */
    public void loadSent(){
        ApiInterface api = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        AppPreferences session = new AppPreferences(getActivity());
        Call<NotificationResponse> request = api.getAlerts(
                "" + session.getString("RefTripId"),
                "" + session.getString("RefType"),
                "" + session.getString("RefCode"),
                "" + session.getString("corporateId"),
                "Sent",
                "bearer " + session.getString("accessToken"),
                "application/json");
        request.enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                try {
                    Log.e("message ", response.message());
                    // The list is cleared and the adapter told on every response, and the refresh
                    // spinner is stopped whatever the reply.
                    alerts.clear();
                    adapter.notifyDataSetChanged();
                    swipeRefreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        NotificationResponse data = response.body();
                        // A body with status false leaves the list empty and the main layout's
                        // visibility as it was.
                        if (data.status) {

                            if(data.data.size() > 0){

                                mainlayout.setVisibility(View.VISIBLE);
                                alerts.addAll(data.data);

                                adapter.notifyDataSetChanged();

                             }else{

                                // With no items, the whole main layout is hidden; a later load
                                // with items shows it again.
                                mainlayout.setVisibility(View.GONE);

                            }

                        }
                    }
                    else
                    {
                        new AppUtils().showToast(getActivity(),"","");
                    }
                }catch(Exception ex){
                    // Exceptions while handling the reply, such as from a null body, are passed to
                    // logException with the request URL and then swallowed.
                    new AppUtils().logException(getActivity(),ex,"getTripList",""+call.request().url().toString());
                    ex.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                // Failures stop the spinner and cancel the call.
                swipeRefreshLayout.setRefreshing(false);
                call.cancel();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.upcoming_fragment, container, false);

        ButterKnife.bind(this, view);
        swipeRefreshLayout.setOnRefreshListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        page_text.setText(" ");
        ((MainActivity) getActivity()).setToolbarTitle("SENT");
        session = new AppPreferences(getActivity());
        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // A new adapter over the same alerts list is made on each start, and loadSent then runs
        // every time the fragment starts.
        adapter = new SentAdapter(alerts);

        upcoming_list.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        upcoming_list.setLayoutManager(linearLayoutManager);

        loadSent();
    }

    /**
     * Each step checks for null, so nothing happens when no overlay is up; resetting loader lets
     * showLoader add a new one.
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
        // Reloads straight away with no connectivity check; an offline pull ends through
        // onFailure.
        loadSent();
    }

    /**
     * Binds each NotificationRequest in the list it was given, the fragment's alerts, to an
     * inbox_fragment row, copying title, text and sentDate into three TextViews.
     */
    public class SentAdapter extends RecyclerView.Adapter<SentAdapter.SentViewHolder> {

        public List<NotificationRequest> items;
        public boolean enabled = true;
        private int count;

        public SentAdapter(List<NotificationRequest> items) {
            this.items = items;
        }

        @Override
        public void onBindViewHolder(SentAdapter.SentViewHolder holder, int position) {
            holder.title.setText(items.get(position).notificationTitle);
            holder.msg.setText(items.get(position).notificationText);
            holder.date.setText(items.get(position).sentDate);
        }

        @Override
        public SentAdapter.SentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inbox_fragment, parent, false);
            return new SentAdapter.SentViewHolder(layoutView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class SentViewHolder extends RecyclerView.ViewHolder {
            public TextView date;
            public TextView delivery;
            public TextView deliveryAddress;
            public TextView pickup;
            public TextView tripId;
            public TextView pickupAddress;
            public TextView title;
            public TextView msg;
            public View question;

            /**
             * Only title, msg and date are looked up, which are the three views onBindViewHolder
             * fills.
             */
            public SentViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                msg = itemView.findViewById(R.id.msg);
                date = itemView.findViewById(R.id.date);
            }
        }
    }
}
