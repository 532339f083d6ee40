/*
 * Gson model of an asset list reply: a Status flag, a Message and Data entries, each holding one
 * asset's number, type, code, trip number, delivery date and delivery location code, all kept as
 * strings.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssetListResponse {
    /**
     * Primitive boolean, so a missing or null Status reads as false.
     */
    @SerializedName("Status") public boolean status;
    @SerializedName("Message") public String message;

    @SerializedName("Data")
    public ArrayList<AssetInfo> data;

    public class AssetInfo {
        @SerializedName("AssetNumber") public String assetNumber;
        @SerializedName("AssetType") public String assetType;
        @SerializedName("AssetCode") public String assetCode;
        @SerializedName("TripNumber") public String tripNumber;
        @SerializedName("TripDeliveryDate") public String tripDeliveryDate;
        @SerializedName("AssetDeliveryLocationCode") public String assetDeliveryLocationCode;
    }
}
