/*
 * One row of a trip list: Gson fills the trip's identity, status, distance, truck and trailer
 * numbers, order form type, and the first pickup and last delivery places and dates, all as
 * Strings. Every field has a setter and a getter, though all fields are also public, and the extra
 * statusNote field carries no server key. Nothing here validates or converts values, so dates,
 * distances and the active flag stay as text for callers to interpret.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class TripSummary {

        @SerializedName("TripID")   public String tripId;
        @SerializedName("TripNumber") public String tripNumber;
        @SerializedName("CompanyName") public String companyName;
        @SerializedName("TripStatus")public String tripStatus;
        /**
         * totalDistance is text and only meaningful together with distanceUnit.
         */
        @SerializedName("TotalDistance") public String totalDistance;
        @SerializedName("DistanceUnit") public String distanceUnit;
        @SerializedName("TripType")   public String tripType;
        @SerializedName("TruckNumber") public String truckNumber;
        /**
         * Each trailer slot has two fields, the plain number from "FirstTrailerNumber" or
         * "SecondTrailerNumber" and a custom one from the matching "Custom..." key; they are
         * filled independently and neither replaces the other here.
         */
        @SerializedName("FirstTrailerNumber")  public String firstTrailerNumber;
        @SerializedName("SecondTrailerNumber")  public String secondTrailerNumber;
        @SerializedName("CustomSecondTrailerNumber") public String customSecondTrailerNumber;
        @SerializedName("CustomFirstTrailerNumber")  public String customFirstTrailerNumber;
        @SerializedName("OrderFormType")  public String orderFormType;
        /**
         * The pickup group describes the first pickup and the delivery group below it the last
         * delivery; each splits the place into country, country code, state code, city and postal
         * code, plus a date string.
         */
        @SerializedName("FirstPickupDate")  public String firstPickupDate;
        @SerializedName("PickupCountry")  public String pickupCountry;
        @SerializedName("PickupCountryCode")  public String pickupCountryCode;
        @SerializedName("PickupStateCode")  public String pickupStateCode;
        @SerializedName("PickupCity")  public String pickupCity;
        @SerializedName("PickupPostalCode")  public String pickupPostalCode;
        @SerializedName("LastDeliveryDate")  public String lastDeliveryDate;
        @SerializedName("DeliveryCountry")  public String deliveryCountry;
        @SerializedName("DeliveryCountryCode")   public String deliveryCountryCode;
        @SerializedName("DeliveryStateCode")  public String deliveryStateCode;
        @SerializedName("DeliveryCity")  public String deliveryCity;
        @SerializedName("DeliveryPostalCode")  public String deliveryPostalCode;
        /**
         * Parsed from "IsActive" as a String, not a boolean, so callers compare its text; isActive
         * returns this String as is.
         */
        @SerializedName("IsActive")  public String active;
        public String statusNote;

        public String getTruckNumber() {  return truckNumber;      }

    /**
     * The setters below only assign; none trims, validates or keeps related fields in step, so for
     * example setDeliveryCountryCode leaves deliveryCountry unchanged.
     */
    public void setCompanyName(String companyName) {
                this.companyName = companyName;
    }

    public void setCustomSecondTrailerNumber(String customSecondTrailerNumber) {
        this.customSecondTrailerNumber = customSecondTrailerNumber;
    }

    public void setCustomFirstTrailerNumber(String customFirstTrailerNumber) {
        this.customFirstTrailerNumber = customFirstTrailerNumber;
    }

    public void setDeliveryCity(String deliveryCity) {
        this.deliveryCity = deliveryCity;
    }

    public void setDeliveryCountry(String deliveryCountry) {
        this.deliveryCountry = deliveryCountry;
    }

    public void setDeliveryCountryCode(String deliveryCountryCode) {
        this.deliveryCountryCode = deliveryCountryCode;
    }

    public void setDeliveryPostalCode(String deliveryPostalCode) {
        this.deliveryPostalCode = deliveryPostalCode;
    }

    public void setDeliveryStateCode(String deliveryStateCode) {
        this.deliveryStateCode = deliveryStateCode;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public void setStatusNote(String statusNote) {
        this.statusNote = statusNote;
    }

    public void setFirstPickupDate(String firstPickupDate) {
        this.firstPickupDate = firstPickupDate;
    }

    public void setFirstTrailerNumber(String firstTrailerNumber) {
        this.firstTrailerNumber = firstTrailerNumber;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setLastDeliveryDate(String lastDeliveryDate) {
        this.lastDeliveryDate = lastDeliveryDate;
    }

    public void setOrderFormType(String orderFormType) {
        this.orderFormType = orderFormType;
    }

    public void setPickupCity(String pickupCity) {
        this.pickupCity = pickupCity;
    }

    public void setPickupCountry(String pickupCountry) {
        this.pickupCountry = pickupCountry;
    }

    public void setPickupCountryCode(String pickupCountryCode) {
        this.pickupCountryCode = pickupCountryCode;
    }

    public void setPickupPostalCode(String pickupPostalCode) {
        this.pickupPostalCode = pickupPostalCode;
    }

    public void setPickupStateCode(String pickupStateCode) {
        this.pickupStateCode = pickupStateCode;
    }

    public void setSecondTrailerNumber(String secondTrailerNumber) {
        this.secondTrailerNumber = secondTrailerNumber;
    }

    /**
     * Stores the distance text unchanged; call setDistanceUnit as well when the unit changes,
     * since the two are read together.
     */
    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public void setTripNumber(String tripNumber) {
        this.tripNumber = tripNumber;
    }

    public void setTripStatus(String tripStatus) {
        this.tripStatus = tripStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setTripType(String tripType) {
        this.tripType = tripType;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public String getCustomSecondTrailerNumber() {
            return customSecondTrailerNumber;
        }

        public String getCustomFirstTrailerNumber() {
            return customFirstTrailerNumber;
        }

        public String getDeliveryCity() {
            return deliveryCity;
        }

        public String getDeliveryCountry() {
            return deliveryCountry;
        }

        public String getDeliveryCountryCode() {
            return deliveryCountryCode;
        }

        public String getDeliveryPostalCode() {
            return deliveryPostalCode;
        }

        public String getDeliveryStateCode() {
            return deliveryStateCode;
        }

        public String getDistanceUnit() {
            return distanceUnit;
        }

        /**
         * Returns whatever setStatusNote last stored, or null if it was never set.
         */
        public String  getStatusNote() {
            return statusNote;
        }

        public String getFirstPickupDate() {
            return firstPickupDate;
        }

        public String getFirstTrailerNumber() {
            return firstTrailerNumber;
        }

        /**
         * Named like a boolean check but returns the raw "IsActive" String, which may be null;
         * test its text rather than treating it as true or false.
         */
        public String  isActive() {
            return active;
        }

        public String getLastDeliveryDate() {
            return lastDeliveryDate;
        }

        public String getOrderFormType() {
            return orderFormType;
        }

        public String getPickupCity() {
            return pickupCity;
        }

        public String getPickupCountry() {
            return pickupCountry;
        }

        public String getPickupCountryCode() {
            return pickupCountryCode;
        }

        public String getPickupPostalCode() {
            return pickupPostalCode;
        }

        public String getPickupStateCode() {
            return pickupStateCode;
        }

        public String getSecondTrailerNumber() {
            return secondTrailerNumber;
        }

        public String getTotalDistance() {
            return totalDistance;
        }

        public String getTripId() {
            return tripId;
        }

        public String getTripNumber() {
            return tripNumber;
        }

        public String getTripStatus() {
            return tripStatus;
        }

        public String getTripType() {
            return tripType;
        }


}
