/*
 * Wraps a driver lookup reply: Gson fills status and message from the envelope and maps the "Data"
 * object into a DriverDetails holding the driver's contact, address and account fields.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class DriverResponse {

    /**
     * Boolean rather than boolean, so a reply without "Status" leaves it null and callers must
     * check for null before unboxing.
     */
    @SerializedName("Status")
    public Boolean status;

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public DriverDetails driver;

    /**
     * A non-static inner class, so constructing one in Java code needs an enclosing DriverResponse
     * instance.
     */
    public class DriverDetails {
        @SerializedName("Name")
        public String name;
        @SerializedName("TripID")
        public String tripId;
        @SerializedName("DriverCode")
        public String driverCode;
        @SerializedName("Email")
        public String email;
        @SerializedName("Phone")
        public String phone;
        @SerializedName("Country")
        public String country;
        @SerializedName("AddressOne")
        public String addressOne;
        @SerializedName("AddressTwo")
        public String addressTwo;
        @SerializedName("CountryCode")
        public String countryCode;
        @SerializedName("StateCode")
        public String stateCode;
        @SerializedName("City")
        public String city;
        @SerializedName("PostalCode")
        public String postalCode;
        @SerializedName("LegalName")
        public String legalName;
        @SerializedName("PrimaryInfoCode")
        public String primaryInfoCode;
        @SerializedName("CorporateId")
        public String corporateId;
        /**
         * Filled from the "DPThumbnail" key despite the shorter Java name.
         */
        @SerializedName("DPThumbnail")
        public String thumbnail;

    }
}
