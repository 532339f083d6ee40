/*
 * Read-only view of one document type entry parsed by Gson, pairing a type code and display name
 * with a numeric ID, an ordering sequence and the mobile app code it belongs to.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class DocumentType {

     @SerializedName("MobileAppCode")
     private String mobileAppCode;

    @SerializedName("DocumentTypeCode")
    private String documentTypeCode;
    @SerializedName("DocumentType")
    private String documentType;
    /**
     * "ID" and "Sequence" land in primitive ints, so a missing key reads as 0 rather than null.
     */
    @SerializedName("ID")
    private int documentTypeId;
    @SerializedName("Sequence")
    private int sequence;

    public String getDocumentType() {
        return documentType;
    }

    public String getDocumentTypeCode() {
        return documentTypeCode;
    }

    public int getDocumentTypeId() {
        return documentTypeId;
    }

    public String getMobileAppCode() {
        return mobileAppCode;
    }

    public int getSequence() {
        return sequence;
    }
}
