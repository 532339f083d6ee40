/*
 * Gson model of a document reply whose entries carry a document's id, path, content type, name,
 * type, extension and sync marker. Entries also have getters and setters, so other code can read
 * them and rewrite the name, path, content type and sync marker in place.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DocumentResponse {
    @SerializedName("Status")
    public Boolean status;

    @SerializedName("Message")
    public String message;

    @SerializedName("Data")
    public ArrayList<DocumentEntry> data;

    public static class DocumentEntry {
        @SerializedName("DocID")
        public String docId;

        @SerializedName("DocPath")
        public String docPath;

        @SerializedName("ContentType")
        public String contentType;

        @SerializedName("DocName")
        public String docName;

        @SerializedName("DocType")
        public String docType;

        @SerializedName("DocExt")
        public String docExt;

        /**
         * Starts as an empty string because Gson builds DocumentEntry through its implicit no-arg
         * constructor, so a reply without IsSync leaves "" here; an explicit JSON null still
         * overwrites it with null.
         */
        @SerializedName("IsSync")
        public String isSync = "";

        public String getContentType() {
            return contentType;
        }

        public String getDocName() {
            return docName;
        }

        public String getDocPath() {
            return docPath;
        }

        public String getDocId() {
            return docId;
        }

        public String getIsSync() {
            return isSync;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public void setDocName(String docName) {
            this.docName = docName;
        }

        public void setDocPath(String docPath) {
            this.docPath = docPath;
        }

        public void setUnused(String id) {

        }

        public void setIsSync(String is_sync) {
            this.isSync = is_sync;
        }
    }
}
