/*
 * Describes one item dropped or left during a trip, keyed by its Vin, for the DroppedItems list of
 * TripUpdateRequest.
 */
package app.api.model;

import app.location.AppUtils;

import com.google.gson.annotations.SerializedName;

public class DroppedItem {

    @SerializedName("Vin") public String vin;
    @SerializedName("DropDate") public String dropDate;
    @SerializedName("DropLocation")public String dropLocation;
    @SerializedName("DropOrLeave")public String dropOrLeave;

    public DroppedItem() {
    }

    public DroppedItem(String vin, String dropDate, String dropLocation, String dropOrLeave) {
        this.vin = vin;
        // The date is passed through AppUtils.formatNowDateTime instead of being stored as given;
        // the empty constructor skips this step entirely.
        this.dropDate = new AppUtils().formatNowDateTime(dropDate);
        this.dropLocation = dropLocation;
        this.dropOrLeave = dropOrLeave;
    }
}
