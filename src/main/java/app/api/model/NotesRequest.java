/*
 * Request body that sends a list of DropRecord notes under the key "notesList", together with the
 * creator, corporate ID and call source.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NotesRequest {

    @SerializedName("CreatedBy")
    public String createdBy;
    @SerializedName("CorporateId")
    public String corporateId;
    @SerializedName("notesList")
    public ArrayList<DropRecord> notes;
    @SerializedName("CallSource")
    public String callSource;

    public NotesRequest(String createdBy, String corporateId, ArrayList<DropRecord> dropRecords, String callSource) {
        this.createdBy = createdBy;
        this.corporateId = corporateId;
        // The caller's list is stored by reference, not copied, so later changes to it show up in
        // the serialized request.
        this.notes = dropRecords;
        this.callSource = callSource;
    }
}
