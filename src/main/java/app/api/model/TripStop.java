/*
 * Gson model of one trip stop. It carries the same stop fields as StopListResponse.StopInfo,
 * except that the item count uses a different key, and adds coordinates, a dropped marker and one
 * unannotated value. Getters and setters cover most fields, so the type serves both for replies
 * and for rows built in code. All values are strings.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class TripStop {

    /**
     * The key begins with "Is" but holds a string, so compare its text rather than treat it as a
     * boolean.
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
     * The key is "ItemCountwithPDNo" with a lower-case w; a reply that sends StopInfo's
     * "ItemCount" key instead leaves this field null.
     */
    @SerializedName("ItemCountwithPDNo")
    public String itemCountWithPdNo;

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

    @SerializedName("Distance")
    public String distance;

    @SerializedName("EmptyDistance")
    public String emptyDistance;

    @SerializedName("DistanceUnit")
    public String distanceUnit;

    @SerializedName("StopStatus")
    public String stopStatus;

    @SerializedName("StopNotes")
    public String stopNotes;

    @SerializedName("TripCurrentStatus")
    public String tripCurrentStatus;

    /**
     * The key is "TripDetailID"; this is the only field the one-argument constructor fills.
     */
    @SerializedName("TripDetailID")
    public String tripDetailId;

    /**
     * Latitude and longitude arrive as strings and have no getters or setters, so code reads and
     * writes these public fields directly and must handle null or empty text before parsing them
     * into numbers.
     */
    @SerializedName("Latitude")
    public String latitude;

    @SerializedName("Longitude")
    public String longitude;

        /**
         * A string marker rather than a boolean, so compare its text.
         */
        @SerializedName("IsDropped")
    public String isDropped;

        /**
         * Has no SerializedName, so under Gson's default field naming it is read and written under
         * the JSON name "auxiliaryValue"; in code it is set through setAuxiliaryValue.
         */
        public String auxiliaryValue;

    /**
     * No-arg constructor for Gson and for rows filled through setters.
     */
    public TripStop() {}

    /**
     * Sets only tripDetailId; every other field stays null until it is assigned.
     */
    public TripStop(String stopID) {
        this.tripDetailId = stopID;
    }

    /**
     * Getters return null for any key the reply omitted, so callers guard before using the text.
     */
    public String getStopStatus() { return stopStatus; }
    public String getTripCurrentStatus() { return tripCurrentStatus; }
    public String getTripDetailId() { return tripDetailId; }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setChain(String chain) {
        this.chain = chain;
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

    public void setAuxiliaryValue(String auxiliaryValue) {
        this.auxiliaryValue = auxiliaryValue;
    }

    public void setEmptyDistance(String emptyDistance) { this.emptyDistance = emptyDistance; }

    /**
     * Writes isDropped; the parameter's name does not match the field it sets.
     */
    public void setIsDropped(String auxiliaryValue) { this.isDropped = auxiliaryValue; }

    public void setTripPreInspectionCompleted(String tripPreInspectionCompleted) {
        this.tripPreInspectionCompleted = tripPreInspectionCompleted;
    }

    public void setItemCountWithPdNo(String itemCountWithPdNo) {
        this.itemCountWithPdNo = itemCountWithPdNo;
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

    public void setTripDetailId(String tripDetailId) {
        this.tripDetailId = tripDetailId;
    }

    /**
     * Like the setters, these accessors pass values through unchanged, with no defaults for
     * missing keys.
     */
    public String getActionType() {
        return actionType;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getChain() {
        return chain;
    }

    public String getDor() {
        return dor;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getAuxiliaryValue() { return auxiliaryValue; }

    public String getEmptyDistance() {
        return emptyDistance;
    }

    public String getIsDropped() { return isDropped; }

    public String getTripPreInspectionCompleted() {
        return tripPreInspectionCompleted;
    }

    public String getItemCountWithPdNo() {
        return itemCountWithPdNo;
    }

    public String getStopAddressOne() {
        return stopAddressOne;
    }

    public String getStopAddressTwo() {
        return stopAddressTwo;
    }

    public String getStopCity() {
        return stopCity;
    }

    public String getStopCode() {
        return stopCode;
    }

    public String getStopContactPersonName() {
        return stopContactPersonName;
    }

    public String getStopContactPersonPhone() {
        return stopContactPersonPhone;
    }

    public String getStopCountry() {
        return stopCountry;
    }

    public String getStopCountryCode() {
        return stopCountryCode;
    }

    public String getStopFullAddress() {
        return stopFullAddress;
    }

    public String getStopName() {
        return stopName;
    }

    public String getStopNotes() {
        return stopNotes;
    }

    public String getStopPostalCode() {
        return stopPostalCode;
    }

    public String getStopState() {
        return stopState;
    }

    public String getStopStateCode() {
        return stopStateCode;
    }

}
