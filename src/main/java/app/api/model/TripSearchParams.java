/*
 * Holds six search filters as strings. It has no Gson annotations, so under Gson's default naming
 * any JSON made from it would use the field names as keys.
 */
package app.api.model;

public class TripSearchParams {

    private String tripNumberOne, tripNumberTwo, tripStatus, tripDate, tripType, tripCode;

    /**
     * Leaves every filter null, to be filled through the setters.
     */
    public TripSearchParams() {
    }

    /**
     * Arguments follow the declaration order of the fields. All six are Strings, so passing
     * tripDate where tripStatus belongs still compiles and stores it under the wrong filter.
     */
    public TripSearchParams(String tripNumberOne, String tripNumberTwo, String tripStatus, String tripDate, String tripType, String tripCode) {
        this.tripNumberOne = tripNumberOne;
        this.tripNumberTwo = tripNumberTwo;
        this.tripStatus = tripStatus;
        this.tripDate = tripDate;
        this.tripType = tripType;
        this.tripCode = tripCode;
    }

    public String getTripStatus() {
        return tripStatus;
    }

    public String getTripDate() {
        return tripDate;
    }

    public String getTripNumberTwo() {
        return tripNumberTwo;
    }

    public String getTripCode() {
        return tripCode;
    }

    public String getTripType() {
        return tripType;
    }

    public String getTripNumberOne() {
        return tripNumberOne;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    public void setTripNumberTwo(String tripNumberTwo) {
        this.tripNumberTwo = tripNumberTwo;
    }

    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setTripNumberOne(String tripNumberOne) {
        this.tripNumberOne = tripNumberOne;
    }
}
