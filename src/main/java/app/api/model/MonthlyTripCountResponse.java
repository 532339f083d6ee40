/*
 * Gson model of per-month trip counts; the month and the count both arrive as strings, so callers
 * must parse the count before doing arithmetic with it.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MonthlyTripCountResponse {
    @SerializedName("Status")
    public Boolean status;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public ArrayList<MonthlyTripCount> data;
    public class MonthlyTripCount{
        @SerializedName("Month")
        public String month;
        @SerializedName("TripCount")
        public String tripCount;

    }
}
