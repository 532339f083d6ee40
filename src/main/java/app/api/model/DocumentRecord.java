/*
 * Holds one document attachment exchanged as JSON through Gson, with @SerializedName mapping each
 * Java field to the server's PascalCase key. The file itself travels as text in fileBytes,
 * alongside the codes that tie it to a module, a parent module, an item, a trip and a corporate
 * account. Instances come either from Gson, which uses the empty constructor when one exists so
 * field initializers such as enabled=true still apply, or from the 21-argument constructor. That
 * constructor fills every descriptive field but leaves docId, sequence and note at their defaults.
 * Getters and setters cover only some fields; the rest are reached directly because every field is
 * public.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class DocumentRecord {

    @SerializedName("DocID")
    public String docId;
    public int sequence;
    public String note;
    /**
     * Starts as true, so a record built with the empty constructor, or parsed from JSON that omits
     * the key, reports enabled unless told otherwise; being a Boolean it can still become null
     * through setEnabled(null).
     */
    public Boolean enabled=true;
    @SerializedName("FileName")
    public String fileName;
    @SerializedName("FileExtension")
    public String  fileExtension;
    /**
     * The file content is held as a String, not a byte array, so any conversion of the raw bytes
     * to text must happen before it is stored here.
     */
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
     * Size is a String, so callers format the kilobyte figure themselves; nothing here checks it
     * against fileBytes.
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
    @SerializedName("Remarks")
    public String remarks;
    @SerializedName("UploadDate")
    public String uploadDate;
    @SerializedName("TripNumber")
    public String tripNumber;

    /**
     * Leaves every field null except enabled (true) and sequence (0); callers fill the rest
     * through the public fields or the setters.
     */
    public DocumentRecord() {



    }


    /**
     * Assigns each argument to the field of the same name; docId, sequence and note are not
     * parameters, so they stay null or 0 until set. parentModuleRefCode comes before
     * parentModuleTypeCode here, the reverse of UploadDocument's constructor, so positional calls
     * must follow this exact order.
     */
    public DocumentRecord(String fileName, String fileExtension, String fileBytes, String corporateId, String moduleRefCode, String moduleTypeCode, String callSource, String mobileAppCode, String documentTypeCode, String actionType, String fileContentType, String fileSizeInKb, String createdBy, String itemCode, String parentModuleRefCode, String parentModuleTypeCode, String appTripId, String remarks, boolean enabled, String uploadDate, String tripNumber) {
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
        this.remarks = remarks;
        // The primitive boolean argument is boxed into the Boolean field, so this path can never
        // leave enabled null.
        this.enabled = enabled;
        this.uploadDate = uploadDate;
        this.tripNumber = tripNumber;
    }

    public void setModuleRefCode(String moduleRefCode) {
            this.moduleRefCode = moduleRefCode;
        }

        public void setModuleTypeCode(String moduleTypeCode) {
            this.moduleTypeCode = moduleTypeCode;
        }


        public void setParentModuleRefCode(String parentModuleRefCode) {
            this.parentModuleRefCode = parentModuleRefCode;
        }

        public void setParentModuleTypeCode(String parentModuleTypeCode) {
            this.parentModuleTypeCode = parentModuleTypeCode;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public void setAppTripId(String appTripId) {
            this.appTripId = appTripId;
        }

        public String getActionType() {
            return actionType;
        }

        public String getDocId() {
            return docId;
        }

        public String getDocumentTypeCode() {
            return documentTypeCode;
        }



        public String getFileBytes() {
            return fileBytes;
        }

        public String getFileExtension() {
            return fileExtension;
        }

        public String getFileName() {
            return fileName;
        }

        public String getNote() {
            return note;
        }

        /**
         * Returns the boxed value, which is null only after setEnabled(null) or when parsed JSON
         * gave null for the key; unboxing a null result into a boolean throws
         * NullPointerException.
         */
        public Boolean getEnabled() {
            return enabled;
        }

        public String getItemCode() {
            return itemCode;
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

        public String getParentModuleRefCode() {
            return parentModuleRefCode;
        }

        public String getParentModuleTypeCode() {
            return parentModuleTypeCode;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getAppTripId() {
            return appTripId;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public void setDocId(String docId) {
            this.docId = docId;
        }

        public void setDocumentTypeCode(String documentTypeCode) {
            this.documentTypeCode = documentTypeCode;
        }


        public void setFileBytes(String fileBytes) {
            this.fileBytes = fileBytes;
        }

        public void setFileExtension(String fileExtension) {
            this.fileExtension = fileExtension;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setEnabled(Boolean enabled) {
            this.enabled = enabled;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setMobileAppCode(String mobileAppCode) {
            this.mobileAppCode = mobileAppCode;
        }

    }
