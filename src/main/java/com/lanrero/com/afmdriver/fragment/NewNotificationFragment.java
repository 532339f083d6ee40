/*
 * Shows a chat screen in one of two modes, chosen by the stored "RefType". When it equals "DRV"
 * (any case), the list shows trips with recent chats from getRecentChatTripList, and tapping a row
 * opens ChatActivity. Otherwise it shows notification-board messages from getAlerts and lets the
 * user post new ones through saveAlerts. onStart builds both adapters over the fragment's two
 * shared lists, shows a full-screen loader in mainlayout and starts the first load; each reply
 * clears the loader and refills a list. In board mode a successful reply after onStart starts a
 * Timer that reloads alerts whenever the stored "Notification" flag is true, and that timer is
 * cancelled when the view or fragment is destroyed.
 */
package com.lanrero.com.afmdriver.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrero.com.afmdriver.ChatActivity;
import com.lanrero.com.afmdriver.MainActivity;
import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.data.local.AppPreferences;
import app.api.model.NotificationRequest;
import app.api.model.NotificationResponse;
import app.api.model.TripNotificationResponse;
import app.api.model.VerificationResult;
import app.location.AppUtils;
import app.network.ApiClient;
import app.util.UiUtils;
import ui.loader.ProgressLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewNotificationFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.bottom_re)
    public FrameLayout bottom_re;
    @BindView(R.id.card1)
    public CardView card1;
    @BindView(R.id.trpnumber)
    public TextView trpnumber;
    @BindView(R.id.main_fram_)
    public FrameLayout mainlayout;
    @BindView(R.id.edit_msg)
    public EditText msg;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.upcoming_list)
    public RecyclerView upcoming_list;
    public RecyclerView recentChatList;
    public ApiInterface apiService;
    public RecentChatAdapter recentChatAdapter;
    public MessageAdapter messageAdapter;
    public AppPreferences session;
    @BindView(R.id.page_text)
    public TextView page_text;

    /**
     * Shared backing list: messageAdapter stores this same list object, so clearing or filling it
     * here changes what the board shows once the adapter is notified.
     */
    public List<NotificationRequest> messages = new ArrayList<NotificationRequest>();
    /**
     * Shared the same way with recentChatAdapter, which reads rows straight from this list.
     */
    public List<TripNotificationResponse.TripNotificationItem> recentChats = new ArrayList<TripNotificationResponse.TripNotificationItem>();

    public int pageSize = 10;
    /**
     * When true, showProgress still adds the loader view to mainlayout but leaves it without
     * forced visibility and does not start its animation.
     */
    public boolean hideProgress = false;
    public Boolean refreshEnabled = true;
    private boolean firstLoad = true;
    /**
     * At most one Timer is kept here: startPolling replaces it, and stopPolling cancels it and
     * sets it to null.
     */
    private Timer refreshTimer;
    private TimerTask refreshTask;
    private View progressView;
    private ProgressLoader progressHelper;
    public int pageNumber = 1;
    /**
     * Set true by onStart and false by loadAlerts after a reply with status true; while it is
     * true, each successful alerts reply restarts the timer.
     */
    public boolean pollingEnabled = false;
    public long lastUpdateTime = 0;
    public int retryCount = 0;

    /**
     * Removes the loader view from mainlayout and stops its animation. Setting progressHelper to
     * null lets the next showProgress build a fresh loader, and the null checks let this run when
     * no loader was ever created.
     */
    private void clearProgress() {
        if (this.progressView != null) {
            this.progressView.setVisibility(View.GONE);
            this.mainlayout.removeView(this.progressView);
        }

        if (this.progressHelper != null) {
            this.progressHelper.stopAnimation();
            this.progressHelper = null;
        }

    }
    /**
     * Sends one board message; the alert list is reloaded only when the server answers successfully with
     * status true.
     */
    private void sendNotification(String msg) {
        // Reads the session again on every send. A stored trip id of "0" (any case) is sent as an
        // empty string, and any other value is sent as it is.
        session=new AppPreferences(getActivity());
        ApiInterface apiService = ApiClient.getClient(getActivity()).create(ApiInterface.class);
        String tripId="";
        if (session.getString("RefTripId").equalsIgnoreCase("0")){
            tripId="";
        }
        else{
            tripId=""+session.getString("RefTripId");
        }
        String refType="";
        // A RefType of "DRV" (any case) maps to the label "Driver"; every other value maps to
        // "Carrier".
        if (session.getString("RefType").equalsIgnoreCase("DRV")){
            refType="Driver";
        }
        else{
            refType="Carrier";
        }
        // Posts the message with the current time from AppUtils, the sender's code and name from
        // the session, the text in msg, and the bearer token. An exception inside the reply
        // handler is passed to sendExceptionMail along with the request URL.
        apiService.saveAlerts("0", tripId, new StringBuilder().append(new AppUtils().getCurrentDateTime()).toString(), "App", "Web", "DriverAPP", "NotificationBoard", refType, ""+session.getString("RefCode"), ""+session.getString("Name"),"General","Notification from "+session.getString("Name"),"","All","User","","",""+msg,true,"Mobile",""+session.getString("userName"),""+session.getString("corporateId"),"bearer "+session.getString("accessToken"),"application/x-www-form-urlencoded").enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                Log.e("track message ",response.message());
                try {
                    // Any unsuccessful HTTP status shows the response code as a toast; a
                    // null body or a throw from loadAlerts lands in the catch.
                    if (response.isSuccessful()){
                        VerificationResult verificationResult = response.body();
                        // A body with status false leaves the list untouched, so the message that
                        // send added locally stays on screen without a reload.
                        if (verificationResult.status){
                            loadAlerts();
                        }

                    }else{
                        new AppUtils().showToast(getActivity(), response.code() + "", "");
                    }
                } catch (Exception e) {
                    try {
                        new AppUtils().sendExceptionMail(getActivity(), null, "DrvE001", e, call.request().url().toString()+"");
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                // The message was already added to the list, so the user is told it did not go.
                if (getActivity() != null) {
                    new AppUtils().showToast(getActivity(), "Message not sent", "");
                }
                call.cancel();
            }
        });
    }

    /**
     * Adds a full-screen loader over mainlayout only when mainlayout exists and no loader is
     * active, so repeated calls before clearProgress add just one. makeTransparentAndUnclickable
     * is called with true before the view is added.
     */
    private void showProgress() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (this.mainlayout != null && this.progressHelper == null) {
            this.progressHelper = new ProgressLoader(this.getActivity());
            this.progressView = this.progressHelper.inflateLoader();
            this.progressHelper.makeTransparentAndUnclickable(this.getActivity(), true);
            this.mainlayout.addView(this.progressView, layoutParams);
            if (!this.hideProgress && this.progressView != null && this.progressHelper != null) {
                this.progressView.setVisibility(View.VISIBLE);
                this.progressHelper.startAnimation();
            }
        }

    }
    /**
     * Fetches board messages for the stored trip id, reference type, reference code and corporate
     * id, with the filter "All". With no session it only removes the loader. A reply replaces the
     * whole messages list rather than merging into it.
     */
    public void loadAlerts() throws Exception {
        if (session == null) {
            clearProgress();
        } else {
            ApiInterface apiService = ApiClient.getClient(this.getActivity()).create(ApiInterface.class);
             apiService.getAlerts(""+session.getString("RefTripId"),""+session.getString("RefType"),""+session.getString("RefCode"),""+session.getString("corporateId"),"All","bearer "+session.getString("accessToken"),"application/json").enqueue(new Callback<NotificationResponse>() {
                         @Override
                         public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                             try {
                                 // The list is emptied and the adapter notified before the status
                                 // check, so a failed or unsuccessful reply leaves the board empty.
                                 clearProgress();
                                 messages.clear();
                                 // Clearing the recycled view pool drops cached item views, so
                                 // views built for the old list are not reused for the new data.
                                 upcoming_list.getRecycledViewPool().clear();
                                 messageAdapter.notifyDataSetChanged();
                                 if (response.isSuccessful()){
                                     // Resetting the "Notification" flag makes the polling task
                                     // skip reloads until the flag is true again.
                                     session.putBoolean("Notification",false);
                                     swipeRefreshLayout.setRefreshing(false);
                                     NotificationResponse notificationResponse = response.body();
                                     // Polling is started only once, on the first reply after onStart
                                     // sets pollingEnabled, and is reset below only when status is
                                     // true.
                                     if (pollingEnabled) {
                                         startPolling();
                                     }

                                     if (notificationResponse.status) {
                                         pollingEnabled = false;

                                         // An empty data list hides the whole main frame instead
                                         // of showing an empty list.
                                         if (notificationResponse.data.size() > 0) {
                                             mainlayout.setVisibility(View.VISIBLE);
                                             messages.addAll(notificationResponse.data);
                                             messageAdapter.notifyDataSetChanged();
                                             // Scrolls to the last entry; for example, 5 messages
                                             // scroll to position 4.
                                             upcoming_list.scrollToPosition(messages.size() - 1);
                                         }
                                         else{
                                             mainlayout.setVisibility(View.GONE);
                                         }
                                     }
                                 }else{
                                     swipeRefreshLayout.setRefreshing(false);
                                     new AppUtils().showToast(getActivity(), "", "");
                                 }
                             } catch (Exception e) {
                                 try {
                                     new AppUtils().sendExceptionMail(getActivity(), null, "DrvE001", e, call.request().url().toString()+"");
                                 } catch (Exception e1) {
                                     e1.printStackTrace();
                                 }
                                 e.printStackTrace();
                             }
                         }
                         @Override
                         public void onFailure(Call<NotificationResponse> call, Throwable t) {
                             // A network failure keeps the list cleared, stops both the loader and
                             // the swipe spinner, and reports the throwable together with the
                             // request URL.
                             try {
                                 clearProgress();
                                 swipeRefreshLayout.setRefreshing(false);
                                 new AppUtils().sendExceptionMail(getActivity(), t, "DrvE001", null, call.request().url().toString()+"");
                             } catch (Exception e) {
                                 e.printStackTrace();
                             }
                             call.cancel();
                         }
                     });
        }
    }
    /**
     * The driver-mode counterpart of loadAlerts: it fetches the trips with recent chats and
     * refills recentChats. It never touches pollingEnabled or starts the timer.
     */
    public void loadRecentChats() throws Exception {
        if (session == null) {
            clearProgress();
        } else {
            ApiInterface apiService = ApiClient.getClient(this.getActivity()).create(ApiInterface.class);
            apiService.getRecentChatTripList(""+session.getString("RefTripId"),""+session.getString("RefType"),""+session.getString("RefCode"),""+session.getString("corporateId"),"bearer "+session.getString("accessToken"),"application/json").enqueue(new Callback<TripNotificationResponse>() {
                @Override
                public void onResponse(Call<TripNotificationResponse> call, Response<TripNotificationResponse> response) {
                    try {
                        clearProgress();

                        swipeRefreshLayout.setRefreshing(false);
                        recentChats.clear();
                        recentChatAdapter.notifyDataSetChanged();
                        if (response.isSuccessful()) {
                            TripNotificationResponse recentChatList = response.body();
                            if (recentChatList.status) {
                                recentChats.addAll(recentChatList.data);
                            } else {
                                // A reply with status false leaves the list empty and shows this
                                // fixed text instead; onStart clears the text on the next start.
                                page_text.setText("No recent chat available");
                            }
                            recentChatAdapter.notifyDataSetChanged();

                        } else {
                            new AppUtils().showToast(getActivity(), "", "");
                        }
                    } catch (Exception e) {
                        try {
                            new AppUtils().sendExceptionMail(getActivity(), null, "DrvE001", e, call.request().url().toString()+"");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<TripNotificationResponse> call, Throwable t) {
                    try {
                        clearProgress();
                        swipeRefreshLayout.setRefreshing(false);
                        new AppUtils().sendExceptionMail(getActivity(), t, "DrvE001", null, call.request().url().toString()+"");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    call.cancel();
                }
            });
        }
    }
    // Reloads the alerts whenever the "Notification" flag is set; stops polling without a session.
    public void createRefreshTask() {
        this.refreshTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread once per period. An exception from loadAlerts is
                // only printed, so the timer keeps running.
                try {
                    if (session != null) {
                        if(session.getBoolean("Notification")) {
                            loadAlerts();
                        }
                    } else {
                        // Without a session the timer is cancelled, which ends polling until
                        // startPolling is called again.
                        stopPolling();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        };
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.new_notification_fragment, container, false);
        // Binding has to happen here, before onStart, because onStart uses the bound views; the
        // listener then routes swipe gestures to onRefresh.
        ButterKnife.bind(this, root);
        swipeRefreshLayout.setOnRefreshListener(this);

        return root;
    }
    /**
     * Every call cancels the old Timer and makes a new one, so only one timer runs. Period is
     * 6000 ms, so the flag is checked every 6 seconds, starting at once.
     */
    public void startPolling() {
        this.stopPolling();
        this.refreshTimer = new Timer();
        this.createRefreshTask();
        this.refreshTimer.schedule(this.refreshTask, 0L, 6000L);
    }

    /**
     * Polling is stopped here and in onDestroyView, so no timer outlives the view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.stopPolling();
    }

    public void stopPolling() {
        // The null check means repeated calls, such as from onDestroyView followed by onDestroy,
        // do nothing after the first.
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.stopPolling();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Clears any "No recent chat available" text left over from an earlier start.
        page_text.setText("");
        session=new AppPreferences(getActivity());
        swipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // New adapters are made on every start but wrap the same field lists, so items kept from
        // before stay until the next load clears them.
        messageAdapter = new MessageAdapter(messages);
        recentChatAdapter = new RecentChatAdapter(recentChats);
        // Clears the "Notification" flag before MainActivity updates its dot. The cast on the next
        // line requires the host activity to be a MainActivity.
        session.putBoolean("Notification",false);
        ((MainActivity) getActivity()).updateNotificationDot();
        try {
            ((MainActivity) getActivity()).setToolbarTitle("MY CHATS");
        }catch (Exception e){
            e.printStackTrace();
        }

        // Set before the first load so that its first successful alerts reply starts polling; the
        // driver branch never reads this flag.
        pollingEnabled = true;
        showProgress();
        boolean driver=false;
        // Uses the same "DRV" test as sendNotification to pick the mode: drivers get the
        // recent-chat list with bottom_re hidden, and everyone else gets the board.
        if (session.getString("RefType").equalsIgnoreCase("DRV")){
            driver=true;
        }
        try {
            if (driver){

                upcoming_list.setAdapter(recentChatAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                upcoming_list.setLayoutManager(linearLayoutManager);
                card1.setVisibility(View.GONE);
                bottom_re.setVisibility(View.GONE);
                loadRecentChats();
            }else {

                upcoming_list.setAdapter(messageAdapter);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                upcoming_list.setLayoutManager(linearLayoutManager);
                card1.setVisibility(View.GONE);
                trpnumber.setText("");
                loadAlerts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.send)
    public void send() {
        // Whitespace-only input counts as empty: trimming "  " leaves length 0, so the prompt is
        // shown and nothing is sent.
        if (msg.getText().toString().trim().length()<1){
            new AppUtils().showToast(getActivity(),"Enter Message","");
            return;
        }
        // Without a connection the text stays in the field and no request is made.
        if (!new AppUtils().isNetworkConnected(getActivity())){
            new AppUtils().showToast(getActivity(),"Check Internet connectivity.","");
            return;
        }
        // The request is sent first and the text is then added locally as a NotificationRequest,
        // so it appears at once; a later successful reload replaces the list with the server's
        // copy.
        sendNotification(new StringBuilder().append(msg.getText()).toString());
        NotificationRequest mData=new NotificationRequest(new StringBuilder().append(msg.getText()).toString());
        messageAdapter.addMessage(mData);
        // The field is cleared only after both uses above have read its text.
        msg.setText("");
    }

    @Override
    public void onRefresh() {
        boolean driver=false;
        // Uses the same driver check as onStart, so a refresh reloads whichever list is shown.
        if (session.getString("RefType").equalsIgnoreCase("DRV")){
            driver=true;
        }
        // Unlike onStart, no loader is shown here; the swipe spinner is stopped by the load
        // callbacks on reply or failure.
        try {
            if (driver){
                card1.setVisibility(View.GONE);
                bottom_re.setVisibility(View.GONE);
                loadRecentChats();
            }else {
                card1.setVisibility(View.GONE);
                trpnumber.setText("");
                loadAlerts();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Adapter over the shared messages list. Each item view holds both a received layout and a
     * sent layout, and binding shows one of them and fills both.
     */
    public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {
        public boolean hasStableIds = true;
        public List<NotificationRequest> messages;
        private int lastCount;

        public MessageAdapter(List<NotificationRequest> list) {
            this.messages = list;

        }

        /**
         * Appends at the end, notifies only that position and scrolls to it; with 3 items already
         * present, the new one lands at index 3.
         */
        public void addMessage(NotificationRequest message) {
            messages.add(message);
            notifyItemInserted(messages.size() - 1);
            upcoming_list.smoothScrollToPosition(messages.size() - 1);
        }

        @Override
        public void onBindViewHolder(MessageViewHolder mainViewHolder, final int i) {
            // Only the subtype "Received" (any case) uses the receive layout; every other subtype
            // uses the sent layout.
            if (messages.get(i).notificationSubType.equalsIgnoreCase("Received")){
                mainViewHolder.receive_li.setVisibility(View.VISIBLE);
                mainViewHolder.sent_li.setVisibility(View.GONE);
            }
            else{
                mainViewHolder.receive_li.setVisibility(View.GONE);
                mainViewHolder.sent_li.setVisibility(View.VISIBLE);
            }


            // Both layouts get the same title, text and date, so whichever one is visible is
            // complete.
            mainViewHolder.title.setText(messages.get(i).notificationTitle);
            mainViewHolder.msg.setText(messages.get(i).notificationText);
            mainViewHolder.date.setText(messages.get(i).sentDate);
            mainViewHolder.title_out.setText(messages.get(i).notificationTitle);
            mainViewHolder.msg_out.setText(messages.get(i).notificationText);
            mainViewHolder.date_out.setText(messages.get(i).sentDate);
            mainViewHolder.sender_name.setText(messages.get(i).senderName);
            mainViewHolder.contact.setText(messages.get(i).senderContact);


        }

        @Override
        public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = UiUtils.inflateLayout(viewGroup, R.layout.new_message_item, viewGroup, false);
            return new MessageViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        public class MessageViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout receive_li;
            public FrameLayout sent_li;

            public TextView title;
            public TextView msg;
            public TextView date;
            public TextView title_out;
            public TextView msg_out;
            public TextView date_out;
            public TextView sender_name;
            public TextView contact;
            public View rootView;

            /**
             * Looks up each child view by id once per holder, so binding does not search the view
             * tree again.
             */
            public MessageViewHolder(View view) {
                super(view);
                this.title= view.findViewById(R.id.title);
                this.msg= view.findViewById(R.id.msg);
                this.date= view.findViewById(R.id.date);
                this.title_out= view.findViewById(R.id.title_out);
                this.msg_out= view.findViewById(R.id.msg_out);
                this.date_out= view.findViewById(R.id.date_out);
                this.receive_li= view.findViewById(R.id.receive_li);
                this.sent_li= view.findViewById(R.id.sent_li);
                this.sender_name= view.findViewById(R.id.sender_name);
                this.contact= view.findViewById(R.id.contact);
            }
        }

    }
    /**
     * Adapter over the shared recentChats list; each row shows a trip number and its last message
     * text.
     */
    public class RecentChatAdapter extends RecyclerView.Adapter<RecentChatAdapter.RecentChatViewHolder> {
        private int lastCount;
        public boolean hasStableIds = true;
        public List<TripNotificationResponse.TripNotificationItem> chats;

        public RecentChatAdapter(List<TripNotificationResponse.TripNotificationItem> list) {
            this.chats = list;

        }
        @Override
        public void onBindViewHolder(RecentChatAdapter.RecentChatViewHolder mainViewHolder, final int i) {
            mainViewHolder.trip_no.setText(chats.get(i).tripNumber);
            mainViewHolder.last_msg.setText(chats.get(i).notificationText);
            // A new listener is set on every bind. When tapped, it reads chats.get(i) using the
            // position captured at bind time and passes that trip's number and id to ChatActivity.
            mainViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("TripNumber",chats.get(i).tripNumber);
                    intent.putExtra("TripId",chats.get(i).tripId);
                    startActivity(intent);
                }
            });


        }

        @Override
        public RecentChatAdapter.RecentChatViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = UiUtils.inflateLayout(viewGroup, R.layout.recent_trip_chat_item, viewGroup, false);
            return new RecentChatAdapter.RecentChatViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return chats.size();
        }

        public class RecentChatViewHolder extends RecyclerView.ViewHolder {
            public TextView trip_no;
            public TextView last_msg;

            public RecentChatViewHolder(View view) {
                super(view);
                this.trip_no= view.findViewById(R.id.trip_no);
                this.last_msg= view.findViewById(R.id.last_msg);
            }
        }

    }
}
