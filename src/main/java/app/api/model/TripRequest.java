/*
 * Request body describing a trip action: it sends trip, driver and corporate identifiers, the list
 * of stops under "TripDetails", the delivery stop code, and quick-deliver and offline flags.
 */
package app.api.model;

import app.location.AppUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TripRequest {

    @SerializedName("TripID")
    public String tripId;
    @SerializedName("CreatedBy")
    public String createdBy;
    @SerializedName("CorporateId")
    public String corporateId;
    /**
     * Boxed, so it may be sent as null, while offline below is a primitive and defaults to false.
     */
    @SerializedName("IsQuickDeliver")
    public Boolean quickDeliver;
    @SerializedName("TripDetails")
    public ArrayList<TripStop> tripDetails;
    @SerializedName("CallSource")
    public String callSource;
    @SerializedName("DeliveryStopCode")
    public String deliveryStopCode;
    @SerializedName("TripNumber")
    public String tripNumber;
    @SerializedName("DriverCode")
    public String driverCode;
    @SerializedName("ModifiedOn")
    public String modifiedOn;
    @SerializedName("IsOffline")
    public boolean offline;

    /**
     * callSource comes first in the parameter list, but each argument is assigned by name, so only
     * the signature order matters to callers.
     */
    public TripRequest(String callSource, String tripId, String createdBy, String corporateId, Boolean quickDeliver, ArrayList<TripStop> tripDetails, String tripNumber, String deliveryStopCode, String driverCode, boolean offline) {
        this.tripId = tripId;
        this.createdBy = createdBy;
        this.corporateId = corporateId;
        this.quickDeliver = quickDeliver;
        this.tripDetails = tripDetails;
        this.callSource = callSource;
        this.deliveryStopCode = deliveryStopCode;
        this.tripNumber = tripNumber;
        this.driverCode = driverCode;
        // modifiedOn is not a parameter; it records the time of construction through
        // AppUtils.getCurrentDateTime, so a request built early and sent later carries the earlier
        // time.
        modifiedOn = new AppUtils().getCurrentDateTime();
        this.offline = offline;
    }
}
