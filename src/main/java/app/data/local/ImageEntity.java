/*
 * Room row for ImageTable describing one captured file: its name, path and raw bytes, its module
 * and document codes, and the trip it belongs to. AppDao filters these rows by item code, action
 * type and app trip id, or links them to email rows through tripDetailId. The full constructor
 * stamps the creation time. The empty constructor leaves every field unset, to be filled in by
 * Room or by the caller.
 */
package app.data.local;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.location.AppUtils;

@Entity(tableName = "ImageTable")
public class ImageEntity {

    @ColumnInfo(name = "FileName")
    public String fileName;

    @ColumnInfo(name = "FileExtension")
    public String fileExtension;

    @ColumnInfo(name = "FilePath")
    public String filePath;

    @ColumnInfo(name = "CorporateId")
    public String corporateId;

    @ColumnInfo(name = "ModuleRefCode")
    public String moduleRefCode;

    @ColumnInfo(name = "ModuleTypeCode")
    public String moduleTypeCode;

    @ColumnInfo(name = "CallSource")
    public String callSource;

    @ColumnInfo(name = "MobileAppCode")
    public String mobileAppCode;

    @ColumnInfo(name = "DocumentTypeCode")
    public String documentTypeCode;

    @ColumnInfo(name = "ActionType")
    public String actionType;

    @ColumnInfo(name = "FileContentType")
    public String fileContentType;

    /**
     * The size is kept as text, not as a number.
     */
    @ColumnInfo(name = "FileSizeInKB")
    public String fileSizeInKB;

    @ColumnInfo(name = "CreatedBy")
    public String createdBy;

    @ColumnInfo(name = "ItemCode")
    public String itemCode;

    @ColumnInfo(name = "ParentModuleTypeCode")
    public String parentModuleTypeCode;

    @ColumnInfo(name = "ParentModuleRefCode")
    public String parentModuleRefCode;

    @ColumnInfo(name = "AppTripId")
    public String appTripId;

    /**
     * Held as a String to match the TEXT column added in MIGRATION_5_6, unlike the boolean sync
     * flag in EmailSendEntity.
     */
    @ColumnInfo(name = "IsSync")
    public String isSync;

    /**
     * A uid of 0 is treated as unset on insert. The insert methods return nothing, so the object
     * keeps 0 until the row is read back through a query. Read the row back before calling update
     * or deleteImage.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;

    /**
     * This column and the next two were added by migrations, so rows stored before them hold NULL.
     */
    @ColumnInfo(name = "TripDetailId")
    public String tripDetailId;

    @ColumnInfo(name = "CreatedOn")
    public String createdOn;

    @ColumnInfo(name = "TripNumber")
    public String tripNumber;

    /**
     * The whole file is stored inside the row, so getAllImages loads every image's bytes into
     * memory at once.
     */
    @ColumnInfo(name = "FileBytes", typeAffinity = ColumnInfo.BLOB)
    public byte[] fileContent; // Store file content here  as a BLOB

    /**
     * With both constructors present, Room builds rows through this one and then sets the fields.
     * As a result, createdOn comes from the stored column rather than a new timestamp.
     */
    public ImageEntity() {
    }

    /**
     * The argument order differs from the field order: isSync, fileContent, tripDetailId and
     * tripNumber come last. createdOn and uid are not parameters.
     */
    public ImageEntity(String fileName, String fileExtension, String filePath, String corporateId, String moduleRefCode, String moduleTypeCode, String callSource, String mobileAppCode, String documentTypeCode, String actionType, String fileContentType, String fileSizeInKB, String createdBy, String itemCode, String parentModuleTypeCode, String parentModuleRefCode, String appTripId, String isSync, byte[] fileContent, String tripDetailId, String tripNumber) {
        this.fileName = fileName;
        this.fileExtension = fileExtension;
        this.filePath = filePath;
        this.corporateId = corporateId;
        this.moduleRefCode = moduleRefCode;
        this.moduleTypeCode = moduleTypeCode;
        this.callSource = callSource;
        this.mobileAppCode = mobileAppCode;
        this.documentTypeCode = documentTypeCode;
        this.actionType = actionType;
        this.fileContentType = fileContentType;
        this.fileSizeInKB = fileSizeInKB;
        this.createdBy = createdBy;
        this.itemCode = itemCode;
        this.parentModuleTypeCode = parentModuleTypeCode;
        this.parentModuleRefCode = parentModuleRefCode;
        this.appTripId = appTripId;
        this.isSync = isSync;
        this.fileContent = fileContent;
        this.tripDetailId = tripDetailId;
        // The time is taken when the object is built, not when it is inserted.
        this.createdOn = new AppUtils().getCurrentDateTime();
        this.tripNumber = tripNumber;
    }

    public String getActionType() {
        return actionType;
    }

    public String getDocumentTypeCode() {
        return documentTypeCode;
    }

    public byte[] getFileContent() {
        return fileContent;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public String getFilePath() {
        return filePath;
    }

    public String isSync() {
        return isSync;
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

    public String getTripDetailId() {
        return tripDetailId;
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

    public void setFileContent(byte[] fileContent) {
        this.fileContent = fileContent;
    }

    public void setFileExtension(String fileExtension) {
        this.fileExtension = fileExtension;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIsSync(String isSync) {
        this.isSync = isSync;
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

    public void setTripDetailId(String tripDetailId) {
        this.tripDetailId = tripDetailId;
    }

    public void setAppTripId(String appTripId) {
        this.appTripId = appTripId;
    }
}
