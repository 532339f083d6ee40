/*
 * Gson reads a profile reply into flat fields: a boxed status and message, name parts, trip counts
 * held as strings, contact details and two image values.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {

    @SerializedName("Status")
    public Boolean status;
    @SerializedName("Message")
    public String message;
    @SerializedName("FirstName")
    public String firstName;
    @SerializedName("LastName")
    public String lastName;

    @SerializedName("Name")
    public String name;
    @SerializedName("RefCode")
    public String refCode;
    @SerializedName("TotalTrips")
    public String totalTrips;
    @SerializedName("DeliveredTrips")
    public String deliveredTrips;
    /**
     * The annotation, not the field name, picks the key, so this field is filled from
     * "RejcectedTrips" exactly as spelled there.
     */
    @SerializedName("RejcectedTrips")
    public String rejectedTrips;
    @SerializedName("Email")
    public String email;
    @SerializedName("Phone")
    public String phone;
    @SerializedName("PrimaryMobile")
    public String primaryMobile;
    @SerializedName("SecondaryMobile")
    public String secondaryMobile;
    @SerializedName("SignImage")
    public String signImage;
    @SerializedName("ProfileImage")
    public String profileImage;

}
