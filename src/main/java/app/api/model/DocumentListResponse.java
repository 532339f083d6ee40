/*
 * Gson model of a document list reply; each Data entry describes one stored file by id, path,
 * content type, name, document type and extension, with every value kept as a string as sent.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DocumentListResponse {
    /**
     * Wrapper Boolean, so it is null rather than false when the reply has no Status key.
     */
    @SerializedName("Status")
    public Boolean status;

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public ArrayList<DocumentInfo> data;

    public static class DocumentInfo {
        @SerializedName("Id")
        public String id;

        @SerializedName("FilePath")
        public String filePath;

        @SerializedName("FileContentType")
        public String fileContentType;

        @SerializedName("FileName")
        public String fileName;

        @SerializedName("DocumentType")
        public String documentType;

        @SerializedName("FileExtension")
        public String fileExtension;
    }
}
