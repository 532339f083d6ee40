/*
 * Gson model of a location reply whose Address object is read into AddressDetails; the nested
 * GeoCoordinates type holds a latitude and longitude as strings.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class LocationWrapper {

    @SerializedName("Address") public AddressDetails address;

    public class AddressDetails {
        @SerializedName("StreetAddress") public String streetAddress;
        @SerializedName("City") public String city;
        @SerializedName("State") public String state;
        @SerializedName("Zip") public String zip;
        @SerializedName("County") public String county;
        @SerializedName("Country") public String country;
        /**
         * Typed as Object, so Gson maps whatever JSON arrives here: a number becomes a Double, an
         * object becomes a map and an array becomes a list.
         */
        @SerializedName("SPLC") public Object splc;
        /**
         * Primitive int, so a missing key reads as 0; the same holds for AbbreviationFormat.
         */
        @SerializedName("CountryPostalFilter") public int countryPostalFilter;
        @SerializedName("AbbreviationFormat") public int abbreviationFormat;
        @SerializedName("StateName") public String stateName;
        @SerializedName("StateAbbreviation") public String stateAbbreviation;
        @SerializedName("CountryAbbreviation") public String countryAbbreviation;
    }

    public class GeoCoordinates {
        @SerializedName("Lat") public String lat;
        @SerializedName("Lon") public String lon;
    }
}
