/*
 * Gson reads a trip list reply: a status, a message and a "Data" array of trips. Each trip carries
 * pickup and delivery details, distance and pay figures, equipment numbers and a nested list of
 * stops whose element type comes from TripDetailsResponse. Values that look numeric are kept as
 * text, so callers parse them where needed.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TripResponse {

    @SerializedName("Status")
    public Boolean status;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public ArrayList<Trip> data;

    /**
     * As an inner class, constructing one in code needs an enclosing TripResponse instance.
     */
    public class Trip {

        @SerializedName("TripID")
        public String tripId;
        @SerializedName("TripNumber")
        public String tripNumber;
        @SerializedName("PickupCode")
        public String pickupCode;
        @SerializedName("PickupDate")
        public String pickupDate;
        @SerializedName("PickupName")
        public String pickupName;
        @SerializedName("PickupCity")
        public String pickupCity;
        @SerializedName("PickupState")
        public String pickupState;
        @SerializedName("PickupZip")
        public String pickupZip;
        @SerializedName("DeliveryCode")
        public String deliveryCode;
        @SerializedName("DeliveryDate")
        public String deliveryDate;
        @SerializedName("DeliveryName")
        public String deliveryName;
        @SerializedName("DeliveryCity")
        public String deliveryCity;
        @SerializedName("DeliveryState")
        public String deliveryState;
        @SerializedName("DeliveryZip")
        public String deliveryZip;
        /**
         * Distance and amount stay as text beside their unit and currency codes;
         * Double.parseDouble(totalDistance) throws NullPointerException when the key was missing.
         */
        @SerializedName("TotalDistance")
        public String totalDistance;
        @SerializedName("DistanceUnit")
        public String distanceUnit;
        @SerializedName("OfferedAmount")
        public String offeredAmount;
        @SerializedName("CurrencyCode")
        public String currencyCode;
        /**
         * Counts are kept as text: Integer.parseInt("3") gives 3, but "3.0" or null throws
         * NumberFormatException.
         */
        @SerializedName("NoOfStops")
        public String noOfStops;
        @SerializedName("NumberOfItems")
        public String numberOfItems;
        @SerializedName("StartDate")
        public String startDate;
        @SerializedName("TripStatus")
        public String tripStatus;
        @SerializedName("DrivingNotes")
        public String drivingNotes;
        @SerializedName("OrderType")
        public String orderType;
        @SerializedName("TruckNumber")
        public String truckNumber;
        @SerializedName("TruckCode")
        public String truckCode;
        @SerializedName("FirstTrailerNumber")
        public String firstTrailerNumber;
        @SerializedName("SecondTrailerNumber")
        public String secondTrailerNumber;

        @SerializedName("TripTemp")
        public  String tripTemp;
        /**
         * Stops are parsed with the mapping of TripDetailsResponse.TripStop, so a change there
         * changes how stops are read here; the list is null when the reply has no "TripStops" key.
         */
        @SerializedName("TripStops")
        public ArrayList<TripDetailsResponse.TripStop> tripStops;

        /**
         * This flag is primitive, so an absent key reads as false.
         */
        @SerializedName("IsTruckMaintenance")
        public boolean isTruckMaintenance;
        @SerializedName("CoDriverName")
        public String coDriverName;

        @SerializedName("OrderNo")
        public String orderNo;

        @SerializedName("CustomerOrderNumber")
        public String customerOrderNumber;

        @SerializedName("FinalDeliveryDate")
        public String finalDeliveryDate;
    }

}
