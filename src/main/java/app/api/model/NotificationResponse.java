/*
 * Reply envelope whose "Data" array parses into NotificationRequest objects, reusing the outgoing
 * type for received notifications.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotificationResponse {

    @SerializedName("Status")
    public Boolean status;

    @SerializedName("Message")
    public String message;


    @SerializedName("Data")
    public ArrayList<NotificationRequest> data;


}
