/*
 * Gson fills a status, a message and a "Data" list of payment records, each with reference,
 * company, amount, bank, currency, payment-mode and pay-period fields named by its annotations.
 * Field types vary by key: some amounts are Double and others String, and some flags are boolean
 * while others are String. Callers must handle each value according to its declared type rather
 * than assume one pattern.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Gson model of the payment list reply.
 */
public class PaymentListResponse {

    @SerializedName("Status")
    public Boolean status;
    @SerializedName("Message")
    public String message;
    @SerializedName("Data")
    public ArrayList<PaymentRecord> data;

    /**
     * This is an inner class, not a static one, so creating a record in code needs an enclosing
     * response, as in list.new PaymentRecord().
     */
    public class PaymentRecord {
        @SerializedName("ReferNumber")
        public String referNumber;
        /**
         * This flag is primitive, so it reads false when the key is absent, while the
         * similar-looking flags below are Strings that stay null.
         */
        @SerializedName("IsIncorporationName")
        public boolean isIncorporationName;
        @SerializedName("IncorporationName")
        public String incorporationName;
        @SerializedName("IsPayrollApplied")
        public String isPayrollApplied;
        @SerializedName("TripCodes")
        public String tripCodes;
        @SerializedName("OrderNumbers")
        public String orderNumbers;
        @SerializedName("Id")
        public String id;
        @SerializedName("CorporateId")
        public String corporateId;
        @SerializedName("CallSource")
        public String callSource;
        @SerializedName("IsActive")
        public String isActive;
        @SerializedName("IsDeleted")
        public String isDeleted;
        @SerializedName("CreatedOn")
        public String createdOn;
        @SerializedName("CompanyCode")
        public String companyCode;
        @SerializedName("CompanyName")
        public String companyName;
        @SerializedName("PaymentCode")
        public String paymentCode;
        @SerializedName("RefType")
        public String refType;
        @SerializedName("RefTypeName")
        public String refTypeName;
        @SerializedName("RefCode")
        public String refCode;
        @SerializedName("RefName")
        public String refName;
        /**
         * Boxed Double amounts stay null when their key is absent or null; unboxing one in
         * arithmetic such as netAmount - totalTaxAmount then throws NullPointerException.
         */
        @SerializedName("TotalSettlementAmount")
        public Double totalSettlementAmount;
        @SerializedName("AdditionAmount")
        public Double additionAmount;
        @SerializedName("DeductionAmount")
        public Double deductionAmount;
        /**
         * Unlike the Double amounts around it, this value is held as text. Combining it with them
         * needs Double.parseDouble first, which throws on null or non-numeric input.
         */
        @SerializedName("PreTaxAmount")
        public String preTaxAmount;
        @SerializedName("TotalTaxPercent")
        public String totalTaxPercent;
        @SerializedName("TotalTaxAmount")
        public Double totalTaxAmount;
        @SerializedName("NetAmount")
        public Double netAmount;
        @SerializedName("BankCode")
        public String bankCode;
        @SerializedName("BankName")
        public String bankName;
        @SerializedName("CurrencyCode")
        public String currencyCode;
        @SerializedName("CurrencyName")
        public String currencyName;
        @SerializedName("ModeOfPaymentLUCode")
        public String modeOfPaymentLuCode;
        @SerializedName("ModeOfPayment")
        public String modeOfPayment;
        @SerializedName("PaymentDate")
        public String paymentDate;
        @SerializedName("TransactionRefNumber")
        public String transactionRefNumber;
        @SerializedName("TransactionDate")
        public String transactionDate;
        @SerializedName("ChequeBookId")
        public String chequeBookId;
        @SerializedName("PayPeriodFromDate")
        public String payPeriodFromDate;
        @SerializedName("PayPeriodToDate")
        public String payPeriodToDate;
    }
}
