/*
 * Holds one drop entry as seven strings; the annotations fix the JSON key Gson uses for each
 * field, whether reading or writing.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class DropRecord {

    @SerializedName("DropDateTime")
    public String dropDateTime;

    @SerializedName("DropLocationCode")
    public String dropLocationCode;

    @SerializedName("LastTripNumber")
    public String lastTripNumber;

    @SerializedName("Notes")
    public String notes;

    @SerializedName("RefCode")
    public String refCode;

    @SerializedName("RefType")
    public String refType;

    @SerializedName("Status")
    public String status;

    /**
     * Sets all seven fields from the arguments in declaration order. Every parameter is a String,
     * so swapping two arguments still compiles and quietly puts values under the wrong keys.
     */
    public DropRecord(String dropDateTime, String dropLocationCode,
                      String lastTripNumber, String notes, String refCode, String refType, String status) {
        this.dropDateTime = dropDateTime;
        this.dropLocationCode = dropLocationCode;
        this.lastTripNumber = lastTripNumber;
        this.notes = notes;
        this.refCode = refCode;
        this.refType = refType;
        this.status = status;
    }


}
