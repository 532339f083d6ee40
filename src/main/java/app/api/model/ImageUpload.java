/*
 * Request body for sending one image as text in imageBytes, tied to a reference type, a reference
 * ID, an image path and a corporate account.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

public class ImageUpload {

    @SerializedName("RefType")
    public String refType;
    @SerializedName("RefID")
    public String refId;
    @SerializedName("ImagePath")
    public String imagePath;
    @SerializedName("CorporateID")
    public String corporateId;
    @SerializedName("ImageType")
    public String imageType;
    @SerializedName("ImageBytes")
    public String imageBytes;

    /**
     * Argument order differs from field order: imageBytes comes before imageType and corporateId
     * is last, so positional calls must follow this signature.
     */
    public ImageUpload(String refType, String refId, String imagePath, String imageBytes, String imageType, String corporateId) {
        this.refType = refType;
        this.refId = refId;
        this.imagePath = imagePath;
        this.corporateId = corporateId;
        this.imageType = imageType;
        this.imageBytes = imageBytes;
    }
}
