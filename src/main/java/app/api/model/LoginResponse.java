/*
 * Gson fills these fields from a login reply and matches keys case-sensitively, so mixed spellings
 * such as "userName", "UserID" and "corporateid" must stay exactly as written.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {


    @SerializedName("userName")
    public String userName;
    @SerializedName("UserID")
    public String userId;
    @SerializedName("corporateid")
    public String corporateId;
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;

    /**
     * Primitive flags read false when their key is absent, and TimeZone falls back to 0.0.
     */
    @SerializedName("IsShowMiles")
    public boolean isShowMiles;
    @SerializedName("IsWaterMark")
    public boolean isWaterMark;
    @SerializedName("IsShowTripAttachment")
    public boolean isShowTripAttachment;
    @SerializedName("ImageToPdfConversion")
    public boolean imageToPdfConversion;
    @SerializedName("SixPreinspectionRequired")
    public boolean sixPreinspectionRequired;
    @SerializedName("PDNumberForApp")
    public boolean pdNumberForApp;
    @SerializedName("IsAccounting")
    public boolean isAccounting;
    @SerializedName("TimeZone")
    public double timeZone;

    @SerializedName("TripNumber")
    public String tripNumber;

    /**
     * These are read from the same object as the token fields and stay null when the reply lacks
     * their keys.
     */
    @SerializedName("error")
    public String error;
    @SerializedName("error_description")
    public String errorDescription;

    /**
     * Unlike the primitive flags, a boxed Boolean stays null when its key is missing, so unboxing
     * it in a condition throws NullPointerException.
     */
    @SerializedName("UploadImagesOffline")
    public Boolean uploadImagesOffline;

    @SerializedName("IsBolPodMandatory")
    public Boolean isBolPodMandatory;

    @SerializedName("IsTrailerAssignable")
    public Boolean isTrailerAssignable;

    @SerializedName("VariantType")
    public String variantType;

}
