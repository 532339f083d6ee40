/*
 * Dashboard counter reply: Gson parses each trip and payment tally into a primitive int and the
 * status into a boolean, so absent keys read as 0 or false rather than null.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class TripCounts {

    @SerializedName("AssignedTrips") public int assignedTrips;
    @SerializedName("UpcomingTrips") public int upcomingTrips;
    @SerializedName("DeliveredTrips") public int deliveredTrips;
    @SerializedName("ActiveTrips") public int activeTrips;
    @SerializedName("SettlementCount") public int settlementCount;
    @SerializedName("PaymentCount") public int paymentCount;
    @SerializedName("Status") public boolean status;
}
