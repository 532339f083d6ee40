/*
 * Request body reporting items dropped during a trip, with the driver, truck, trip number and
 * customer name, plus who created it.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TripUpdateRequest {

    /**
     * Not set by either constructor, so it stays null unless assigned through the field.
     */
    @SerializedName("ModifiedBy") public String modifiedBy;
    @SerializedName("CreatedBy") public String createdBy;
    @SerializedName("CorporateId") public String corporateId;
    @SerializedName("CallSource") public String callSource;
    @SerializedName("DroppedItems") public ArrayList<DroppedItem> droppedItems;
    @SerializedName("Driver") public String driver;
    @SerializedName("TripNumber") public String tripNumber;
    @SerializedName("TruckNumber") public String truckNumber;
    @SerializedName("CustomerName") public String customerName;

    /**
     * Leaves every field null for callers that fill the public fields one by one.
     */
    public TripUpdateRequest() {
    }

    /**
     * Assigns each argument by name; the DroppedItem list is stored by reference, not copied, so
     * later changes to it appear in the request.
     */
    public TripUpdateRequest(String callSource, String createdBy, String corporateId, String driver, String tripNumber, String truckNumber, ArrayList<DroppedItem> droppedItems, String customerName) {
        this.createdBy = createdBy;
        this.corporateId = corporateId;
        this.callSource = callSource;
        this.droppedItems = droppedItems;
        this.driver = driver;
        this.tripNumber = tripNumber;
        this.truckNumber = truckNumber;
        this.customerName = customerName;
    }
}
