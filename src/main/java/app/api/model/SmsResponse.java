/*
 * Gson reads a reply's status, message and "Data" list of text messages, each with sender and
 * receiver details, provider response text, message content, timing and flags.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SmsResponse {

    @SerializedName("Status")
    public Boolean status;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public ArrayList<SmsMessage> data;

    /**
     * As an inner class, building one outside Gson needs an enclosing SmsResponse, as in
     * response.new SmsMessage().
     */
    public class SmsMessage {
        @SerializedName("SmsID")
        public String smsId;
        @SerializedName("Sender")
        public String sender;
        @SerializedName("SenderRefType")
        public String senderRefType;
        @SerializedName("SenderRefCode")
        public String senderRefCode;
        @SerializedName("SenderName")
        public String senderName;
        @SerializedName("Receiver")
        public String receiver;
        @SerializedName("RecRefType")
        public String recRefType;
        @SerializedName("ReceiverName")
        public String receiverName;
        @SerializedName("AcknowledgementID")
        public String acknowledgementId;
        @SerializedName("ApiResponseMessage")
        public String apiResponseMessage;
        @SerializedName("ApiErrorMessage")
        public String apiErrorMessage;
        @SerializedName("MessageType")
        public String messageType;
        @SerializedName("MessageText")
        public String messageText;
        @SerializedName("ModuleName")
        public String moduleName;
        @SerializedName("DateSent")
        public String dateSent;
        @SerializedName("MsgStatus")
        public String msgStatus;
        /**
         * Every field in this class is a String, flags and counts included.
         * Boolean.parseBoolean(isRead) yields true only for "true" in any letter case, so "1" or
         * null reads as false.
         */
        @SerializedName("IsRead")
        public String isRead;
        /**
         * The segment count arrives as text, so arithmetic needs Integer.parseInt, which throws
         * NumberFormatException on null or an empty string.
         */
        @SerializedName("NoOfSegments")
        public String noOfSegments;
        @SerializedName("UserName")
        public String userName;
        @SerializedName("GetAutoTripInfo")
        public String getAutoTripInfo;
        @SerializedName("Id")
        public String id;
        @SerializedName("CorporateId")
        public String corporateId;
        @SerializedName("CallSource")
        public String callSource;
        @SerializedName("IsActive")
        public String isActive;
        @SerializedName("CreatedBy")
        public String createdBy;

    }

}
