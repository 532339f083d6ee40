/*
 * Outgoing notification message; the constructor stamps the send time and a fixed title and
 * subtype, leaving type, trip and sender fields for the caller to set.
 */
package app.api.model;

import app.location.AppUtils;

import com.google.gson.annotations.SerializedName;

public class NotificationRequest {
    
    @SerializedName("NotificationType")
    public String notificationType;
    @SerializedName("TripID")
    public String tripId;
    @SerializedName("SenderName")
    public String senderName;
    @SerializedName("SenderContact")
    public String senderContact;
    @SerializedName("SentDate")
    public String sentDate;
    @SerializedName("NotificationText")
    public String notificationText;
    @SerializedName("NotificationTitle")
    public String notificationTitle;
    @SerializedName("NotificationSubType")
    public String notificationSubType;


    public NotificationRequest(String notificationText) {
        // The timestamp is taken when the object is built, not when it is sent, so reusing an
        // instance resends the earlier time.
        this.sentDate = new AppUtils().getCurrentDateTime();
        this.notificationText = notificationText;
        // Each instance built by this constructor starts with title "General" and subtype "Sent";
        // callers override them through the public fields.
        this.notificationTitle = "General";
        this.notificationSubType = "Sent";
    }
}
