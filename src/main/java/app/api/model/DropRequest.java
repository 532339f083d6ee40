/*
 * Gson request body that lists the items dropped on a trip, together with the trip id, call
 * source, creator and corporate ids and a reference name; each entry is a DropRequestItem.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DropRequest {
    @SerializedName("TripID")
    public String tripId;
    @SerializedName("CallSource") public String callSource;

    @SerializedName("ModifiedBy")
    public String modifiedBy;

    @SerializedName("CreatedBy")
    public String createdBy;

    @SerializedName("CorporateId")
    public String corporateId;

    @SerializedName("RefName")
    public String refName;

    /**
     * The JSON key is the singular "DroppedItem" even though it carries the whole list.
     */
    @SerializedName("DroppedItem")
    public ArrayList<DropRequestItem> droppedItems;

    /**
     * No-arg form leaves every field null, for code that fills the fields one by one.
     */
    public DropRequest() {}

    public DropRequest(String callSource, String tripId, String modifiedBy, String createdBy, ArrayList<DropRequestItem> droppedItems, String refName) {
        this.tripId = tripId;
        this.createdBy = modifiedBy;
        this.corporateId = createdBy;
        this.callSource = callSource;
        this.droppedItems = droppedItems;
        this.refName = refName;
    }
}
