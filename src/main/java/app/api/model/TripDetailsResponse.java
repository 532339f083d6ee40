/*
 * Detailed trip reply: the top level carries the trip's identifiers, order, customer, distance and
 * truck data, and "StopsData" parses into a list of TripStop, one per stop. Each stop holds its
 * address, contact, status, arrival and departure dates, coordinates and distances. Boxed and
 * primitive types decide what an absent key becomes: status and the coordinates read as null,
 * while truckMaintenance and itemPicked read as false.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TripDetailsResponse {
        @SerializedName("Status")
        public Boolean status;

        @SerializedName("Message")
        public String message;

        /**
         * Null when the reply has no "StopsData" key, so check for null before iterating.
         */
        @SerializedName("StopsData")
        public ArrayList<TripStop> stops;

        @SerializedName("TripID")
        public String tripId;
        @SerializedName("TripNumber")
        public String tripNumber;

        @SerializedName("DrivingNotes")
        public String drivingNotes;
        @SerializedName("CustomerOrderNumber")
        public String customerOrderNumber;
        @SerializedName("OrderType")
        public String orderType;
        @SerializedName("TripType")
        public String tripType;
        /**
         * Distance is text with a separate unit field, so any comparison needs both parsing and
         * the unit.
         */
        @SerializedName("Distance")
        public String distance;
        @SerializedName("DistanceUnit")
        public String distanceUnit;
        @SerializedName("TripTemp")
        public String tripTemp;
        @SerializedName("CustomerName")
        public String customerName;
        @SerializedName("OrderNo")
        public String orderNo;
        @SerializedName("TruckCode")
        public String truckCode;
        @SerializedName("IsTruckMaintenance")
        public boolean truckMaintenance;

    /**
     * A non-static inner class, so creating one in Java code needs an enclosing
     * TripDetailsResponse instance.
     */
    public class TripStop {

        /**
         * The getters and setters here expose only the arrival and departure dates; every other
         * stop field is reached directly.
         */
        public String getArrivalDate() {
            return arrivalDate;
        }

        public String getDepartureDate() {
            return departureDate;
        }

        public void setArrivalDate(String date) {
            this.arrivalDate = date;
        }

        public void setDepartureDate(String date) {
            this.departureDate = date;
        }

        @SerializedName("TripDetailID") public String tripDetailId;
        @SerializedName("ActionType") public String actionType;
        @SerializedName("StopCode") public String stopCode;

        @SerializedName("StopName") public String stopName;
        @SerializedName("StopAddress") public String stopAddress;
        @SerializedName("StopCity") public String stopCity;
        @SerializedName("StopState") public String stopState;
        @SerializedName("StopZip") public String stopZip;

        @SerializedName("StopDOR") public String stopDor;
        @SerializedName("NumberOfItems") public String numberOfItems;
        @SerializedName("StopStatus") public String stopStatus;

        @SerializedName("ContactPersonName") public String contactPersonName;
        @SerializedName("ContactPhone") public String contactPhone;
        @SerializedName("StopNotes") public String stopNotes;

        @SerializedName("StopArrivalDate") public String arrivalDate;
        @SerializedName("StopDepartureDate") public String departureDate;
        @SerializedName("StopChain") public String stopChain;
        /**
         * Boxed Doubles, so a stop without coordinates yields null rather than 0.0; unbox only
         * after a null check.
         */
        @SerializedName("Latitude") public Double latitude;
        @SerializedName("Longitude")public Double longitude;
        @SerializedName("Distance")public String distance;
        @SerializedName("EmptyDistance")public String emptyDistance;
         @SerializedName("DistanceUnit")public String distanceUnit;
        /**
         * Primitive boolean, so an absent "IsItemPicked" reads as false.
         */
        @SerializedName("IsItemPicked")public boolean itemPicked;

    }
}
