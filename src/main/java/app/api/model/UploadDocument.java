/*
 * Request body for uploading one file: it carries the file content as text in fileBytes plus the
 * codes that link it to a module, parent module, item, trip and corporate account, all mapped to
 * PascalCase keys by @SerializedName. It shares those keys with DocumentRecord but has no docId,
 * remarks or enabled fields; documentId and extraInfo are unannotated fields with their own
 * accessors. The empty constructor leaves everything null, and the 20-argument constructor fills
 * every field except documentId.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class UploadDocument {

    public String  documentId;

        @SerializedName("FileName")
        public String fileName;
        @SerializedName("FileExtension")
        public String  fileExtension;
        @SerializedName("FileBytes")
        public String fileBytes;
        @SerializedName("CorporateId")
        public String corporateId;
        @SerializedName("ModuleRefCode")
        public String moduleRefCode;
        @SerializedName("ModuleTypeCode")
        public String moduleTypeCode;
        @SerializedName("CallSource")
        public String callSource;
        @SerializedName("MobileAppCode")
        public String mobileAppCode;
        @SerializedName("DocumentTypeCode")
        public String documentTypeCode;
        @SerializedName("ActionType")
        public String actionType;
        @SerializedName("FileContentType")
        public String fileContentType;
        /**
         * Size is sent as text; nothing here derives it from fileBytes, so the caller must keep
         * the two consistent.
         */
        @SerializedName("FileSizeInKB")
        public String fileSizeInKb;
        @SerializedName("CreatedBy")
        public String createdBy;
        @SerializedName("ItemCode")
        public String itemCode;
        @SerializedName("ParentModuleTypeCode")
        public String parentModuleTypeCode;
        @SerializedName("ParentModuleRefCode")
        public String parentModuleRefCode;
        @SerializedName("AppTripId")
        public String appTripId;
        /**
         * Likewise unannotated, though it sits among the annotated fields; it is set by the
         * constructor and by setExtraInfo.
         */
        public String extraInfo;
        @SerializedName("UploadDate")
        public String uploadDate;
        @SerializedName("TripNumber")
        public String tripNumber;

        public UploadDocument() {
        }


        /**
         * Assigns each argument to the same-named field; parentModuleTypeCode precedes
         * parentModuleRefCode here, the reverse of DocumentRecord's constructor, so copying a
         * positional call between the two classes swaps these codes.
         */
        public UploadDocument(String fileName, String fileExtension, String fileBytes, String corporateId, String moduleRefCode, String moduleTypeCode, String callSource, String mobileAppCode, String documentTypeCode, String actionType, String fileContentType, String fileSizeInKb, String createdBy, String itemCode, String parentModuleTypeCode, String parentModuleRefCode, String appTripId, String extraInfo, String uploadDate, String tripNumber) {
            this.fileName = fileName;
            this.fileExtension = fileExtension;
            this.fileBytes = fileBytes;
            this.corporateId = corporateId;
            this.moduleRefCode = moduleRefCode;
            this.moduleTypeCode = moduleTypeCode;
            this.callSource = callSource;
            this.mobileAppCode = mobileAppCode;
            this.documentTypeCode = documentTypeCode;
            this.actionType = actionType;
            this.fileContentType = fileContentType;
            this.fileSizeInKb = fileSizeInKb;
            this.createdBy = createdBy;
            this.itemCode = itemCode;
            this.parentModuleTypeCode = parentModuleTypeCode;
            this.parentModuleRefCode = parentModuleRefCode;
            this.appTripId = appTripId;
            this.extraInfo = extraInfo;
            this.uploadDate = uploadDate;
            this.tripNumber = tripNumber;
        }

        public String getActionType() {
            return actionType;
        }

        public String getDocumentTypeCode() {
            return documentTypeCode;
        }



        public String getFileBytes() {
            return fileBytes;
        }

    public String getDocumentId() {
        return documentId;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getMobileAppCode() {
            return mobileAppCode;
        }

        public String getModuleRefCode() {
            return moduleRefCode;
        }

        public String getModuleTypeCode() {
            return moduleTypeCode;
        }

        public String getAppTripId() {
            return appTripId;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setDocumentTypeCode(String documentTypeCode) {
            this.documentTypeCode = documentTypeCode;
        }


        public void setFileBytes(String fileBytes) {
            this.fileBytes = fileBytes;
        }

        /**
         * The parameter is named docId, but it writes documentId.
         */
        public void setDocumentId(String docId) {
            this.documentId = docId;
        }

        /**
         * Stores t unchanged as extraInfo.
         */
        public void setExtraInfo(String t) {
            this.extraInfo = t;
        }

        public void setMobileAppCode(String mobileAppCode) {
            this.mobileAppCode = mobileAppCode;
        }

        public void setModuleRefCode(String moduleRefCode) {
            this.moduleRefCode = moduleRefCode;
        }

        public void setModuleTypeCode(String moduleTypeCode) {
            this.moduleTypeCode = moduleTypeCode;
        }


        public void setAppTripId(String appTripId) {
            this.appTripId = appTripId;
        }

}
