/*
 * Shows the driver's current active trip as a header card above a vertical list of stops. On every
 * resume or pull-down it checks connectivity, fetches the trip from the API using reference ids
 * kept in AppPreferences, fills the card, and scrolls to the first in-progress or pending stop.
 * The fragment's stops list is handed to ActiveStopAdapter by reference, so the list is redrawn by
 * clearing or filling that one list and calling notifyDataSetChanged. Tapping a stop either asks
 * the driver to confirm arrival, which posts every stop's status through saveArriveDeparture, or
 * opens PickupDetailActivity with that stop and the whole list as JSON. The trip id and number are
 * also written to preferences, and are blanked when offline or when no trip is active.
 */
package com.lanrero.com.afmdriver.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrero.com.afmdriver.ChatActivity;
import com.lanrero.com.afmdriver.PickupDetailActivity;
import com.lanrero.com.afmdriver.R;
import com.lanrero.com.afmdriver.TripAttachmentActivity;
import com.lanrero.com.afmdriver.ui.home.HomeFragment;
import com.lanrero.com.afmdriver.webservice.ApiInterface;
import com.google.gson.Gson;

import app.api.model.TripStop;
import app.api.model.TripDetailsResponse;
import app.api.model.TripRequest;
import app.background.GeofenceReceiver;
import app.api.model.VerificationResult;
import app.network.ApiClient;
import app.data.local.AppPreferences;
import app.location.AppUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivetFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.item_recycler)
    public RecyclerView item_recycler;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeLayout;
    @BindView(R.id.ordernum)
    public TextView ordernum;
    @BindView(R.id.tripid)
    public TextView tripid;
    @BindView(R.id.ref_temp)
    public TextView ref_temp;
    @BindView(R.id.card_view)
    public FrameLayout card_view;
    @BindView(R.id.miles_li)
    public LinearLayout miles_li;
    @BindView(R.id.distance)
    public TextView distance;
    @BindView(R.id.distance_unit)
    public TextView distance_unit;
    @BindView(R.id.msg)
    public TextView msg;
    @BindView(R.id.instruction)
    public TextView instructionButton;
    @BindView(R.id.attachment)
    public TextView attachment;

    /**
     * Replaced by a new instance on each setupStopList call, but every instance wraps the same
     * stops list below.
     */
    public ActiveStopAdapter adapter;
    /**
     * Built once in onCreateView and reused on each load by changing only its target position.
     */
    public RecyclerView.SmoothScroller scroller;
    public AppPreferences session;
    /**
     * Index the list scrolls to after a load: the first stop whose status is IN-PROGRESS or
     * PENDING. If no stop matches, it keeps its previous value, which is 0 on a new fragment.
     */
    private int selectedPosition = 0;
    /**
     * An empty string means the trip has no instructions. instruction() then does nothing, and
     * loadActiveTrips tints the button gray.
     */
    public String driverNotes = "";
    /**
     * Filled from the last successful trip response. cargoType and orderType both come from the
     * response's orderType, and the adapter reads cargoType to choose between the commodity and
     * vehicle labels.
     */
    public String tripId, cargoType, customerName, orderType;
    /**
     * Mutated in place and never reassigned, because the adapter holds this same reference and
     * reads it when binding rows.
     */
    public ArrayList<TripDetailsResponse.TripStop> stops = new ArrayList<>();
    public ActivetFragment() {
        // Required empty public constructor
    }

    /**
     * Shows driverNotes in a cancellable dialog with a single OK button. It returns silently when
     * the notes are empty.
     */
    @OnClick(R.id.instruction)
    public void instruction(){
        if(driverNotes.equalsIgnoreCase(""))
            return;
            new AlertDialog.Builder(getActivity())
                .setMessage(""+ driverNotes)
                .setTitle("Instructions")
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create().show();
    }

    /**
     * Passes the internal trip id from the last load together with the visible trip number.
     * getText() returns a CharSequence, so the TripNumber extra is stored as a CharSequence rather
     * than a String.
     */
    @OnClick(R.id.chat)
    public void chat(){
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("TripId", tripId);
        intent.putExtra("TripNumber", tripid.getText());
        startActivity(intent);
    }

    /**
     * The button that triggers this is shown only while the IsShowAttachment preference is true.
     * It sends the same two extras as chat().
     */
    @OnClick(R.id.attachment)
    public void attachment(){
        Intent intent = new Intent(getActivity(), TripAttachmentActivity.class);
        intent.putExtra("TripNumber", tripid.getText());
        intent.putExtra("TripId", tripId);
        startActivity(intent);
    }

    /**
     * Inflates the layout and binds the views, then wires the refresh colours, the stop adapter
     * and the vertical layout manager. The trip card starts hidden until a load returns an active
     * trip.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.active_fragment, container, false);
        // Must run before any bound field is used; every line below depends on it.
        ButterKnife.bind(this, rootView);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        session = new AppPreferences(getActivity());
        adapter = new ActiveStopAdapter(stops);
        item_recycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        item_recycler.setLayoutManager(layoutManager);
        card_view.setVisibility(View.GONE);

        // Because getVerticalSnapPreference() returns SNAP_TO_START, the scroller brings the chosen stop to the top of the
        // list rather than just into view.
        scroller = new LinearSmoothScroller(getContext()) {
            @Override
            public int getVerticalSnapPreference() {
                // Snap the target stop to the start of the list
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // The attachment button follows a stored flag. setupStopList repeats this check on each
        // resume, so a changed flag shows without recreating the view.
        if(session.getBoolean("IsShowAttachment")) {
            attachment.setVisibility(View.VISIBLE);
        }
        else{
            attachment.setVisibility(View.GONE);
        }

        return rootView;
    }

    /**
     * Runs each time the fragment comes back to the foreground, including on return from an
     * activity it started. The adapter is therefore rebuilt and the trip reloaded each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Offline, this blanks the stored tripId and tripNum and skips the load.
        setupStopList();
    }

    /**
     * Pull-down handler. When offline it hides the card, clears the stored trip id and number,
     * shows the no-internet icon above the message and stops the spinner. When online it removes
     * the icon, asks HomeFragment to reload its counts and then loads the trip.
     */
    @Override
    public void onRefresh() {
        if (!new AppUtils().isNetworkConnected(getActivity())) {
            card_view.setVisibility(View.GONE);
            session.putString("tripId", "");
            session.putString("tripNum", "");
            // The drawable arguments are left, top, right, bottom, so the icon sits above the
            // text. Passing all zeros, as the online path does, removes it.
            msg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            msg.setText("Please check your internet connection. \n Pull down to refresh ⇓");
            swipeLayout.setRefreshing(false);
            return;
        }
        msg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // Any exception from the count reload is printed and ignored, so loadActiveTrips below
        // still runs.
        try{
            HomeFragment.getInstance().loadTripCounts(false);
        }catch (Exception e){e.printStackTrace();}
        loadActiveTrips();
    }

    /**
     * Builds the API service and queues an asynchronous request for the active trip. It sends
     * RefTripId, RefType, RefID, the fixed filter "Active", corporateId, a bearer token and the
     * JSON content type. The response callback rebuilds the card and the list.
     */
    public void loadActiveTrips() {
        ApiInterface apiService = ApiClient.getClient(getActivity()).create(ApiInterface.class);

        // This local instance shadows the field and is the one the callbacks below read and write.
        AppPreferences session = new AppPreferences(getActivity());
        // Prefixing with "" turns each preference into a String. A null value would be sent as the
        // text null.
        Call<TripDetailsResponse> responseBodyCall = apiService.getActiveTripDataByRefID("" + session.getString("RefTripId"), "" + session.getString("RefType"), "" + session.getString("RefID"), "Active", "" + session.getString("corporateId"), "bearer " + session.getString("accessToken"), "application/json");
        responseBodyCall.enqueue(new Callback<TripDetailsResponse>() {
            @Override
            public void onResponse(final Call<TripDetailsResponse> call, final Response<TripDetailsResponse> response) {
                // Logged for every reply, whether it succeeded or not.
                Log.e("message ", response.message());
                try {
                    // Success is judged by the HTTP status code.
                    if (response.isSuccessful()) {
                        // The old stops are cleared before the body is read, so a reply whose
                        // status is false still leaves the list empty.
                        stops.clear();
                        // Dropping pooled holders stops row views bound to the previous trip from
                        // being reused for the new one.
                        item_recycler.getRecycledViewPool().clear();
                        adapter.notifyDataSetChanged();

                        {
                            final TripDetailsResponse tripDetails = response.body();
                            swipeLayout.setRefreshing(false);
                            // A true status means the driver has an active trip. A false status
                            // takes the branch that hides the card and shows a message.
                            if (tripDetails.status) {
                                card_view.setVisibility(View.VISIBLE);
                                cargoType = tripDetails.orderType;
                                tripid.setText(tripDetails.tripNumber);
                                tripId = tripDetails.tripId;
                                orderType = tripDetails.orderType;
                                ref_temp.setText(tripDetails.tripTemp);
                                customerName = tripDetails.customerName;
                                ordernum.setText(tripDetails.orderNo);
                                // Saved with a "" prefix, so a null trip id or number is stored as
                                // the text null.
                                session.putString("TruckRefCode", tripDetails.truckCode);
                                session.putString("tripId", "" + tripDetails.tripId);
                                session.putString("tripNum", "" + tripDetails.tripNumber);
                                driverNotes = tripDetails.drivingNotes;
                                // When IsShowMiles is false, the whole distance row is hidden
                                // instead of being filled.
                                if (session.getBoolean("IsShowMiles")) {
                                    distance_unit.setText(tripDetails.distanceUnit);
                                    distance.setText(tripDetails.distance);
                                } else {
                                    miles_li.setVisibility(View.GONE);
                                }if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    if (driverNotes.equalsIgnoreCase(""))
                                        instructionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(android.R.color.darker_gray)));
                                    else
                                        instructionButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.voilet)));

                                } else {
                                    if (driverNotes.equalsIgnoreCase(""))
                                        instructionButton.setBackgroundColor(getResources().getColor(android.R.color.darker_gray));
                                    else
                                        instructionButton.setBackgroundColor(getResources().getColor(R.color.voilet));
                                }
                                // Fills the shared list that the adapter reads. Rows can bind only
                                // after cargoType is set above, because the adapter reads it.
                                stops.addAll(tripDetails.stops);
                                GeofenceReceiver.register(getActivity(), tripDetails.stops);
                                adapter.notifyDataSetChanged();
                                // First stop that is still in progress or pending
                                for (int i = 0; tripDetails.stops.size() > i; i++) {
                                    if (stops.get(i).stopStatus.equalsIgnoreCase("IN-PROGRESS") || stops.get(i).stopStatus.equalsIgnoreCase("PENDING")) {
                                        Log.e("view position",""+i);
                                        selectedPosition = i;
                                        break;
                                    }
                                }
                                // The scroll runs 500 ms later on the looper of the thread that
                                // creates this Handler. It reads selectedPosition when it runs,
                                // not when it is posted.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Log.e("position", "" + selectedPosition);
                                        scroller.setTargetPosition(selectedPosition);
                                        item_recycler.getLayoutManager().startSmoothScroll(scroller);
                                    }
                                }, 500);
                                // A non-empty OpenTripDetailId asks for a stop to be opened
                                // directly. Every stop whose tripDetailId matches it, ignoring
                                // case, starts PickupDetailActivity.
                                if (!session.getString("OpenTripDetailId").equalsIgnoreCase("")) {
                                    if (new AppUtils().isNetworkConnected(getActivity())) {
                                        for (int k = 0; stops.size() > k;k++) {
                                            if (session.getString("OpenTripDetailId").equalsIgnoreCase(stops.get(k).tripDetailId)) {
                                                // Gson serialises the chosen stop on its own and
                                                // also the whole list. The position extra tells the
                                                // detail screen which entry in that list the stop
                                                // is.
                                                String json = new Gson().toJson(stops.get(k));
                                                Intent intent = new Intent(getActivity(), PickupDetailActivity.class);
                                                intent.putExtra("StopDetail", json);
                                                intent.putExtra("TripNumber", tripid.getText());
                                                intent.putExtra("TripId", tripId);
                                                intent.putExtra("OrderType", orderType);
                                                intent.putExtra("custName", customerName);
                                                intent.putExtra("DistanceUnit", distance_unit.getText());
                                                intent.putExtra("Distance", distance.getText());
                                                intent.putExtra("DriverNotes", driverNotes);
                                                intent.putExtra("pickupDeliveryList", new Gson().toJson(stops));
                                                intent.putExtra("position", k);
                                                // REORDER_TO_FRONT brings an existing
                                                // PickupDetailActivity in the task forward instead
                                                // of stacking a new one.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                                startActivity(intent);
                                            }
                                        }
                                    } else {
                                        new AppUtils().showToast(getActivity(), "Check Internet connectivity.", "");
                                    }
                                }


                            } else {
                                // No active trip: the card is hidden and the stored trip id, trip
                                // number and truck code are blanked.
                                card_view.setVisibility(View.GONE);
                                session.putString("tripId", "");
                                session.putString("tripNum", "");
                                session.putString("TruckRefCode", "");
                                // When ActiveCount is any value other than "0", for example "2",
                                // the server's message is shown. When it is exactly "0", the
                                // message is the fixed text telling the driver to start a trip
                                // from the upcoming section.
                                if (!session.getString("ActiveCount").equalsIgnoreCase("0"))
                                    msg.setText("" + tripDetails.message);
                                else
                                    msg.setText("" + getResources().getString(R.string.no_active_trips_go_to_upcoming_section_and_start_a_new_trip));
                            }
                        }
                    } else if (response.code() == 401) {
                        // A 401 reply opens the session-expired dialog. The list has already not
                        // been touched, because the clear above runs only on success.
                        new AppUtils().showSessionExpiredDialog(getActivity());
                    }
                } catch (Exception e) {
                    // Any exception while handling the reply is reported through sendExceptionMail
                    // with code DrvE001 and the request URL. A failure while reporting is only
                    // printed.
                    try {
                        new AppUtils().sendExceptionMail(getActivity(), null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<TripDetailsResponse> call, Throwable t) {
                // A network failure stops the refresh spinner and leaves the list as it was.
                swipeLayout.setRefreshing(false);
                // Cancels the finished call object; nothing is retried.
                call.cancel();


            }
        });
    }

    /**
     * Shows a non-cancellable Yes/No dialog for the stop at position. Yes stamps the arrival and
     * posts the status of every stop. No skips the arrival and opens the stop details.
     */
    public void showArriveDialog(final int position) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.setContentView(R.layout.custome_alert_dialog);
        dialog.setCancelable(false);

        // A transparent window background leaves only the custom layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button buttonOk = dialog.findViewById(R.id.buttonOk);
        Button buttoncancel = dialog.findViewById(R.id.buttoncancel);
        TextView title = dialog.findViewById(R.id.title);
        TextView message = dialog.findViewById(R.id.message);
        title.setText("Arrive");
        message.setText("Have you Arrive ?");
        buttonOk.setText("Yes");
        buttoncancel.setText("No");
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The arrival time goes into the in-memory stop first, so the status computed
                // below for this stop comes out as Arrived even if the request later fails.
                stops.get(position).setArrivalDate(new AppUtils().getNowDateTime());
                ArrayList<TripStop> stopList = new ArrayList<>();
                // Every stop of the trip is copied into the request, not only the one being
                // arrived at.
                for (int i = 0; stops.size() > i; i++) {
                    TripStop stopUpdate = new TripStop();
                    stopUpdate.setTripDetailId(stops.get(i).tripDetailId);
                    stopUpdate.setActionType(stops.get(i).actionType);
                    stopUpdate.setChain(stops.get(i).stopChain);
                    stopUpdate.setDistance(stops.get(i).distance);
                    stopUpdate.setDistanceUnit(stops.get(i).distanceUnit);
                    stopUpdate.setDor(stops.get(i).stopDor);
                    stopUpdate.setEmptyDistance(stops.get(i).emptyDistance);
                    stopUpdate.setStopName(stops.get(i).stopName);
                    stopUpdate.setItemCountWithPdNo(stops.get(i).numberOfItems);
                    // Status is derived from the two dates: an empty arrival gives Open, an
                    // arrival with an empty departure gives Arrived, and both set gives Departed.
                    // Both dates must be non-null, because equalsIgnoreCase is called on them.
                    stopUpdate.setStopStatus(stops.get(i).arrivalDate.equalsIgnoreCase("") ? "Open"
                            : stops.get(i).departureDate.equalsIgnoreCase("") ? "Arrived" : "Departed");
                    stopUpdate.setDepartureDate(stops.get(i).departureDate);
                    stopUpdate.setArrivalDate(stops.get(i).arrivalDate);
                    stopUpdate.setStopNotes(stops.get(i).stopNotes);
                    stopList.add(stopUpdate);
                }
                // Sends singleDelivered false with arrival type Arrived and an empty status, so
                // only the arrival alert and toast run in the callback.
                saveArriveDeparture(stopList, false, "Arrived", "", "" + stops.get(position).stopName, position);
            }
        });
        // No opens the detail screen without recording an arrival. The row tap will ask again next
        // time, because arrivalDate is still empty.
        buttoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json = new Gson().toJson(stops.get(position));
                Intent intent = new Intent(getActivity(), PickupDetailActivity.class);
                intent.putExtra("StopDetail", json);
                intent.putExtra("TripNumber", tripid.getText());
                intent.putExtra("TripId", tripId);
                intent.putExtra("OrderType", orderType);
                intent.putExtra("custName", customerName);
                intent.putExtra("DistanceUnit", distance_unit.getText());
                intent.putExtra("Distance", distance.getText());
                intent.putExtra("DriverNotes", driverNotes);
                intent.putExtra("pickupDeliveryList", new Gson().toJson(stops));
                intent.putExtra("position", position);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts the stop list for the current trip. On a reply with a true status it sends alerts and
     * toasts chosen by arrivalType and status, then opens the detail screen for position.
     * singleDelivered is a Boolean object and must not be null, because it is unboxed below.
     */
    public void saveArriveDeparture(final ArrayList<TripStop> stop, final Boolean singleDelivered, final String arrivalType, final String status, final String stopName, final int position) {
        Retrofit retrofit =
                ApiClient.getClient(getActivity());
        ApiInterface apiInterface = retrofit.create(ApiInterface.class);
        // Arguments in order: the source "Mobile", the trip id, the driver Name, corporateId,
        // singleDelivered, the stop list, the displayed trip number, an empty string, DriverCode
        // and the IsOffline flag.
        TripRequest request = new TripRequest("Mobile", "" + tripId, "" + session.getString("Name"), "" + session.getString("corporateId"), singleDelivered, stop, "" + tripid.getText(), "", "" + session.getString("DriverCode"), session.getBoolean("IsOffline"));
        Call<VerificationResult> call = apiInterface.saveArriveDepature(request, "bearer " + session.getString("accessToken"), "application/json");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(final Call<VerificationResult> call, final Response<VerificationResult> response) {
                Log.e("message ", response.message());

                try {
                    if (response.isSuccessful()) {

                        {
                            VerificationResult verificationResults = response.body();
                            if (verificationResults.status) {
                                // arrivalType is matched ignoring case. Arrived always sends an
                                // alert and a toast. Departed sends the alert only when
                                // singleDelivered is false, but always shows the toast. Any other
                                // value shows nothing.
                                if (arrivalType.equalsIgnoreCase("Arrived")) {
                                    new AppUtils().sendAlert(getActivity(), tripId, "" + "Driver " + session.getString("Name") + " on Trip# " + tripid.getText() + " has Arrived on the location " + " \"" + stopName + "\" ", "Trip Update");
                                    new AppUtils().showToast(getActivity(), "You have Arrived on the Location.", "");
                                } else if (arrivalType.equalsIgnoreCase("Departed")) {
                                    if (!singleDelivered)
                                        new AppUtils().sendAlert(getActivity(), tripId, "" + "Driver " + session.getString("Name") + " on Trip# " + tripid.getText() + " has departed from the location " + " \"" + stopName + "\" ", "Trip Update");
                                    new AppUtils().showToast(getActivity(), "You have Departed from the Location.", "");
                                }
                                // A Delivered status clears startTripId and sends a delivery alert
                                // stamped with the current time. The extra toast appears only when
                                // the driver is a carrier and the delivery was single.
                                if (status.equalsIgnoreCase("Delivered")) {
                                    session.putString("startTripId", "");
                                    new AppUtils().sendAlert(getActivity(), tripId, "" + "Driver " + session.getString("Name") + " has delivered the Trip# " + tripid.getText() + " at " + new AppUtils().getCurrentDateTime(), "Trip Update");
                                    if (session.getBoolean("IsCarrier") && singleDelivered) {
                                        new AppUtils().showToast(getActivity(), "Trip has been Delivered..", "");
                                    }
                                } else if (status.equalsIgnoreCase("Enroute")) {
                                }
                                // Reached after every save whose status is true, whatever the
                                // type, and opens the detail screen for the stop just updated.
                                String json = new Gson().toJson(stops.get(position));
                                Intent intent = new Intent(getActivity(), PickupDetailActivity.class);
                                intent.putExtra("StopDetail", json);
                                intent.putExtra("TripNumber", tripid.getText());
                                intent.putExtra("TripId", tripId);
                                intent.putExtra("OrderType", orderType);
                                intent.putExtra("custName", customerName);
                                intent.putExtra("DistanceUnit", distance_unit.getText());
                                intent.putExtra("Distance", distance.getText());
                                intent.putExtra("DriverNotes", driverNotes);
                                intent.putExtra("pickupDeliveryList", new Gson().toJson(stops));
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }

                        }
                    } else {
                        // An unsuccessful reply shows just the numeric HTTP code.
                        new AppUtils().showToast(getActivity(), "" + response.code(), "");
                    }
                } catch (Exception e) {
                    try {
                        new AppUtils().sendExceptionMail(getActivity(), null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {

                // Transport failures are reported with the throwable instead of an exception,
                // under the same code and the request URL.
                try {
                    new AppUtils().sendExceptionMail(getActivity(), t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                call.cancel();


            }
        });
    }

    /**
     * Runs on each resume. It recreates the adapter and the layout manager, so the list starts at
     * the top, and it re-applies the attachment flag. It then either shows the offline message or
     * starts a load.
     */
    public void setupStopList() {
        session = new AppPreferences(getActivity());
        adapter = new ActiveStopAdapter(stops);
        item_recycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        item_recycler.setLayoutManager(layoutManager);
        if(session.getBoolean("IsShowAttachment")) {
            attachment.setVisibility(View.VISIBLE);
        }
        else{
            attachment.setVisibility(View.GONE);
        }
        if (!new AppUtils().isNetworkConnected(getActivity())) {
            session.putString("tripId", "");
            session.putString("tripNum", "");
            msg.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_internet, 0, 0);
            msg.setText("Please check your internet connection. \n Pull down to refresh ⇓");
            swipeLayout.setRefreshing(false);
            return;
        }
        // Clears the no-internet icon that an earlier offline pass may have left above the
        // message.
        msg.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        loadActiveTrips();
    }

    /**
     * A non-static inner class, so it reads the fragment's resources, cargoType and views and can
     * call showArriveDialog. Its list is the fragment's own stops reference.
     */
    public class ActiveStopAdapter extends RecyclerView.Adapter<ActiveStopAdapter.StopViewHolder> {
        public ArrayList<TripDetailsResponse.TripStop> stops;

        public boolean stableIds = true;

        public ActiveStopAdapter(ArrayList<TripDetailsResponse.TripStop> stops) {
            this.stops = stops;
        }

        /**
         * Looks up the child views of one stop row once, so binding does not search the row again.
         */
        public class StopViewHolder extends RecyclerView.ViewHolder {
            public View mapView, imageView;
            public TextView stopInfo, statusView, typeBadge,itemTypeLabel;
            public TextView stopName, stopDate, itemsCount;
            public LinearLayout itemLayout, progressLayout;

            public StopViewHolder(View view) {
                super(view);
                mapView = view.findViewById(R.id.map_view);

                stopName = view.findViewById(R.id.stop_name);
                stopDate = view.findViewById(R.id.stop_date);
                itemTypeLabel = view.findViewById(R.id.text_type);
                itemsCount = view.findViewById(R.id.items_no);
                imageView = view.findViewById(R.id.view_img);
                itemLayout = view.findViewById(R.id.item_);
                progressLayout = view.findViewById(R.id.vertical_progressbar);
                typeBadge  = view.findViewById(R.id.type_view);
                statusView = view.findViewById(R.id.status);
                stopInfo = view.findViewById(R.id.type);
            }
        }

        /**
         * Inflates against the parent for layout parameters but does not attach, because
         * RecyclerView adds the view itself.
         */
        @Override
        public StopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pickup_delivey_items_view, parent, false);

            StopViewHolder viewHolder = new StopViewHolder(view);
            return viewHolder;
        }

        /**
         * Fills one row from stops at position. It shows city, state and zip joined by ", " (for
         * example "Austin, TX, 78701"), the date, the item count and the upper-cased status, and
         * it wires the map and row taps.
         */
        @Override
        public void onBindViewHolder(final StopViewHolder holder, final int position) {
            TextView stopName = (holder.stopName);
            stopName.setText(new StringBuilder().append(stops.get(position).stopCity).append(", ").append(stops.get(position).stopState).append(", ").append(stops.get(position).stopZip).toString());

            (holder.stopDate).setText(new AppUtils().nullToEmpty(stops.get(position).stopDor));
            TextView itemsCount = (holder.itemsCount);
            itemsCount.setText("" + stops.get(position).numberOfItems);
            (holder.statusView).setText("" + stops.get(position).stopStatus.toUpperCase());

            View mapView = holder.mapView;

            // Action "P" gives a green badge and name, "D" gives orange, and any other code is
            // shown as-is in gray. Each branch sets both colours, so a recycled row never keeps
            // the previous stop's colours.
            if (stops.get(position).actionType.equalsIgnoreCase("P")) {
                TextView stopInfo = (holder.stopInfo);
                stopInfo.setText("" + stops.get(position).stopName);
                holder.typeBadge.setText("P");
                holder.stopInfo.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.green)));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    holder.typeBadge.setBackgroundColor(getResources().getColor(R.color.green));
                else
                    holder.typeBadge.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.green)));
            } else if (stops.get(position).actionType.equalsIgnoreCase("D")) {
                (holder.typeBadge).setText("D");
                TextView stopInfo = (holder.stopInfo);
                stopInfo.setText("" + stops.get(position).stopName);
                holder.stopInfo.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    ((holder.typeBadge)).setBackgroundColor(getResources().getColor(R.color.orange));
                else
                    ((holder.typeBadge)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.orange)));
            } else {
                ((holder.typeBadge)).setText(stops.get(position).actionType);
                TextView stopInfo = (holder.stopInfo);
                stopInfo.setText("" + stops.get(position).stopName);
                holder.stopInfo.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    ((holder.typeBadge)).setBackgroundColor(getResources().getColor(R.color.gray));
                else
                    ((holder.typeBadge)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.gray)));
            }


            // Status colour: Pending is orange, Completed is blue_header, and anything else, such
            // as IN-PROGRESS, is green. The comparisons ignore case.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                (holder.statusView).setBackgroundTintList(ColorStateList.valueOf(stops.get(position).stopStatus.equalsIgnoreCase("Pending") ? getResources().getColor(R.color.orange) : stops.get(position).stopStatus.equalsIgnoreCase("Completed") ? getResources().getColor(R.color.blue_header) : getResources().getColor(R.color.green)));
            } else {
                (holder.statusView).setBackgroundColor(stops.get(position).stopStatus.equalsIgnoreCase("Pending") ? getResources().getColor(R.color.orange) : stops.get(position).stopStatus.equalsIgnoreCase("Completed") ? getResources().getColor(R.color.blue_header) : getResources().getColor(R.color.green));
            }

            // cargoType "General", ignoring case, selects the commodity label and icon. Any other
            // value selects vehicles. cargoType is non-null whenever rows exist, because the load
            // sets it before filling the list.
            if (cargoType.equalsIgnoreCase("General")) {
                (holder.itemTypeLabel).setText("No Of Commodities: ");
                (holder.imageView).setBackground(getResources().getDrawable(R.drawable.commodity));

            }else{
                (holder.itemTypeLabel).setText("No Of Vehicles: ");
                (holder.imageView).setBackground(getResources().getDrawable(R.drawable.car));
            }

            // The last row hides its vertical connector. INVISIBLE keeps the space the connector
            // takes up.
            if (stops.size() - 1 == position)
                (holder.progressLayout).setVisibility(View.INVISIBLE);
            // Tapping the map icon asks for confirmation before handing the stop's coordinates to
            // navigation.
            mapView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(getActivity());
                    dialog.setContentView(R.layout.custome_alert_dialog);
                    dialog.setCancelable(false);

                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final Button buttonOk = dialog.findViewById(R.id.buttonOk);
                    Button buttoncancel = dialog.findViewById(R.id.buttoncancel);
                    TextView title = dialog.findViewById(R.id.title);
                    TextView message = dialog.findViewById(R.id.message);
                    title.setText("Start Navigation");
                    message.setText("Are You sure ?");
                    buttonOk.setText("Yes");
                    buttoncancel.setText("No");
                    buttonOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            Double lat = stops.get(position).latitude;
                            Double lng = stops.get(position).longitude;

                            // Builds a navigation URI from the stop's coordinates, for example
                            // "google.navigation:q=40.7,-74.0".
                            Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q="+lat+","+lng));
                            // Pins the intent to the maps app's activity. resolveActivity returns
                            // null when nothing can handle it, and in that case the tap does
                            // nothing instead of throwing.
                            mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            if (mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(mapIntent);
                            }

                        }
                    });
                    buttoncancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });

            (holder.itemLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps need a connection. Offline, only a toast is shown and nothing
                    // opens.
                    if (!new AppUtils().isNetworkConnected(getActivity())) {
                        new AppUtils().showToast(getActivity(), "Check Internet connectivity.", "");
                        return;
                    }
                    // A stop not yet reached asks for the arrival first; its "No" opens the details.
                    if (stops.get(position).arrivalDate.equalsIgnoreCase("")) {
                        showArriveDialog(position);
                        return;
                    }
                    // ActivetFragment.this.stops is the same list the adapter holds, so the
                    // serialised stop and list match the drawn rows.
                    String json = new Gson().toJson(ActivetFragment.this.stops.get(position));
                    Intent intent = new Intent(getActivity(), PickupDetailActivity.class);
                    intent.putExtra("StopDetail", json);
                    intent.putExtra("TripNumber", tripid.getText());
                    intent.putExtra("TripId", tripId);
                    intent.putExtra("OrderType", orderType);
                    intent.putExtra("custName", customerName);
                    intent.putExtra("DistanceUnit", distance_unit.getText());
                    intent.putExtra("Distance", distance.getText());
                    intent.putExtra("DriverNotes", driverNotes);
                    intent.putExtra("pickupDeliveryList", new Gson().toJson(ActivetFragment.this.stops));
                    intent.putExtra("position", position);
                    // As in the direct-open path, an existing detail activity is brought forward
                    // instead of a new one being stacked.
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                }
            });

        }

        /**
         * The count comes from the shared list, so it changes only after the fragment clears or
         * fills it and calls notifyDataSetChanged.
         */
        @Override
        public int getItemCount() {
            return stops.size();
        }
    }
}
