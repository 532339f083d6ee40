/*
 * Reply envelope whose "Data" array becomes TripNotificationItem entries, each pairing a trip's ID
 * and number with a notification text.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TripNotificationResponse {
    @SerializedName("Status")
    public Boolean status;

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public ArrayList<TripNotificationItem> data;

    /**
     * A non-static inner class, so Java code needs a TripNotificationResponse instance to create
     * one.
     */
    public class TripNotificationItem {

        @SerializedName("TripID")
        public String tripId;
        @SerializedName("TripNumber")
        public String tripNumber;
        @SerializedName("NotificationText")
        public String notificationText;
    }
}
