/*
 * Gson model of one API reply: a Status flag, a Message and a list of DocumentType entries under
 * the Data key.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ApiResponse {
    @SerializedName("Status") public Boolean status;
    @SerializedName("Message") public String message;

    @SerializedName("Data") public ArrayList<DocumentType> data;
}
