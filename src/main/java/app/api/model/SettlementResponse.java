/*
 * Gson model of a settlement reply: a Status flag, a Message and a list of SettlementRecord rows.
 * Each row is a flat copy of one settlement with its trip, drivers, amounts, taxes, currency,
 * pickup and delivery places, invoice and sync data. Almost every value is kept as the string the
 * server sends, so amounts, rates, percentages, flags and dates all need parsing before use. Only
 * GrossAmount and OutstandingAmount are read as Double.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SettlementResponse {

    /**
     * Wrapper Boolean, so a reply without Status leaves null here rather than false.
     */
    @SerializedName("Status") public Boolean status;

    @SerializedName("Message") public String message;


    /**
     * Null when the reply has no Data key, so callers check it before iterating.
     */
    @SerializedName("Data")
    public ArrayList<SettlementRecord> data;

    /**
     * The Java field names can change freely; the SerializedName strings are what Gson matches
     * against the JSON keys, so editing one of those strings changes which key is read.
     */
    public class SettlementRecord {

        @SerializedName("SettlementDate") public String settlementDate;
        @SerializedName("QBSyncDate") public String qbSyncDate;
        @SerializedName("PayrollType") public String payrollType;
        @SerializedName("Notes") public String notes;
        @SerializedName("DistanceUnit") public String distanceUnit;
        @SerializedName("StartDateTS") public String startDateTs;
        /**
         * The Is... fields are strings, not booleans, so a check must compare the text the server
         * sends rather than test a flag.
         */
        @SerializedName("IsDistanceAtBegin") public String isDistanceAtBegin;
        @SerializedName("EndDateTS") public String endDateTs;
        @SerializedName("IsDistanceAtEnd") public String isDistanceAtEnd;
        /**
         * Typed as String, as are the timesheet and details lists below, so these values must
         * arrive as JSON strings; Gson throws if it meets a JSON array or object for one of them.
         */
        @SerializedName("SettlementTaxesList") public String settlementTaxesList;
        @SerializedName("IsPayPerStopItem") public String isPayPerStopItem;
        @SerializedName("SettlementTimesheetList") public String settlementTimesheetList;
        @SerializedName("TotalDistance") public String totalDistance;
        @SerializedName("SettlementDetailsList") public String settlementDetailsList;
        @SerializedName("TotalHours") public String totalHours;
        @SerializedName("TripNumber") public String tripNumber;
        @SerializedName("TotalEmptyDistance") public String totalEmptyDistance;
        @SerializedName("TruckNumber") public String truckNumber;
        /**
         * Rate and quantity are separate strings, and any product of the two is left to callers
         * after parsing.
         */
        @SerializedName("PaidRate") public String paidRate;
        /**
         * The JSON key is spelled "SettlemntForName", so a search for the key in replies or server
         * code must use that spelling.
         */
        @SerializedName("SettlemntForName") public String settlementForName;
        @SerializedName("PaidQuantity") public String paidQuantity;
        @SerializedName("TotalHoursTS") public String totalHoursTs;
        @SerializedName("EmptyDistanceRate") public String emptyDistanceRate;
        /**
         * The first and second driver each have their own code, name and settlement-code keys, and
         * the second driver's fields stay null when the reply leaves them out.
         */
        @SerializedName("FirstDriverCode") public String firstDriverCode;
        @SerializedName("IsOrderAmountManual") public String isOrderAmountManual;
        @SerializedName("FirstDriverName") public String firstDriverName;
        @SerializedName("OrderAmount") public String orderAmount;
        @SerializedName("SecondDriverCode") public String secondDriverCode;
        @SerializedName("OrderDeductionAmount") public String orderDeductionAmount;
        @SerializedName("SecondDriverName") public String secondDriverName;
        @SerializedName("NetOrderAmount") public String netOrderAmount;
        @SerializedName("FirstDriverSettlementCode") public String firstDriverSettlementCode;
        @SerializedName("PercentageOnNetOrderAmount") public String percentageOnNetOrderAmount;
        @SerializedName("SecondDriverSettlementCode") public String secondDriverSettlementCode;
        @SerializedName("SettledAmount") public String settledAmount;
        @SerializedName("Id") public String id;
        @SerializedName("ProfitAmount") public String profitAmount;
        @SerializedName("CorporateId") public String corporateId;
        @SerializedName("IsFuelSurcharge") public String isFuelSurcharge;
        @SerializedName("CallSource") public String callSource;
        @SerializedName("IsExtraCharge") public String isExtraCharge;
        @SerializedName("IsActive") public String isActive;
        @SerializedName("FuelSurchargeAmount") public String fuelSurchargeAmount;
        @SerializedName("IsDeleted") public String isDeleted;
        @SerializedName("ExtraChargeAmount") public String extraChargeAmount;
        @SerializedName("CreatedOn") public String createdOn;
        @SerializedName("FreightToPayPercentage") public String freightToPayPercentage;
        @SerializedName("FreightToPayAmount") public String freightToPayAmount;
        @SerializedName("AdditionAmount") public String additionAmount;
        @SerializedName("CompanyCode") public String companyCode;
        @SerializedName("DeductionAmount") public String deductionAmount;
        @SerializedName("CompanyName") public String companyName;
        @SerializedName("PreTaxAmount") public String preTaxAmount;
        @SerializedName("SettlementCode") public String settlementCode;
        @SerializedName("QBTaxId") public String qbTaxId;
        @SerializedName("SettlementType") public String settlementType;
        @SerializedName("TotalTaxPercent") public String totalTaxPercent;
        @SerializedName("TripId") public String tripId;
        @SerializedName("TotalTaxAmount") public String totalTaxAmount;
        @SerializedName("TripCode") public String tripCode;
        /**
         * Double, unlike the amounts around it, so Gson reads a JSON number or a numeric string
         * straight into it and leaves null when the key is missing or null; a non-numeric string
         * such as "" makes the whole parse fail.
         */
        @SerializedName("GrossAmount") public Double grossAmount;
        @SerializedName("OrderNumber") public String orderNumber;
        /**
         * Read the same way as GrossAmount, with the same null and parse-failure cases.
         */
        @SerializedName("OutstandingAmount") public Double outstandingAmount;
        @SerializedName("TruckCode") public String truckCode;
        @SerializedName("CurrencyCode") public String currencyCode;
        @SerializedName("RefType") public String refType;
        @SerializedName("CurrencyName") public String currencyName;
        @SerializedName("RefTypeName") public String refTypeName;
        @SerializedName("BaseCurrencyCode") public String baseCurrencyCode;
        @SerializedName("RefCode") public String refCode;
        @SerializedName("BaseCurrencyName") public String baseCurrencyName;
        @SerializedName("RefName") public String refName;
        @SerializedName("ExchangeRate") public String exchangeRate;
        @SerializedName("PickupLocCode") public String pickupLocCode;
        @SerializedName("ExchangeAmount") public String exchangeAmount;
        @SerializedName("PickupLocName") public String pickupLocName;
        @SerializedName("InvoiceNo") public String invoiceNo;
        @SerializedName("PickupState") public String pickupState;
        @SerializedName("InvoiceDate") public String invoiceDate;
        @SerializedName("PickupCountry") public String pickupCountry;
        @SerializedName("InvoiceDueDate") public String invoiceDueDate;
        @SerializedName("PickupLocAddress") public String pickupLocAddress;
        @SerializedName("ParentSettlementId") public String parentSettlementId;
        @SerializedName("DeliveryLocCode") public String deliveryLocCode;
        @SerializedName("ParentSettlementCode") public String parentSettlementCode;
        @SerializedName("DeliveryLocName") public String deliveryLocName;
        @SerializedName("IsDriver1Deduction") public String isDriver1Deduction;
        @SerializedName("DeliveryState") public String deliveryState;
        @SerializedName("IsDriver2Deduction") public String isDriver2Deduction;
        @SerializedName("DeliveryCountry") public String deliveryCountry;
        @SerializedName("Driver1DeductionAmount") public String driver1DeductionAmount;
        @SerializedName("DeliveryLocAddress") public String deliveryLocAddress;
        @SerializedName("Driver2DeductionAmount") public String driver2DeductionAmount;
        @SerializedName("PickupDateTime") public String pickupDateTime;
        @SerializedName("SettledStatus") public String settledStatus;
        @SerializedName("DeliveryDateTime") public String deliveryDateTime;
        @SerializedName("PaidStatus") public String paidStatus;
        /**
         * The key "MTrailerCode" maps to trailerCode; the leading M appears only in the JSON key.
         */
        @SerializedName("MTrailerCode") public String trailerCode;
        @SerializedName("IsDraft") public String isDraft;
        /**
         * Likewise the key "MFactoringCompanyCode" maps to factoringCompanyCode.
         */
        @SerializedName("MFactoringCompanyCode") public String factoringCompanyCode;
        @SerializedName("QBId") public String qbId;
    }


}
