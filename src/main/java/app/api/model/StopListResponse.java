/*
 * Gson model of a trip's stop list: a Status flag, a Message and StopInfo rows, each describing
 * one stop's identity, address, contact, timing, distances and status. Every stop value is a
 * string. StopInfo also has getters and setters for its fields, so screens can read rows from the
 * reply or build and edit rows in memory with the same type.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StopListResponse {
    /**
     * Wrapper Boolean, so it stays null, not false, when the key is missing.
     */
    @SerializedName("Status")
    public Boolean status;
    @SerializedName("Message")
    public String message;
    /**
     * Null when the reply has no Data key, so iterate only after a null check.
     */
    @SerializedName("Data")
    public ArrayList<StopInfo> data;

    /**
     * The field names can change freely; the SerializedName strings fix the JSON keys that Gson
     * reads, and editing one changes the wire format.
     */
    public class StopInfo {
        /**
         * The JSON key begins with "Is" but the Java name drops it; the value is a string, so
         * compare its text rather than treat it as a boolean.
         */
        @SerializedName("IsTripPreInspectionCompleted")
        public String tripPreInspectionCompleted;
        @SerializedName("ActionType")
        public String actionType;
        @SerializedName("Chain")
        public String chain;
        @SerializedName("StopCode")
        public String stopCode;
        @SerializedName("StopName")
        public String stopName;
        /**
         * A count held as text, so parse it before doing arithmetic, and expect null when the key
         * is missing.
         */
        @SerializedName("ItemCount")
        public String itemCount;
        /**
         * The full address arrives ready-made beside its separate parts (two lines, city, state,
         * postal code, country), so the two can disagree if only one of them is changed through
         * the setters.
         */
        @SerializedName("StopFullAddress")
        public String stopFullAddress;
        @SerializedName("StopAddressOne")
        public String stopAddressOne;

        @SerializedName("StopAddressTwo")
        public String stopAddressTwo;
        @SerializedName("StopCountry")
        public String stopCountry;
        @SerializedName("StopCountryCode")
        public String stopCountryCode;
        @SerializedName("StopState")
        public String stopState;
        @SerializedName("StopStateCode")
        public String stopStateCode;
        @SerializedName("StopCity")
        public String stopCity;
        @SerializedName("StopPostalCode")
        public String stopPostalCode;
        @SerializedName("StopContactPersonName")
        public String stopContactPersonName;
        @SerializedName("StopContactPersonPhone")
        public String stopContactPersonPhone;
        /**
         * Held exactly as sent under the key "DOR".
         */
        @SerializedName("DOR")
        public String dor;
        @SerializedName("ArrivalDate")
        public String arrivalDate;
        @SerializedName("DepartureDate")
        public String departureDate;
        /**
         * Distance, empty distance and unit are separate strings, so a distance value can only be
         * read correctly together with DistanceUnit.
         */
        @SerializedName("Distance")
        public String distance;
        @SerializedName("EmptyDistance")
        public String emptyDistance;
        @SerializedName("DistanceUnit")
        public String distanceUnit;
        /**
         * Status text as sent; neither Gson nor the setter checks it against any set of allowed
         * values.
         */
        @SerializedName("StopStatus")
        public String stopStatus;

        @SerializedName("StopNotes")
        public String stopNotes;
        @SerializedName("TripCurrentStatus")
        public String tripCurrentStatus;

        /**
         * The key is "TripDetailID" with a capital ID; this is the one field the one-argument
         * constructor sets.
         */
        @SerializedName("TripDetailID")
        public String tripDetailId;

        /**
         * No-arg constructor, used when Gson builds rows and when code fills every field through
         * the setters.
         */
        public StopInfo() {
        }

        /**
         * Builds a row that holds only tripDetailId, with every other field left null, so the
         * other getters return null until their setters are called.
         */
        public StopInfo(String stopID) {
            tripDetailId = stopID;
        }

        public String getTripDetailId() {
            return this.tripDetailId;
        }


        /**
         * The setters store whatever string they get, null included, with no check or trimming.
         */
        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setArrivalDate(String arrivalDate) {
            this.arrivalDate = arrivalDate;
        }

        /**
         * Stores its argument into chain, whatever the parameter is called.
         */
        public void setChain(String isLoadedEmptyKeyword) {
            this.chain = isLoadedEmptyKeyword;
        }

        public void setDor(String dor) {
            this.dor = dor;
        }

        public void setDepartureDate(String departureDate) {
            this.departureDate = departureDate;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setDistanceUnit(String distanceUnit) {
            this.distanceUnit = distanceUnit;
        }

        public void setEmptyDistance(String s) {
            this.emptyDistance = s;
        }

        public void setTripPreInspectionCompleted(String isTripPreInspectionCompleted) {
            this.tripPreInspectionCompleted = isTripPreInspectionCompleted;
        }

        public void setItemCount(String itemCount) {
            this.itemCount = itemCount;
        }

        public void setStopAddressOne(String stopAddressOne) {
            this.stopAddressOne = stopAddressOne;
        }

        public void setStopAddressTwo(String stopAddressTwo) {
            this.stopAddressTwo = stopAddressTwo;
        }

        public void setStopCity(String stopCity) {
            this.stopCity = stopCity;
        }

        public void setStopCode(String stopCode) {
            this.stopCode = stopCode;
        }

        public void setStopContactPersonName(String stopContactPersonName) {
            this.stopContactPersonName = stopContactPersonName;
        }

        public void setStopContactPersonPhone(String stopContactPersonPhone) {
            this.stopContactPersonPhone = stopContactPersonPhone;
        }

        public void setStopCountry(String stopCountry) {
            this.stopCountry = stopCountry;
        }

        public void setStopCountryCode(String stopCountryCode) {
            this.stopCountryCode = stopCountryCode;
        }

        public void setStopFullAddress(String stopFullAddress) {
            this.stopFullAddress = stopFullAddress;
        }

        public void setStopName(String stopName) {
            this.stopName = stopName;
        }

        public void setStopNotes(String stopNotes) {
            this.stopNotes = stopNotes;
        }

        public void setStopPostalCode(String stopPostalCode) {
            this.stopPostalCode = stopPostalCode;
        }

        public void setStopState(String stopState) {
            this.stopState = stopState;
        }

        public void setStopStateCode(String stopStateCode) {
            this.stopStateCode = stopStateCode;
        }

        public void setStopStatus(String stopStatus) {
            this.stopStatus = stopStatus;
        }

        public void setTripCurrentStatus(String tripCurrentStatus) {
            this.tripCurrentStatus = tripCurrentStatus;
        }

        /**
         * Getters return null for any key the reply left out, so callers guard before calling
         * String methods on the result.
         */
        public String getActionType() {
            return this.actionType;
        }

        public void setTripDetailId(String tripDetailId) {
            this.tripDetailId = tripDetailId;
        }

        public String getArrivalDate() {
            return this.arrivalDate;
        }

        public String getChain() {
            return this.chain;
        }

        public String getDor() {
            return this.dor;
        }

        public String getDepartureDate() {
            return this.departureDate;
        }

        public String getDistance() {
            return this.distance;
        }

        public String getDistanceUnit() {
            return this.distanceUnit;
        }

        public String getEmptyDistance() {
            return emptyDistance;
        }

        public String getTripPreInspectionCompleted() {
            return this.tripPreInspectionCompleted;
        }

        public String getItemCount() {
            return this.itemCount;
        }

        public String getStopAddressOne() {
            return this.stopAddressOne;
        }

        public String getStopAddressTwo() {
            return this.stopAddressTwo;
        }

        public String getStopCity() {
            return this.stopCity;
        }

        public String getStopCode() {
            return this.stopCode;
        }

        public String getStopContactPersonName() {
            return this.stopContactPersonName;
        }

        public String getStopContactPersonPhone() {
            return this.stopContactPersonPhone;
        }

        public String getStopCountry() {
            return this.stopCountry;
        }

        public String getStopCountryCode() {
            return this.stopCountryCode;
        }

        public String getStopFullAddress() {
            return this.stopFullAddress;
        }

        public String getStopName() {
            return this.stopName;
        }

        public String getStopNotes() {
            return this.stopNotes;
        }

        public String getStopPostalCode() {
            return this.stopPostalCode;
        }

        public String getStopState() {
            return this.stopState;
        }

        public String getStopStateCode() {
            return this.stopStateCode;
        }

        public String getStopStatus() {
            return this.stopStatus;
        }

        public String getTripCurrentStatus() {
            return this.tripCurrentStatus;
        }
    }
}
