/*
 * Gson reads a lookup reply's "Data" array into a list of entries with a code, type, display text,
 * order and two more string attributes.
 */
package app.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LookupListResponse {

    @SerializedName("Data")
    public ArrayList<LookupItem> data;

    public class LookupItem {

        @SerializedName("LuCode")
        public String luCode;
        @SerializedName("DisplayName")
        public String displayName;
        @SerializedName("LuType")
        public String luType;
        @SerializedName("DisplayOrder")
        public String displayOrder;
        @SerializedName("TrailerType")
        public String trailerType;
        @SerializedName("DDLType")
        public String ddlType;


        /**
         * Parameters come in the order code, type, name, order, which is not the field order. The
         * constructor leaves trailerType and ddlType null, and as an inner class it needs an
         * enclosing instance: response.new LookupItem(...).
         */
        public LookupItem(String luCode, String luType, String displayName, String displayOrder) {
            this.luCode = luCode;
            this.luType = luType;
            this.displayName = displayName;
            this.displayOrder = displayOrder;
        }

    }

}
