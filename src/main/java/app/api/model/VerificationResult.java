/*
 * Generic Gson reply with a message, a value string and two flags that read as false when their
 * keys are missing.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class VerificationResult {

    @SerializedName("Status") public boolean status;

    @SerializedName("Message") public String message;

    @SerializedName("Value") public String value;

    @SerializedName("VerifiedStatus") public boolean verifiedStatus;

}
