/*
 * Gson pair of an item code and the yard slot it goes to; the no-arg constructor lets Gson build
 * it from JSON.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class YardSlotItem {
    @SerializedName("ItemCode")
    public String itemCode;
    @SerializedName("SlotID")
    public String slotId;

    public YardSlotItem() {
    }

    public YardSlotItem(String itemCode, String slotId) {
        this.itemCode = itemCode;
        this.slotId = slotId;
    }


}
