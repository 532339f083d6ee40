/*
 * Gson reads a status, a message and a "Data" list of per-order image counts from a reply into
 * these fields.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderImageResponse {

    @SerializedName("Status")
    public Boolean status;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public ArrayList<OrderImage> data;

    /**
     * This class is static nested, so new OrderImageResponse.OrderImage() works without an
     * enclosing response.
     */
    public static class OrderImage {
        @SerializedName("OrderNumber")
        public String orderNumber;
        @SerializedName("OrderID")
        public String orderId;
        /**
         * The count is kept as text, so a caller that needs a number must parse it, and
         * Integer.parseInt(null) throws NumberFormatException.
         */
        @SerializedName("ImageCount")
        public String imageCount;

        public String getImageCount() {
            return imageCount;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }
    }

}
