/*
 * Stores and reads three kinds of rows through Room: image files with their metadata in
 * ImageTable, per-stop delivery and mail flags in EmailSendTable, and ordered inspection entries
 * in InspectionTable. The constructor sets up every write once. Some are entity adapters that bind
 * an object's fields to numbered placeholders in column order. Others are shared statements keyed
 * by uid or stop code, which the public methods reuse on every call. Each write runs in its own
 * transaction that commits only if the statement finishes without throwing, and each read runs a
 * pooled query, turns every cursor row into a new entity and closes the cursor before returning.
 * ImageTable and EmailSendTable are linked only in getImagesByStopCode, through the trip detail
 * id.
 */
package app.data.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AppDao over one RoomDatabase. The instance keeps no row data between calls, only
 * reusable statements, so its methods can be called repeatedly and in any order.
 */
public final class ImageEmailDao implements AppDao {
  /**
   * The database every statement, query and transaction here runs against. It is passed to each
   * adapter and shared statement, so all of them use the same connection pool and transaction
   * state.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole ImageEntity as one new ImageTable row. insertImage and insertImages both use
   * it, so a column added to ImageTable has to be added to its SQL and its bind order together.
   */
  private final EntityInsertionAdapter<ImageEntity> __insertionAdapterOfImageEntity;

  /**
   * Writes one EmailSendEntity per call. It is used only by insertEmailSend, which inserts single
   * rows.
   */
  private final EntityInsertionAdapter<EmailSendEntity> __insertionAdapterOfEmailSendEntity;

  /**
   * Writes InspectionEntity rows, replacing any row that clashes on a key instead of failing.
   * insertInspections uses it for whole lists.
   */
  private final EntityInsertionAdapter<InspectionEntity> __insertionAdapterOfInspectionEntity;

  /**
   * Deletes an ImageTable row found by the entity's uid alone; deleteImage hands it the entity.
   */
  private final EntityDeletionOrUpdateAdapter<ImageEntity> __deletionAdapterOfImageEntity;

  /**
   * Overwrites every column of an existing ImageTable row from an entity; update uses it.
   */
  private final EntityDeletionOrUpdateAdapter<ImageEntity> __updateAdapterOfImageEntity;

  /**
   * Deletes one image by a uid given as text, for callers that hold the key as a String rather
   * than an entity.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteImageByUid;

  /**
   * Sets IsDelivered on every EmailSendTable row with a given stop code; updateDelivered drives
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDelivered;

  /**
   * Sets the IsSync flag of EmailSendTable by stop code; updateIsSync drives it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateSync;

  /**
   * Sets IsMailSend by stop code, the flag that getPendingEmails filters on; updateIsMailSend
   * drives it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMailSent;

  /**
   * Deletes all EmailSendTable rows with a given stop code; deleteEmailSendByStopCode drives it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEmailSend;

  /**
   * Builds each adapter and shared statement around the given database. Room asks for their SQL
   * through createQuery when a statement is first acquired, so building this object runs no SQL by
   * itself.
   */
  public ImageEmailDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageEntity = new EntityInsertionAdapter<ImageEntity>(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is wrapped in nullif(?, 0), so an entity whose uid is still 0
        // inserts NULL into uid rather than 0. If uid is the table's integer primary key, SQLite
        // then assigns a fresh value. With OR ABORT, a row that clashes on a constraint makes the
        // statement throw, and the surrounding transaction rolls back.
        return "INSERT OR ABORT INTO `ImageTable` (`uid`,`FileName`,`FileExtension`,`FilePath`,`CorporateId`,`ModuleRefCode`,`ModuleTypeCode`,`CallSource`,`MobileAppCode`,`DocumentTypeCode`,`ActionType`,`FileContentType`,`FileSizeInKB`,`ParentModuleTypeCode`,`ParentModuleRefCode`,`CreatedBy`,`AppTripId`,`FileBytes`,`ItemCode`,`TripDetailId`,`CreatedOn`,`TripNumber`,`IsSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ImageEntity value) {
        // uid is bound as a plain number with no null check, because it is read back with getInt
        // and treated as a primitive everywhere in this class. Its 0 case is handled by the nullif
        // in the SQL above.
        statement.bindLong(1, value.uid);
        // Each nullable field below follows the same rule: a null Java value becomes SQL NULL and
        // anything else is bound as text at its fixed index. The indexes 2 to 23 must match the
        // column list in createQuery one for one.
        if (value.fileName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.fileName);
        }
        if (value.fileExtension == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.fileExtension);
        }
        if (value.filePath == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.filePath);
        }
        if (value.corporateId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.corporateId);
        }
        if (value.moduleRefCode == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.moduleRefCode);
        }
        if (value.moduleTypeCode == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.moduleTypeCode);
        }
        if (value.callSource == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.callSource);
        }
        if (value.mobileAppCode == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.mobileAppCode);
        }
        if (value.documentTypeCode == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.documentTypeCode);
        }
        if (value.actionType == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.actionType);
        }
        if (value.fileContentType == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.fileContentType);
        }
        if (value.fileSizeInKB == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.fileSizeInKB);
        }
        if (value.parentModuleTypeCode == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.parentModuleTypeCode);
        }
        if (value.parentModuleRefCode == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.parentModuleRefCode);
        }
        if (value.createdBy == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.createdBy);
        }
        if (value.appTripId == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.appTripId);
        }
        // The raw file bytes go in as a blob in the FileBytes column; the readers below put that
        // column back into fileContent.
        if (value.fileContent == null) {
          statement.bindNull(18);
        } else {
          statement.bindBlob(18, value.fileContent);
        }
        if (value.itemCode == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.itemCode);
        }
        if (value.tripDetailId == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.tripDetailId);
        }
        if (value.createdOn == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.createdOn);
        }
        if (value.tripNumber == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.tripNumber);
        }
        if (value.isSync == null) {
          statement.bindNull(23);
        } else {
          // isSync is bound as text in this table, unlike the integer 0/1 flag of the same name in
          // EmailSendTable, so the two are not interchangeable.
          statement.bindString(23, value.isSync);
        }
      }
    };
    this.__insertionAdapterOfEmailSendEntity = new EntityInsertionAdapter<EmailSendEntity>(__db) {
      @Override
      public String createQuery() {
        // No nullif here, so every value is inserted exactly as the entity holds it, and a row
        // that breaks a constraint makes the insert throw under OR ABORT.
        return "INSERT OR ABORT INTO `EmailSendTable` (`TripDetailID`,`StopCode`,`IsDelivered`,`IsSync`,`IsMailSend`,`TripID`,`TripNumber`,`DeliveryStopCode`,`IsFinalDelivery`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, EmailSendEntity value) {
        if (value.tripDetailId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.tripDetailId);
        }
        if (value.stopCode == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.stopCode);
        }
        final int _tmp;
        // Each boolean flag is stored as 1 for true and 0 for false. The readers turn any non-zero
        // value back into true, and getPendingEmails relies on the literal 0.
        _tmp = value.isDelivered ? 1 : 0;
        statement.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSync ? 1 : 0;
        statement.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMailSend ? 1 : 0;
        statement.bindLong(5, _tmp_2);
        if (value.tripId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.tripId);
        }
        if (value.tripNumber == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.tripNumber);
        }
        if (value.deliveryStopCode == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.deliveryStopCode);
        }
        final int _tmp_3;
        _tmp_3 = value.isFinalDelivery ? 1 : 0;
        statement.bindLong(9, _tmp_3);
      }
    };
    this.__insertionAdapterOfInspectionEntity = new EntityInsertionAdapter<InspectionEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any existing row that clashes with the new one on a unique key and
        // then inserts the new row. Inserting the same list twice therefore does not fail.
        return "INSERT OR REPLACE INTO `InspectionTable` (`ID`,`SaveName`,`ViewName`,`BackgroundImage`,`ImageUrl`,`Position`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, InspectionEntity value) {
        // A null id is bound as SQL NULL rather than 0. getAllInspections keeps that
        // distinction when it reads the value back.
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.id);
        }
        if (value.saveName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.saveName);
        }
        if (value.viewName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.viewName);
        }
        if (value.backgroundImage == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.backgroundImage);
        }
        if (value.imageUrl == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.imageUrl);
        }
        // position is a primitive and is always bound, so every stored inspection has a Position
        // value for the ORDER BY in getAllInspections.
        statement.bindLong(6, value.position);
      }
    };
    this.__deletionAdapterOfImageEntity = new EntityDeletionOrUpdateAdapter<ImageEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key matters here; every other field of the entity passed to deleteImage is
        // ignored.
        return "DELETE FROM `ImageTable` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ImageEntity value) {
        // The uid is the only placeholder. An entity whose uid has no matching row deletes nothing
        // and raises no error.
        statement.bindLong(1, value.uid);
      }
    };
    this.__updateAdapterOfImageEntity = new EntityDeletionOrUpdateAdapter<ImageEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column is written back from the entity; the row is found by its uid.
        return "UPDATE OR ABORT `ImageTable` SET `uid` = ?,`FileName` = ?,`FileExtension` = ?,`FilePath` = ?,`CorporateId` = ?,`ModuleRefCode` = ?,`ModuleTypeCode` = ?,`CallSource` = ?,`MobileAppCode` = ?,`DocumentTypeCode` = ?,`ActionType` = ?,`FileContentType` = ?,`FileSizeInKB` = ?,`ParentModuleTypeCode` = ?,`ParentModuleRefCode` = ?,`CreatedBy` = ?,`AppTripId` = ?,`FileBytes` = ?,`ItemCode` = ?,`TripDetailId` = ?,`CreatedOn` = ?,`TripNumber` = ?,`IsSync` = ? WHERE `uid` = ?";
      }

      // Binds the 23 column values at indexes 1 to 23 and the uid once more at index 24 for the
      // WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement statement, ImageEntity value) {
        // The uid set in the SET list is the same value used to find the row, so the update never
        // moves a row to another key.
        statement.bindLong(1, value.uid);
        if (value.fileName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.fileName);
        }
        if (value.fileExtension == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.fileExtension);
        }
        if (value.filePath == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.filePath);
        }
        if (value.corporateId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.corporateId);
        }
        if (value.moduleRefCode == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.moduleRefCode);
        }
        if (value.moduleTypeCode == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.moduleTypeCode);
        }
        if (value.callSource == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.callSource);
        }
        if (value.mobileAppCode == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.mobileAppCode);
        }
        if (value.documentTypeCode == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.documentTypeCode);
        }
        if (value.actionType == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.actionType);
        }
        if (value.fileContentType == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.fileContentType);
        }
        if (value.fileSizeInKB == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.fileSizeInKB);
        }
        if (value.parentModuleTypeCode == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.parentModuleTypeCode);
        }
        if (value.parentModuleRefCode == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, value.parentModuleRefCode);
        }
        if (value.createdBy == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.createdBy);
        }
        if (value.appTripId == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.appTripId);
        }
        if (value.fileContent == null) {
          statement.bindNull(18);
        } else {
          statement.bindBlob(18, value.fileContent);
        }
        if (value.itemCode == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, value.itemCode);
        }
        if (value.tripDetailId == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, value.tripDetailId);
        }
        if (value.createdOn == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, value.createdOn);
        }
        if (value.tripNumber == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, value.tripNumber);
        }
        if (value.isSync == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, value.isSync);
        }
        // This second bind of uid fills the WHERE placeholder. If no row has this uid, nothing
        // changes and nothing is thrown.
        statement.bindLong(24, value.uid);
      }
    };
    this.__preparedStmtOfDeleteImageByUid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The uid is compared to whatever the caller binds; deleteImageByUid binds it as text.
        final String _query = "Delete FROM ImageTable WHERE uid =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDelivered = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder takes the new flag as 1 or 0 and the second takes the stop code.
        // All rows sharing the stop code are updated, not just one.
        final String _query = "UPDATE EmailSendTable SET IsDelivered=? WHERE StopCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the delivered update: placeholder 1 is the flag and placeholder 2 is the
        // stop code.
        final String _query = "UPDATE EmailSendTable SET IsSync=? WHERE StopCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMailSent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape again; clearing this flag to 0 puts a row back into getPendingEmails.
        final String _query = "UPDATE EmailSendTable SET IsMailSend=? WHERE StopCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEmailSend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the stop code, however many there are.
        final String _query = "Delete FROM EmailSendTable WHERE StopCode =?";
        return _query;
      }
    };
  }

  /**
   * Inserts all given images in one transaction. If any row fails, setTransactionSuccessful is
   * never reached and none of them are kept. An empty array inserts nothing.
   */
  @Override
  public void insertImages(final ImageEntity... images) {
    // Room's guard that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT once per image, in array order.
      __insertionAdapterOfImageEntity.insert(images);
      // Marks the transaction for commit. This runs only when every insert returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Commits when the transaction was marked successful and rolls back otherwise. Running it in
      // finally means an exception still closes the transaction.
      __db.endTransaction();
    }
  }

  /**
   * Sets IsDelivered for every row with this stop code. For example, ("S1", true) binds 1 to
   * placeholder 1 and "S1" to placeholder 2, so all S1 rows get IsDelivered = 1.
   */
  @Override
  public void updateDelivered(final String stopCode, final boolean status) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, or a new one if the shared one is in use,
    // and it must be given back with release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDelivered.acquire();
    // The flag is stored as 1 or 0, the same encoding the EmailSendEntity insert uses.
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    int _argIndex = 2;
    // A null stop code is bound as SQL NULL. Since StopCode = NULL is never true in SQL, the call
    // then changes no rows.
    if (stopCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stopCode);
    }
    // Binding happens before the transaction opens, and only the execute step runs inside it.
    __db.beginTransaction();
    try {
      // The returned count of changed rows is not used, so a stop code with no rows finishes
      // quietly.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the statement even when the update threw, so later calls can
      // acquire it again.
      __preparedStmtOfUpdateDelivered.release(_stmt);
    }
  }

  /**
   * Sets IsSync for every row with this stop code, with the same binding, null and transaction
   * rules as updateDelivered.
   */
  @Override
  public void updateIsSync(final String stopCode, final boolean status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSync.acquire();
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    int _argIndex = 2;
    if (stopCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stopCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSync.release(_stmt);
    }
  }

  /**
   * Returns every ImageTable row, with its file bytes, as a new list. An empty table gives an
   * empty list, never null.
   */
  @Override
  public List<ImageEntity> getAllImages() {
    final String _sql = "SELECT * FROM ImageTable";
    // Takes a pooled query object sized for zero arguments. It goes back to the pool in the
    // finally block, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor first and with no cancellation signal, so rows are
    // read straight from the open cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once, before the loop. A column missing from the result set
      // throws here instead of giving a wrong value later.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "FileExtension");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FilePath");
      final int _cursorIndexOfCorporateId = CursorUtil.getColumnIndexOrThrow(_cursor, "CorporateId");
      final int _cursorIndexOfModuleRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleRefCode");
      final int _cursorIndexOfModuleTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleTypeCode");
      final int _cursorIndexOfCallSource = CursorUtil.getColumnIndexOrThrow(_cursor, "CallSource");
      final int _cursorIndexOfMobileAppCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MobileAppCode");
      final int _cursorIndexOfDocumentTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentTypeCode");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionType");
      final int _cursorIndexOfFileContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "FileContentType");
      final int _cursorIndexOfFileSizeInKB = CursorUtil.getColumnIndexOrThrow(_cursor, "FileSizeInKB");
      final int _cursorIndexOfParentModuleTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentModuleTypeCode");
      final int _cursorIndexOfParentModuleRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentModuleRefCode");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfAppTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "AppTripId");
      // The FileBytes column feeds the entity's fileContent field, matching the insert adapter.
      final int _cursorIndexOfFileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "FileBytes");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemCode");
      final int _cursorIndexOfTripDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDetailId");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfTripNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TripNumber");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSync");
      // getCount sizes the list up front, so the list does not grow while rows are added.
      final List<ImageEntity> _result = new ArrayList<ImageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageEntity _item;
        _item = new ImageEntity();
        // uid is read with getInt, so a stored key beyond the int range would not come back
        // intact.
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.fileExtension = _cursor.getString(_cursorIndexOfFileExtension);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.corporateId = _cursor.getString(_cursorIndexOfCorporateId);
        _item.moduleRefCode = _cursor.getString(_cursorIndexOfModuleRefCode);
        _item.moduleTypeCode = _cursor.getString(_cursorIndexOfModuleTypeCode);
        _item.callSource = _cursor.getString(_cursorIndexOfCallSource);
        _item.mobileAppCode = _cursor.getString(_cursorIndexOfMobileAppCode);
        _item.documentTypeCode = _cursor.getString(_cursorIndexOfDocumentTypeCode);
        _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        _item.fileContentType = _cursor.getString(_cursorIndexOfFileContentType);
        _item.fileSizeInKB = _cursor.getString(_cursorIndexOfFileSizeInKB);
        _item.parentModuleTypeCode = _cursor.getString(_cursorIndexOfParentModuleTypeCode);
        _item.parentModuleRefCode = _cursor.getString(_cursorIndexOfParentModuleRefCode);
        _item.createdBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.appTripId = _cursor.getString(_cursorIndexOfAppTripId);
        // The whole blob is loaded for every row, so all file bytes of the table are held in
        // memory at once.
        _item.fileContent = _cursor.getBlob(_cursorIndexOfFileContent);
        _item.itemCode = _cursor.getString(_cursorIndexOfItemCode);
        _item.tripDetailId = _cursor.getString(_cursorIndexOfTripDetailId);
        _item.createdOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.tripNumber = _cursor.getString(_cursorIndexOfTripNumber);
        _item.isSync = _cursor.getString(_cursorIndexOfIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even when reading a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes every EmailSendTable row with this stop code in one transaction. A null stop code
   * matches no rows, because StopCode = NULL is never true.
   */
  @Override
  public void deleteEmailSendByStopCode(final String stopCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmailSend.acquire();
    int _argIndex = 1;
    if (stopCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stopCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEmailSend.release(_stmt);
    }
  }

  /**
   * Sets IsMailSend for all rows with this stop code. Setting it to true takes those rows out of
   * getPendingEmails, and setting it to false puts them back.
   */
  @Override
  public void updateIsMailSend(final String stopCode, final boolean status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMailSent.acquire();
    final int _tmp = status ? 1 : 0;
    _stmt.bindLong(1, _tmp);
    int _argIndex = 2;
    if (stopCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stopCode);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMailSent.release(_stmt);
    }
  }

  /**
   * Deletes the ImageTable row that has this image's uid; the rest of the entity does not matter.
   */
  @Override
  public void deleteImage(final ImageEntity image) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the uid, runs the DELETE and returns the number of rows removed, which is
      // ignored here.
      __deletionAdapterOfImageEntity.handle(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by a uid given as a String, which is bound as text rather than as a number. A null uid
   * matches nothing.
   */
  @Override
  public void deleteImageByUid(final String uid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImageByUid.acquire();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteImageByUid.release(_stmt);
    }
  }

  /**
   * Filters EmailSendTable on its three status columns and maps each matching row to an
   * EmailSendEntity.
   */
  @Override
  public List<EmailSendEntity> getEmailSendsByStatus(final boolean isDelivered,
      final boolean isMailSend) {
    final String _sql = "SELECT * FROM EmailSendTable WHERE IsDelivered=? AND IsSync=? AND IsMailSend=?";
    // The query object is sized for three arguments, one per placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final int _tmp = isDelivered ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = isDelivered ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 3;
    final int _tmp_2 = isMailSend ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTripDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDetailID");
      final int _cursorIndexOfStopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StopCode");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDelivered");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSync");
      final int _cursorIndexOfIsMailSend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMailSend");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripID");
      final int _cursorIndexOfTripNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TripNumber");
      final int _cursorIndexOfDeliveryStopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryStopCode");
      final int _cursorIndexOfIsFinalDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFinalDelivery");
      // Rows are read in the order SQLite returns them, since the query has no ORDER BY.
      final List<EmailSendEntity> _result = new ArrayList<EmailSendEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EmailSendEntity _item;
        final String _tmpStopCode;
        // Each column is first read into a local, because the EmailSendEntity constructor takes
        // stopCode first and tripDetailId seventh, which is a different order from the table's
        // columns.
        _tmpStopCode = _cursor.getString(_cursorIndexOfStopCode);
        final boolean _tmpIsDelivered;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelivered);
        // Any non-zero stored value counts as true, so only 0 reads back as false.
        _tmpIsDelivered = _tmp_3 != 0;
        final boolean _tmpIsSync;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_4 != 0;
        final boolean _tmpIsMailSend;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsMailSend);
        _tmpIsMailSend = _tmp_5 != 0;
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        final String _tmpTripNumber;
        _tmpTripNumber = _cursor.getString(_cursorIndexOfTripNumber);
        final String _tmpTripDetailId;
        _tmpTripDetailId = _cursor.getString(_cursorIndexOfTripDetailId);
        final String _tmpDeliveryStopCode;
        _tmpDeliveryStopCode = _cursor.getString(_cursorIndexOfDeliveryStopCode);
        final boolean _tmpIsFinalDelivery;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsFinalDelivery);
        _tmpIsFinalDelivery = _tmp_6 != 0;
        _item = new EmailSendEntity(_tmpStopCode,_tmpIsDelivered,_tmpIsSync,_tmpIsMailSend,_tmpTripId,_tmpTripNumber,_tmpTripDetailId,_tmpDeliveryStopCode,_tmpIsFinalDelivery);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts or replaces every inspection in the list in one transaction. An empty list writes
   * nothing, and a failure keeps none of the rows.
   */
  @Override
  public void insertInspections(final ArrayList<InspectionEntity> inspections) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs one INSERT OR REPLACE per element, in list order, so when two elements
      // clash on a key the later one wins.
      __insertionAdapterOfInspectionEntity.insert(inspections);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns all inspections sorted by Position, smallest first. Equal positions come back in no
   * set order.
   */
  @Override
  public List<InspectionEntity> getAllInspections() {
    // Position is always stored (see the insertion adapter), so every row takes part in the sort.
    final String _sql = "SELECT * FROM InspectionTable ORDER BY Position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfSaveName = CursorUtil.getColumnIndexOrThrow(_cursor, "SaveName");
      final int _cursorIndexOfViewName = CursorUtil.getColumnIndexOrThrow(_cursor, "ViewName");
      final int _cursorIndexOfBackgroundImage = CursorUtil.getColumnIndexOrThrow(_cursor, "BackgroundImage");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageUrl");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "Position");
      final List<InspectionEntity> _result = new ArrayList<InspectionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspectionEntity _item;
        final Integer _tmpInspectionId;
        // ID is nullable in the entity, so SQL NULL is checked for first and kept as a Java null
        // instead of being read as 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpInspectionId = null;
        } else {
          _tmpInspectionId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpSaveName;
        _tmpSaveName = _cursor.getString(_cursorIndexOfSaveName);
        final String _tmpViewName;
        _tmpViewName = _cursor.getString(_cursorIndexOfViewName);
        final Integer _tmpBackgroundImage;
        // BackgroundImage gets the same null check as ID, so an absent value stays null.
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null;
        } else {
          _tmpBackgroundImage = _cursor.getInt(_cursorIndexOfBackgroundImage);
        }
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        // The constructor takes position before id. Keep this argument order in sync with
        // InspectionEntity.
        _item = new InspectionEntity(_tmpSaveName,_tmpViewName,_tmpBackgroundImage,_tmpPosition,_tmpInspectionId);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        // imageUrl is set after construction because the constructor takes no parameter for it.
        _item.imageUrl = _tmpImageUrl;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts one image in its own transaction. A constraint clash throws and leaves the table as it
   * was.
   */
  @Override
  public void insertImage(final ImageEntity image) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A uid of 0 becomes NULL through the nullif in the insert SQL, as with insertImages.
      __insertionAdapterOfImageEntity.insert(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts one email status row in its own transaction, with every flag stored as 1 or 0.
   */
  @Override
  public void insertEmailSend(final EmailSendEntity emailSend) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT, a row that breaks a constraint throws out of this call and the transaction
      // rolls back.
      __insertionAdapterOfEmailSendEntity.insert(emailSend);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the images whose TripDetailId equals the argument, or an empty list when none match.
   */
  @Override
  public List<ImageEntity> getImagesByTripDetailId(final String tripDetailId) {
    final String _sql = "SELECT * FROM ImageTable WHERE TripDetailId =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as SQL NULL, so TripDetailId = NULL matches no rows and the result is
    // empty, even for images that have no trip detail id.
    if (tripDetailId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripDetailId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "FileExtension");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FilePath");
      final int _cursorIndexOfCorporateId = CursorUtil.getColumnIndexOrThrow(_cursor, "CorporateId");
      final int _cursorIndexOfModuleRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleRefCode");
      final int _cursorIndexOfModuleTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleTypeCode");
      final int _cursorIndexOfCallSource = CursorUtil.getColumnIndexOrThrow(_cursor, "CallSource");
      final int _cursorIndexOfMobileAppCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MobileAppCode");
      final int _cursorIndexOfDocumentTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentTypeCode");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionType");
      final int _cursorIndexOfFileContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "FileContentType");
      final int _cursorIndexOfFileSizeInKB = CursorUtil.getColumnIndexOrThrow(_cursor, "FileSizeInKB");
      final int _cursorIndexOfParentModuleTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentModuleTypeCode");
      final int _cursorIndexOfParentModuleRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentModuleRefCode");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfAppTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "AppTripId");
      final int _cursorIndexOfFileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "FileBytes");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemCode");
      final int _cursorIndexOfTripDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDetailId");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfTripNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TripNumber");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSync");
      final List<ImageEntity> _result = new ArrayList<ImageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageEntity _item;
        _item = new ImageEntity();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.fileExtension = _cursor.getString(_cursorIndexOfFileExtension);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.corporateId = _cursor.getString(_cursorIndexOfCorporateId);
        _item.moduleRefCode = _cursor.getString(_cursorIndexOfModuleRefCode);
        _item.moduleTypeCode = _cursor.getString(_cursorIndexOfModuleTypeCode);
        _item.callSource = _cursor.getString(_cursorIndexOfCallSource);
        _item.mobileAppCode = _cursor.getString(_cursorIndexOfMobileAppCode);
        _item.documentTypeCode = _cursor.getString(_cursorIndexOfDocumentTypeCode);
        _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        _item.fileContentType = _cursor.getString(_cursorIndexOfFileContentType);
        _item.fileSizeInKB = _cursor.getString(_cursorIndexOfFileSizeInKB);
        _item.parentModuleTypeCode = _cursor.getString(_cursorIndexOfParentModuleTypeCode);
        _item.parentModuleRefCode = _cursor.getString(_cursorIndexOfParentModuleRefCode);
        _item.createdBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.appTripId = _cursor.getString(_cursorIndexOfAppTripId);
        _item.fileContent = _cursor.getBlob(_cursorIndexOfFileContent);
        _item.itemCode = _cursor.getString(_cursorIndexOfItemCode);
        _item.tripDetailId = _cursor.getString(_cursorIndexOfTripDetailId);
        _item.createdOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.tripNumber = _cursor.getString(_cursorIndexOfTripNumber);
        _item.isSync = _cursor.getString(_cursorIndexOfIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every EmailSendTable row regardless of its flags. An empty table gives an empty list.
   */
  @Override
  public List<EmailSendEntity> getAllEmailSends() {
    final String _sql = "SELECT * FROM EmailSendTable";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column is named TripDetailID in this table but TripDetailId in ImageTable. SQLite
      // matches column names without regard to case, so the lookup and the subquery in
      // getImagesByStopCode both work.
      final int _cursorIndexOfTripDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDetailID");
      final int _cursorIndexOfStopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StopCode");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDelivered");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSync");
      final int _cursorIndexOfIsMailSend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMailSend");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripID");
      final int _cursorIndexOfTripNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TripNumber");
      final int _cursorIndexOfDeliveryStopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryStopCode");
      final int _cursorIndexOfIsFinalDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFinalDelivery");
      final List<EmailSendEntity> _result = new ArrayList<EmailSendEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EmailSendEntity _item;
        final String _tmpStopCode;
        _tmpStopCode = _cursor.getString(_cursorIndexOfStopCode);
        final boolean _tmpIsDelivered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelivered);
        _tmpIsDelivered = _tmp != 0;
        final boolean _tmpIsSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_1 != 0;
        final boolean _tmpIsMailSend;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMailSend);
        _tmpIsMailSend = _tmp_2 != 0;
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        final String _tmpTripNumber;
        _tmpTripNumber = _cursor.getString(_cursorIndexOfTripNumber);
        final String _tmpTripDetailId;
        _tmpTripDetailId = _cursor.getString(_cursorIndexOfTripDetailId);
        final String _tmpDeliveryStopCode;
        _tmpDeliveryStopCode = _cursor.getString(_cursorIndexOfDeliveryStopCode);
        final boolean _tmpIsFinalDelivery;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFinalDelivery);
        _tmpIsFinalDelivery = _tmp_3 != 0;
        // Same argument order as in getEmailSendsByStatus: stop code first, the three flags next,
        // and the final-delivery flag last.
        _item = new EmailSendEntity(_tmpStopCode,_tmpIsDelivered,_tmpIsSync,_tmpIsMailSend,_tmpTripId,_tmpTripNumber,_tmpTripDetailId,_tmpDeliveryStopCode,_tmpIsFinalDelivery);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the images whose uid is in the array; uids with no row are simply absent from the
   * result. Each matching row appears once, even if its uid is listed twice.
   */
  @Override
  public List<ImageEntity> getImagesByIds(final int[] uids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ImageTable WHERE uid IN (");
    final int _inputSize = uids.length;
    // Appends one comma-separated placeholder per element. For {3, 7} the SQL becomes SELECT *
    // FROM ImageTable WHERE uid IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length, because the query has no placeholders other than
    // the IN list.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the elements to placeholders 1, 2, … in array order. For {3, 7}, 3 goes to index 1 and
    // 7 to index 2.
    for (int _item : uids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "FileExtension");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FilePath");
      final int _cursorIndexOfCorporateId = CursorUtil.getColumnIndexOrThrow(_cursor, "CorporateId");
      final int _cursorIndexOfModuleRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleRefCode");
      final int _cursorIndexOfModuleTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleTypeCode");
      final int _cursorIndexOfCallSource = CursorUtil.getColumnIndexOrThrow(_cursor, "CallSource");
      final int _cursorIndexOfMobileAppCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MobileAppCode");
      final int _cursorIndexOfDocumentTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentTypeCode");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionType");
      final int _cursorIndexOfFileContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "FileContentType");
      final int _cursorIndexOfFileSizeInKB = CursorUtil.getColumnIndexOrThrow(_cursor, "FileSizeInKB");
      final int _cursorIndexOfParentModuleTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentModuleTypeCode");
      final int _cursorIndexOfParentModuleRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentModuleRefCode");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfAppTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "AppTripId");
      final int _cursorIndexOfFileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "FileBytes");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemCode");
      final int _cursorIndexOfTripDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDetailId");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfTripNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TripNumber");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSync");
      // Rows come back in SQLite's order, not the order of the uids array.
      final List<ImageEntity> _result = new ArrayList<ImageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageEntity _item_1;
        _item_1 = new ImageEntity();
        _item_1.uid = _cursor.getInt(_cursorIndexOfUid);
        _item_1.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item_1.fileExtension = _cursor.getString(_cursorIndexOfFileExtension);
        _item_1.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item_1.corporateId = _cursor.getString(_cursorIndexOfCorporateId);
        _item_1.moduleRefCode = _cursor.getString(_cursorIndexOfModuleRefCode);
        _item_1.moduleTypeCode = _cursor.getString(_cursorIndexOfModuleTypeCode);
        _item_1.callSource = _cursor.getString(_cursorIndexOfCallSource);
        _item_1.mobileAppCode = _cursor.getString(_cursorIndexOfMobileAppCode);
        _item_1.documentTypeCode = _cursor.getString(_cursorIndexOfDocumentTypeCode);
        _item_1.actionType = _cursor.getString(_cursorIndexOfActionType);
        _item_1.fileContentType = _cursor.getString(_cursorIndexOfFileContentType);
        _item_1.fileSizeInKB = _cursor.getString(_cursorIndexOfFileSizeInKB);
        _item_1.parentModuleTypeCode = _cursor.getString(_cursorIndexOfParentModuleTypeCode);
        _item_1.parentModuleRefCode = _cursor.getString(_cursorIndexOfParentModuleRefCode);
        _item_1.createdBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item_1.appTripId = _cursor.getString(_cursorIndexOfAppTripId);
        _item_1.fileContent = _cursor.getBlob(_cursorIndexOfFileContent);
        _item_1.itemCode = _cursor.getString(_cursorIndexOfItemCode);
        _item_1.tripDetailId = _cursor.getString(_cursorIndexOfTripDetailId);
        _item_1.createdOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item_1.tripNumber = _cursor.getString(_cursorIndexOfTripNumber);
        _item_1.isSync = _cursor.getString(_cursorIndexOfIsSync);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the images matching all three values at once: item code, action type and trip id.
   */
  @Override
  public List<ImageEntity> getImagesByItemAndAction(final String itemCode, final String type,
      final String tripId) {
    final String _sql = "SELECT * FROM ImageTable WHERE ItemCode =? AND ActionType = ? AND AppTripId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Any null argument is bound as SQL NULL, and an equality test against NULL is never true, so
    // a null anywhere makes the result empty.
    int _argIndex = 1;
    if (itemCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemCode);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    _argIndex = 3;
    if (tripId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tripId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "FileExtension");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FilePath");
      final int _cursorIndexOfCorporateId = CursorUtil.getColumnIndexOrThrow(_cursor, "CorporateId");
      final int _cursorIndexOfModuleRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleRefCode");
      final int _cursorIndexOfModuleTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleTypeCode");
      final int _cursorIndexOfCallSource = CursorUtil.getColumnIndexOrThrow(_cursor, "CallSource");
      final int _cursorIndexOfMobileAppCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MobileAppCode");
      final int _cursorIndexOfDocumentTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentTypeCode");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionType");
      final int _cursorIndexOfFileContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "FileContentType");
      final int _cursorIndexOfFileSizeInKB = CursorUtil.getColumnIndexOrThrow(_cursor, "FileSizeInKB");
      final int _cursorIndexOfParentModuleTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentModuleTypeCode");
      final int _cursorIndexOfParentModuleRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentModuleRefCode");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfAppTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "AppTripId");
      final int _cursorIndexOfFileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "FileBytes");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemCode");
      final int _cursorIndexOfTripDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDetailId");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfTripNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TripNumber");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSync");
      final List<ImageEntity> _result = new ArrayList<ImageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageEntity _item;
        _item = new ImageEntity();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.fileExtension = _cursor.getString(_cursorIndexOfFileExtension);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.corporateId = _cursor.getString(_cursorIndexOfCorporateId);
        _item.moduleRefCode = _cursor.getString(_cursorIndexOfModuleRefCode);
        _item.moduleTypeCode = _cursor.getString(_cursorIndexOfModuleTypeCode);
        _item.callSource = _cursor.getString(_cursorIndexOfCallSource);
        _item.mobileAppCode = _cursor.getString(_cursorIndexOfMobileAppCode);
        _item.documentTypeCode = _cursor.getString(_cursorIndexOfDocumentTypeCode);
        _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        _item.fileContentType = _cursor.getString(_cursorIndexOfFileContentType);
        _item.fileSizeInKB = _cursor.getString(_cursorIndexOfFileSizeInKB);
        _item.parentModuleTypeCode = _cursor.getString(_cursorIndexOfParentModuleTypeCode);
        _item.parentModuleRefCode = _cursor.getString(_cursorIndexOfParentModuleRefCode);
        _item.createdBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.appTripId = _cursor.getString(_cursorIndexOfAppTripId);
        _item.fileContent = _cursor.getBlob(_cursorIndexOfFileContent);
        _item.itemCode = _cursor.getString(_cursorIndexOfItemCode);
        _item.tripDetailId = _cursor.getString(_cursorIndexOfTripDetailId);
        _item.createdOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.tripNumber = _cursor.getString(_cursorIndexOfTripNumber);
        _item.isSync = _cursor.getString(_cursorIndexOfIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ImageEntity> getImagesByStopCode(final String stopCode) {
    // The images of the trip details whose email rows carry this stop code.
    final String _sql = "SELECT * FROM ImageTable WHERE TripDetailId IN (SELECT TripDetailID FROM EmailSendTable WHERE StopCode = ?)";
    // One argument: the stop code used inside the subquery.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null stop code makes the subquery empty, and so the result is empty too.
    if (stopCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stopCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FileName");
      final int _cursorIndexOfFileExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "FileExtension");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "FilePath");
      final int _cursorIndexOfCorporateId = CursorUtil.getColumnIndexOrThrow(_cursor, "CorporateId");
      final int _cursorIndexOfModuleRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleRefCode");
      final int _cursorIndexOfModuleTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ModuleTypeCode");
      final int _cursorIndexOfCallSource = CursorUtil.getColumnIndexOrThrow(_cursor, "CallSource");
      final int _cursorIndexOfMobileAppCode = CursorUtil.getColumnIndexOrThrow(_cursor, "MobileAppCode");
      final int _cursorIndexOfDocumentTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentTypeCode");
      final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "ActionType");
      final int _cursorIndexOfFileContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "FileContentType");
      final int _cursorIndexOfFileSizeInKB = CursorUtil.getColumnIndexOrThrow(_cursor, "FileSizeInKB");
      final int _cursorIndexOfParentModuleTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentModuleTypeCode");
      final int _cursorIndexOfParentModuleRefCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentModuleRefCode");
      final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedBy");
      final int _cursorIndexOfAppTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "AppTripId");
      final int _cursorIndexOfFileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "FileBytes");
      final int _cursorIndexOfItemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ItemCode");
      final int _cursorIndexOfTripDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDetailId");
      final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "CreatedOn");
      final int _cursorIndexOfTripNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TripNumber");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSync");
      final List<ImageEntity> _result = new ArrayList<ImageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageEntity _item;
        _item = new ImageEntity();
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.fileExtension = _cursor.getString(_cursorIndexOfFileExtension);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.corporateId = _cursor.getString(_cursorIndexOfCorporateId);
        _item.moduleRefCode = _cursor.getString(_cursorIndexOfModuleRefCode);
        _item.moduleTypeCode = _cursor.getString(_cursorIndexOfModuleTypeCode);
        _item.callSource = _cursor.getString(_cursorIndexOfCallSource);
        _item.mobileAppCode = _cursor.getString(_cursorIndexOfMobileAppCode);
        _item.documentTypeCode = _cursor.getString(_cursorIndexOfDocumentTypeCode);
        _item.actionType = _cursor.getString(_cursorIndexOfActionType);
        _item.fileContentType = _cursor.getString(_cursorIndexOfFileContentType);
        _item.fileSizeInKB = _cursor.getString(_cursorIndexOfFileSizeInKB);
        _item.parentModuleTypeCode = _cursor.getString(_cursorIndexOfParentModuleTypeCode);
        _item.parentModuleRefCode = _cursor.getString(_cursorIndexOfParentModuleRefCode);
        _item.createdBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.appTripId = _cursor.getString(_cursorIndexOfAppTripId);
        _item.fileContent = _cursor.getBlob(_cursorIndexOfFileContent);
        _item.itemCode = _cursor.getString(_cursorIndexOfItemCode);
        _item.tripDetailId = _cursor.getString(_cursorIndexOfTripDetailId);
        _item.createdOn = _cursor.getString(_cursorIndexOfCreatedOn);
        _item.tripNumber = _cursor.getString(_cursorIndexOfTripNumber);
        _item.isSync = _cursor.getString(_cursorIndexOfIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  /**
   * Returns the email rows whose IsMailSend is 0, which updateIsMailSend(…, true) removes from
   * this list.
   */
  @Override
  public List<EmailSendEntity> getPendingEmails() {
    // The literal 0 matches how rows written by this class store false. A row with NULL here would
    // not be returned.
    final String _sql = "SELECT * FROM EmailSendTable WHERE IsMailSend = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTripDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripDetailID");
      final int _cursorIndexOfStopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "StopCode");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "IsDelivered");
      final int _cursorIndexOfIsSync = CursorUtil.getColumnIndexOrThrow(_cursor, "IsSync");
      final int _cursorIndexOfIsMailSend = CursorUtil.getColumnIndexOrThrow(_cursor, "IsMailSend");
      final int _cursorIndexOfTripId = CursorUtil.getColumnIndexOrThrow(_cursor, "TripID");
      final int _cursorIndexOfTripNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "TripNumber");
      final int _cursorIndexOfDeliveryStopCode = CursorUtil.getColumnIndexOrThrow(_cursor, "DeliveryStopCode");
      final int _cursorIndexOfIsFinalDelivery = CursorUtil.getColumnIndexOrThrow(_cursor, "IsFinalDelivery");
      final List<EmailSendEntity> _result = new ArrayList<EmailSendEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EmailSendEntity _item;
        final String _tmpStopCode;
        _tmpStopCode = _cursor.getString(_cursorIndexOfStopCode);
        final boolean _tmpIsDelivered;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelivered);
        _tmpIsDelivered = _tmp != 0;
        final boolean _tmpIsSync;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSync);
        _tmpIsSync = _tmp_1 != 0;
        final boolean _tmpIsMailSend;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsMailSend);
        _tmpIsMailSend = _tmp_2 != 0;
        final String _tmpTripId;
        _tmpTripId = _cursor.getString(_cursorIndexOfTripId);
        final String _tmpTripNumber;
        _tmpTripNumber = _cursor.getString(_cursorIndexOfTripNumber);
        final String _tmpTripDetailId;
        _tmpTripDetailId = _cursor.getString(_cursorIndexOfTripDetailId);
        final String _tmpDeliveryStopCode;
        _tmpDeliveryStopCode = _cursor.getString(_cursorIndexOfDeliveryStopCode);
        final boolean _tmpIsFinalDelivery;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsFinalDelivery);
        _tmpIsFinalDelivery = _tmp_3 != 0;
        _item = new EmailSendEntity(_tmpStopCode,_tmpIsDelivered,_tmpIsSync,_tmpIsMailSend,_tmpTripId,_tmpTripNumber,_tmpTripDetailId,_tmpDeliveryStopCode,_tmpIsFinalDelivery);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
  /**
   * Overwrites every column of the image row that has this entity's uid, in its own transaction.
   * No matching row means no change and no error.
   */
  @Override
  public void update(final ImageEntity image) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all 24 placeholders and runs the UPDATE; the count of changed rows is
      // ignored.
      __updateAdapterOfImageEntity.handle(image);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
