/*
 * Gson request body that assigns items to yard slots for one trip, sent with a call source and
 * creator and corporate ids; each YardSlotItem in the YardSlot list pairs one item with one slot.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class YardSlotRequest {
    @SerializedName("TripID")
    public String tripId;

    @SerializedName("ModifiedBy")
    public String modifiedBy;

    @SerializedName("CreatedBy")
    public String createdBy;

    @SerializedName("CorporateId")
    public String corporateId;

    @SerializedName("CallSource") public String callSource;

    @SerializedName("YardSlot")
    public ArrayList<YardSlotItem> yardSlots;

    /**
     * No-arg form leaves every field null, for callers that set the fields directly.
     */
    public YardSlotRequest() {}

    public YardSlotRequest(String callSource, String tripId, String modifiedBy, String createdBy, ArrayList<YardSlotItem> yardSlots) {
        this.tripId = tripId;
        this.createdBy = modifiedBy;
        this.corporateId = createdBy;
        this.callSource = callSource;
        this.yardSlots = yardSlots;
    }
}
