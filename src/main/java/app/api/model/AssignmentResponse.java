/*
 * Gson reads a reply's "Data" array into a list of entries, each a code, a name and two flags that
 * stay false when their key is absent.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssignmentResponse {

    @SerializedName("Data")
    public ArrayList<AssignmentItem> data;

    public class AssignmentItem {
        @SerializedName("Code")
        public String code;
        @SerializedName("Name")
        public String name;
        @SerializedName("IsAssigned")
        public boolean isAssigned;
        @SerializedName("IsOverdue")
        public boolean isOverdue;

    }

}
