/*
 * Builds one trip's message thread from two requests made one after the other. loadMessages
 * fetches the trip's alerts into the shared messages list. Only its response starts loadSms, which
 * puts the matching SMS in front and redraws through showMessages. Sending posts a manual alert
 * and, once the server confirms it, runs the same reload, as pull-to-refresh does. Every transport
 * failure goes to reportFailure, which stops the spinner and passes the error to
 * AppUtils.sendExceptionMail.
 */
package com.lanrero.com.afmdriver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.api.model.NotificationRequest;
import app.api.model.NotificationResponse;
import app.api.model.SmsResponse;
import app.api.model.VerificationResult;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One trip's chat: the dispatch SMS tagged with the trip, then the trip's alerts (sent and
 * received, so a sent message comes last), and a box to send a message on the trip. Opened with "TripId" and "TripNumber"; the
 * chat head opens it without extras, and then the active trip stored in the preferences is used.
 */
public class ChatActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView messageList;
    public SwipeRefreshLayout swipeRefreshLayout;
    public EditText msg;
    public TextView trpnumber;
    public TextView page_text;
    public AppPreferences session;
    public String tripId;
    public String tripNumber;
    /**
     * One list shared with ChatAdapter. Both requests change it in place, with SMS at the front
     * and alerts after, so the adapter needs only notifyDataSetChanged.
     */
    public List<NotificationRequest> messages = new ArrayList<NotificationRequest>();
    public ChatAdapter chatAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_notification_fragment);
        session = new AppPreferences(this);
        // Callers pass the trip number as a String or as a TextView's CharSequence.
        tripId = getIntent().getStringExtra("TripId");
        // Read as a CharSequence so either form of the extra works, since a String extra is also a
        // CharSequence.
        CharSequence number = getIntent().getCharSequenceExtra("TripNumber");
        // A missing TripId replaces both values from the preferences, so a TripNumber extra sent
        // without a TripId is ignored.
        if (tripId == null) {
            tripId = session.getString("tripId");
            number = session.getString("tripNum");
        }
        // Concatenation with the empty string turns either source into a String.
        tripNumber = "" + number;

        messageList = findViewById(R.id.upcoming_list);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        msg = findViewById(R.id.edit_msg);
        trpnumber = findViewById(R.id.trpnumber);
        page_text = findViewById(R.id.page_text);
        trpnumber.setText("Trip# " + tripNumber);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(this);
        chatAdapter = new ChatAdapter(messages);
        // The list is vertical and not reversed, so showMessages scrolls to the last index to show
        // the end of the thread.
        messageList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        messageList.setAdapter(chatAdapter);
        loadMessages();
    }

    @Override
    public void onRefresh() {
        loadMessages();
    }

    public void send() {
        // Text made only of whitespace counts as empty, but the untrimmed text is what gets sent.
        if (msg.getText().toString().trim().length() < 1) {
            new AppUtils().showToast(this, "Enter Message", "");
            return;
        }
        if (!new AppUtils().isNetworkConnected(this)) {
            new AppUtils().showToast(this, "Check Internet connectivity.", "");
            return;
        }
        sendMessage(msg.getText().toString());
        // The box is cleared as soon as the request is queued, without waiting for the reply.
        msg.setText("");
    }

    /**
     * Posts the message as a manual alert on this trip; the thread is reloaded once the server
     * confirms it.
     */
    public void sendMessage(String text) {
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        // A RefType of DRV labels the sender as Driver, and any other stored value labels it
        // Carrier.
        String refType = session.getString("RefType").equalsIgnoreCase("DRV") ? "Driver" : "Carrier";
        // The stored name is used both as the sender and in the title "Notification from <name>".
        // The typed text and the stored user and corporate values go out as a form-urlencoded
        // request.
        apiService.saveAlerts("0", tripId, new AppUtils().getCurrentDateTime(), "App", "Web", "DriverAPP", "NotificationBoard", refType, "" + session.getString("RefCode"), "" + session.getString("Name"), "General", "Notification from " + session.getString("Name"), "", "All", "User", "", "", text, true, "Mobile", "" + session.getString("userName"), "" + session.getString("corporateId"), "bearer " + session.getString("accessToken"), "application/x-www-form-urlencoded").enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                // Only a successful response whose status is true reloads the thread. Any other
                // code except 401 appears as a bare number in a toast; for example, a 200 with
                // status false shows "200".
                if (response.isSuccessful() && response.body() != null && response.body().status) {
                    loadMessages();
                } else if (response.code() == 401) {
                    new AppUtils().showSessionExpiredDialog(ChatActivity.this);
                } else {
                    new AppUtils().showToast(ChatActivity.this, response.code() + "", "");
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                reportFailure(call, t);
            }
        });
    }

    /**
     * Reloads the whole thread: the trip's alerts, then its SMS.
     */
    public void loadMessages() {
        // When offline, the spinner stops and the notice text appears, while the messages already
        // loaded are kept.
        if (!new AppUtils().isNetworkConnected(this)) {
            swipeRefreshLayout.setRefreshing(false);
            page_text.setVisibility(View.VISIBLE);
            page_text.setText("Check Internet connectivity.");
            return;
        }
        // The spinner started here is stopped by showMessages, by reportFailure or by the 401
        // branch, whichever ends the chain.
        swipeRefreshLayout.setRefreshing(true);
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        apiService.getAlerts("" + tripId, "" + session.getString("RefType"), "" + session.getString("RefCode"), "" + session.getString("corporateId"), "All", "bearer " + session.getString("accessToken"), "application/json").enqueue(new Callback<NotificationResponse>() {
            @Override
            public void onResponse(Call<NotificationResponse> call, Response<NotificationResponse> response) {
                // The list is cleared on every response, so an error other than 401 continues with
                // no alerts and the thread then shows SMS only.
                messages.clear();
                if (response.isSuccessful() && response.body() != null && response.body().status && response.body().data != null) {
                    messages.addAll(response.body().data);
                } else if (response.code() == 401) {
                    swipeRefreshLayout.setRefreshing(false);
                    new AppUtils().showSessionExpiredDialog(ChatActivity.this);
                    return;
                }
                // SMS are fetched only after the alerts arrive, so that they can be placed in
                // front of them.
                loadSms();
            }

            @Override
            public void onFailure(Call<NotificationResponse> call, Throwable t) {
                reportFailure(call, t);
            }
        });
    }

    /**
     * Puts the driver's trip chat SMS that carry this trip's id before the alerts, shown as received
     * messages.
     */
    public void loadSms() {
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        // The request carries no trip id, so the loop below does the filtering and keeps only SMS
        // whose getAutoTripInfo equals this tripId.
        apiService.getSMS("Trip", "Chat", "" + session.getString("RefCode"), "" + session.getString("corporateId"), "Mobile", "bearer " + session.getString("accessToken"), "application/json").enqueue(new Callback<SmsResponse>() {
            @Override
            public void onResponse(Call<SmsResponse> call, Response<SmsResponse> response) {
                List<NotificationRequest> smsList = new ArrayList<NotificationRequest>();
                if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().status) && response.body().data != null) {
                    for (SmsResponse.SmsMessage sms : response.body().data) {
                        if (!tripId.equals(sms.getAutoTripInfo)) continue;
                        // Each SMS is rebuilt as a NotificationRequest from its text, marked
                        // Received and titled SMS, so ChatAdapter draws it on the incoming side
                        // with the sender name and contact.
                        NotificationRequest item = new NotificationRequest(sms.messageText);
                        item.notificationSubType = "Received";
                        item.notificationTitle = "SMS";
                        item.sentDate = sms.dateSent;
                        item.senderName = sms.senderName;
                        item.senderContact = sms.sender;
                        smsList.add(item);
                    }
                }
                // Inserting at index 0 puts the SMS before every alert while keeping the order the
                // server returned them in.
                messages.addAll(0, smsList);
                showMessages();
            }

            @Override
            public void onFailure(Call<SmsResponse> call, Throwable t) {
                // The alerts already loaded are still shown when the SMS request fails.
                showMessages();
                reportFailure(call, t);
            }
        });
    }

    /**
     * Always ends the refresh. If there are messages, it hides the placeholder and scrolls to the
     * last item; otherwise it shows "No messages yet".
     */
    public void showMessages() {
        swipeRefreshLayout.setRefreshing(false);
        chatAdapter.notifyDataSetChanged();
        if (messages.size() > 0) {
            page_text.setVisibility(View.GONE);
            messageList.scrollToPosition(messages.size() - 1);
        } else {
            page_text.setVisibility(View.VISIBLE);
            page_text.setText("No messages yet");
        }
    }

    public void reportFailure(Call<?> call, Throwable t) {
        swipeRefreshLayout.setRefreshing(false);
        // The report is wrapped so that an exception while building or sending it cannot escape
        // the callback.
        try {
            new AppUtils().sendExceptionMail(this, t, "DrvE001", null, call.request().url().toString() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
        /**
         * The same list object as the activity's messages, so changes made there show after a
         * notify.
         */
        public List<NotificationRequest> items;

        public ChatAdapter(List<NotificationRequest> items) {
            this.items = items;
        }

        @Override
        public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.new_message_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ChatViewHolder holder, int position) {
            NotificationRequest item = items.get(position);
            // Any subtype other than Received, including null, is drawn as sent. Only one
            // container is visible, but both sets of views are filled, so a recycled row is
            // correct whichever side it shows.
            boolean received = "Received".equalsIgnoreCase(item.notificationSubType);
            holder.receive_li.setVisibility(received ? View.VISIBLE : View.GONE);
            holder.sent_li.setVisibility(received ? View.GONE : View.VISIBLE);
            holder.title.setText(item.notificationTitle);
            holder.msg.setText(item.notificationText);
            holder.date.setText(item.sentDate);
            holder.sender_name.setText(item.senderName);
            holder.contact.setText(item.senderContact);
            holder.title_out.setText(item.notificationTitle);
            holder.msg_out.setText(item.notificationText);
            holder.date_out.setText(item.sentDate);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class ChatViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout receive_li, sent_li;
            public TextView title, msg, date, sender_name, contact, title_out, msg_out, date_out;

            /**
             * Looks up the incoming and outgoing views once per row, so binding does no view
             * lookups.
             */
            public ChatViewHolder(View view) {
                super(view);
                receive_li = view.findViewById(R.id.receive_li);
                sent_li = view.findViewById(R.id.sent_li);
                title = view.findViewById(R.id.title);
                msg = view.findViewById(R.id.msg);
                date = view.findViewById(R.id.date);
                sender_name = view.findViewById(R.id.sender_name);
                contact = view.findViewById(R.id.contact);
                title_out = view.findViewById(R.id.title_out);
                msg_out = view.findViewById(R.id.msg_out);
                date_out = view.findViewById(R.id.date_out);
            }
        }
    }
}
