/*
 * Reply listing the items of an order: Gson maps "Data" to a list of OrderItem, each describing a
 * vehicle or commodity with counts, notes, order references and its attached documents in docList.
 * Both nested classes are static, so either can be built without an outer instance. Nearly every
 * value, including counts and yes/no style fields, arrives as a String, while bolPodDone is parsed
 * into a primitive boolean.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderItemsResponse {

    @SerializedName("Status")
    public Boolean status;

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public ArrayList<OrderItem> items;

    public static class OrderItem {


        @SerializedName("VinNumber")
        public String vinNumber;
        @SerializedName("Model")
        public String model;
        @SerializedName("Make")
        public String make;
        @SerializedName("Year")
        public String year;
        @SerializedName("OrderItemID")
        public String orderItemId;
        @SerializedName("HU")
        public String hu;
        @SerializedName("ItemCode")
        public String itemCode;
        @SerializedName("Color")
        public String color;
        @SerializedName("CommodityName")
        public String commodityName;
        /**
         * Although it reads as a yes/no flag, this is a String, so callers compare text rather
         * than test a boolean.
         */
        @SerializedName("IsPreinspectionDone")
        public String preinspectionDone;
        /**
         * Quantity, weight and the image counts below are Strings; parse them before doing
         * arithmetic, and expect null when the key is absent.
         */
        @SerializedName("Quantity")
        public String quantity;
        @SerializedName("QuantityUnit")
        public String quantityUnit;
        @SerializedName("Weight")
        public String weight;
        @SerializedName("WeightUnit")
        public String weightUnit;
        @SerializedName("ItemStatus")
        public String itemStatus;
        @SerializedName("DamagedImageCount")
        public String damagedImageCount;
        @SerializedName("PickupNotes")
        public String pickupNotes;
        @SerializedName("DeliveryNotes")
        public String deliveryNotes;
        @SerializedName("ImageCount")
        public String imageCount;
        @SerializedName("BOLPODImageCount")
        public String bolPodImageCount;
        @SerializedName("OrderNumber")
        public String orderNumber;
        @SerializedName("PickupNumber")
        public String pickupNumber;
        @SerializedName("DeliveryNumber")
        public String deliveryNumber;
        @SerializedName("DocList")
        public ArrayList<OrderItemDocument> docList;
        /**
         * A primitive boolean, so a missing "IsItemBolPodDone" key reads as false; getBolPodDone
         * and setBolPodDone are the bean-style accessors for it.
         */
        @SerializedName("IsItemBolPodDone")
        public boolean bolPodDone;


        public boolean getBolPodDone() {
            return bolPodDone;
        }

        public void setBolPodDone(boolean bolPodDone) {
            this.bolPodDone = bolPodDone;
        }
        /**
         * Describes one document attached to the item: its ID, name, path, extension, content type
         * and type code.
         */
        public static class OrderItemDocument {

        @SerializedName("ContentType") public String contentType;
        @SerializedName("DocExt") public String docExt;
        @SerializedName("DocID") public String docId;
        @SerializedName("DocName") public String docName;
        @SerializedName("DocPath") public String docPath;
        @SerializedName("DocType") public String docType;

        public boolean selected;

            public String getDocName() {
                return docName;
            }

            public String getDocPath() {

                return docPath;
            }

            public void setDocName(String name) {
                this.docName = name;
            }

            public void setDocPath(String path) {

                this.docPath = path;
            }
        }
    }
}
