/*
 * Gson model of a trip's status history: each entry pairs a status string with its creation time,
 * also a string, and a missing Status reads as false.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TripStatusResponse {
    @SerializedName("Status") public boolean status;
    @SerializedName("Message") public String message;

    @SerializedName("Data")
    public ArrayList<TripStatusEntry> data;

    public class TripStatusEntry {
        @SerializedName("TripStatus") public String tripStatus;
        @SerializedName("CreatedOn") public String createdOn;
    }
}
