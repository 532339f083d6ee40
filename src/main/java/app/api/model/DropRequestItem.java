/*
 * Gson model of one dropped item: which item, at which stop and slot, with remarks and a removal
 * marker, all as strings.
 */
package app.api.model;

import app.location.AppUtils;
import com.google.gson.annotations.SerializedName;

public class DropRequestItem {
    @SerializedName("SlotID")
    public String slotId;

    @SerializedName("DropRemarks")
    public String dropRemarks;

    @SerializedName("ItemID")
    public String itemId;

    @SerializedName("RemoveItem")
    public String removeItem;

    @SerializedName("StopCode")
    public String stopCode;

    @SerializedName("StopType")
    public String stopType;

    @SerializedName("StopDate")
    public String stopDate;

    public DropRequestItem() {}

    public DropRequestItem(String itemId, String stopCode, String stopDate, String stopType, String slotId, String dropRemarks, String removeItem) {
        this.itemId = itemId;
        this.stopCode = stopCode;
        // A non-empty stopDate goes through AppUtils.formatNowDateTime and an empty one stays "",
        // while a null stopDate throws NullPointerException from equalsIgnoreCase.
        this.stopDate =  !stopDate.equalsIgnoreCase("") ? new AppUtils().formatNowDateTime(stopDate) : "";
        this.stopType = stopType;
        this.slotId = slotId;
        this.dropRemarks = dropRemarks;
        this.removeItem = removeItem;
    }
}
