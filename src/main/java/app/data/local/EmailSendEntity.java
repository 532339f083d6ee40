/*
 * Room row for EmailSendTable, one per trip detail. It holds the stop code and the delivered,
 * synced and mailed flags that AppDao reads and updates by stop code. The column set must match
 * the table created in MIGRATION_1_2 and MIGRATION_2_3.
 */
package app.data.local;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "EmailSendTable")
public class EmailSendEntity {

    /**
     * The stop code is not unique, so several trip details can share it and are updated or deleted
     * together.
     */
    @ColumnInfo(name = "StopCode")
    public String stopCode;

    @ColumnInfo(name = "IsDelivered")
    public boolean isDelivered;

    @ColumnInfo(name = "IsSync")
    public boolean isSync;

    @ColumnInfo(name = "IsMailSend")
    public boolean isMailSend;

    @ColumnInfo(name = "TripID")
    public String tripId;

    @ColumnInfo(name = "TripNumber")
    public String tripNumber;


    /**
     * The caller supplies this key, because it is not generated, and it must not be null.
     */
    @NonNull
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "TripDetailID")
    public String tripDetailId;


    @ColumnInfo(name = "DeliveryStopCode")
    public String deliveryStopCode;


    /**
     * Room stores these booleans as INTEGER 0 or 1, which is why getPendingEmails compares
     * IsMailSend with 0.
     */
    @ColumnInfo(name = "IsFinalDelivery")
    public boolean isFinalDelivery;

    /**
     * This is the only constructor, so Room also uses it for rows it reads. Its parameter names
     * must match the field names for Room to map the columns.
     */
    public EmailSendEntity(String stopCode, boolean isDelivered, boolean isSync, boolean isMailSend, String tripId, String tripNumber, String tripDetailId, String deliveryStopCode, boolean isFinalDelivery) {
        this.stopCode = stopCode;
        this.isDelivered = isDelivered;
        this.isSync = isSync;
        this.isMailSend = isMailSend;
        this.tripId = tripId;
        this.tripNumber = tripNumber;
        this.tripDetailId = tripDetailId;
        this.deliveryStopCode = deliveryStopCode;
        this.isFinalDelivery = isFinalDelivery;

    }

    public String getStopCode() {
        return stopCode;
    }

    public boolean isDelivered() {
        return isDelivered;
    }

    public boolean isMailSend() {
        return isMailSend;
    }

    public boolean isSync() {
        return isSync;
    }

    public void setIsDelivered(boolean isDelivered) {
        this.isDelivered = isDelivered;
    }

    public void setIsMailSend(boolean isMailSend) {
        this.isMailSend = isMailSend;
    }

    public void setStopCode(String stopCode) {
        this.stopCode = stopCode;
    }

    public void setIsSync(boolean isSync) {
        this.isSync = isSync;
    }
}
