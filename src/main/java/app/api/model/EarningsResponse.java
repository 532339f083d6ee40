/*
 * Earnings reply envelope whose "Data" object becomes an EarningsSummary of trip count, distance,
 * time and payment totals.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class EarningsResponse {

    /**
     * Primitive boolean, so a missing "Status" reads as false.
     */
    @SerializedName("Status")public boolean status;
    @SerializedName("Message")public String message;
    @SerializedName("Data")public EarningsSummary summary;

    public class EarningsSummary {
        @SerializedName("TripCount") public int tripCount;
        @SerializedName("TotalDistance") public String totalDistance;
        @SerializedName("TotalTime") public String totalTime;
        /**
         * Money figures arrive as Strings, so any arithmetic on them needs parsing first.
         */
        @SerializedName("GrossAmount") public String grossAmount;
        @SerializedName("TotalPaid") public String totalPaid;
        @SerializedName("Outstanding") public String outstanding;
    }
}
