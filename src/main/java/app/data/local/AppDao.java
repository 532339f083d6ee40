/*
 * Declares the Room data access for three tables: ImageTable for captured files with their bytes,
 * InspectionTable for ordered inspection entries, and EmailSendTable for per-trip-detail delivery,
 * sync and mail flags. Images and email rows are linked through the trip detail id, and
 * getImagesByStopCode joins them through a subquery. Room generates the implementation. The
 * builder does not allow main-thread queries, so these blocking calls must run off the UI thread.
 */
package app.data.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface AppDao {

    @Insert
    void insertImage(ImageEntity image);

    /**
     * REPLACE overwrites any row whose SaveName is already stored, so saving the whole list again
     * updates the entries instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertInspections(ArrayList<InspectionEntity> inspectionEntities);

    /**
     * Ascending Position is the order in which the inspection entries are returned.
     */
    @Query("SELECT * FROM InspectionTable ORDER BY Position ASC")
    List<InspectionEntity> getAllInspections();

    @Insert
    void insertImages(ImageEntity... images);

    @Delete
    void deleteImage(ImageEntity image);

    @Query("Delete FROM ImageTable WHERE uid =:uid")
    void deleteImageByUid(String uid);

    @Query("SELECT * FROM ImageTable")
    List<ImageEntity> getAllImages();

    @Query("SELECT * FROM ImageTable WHERE ItemCode =:itemCode AND ActionType = :actionType AND AppTripId = :tripId")
    List<ImageEntity> getImagesByItemAndAction(String itemCode, String actionType, String tripId);

    @Query("SELECT * FROM ImageTable WHERE TripDetailId =:TripDetailId")
    List<ImageEntity> getImagesByTripDetailId(String TripDetailId);

    @Query("SELECT * FROM ImageTable WHERE uid IN (:uids)")
    List<ImageEntity> getImagesByIds(int[] uids);

    /**
     * StopCode is not the key, so this update, and the two after it, change every row that shares
     * the stop code.
     */
    @Query("UPDATE EmailSendTable SET IsMailSend=:IsMailSend WHERE StopCode = :StopCode")
    void updateIsMailSend(String StopCode,boolean IsMailSend);

    @Query("UPDATE EmailSendTable SET IsDelivered=:delivered WHERE StopCode = :StopCode")
    void updateDelivered(String StopCode,boolean delivered);

    @Query("UPDATE EmailSendTable SET IsSync=:IsSync WHERE StopCode = :StopCode")
    void updateIsSync(String StopCode,boolean IsSync);

    @Query("Delete FROM EmailSendTable WHERE StopCode =:StopCode")
    void deleteEmailSendByStopCode(String StopCode);

    /**
     * The same delivered value is bound to both IsDelivered and IsSync, so only rows where those
     * two flags are equal match. For example, (true, false) returns rows that are delivered,
     * synced and not yet mailed.
     */
    @Query("SELECT * FROM EmailSendTable WHERE IsDelivered=:delivered AND IsSync=:delivered AND IsMailSend=:isMailSend")
   List<EmailSendEntity> getEmailSendsByStatus(boolean delivered,boolean isMailSend);

    @Query("SELECT * FROM EmailSendTable")
    List<EmailSendEntity> getAllEmailSends();

    /**
     * TripDetailID is the primary key and the default strategy is ABORT, so inserting an id that
     * is already stored throws a constraint exception.
     */
    @Insert
    void insertEmailSend(EmailSendEntity emailSendEntity);

    /**
     * Email rows not mailed yet.
     */
    @Query("SELECT * FROM EmailSendTable WHERE IsMailSend = 0")
    List<EmailSendEntity> getPendingEmails();

    /**
     * Images of the trip details whose email rows carry this stop code.
     */
    @Query("SELECT * FROM ImageTable WHERE TripDetailId IN (SELECT TripDetailID FROM EmailSendTable WHERE StopCode = :stopCode)")
    List<ImageEntity> getImagesByStopCode(String stopCode);

    /**
     * Matches the stored row by uid. An entity whose uid was never filled in from the table
     * updates nothing.
     */
    @Update
    void update(ImageEntity image);

}
