/*
 * Shows a trip decoded from JSON in the intent and sends the driver's accept or reject answer to
 * the server. onCreate fills the header fields and chooses commodity or vehicle labels. It also
 * hides the offer row when there is no amount and lists the trip's stops in a collapsed section.
 * Accept and reject both end in sendAnswer, and the screen closes only when the server returns
 * status true. trip is set in onCreate and read by every click handler.
 */
package com.lanrero.com.afmdriver;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lanrero.com.afmdriver.webservice.ApiInterface;

import app.api.model.TripDetailsResponse;
import app.api.model.TripResponse;
import app.api.model.VerificationResult;
import app.data.local.AppPreferences;
import app.location.AppUtils;
import app.network.ApiClient;
import app.util.UiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a trip newly assigned to the driver (extra "AssignTrip", JSON of TripResponse.Trip) and
 * lets the driver accept or reject it. Both answers go to AddDriverTripAcceptTime: no rejection
 * comments means accepted, a reason means rejected.
 */
public class UpcomingActivity extends AppCompatActivity {
    @BindView(R.id.tripid) public TextView tripid;
    @BindView(R.id.distance) public TextView distance;
    @BindView(R.id.distance_unit) public TextView distanceUnit;
    @BindView(R.id.pickup_name) public TextView pickupName;
    @BindView(R.id.pickup_date) public TextView pickupDate;
    @BindView(R.id.stops) public TextView stops;
    @BindView(R.id.delivery_name) public TextView deliveryName;
    @BindView(R.id.delivery_date) public TextView deliveryDate;
    @BindView(R.id.no_vehicle) public TextView noVehicle;
    @BindView(R.id.satrt_date) public TextView startDate;
    @BindView(R.id.offered_amt) public TextView offeredAmt;
    @BindView(R.id.text_vehile) public TextView vehicleLabel;
    @BindView(R.id.icon_view) public View icon_view;
    @BindView(R.id.offered_amt_li) public LinearLayout offeredAmountLayout;
    @BindView(R.id.pickup) public TextView pickup;
    @BindView(R.id.delvery) public TextView delivery;
    @BindView(R.id.temp) public TextView temp;
    @BindView(R.id.more) public TextView more;
    @BindView(R.id.hide_li) public LinearLayout hide_li;
    @BindView(R.id.instruction) public TextView instruction;
    @BindView(R.id.item_recycler) public RecyclerView item_recycler;
    @BindView(R.id.ordernum) public TextView ordernum;

    /**
     * Parsed once in onCreate and read by the dialogs and sendAnswer.
     */
    public TripResponse.Trip trip;
    public AppPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upcoming_activity);
        ButterKnife.bind(this);
        prefs = new AppPreferences(this);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.custome_toolbar);
        TextView title = getSupportActionBar().getCustomView().findViewById(R.id.toolbar_title);
        title.setText(getTitle());

        // Gson returns null for null JSON, so the setText calls that follow need the extra to be
        // present.
        trip = new Gson().fromJson(getIntent().getStringExtra("AssignTrip"), TripResponse.Trip.class);
        tripid.setText(trip.tripNumber);
        distance.setText(trip.totalDistance);
        distanceUnit.setText(trip.distanceUnit);
        pickup.setText(trip.pickupCode);
        // Each location is shown as name, city and state joined by commas. A null part appears as
        // "null" through string concatenation.
        pickupName.setText(trip.pickupName + ", " + trip.pickupCity + ", " + trip.pickupState);
        pickupDate.setText(trip.pickupDate);
        delivery.setText(trip.deliveryCode);
        deliveryName.setText(trip.deliveryName + ", " + trip.deliveryCity + ", " + trip.deliveryState);
        deliveryDate.setText(trip.deliveryDate);
        stops.setText(trip.noOfStops);
        noVehicle.setText(trip.numberOfItems);
        startDate.setText(trip.startDate);
        temp.setText(trip.tripTemp);
        ordernum.setText(trip.orderNo);
        // As in the upcoming list: a "General" trip counts commodities, every other one vehicles.
        if ("General".equalsIgnoreCase(trip.orderType)) {
            vehicleLabel.setText("No Of Commodities: ");
            icon_view.setBackgroundResource(R.drawable.commodity);
        } else {
            vehicleLabel.setText("No Of Vehicles: ");
            icon_view.setBackgroundResource(R.drawable.car);
        }
        // The offer row is shown only when the trip carries an offered amount.
        if (trip.offeredAmount == null || trip.offeredAmount.equalsIgnoreCase("")) {
            offeredAmountLayout.setVisibility(View.GONE);
        } else {
            offeredAmt.setText(trip.offeredAmount + " " + new AppUtils().nullToEmpty(trip.currencyCode));
        }
        // The stops of the trip are listed in the hidden section that "more" opens.
        hide_li.setVisibility(View.GONE);
        item_recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A null stop list is replaced by an empty one, so getItemCount never reads null.
        item_recycler.setAdapter(new StopAdapter(trip.tripStops != null ? trip.tripStops : new ArrayList<TripDetailsResponse.TripStop>()));
    }

    @OnClick(R.id.more)
    public void more() {
        // Toggles the stops section and sets the label to "Less" when open and "More" when closed.
        if (hide_li.getVisibility() == View.VISIBLE) {
            hide_li.setVisibility(View.GONE);
            more.setText("More");
        } else {
            hide_li.setVisibility(View.VISIBLE);
            more.setText("Less");
        }
    }

    @OnClick(R.id.instruction)
    public void instruction() {
        // With no driving notes, tapping does nothing.
        if (trip.drivingNotes == null || trip.drivingNotes.equalsIgnoreCase("")) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("Instructions")
                .setMessage(trip.drivingNotes)
                .setCancelable(true)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    @OnClick(R.id.accept)
    public void accept() {
        // No confirmation step: the answer is sent at once.
        sendAnswer(null);
    }

    /**
     * A reason is required; the trip is rejected with it as the rejection comments.
     */
    @OnClick(R.id.reject)
    public void reject() {
        final EditText notes = new EditText(this);
        notes.setHint("Reason");
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Rejection Reason for Trip No. " + trip.tripNumber)
                .setView(notes)
                .setCancelable(false)
                .setPositiveButton("OK", null)
                .setNegativeButton("Cancel", null)
                .create();
        // show must come first; getButton returns the button only after the dialog has been shown.
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input counts as empty: "  " trims to length 0, so a toast asks
                // for a reason and the dialog stays open.
                if (notes.getText().toString().trim().length() < 1) {
                    new AppUtils().showToast(UpcomingActivity.this, "Enter Reason for Rejection.", "");
                    return;
                }
                dialog.dismiss();
                // The untrimmed text is sent, so any leading or trailing spaces reach the server.
                sendAnswer("" + notes.getText());
            }
        });
    }

    /**
     * Posts the driver's answer with the current time; on success the message is shown and the
     * screen closes.
     */
    public void sendAnswer(String rejectionComments) {
        ApiInterface apiService = ApiClient.getClient(this).create(ApiInterface.class);
        // tripId becomes a string by concatenation. Driver code, corporate id, user name and token
        // come from prefs through UiUtils, and the time from getCurrentDateTime. The content type
        // passed is form-encoded.
        Call<VerificationResult> call = apiService.accepte("" + trip.tripId,
                UiUtils.appendLookup(prefs, "DriverCode", UiUtils.newBuilderWith("")),
                UiUtils.appendLookup(prefs, "corporateId", UiUtils.newBuilderWith("")),
                new AppUtils().getCurrentDateTime(),
                UiUtils.appendLookup(prefs, "userName", UiUtils.newBuilderWith("")),
                rejectionComments,
                UiUtils.appendLookup(prefs, "accessToken", UiUtils.newBuilderWith("bearer ")),
                "application/x-www-form-urlencoded");
        call.enqueue(new Callback<VerificationResult>() {
            @Override
            public void onResponse(Call<VerificationResult> call, Response<VerificationResult> response) {
                try {
                    // Any HTTP success shows the server's message, but only status true closes the
                    // screen. A refusal leaves it open for another try.
                    if (response.isSuccessful()) {
                        VerificationResult result = response.body();
                        new AppUtils().showToast(UpcomingActivity.this, "" + result.message, "");
                        if (result.status) {
                            finish();
                        }
                    } else {
                        // A non-success HTTP code shows the reason phrase and keeps the screen
                        // open.
                        new AppUtils().showToast(UpcomingActivity.this, "" + response.message(), "");
                    }
                } catch (Exception e) {
                    // Exceptions while handling are reported with the request URL. Reporting
                    // failures are only printed.
                    try {
                        new AppUtils().sendExceptionMail(UpcomingActivity.this, null, "DrvE001", e, "" + call.request().url().toString());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VerificationResult> call, Throwable t) {
                try {
                    // On a transport failure the driver sees nothing; only the report is sent and
                    // the call cancelled.
                    new AppUtils().sendExceptionMail(UpcomingActivity.this, t, "DrvE001", null, "" + call.request().url().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                call.cancel();
            }
        });
    }

    public class StopAdapter extends RecyclerView.Adapter<StopAdapter.StopViewHolder> {
        public ArrayList<TripDetailsResponse.TripStop> stopList;

        public StopAdapter(ArrayList<TripDetailsResponse.TripStop> stopList) {
            this.stopList = stopList;
        }

        @Override
        public StopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new StopViewHolder(UiUtils.inflateLayout(parent, R.layout.upcoming_stop_item, parent, false));
        }

        @Override
        public void onBindViewHolder(StopViewHolder holder, int position) {
            TripDetailsResponse.TripStop stop = stopList.get(position);
            holder.type.setText(stop.actionType);
            // Same name, city, state format as the header locations.
            holder.stopName.setText(stop.stopName + ", " + stop.stopCity + ", " + stop.stopState);
            holder.stopDate.setText(stop.stopDor);
        }

        @Override
        public int getItemCount() {
            return stopList.size();
        }

        public class StopViewHolder extends RecyclerView.ViewHolder {
            public TextView type, stopName, stopDate;

            public StopViewHolder(View itemView) {
                super(itemView);
                type = itemView.findViewById(R.id.type);
                stopName = itemView.findViewById(R.id.stop_name);
                stopDate = itemView.findViewById(R.id.stop_date);
            }
        }
    }
}
