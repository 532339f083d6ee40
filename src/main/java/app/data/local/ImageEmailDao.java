package app.data.local;

import android.database.Cursor;

import b.c0.f0;
import b.c0.i0;
import b.c0.j_2;
import b.c0.k_2;
import b.c0.o0;
import b.c0.z0.b_2;
import b.c0.z0.c_2;
import b.c0.z0.g_2;
import b.f0.a.h_2;

import java.util.ArrayList;
import java.util.List;

public final class ImageEmailDao implements AppDao {
  private final f0 __db;

  private final k_2<ImageEntity> __insertionAdapterOfImageEntity;

  private final k_2<EmailSendEntity> __insertionAdapterOfEmailSendEntity;

  private final k_2<InspectionEntity> __insertionAdapterOfInspectionEntity;

  private final j_2<ImageEntity> __deletionAdapterOfImageEntity;

  private final o0 __preparedStmtOfDeleteImageByUid;

  private final o0 __preparedStmtOfUpdateDelivered;

  private final o0 __preparedStmtOfUpdateSync;

  private final o0 __preparedStmtOfUpdateMailSent;

  private final o0 __preparedStmtOfDeleteEmailSend;

  public ImageEmailDao(f0 __db) {
    this.__db = __db;
    this.__insertionAdapterOfImageEntity = new k_2<ImageEntity>(__db) {
      @Override
      public String d() {
        // A uid of 0 is bound through nullif(?, 0), so it is stored as NULL rather than as a
        // literal 0; any other uid is written as given. OR ABORT means a row that breaks a table
        // constraint fails this insert with an exception instead of overwriting.
        return "INSERT OR ABORT INTO `ImageTable` (`uid`,`FileName`,`FileExtension`,`FilePath`,`CorporateId`,`ModuleRefCode`,`ModuleTypeCode`,`CallSource`,`MobileAppCode`,`DocumentTypeCode`,`ActionType`,`FileContentType`,`FileSizeInKB`,`ParentModuleTypeCode`,`ParentModuleRefCode`,`CreatedBy`,`AppTripId`,`FileBytes`,`ItemCode`,`TripDetailId`,`CreatedOn`,`TripNumber`,`IsSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(h_2 statement, ImageEntity value) {
        // Parameter indexes are 1-based and must follow the column list above in order: uid is 1
        // and IsSync is 23. Adding or moving a column means shifting every index after it.
        statement.U0(1, value.uid);
        if (value.fileName == null) {
          statement.e2(2);
        } else {
          statement.M(2, value.fileName);
        }
        if (value.fileExtension == null) {
          statement.e2(3);
        } else {
          statement.M(3, value.fileExtension);
        }
        if (value.filePath == null) {
          statement.e2(4);
        } else {
          statement.M(4, value.filePath);
        }
        if (value.corporateId == null) {
          statement.e2(5);
        } else {
          statement.M(5, value.corporateId);
        }
        if (value.moduleRefCode == null) {
          statement.e2(6);
        } else {
          statement.M(6, value.moduleRefCode);
        }
        if (value.moduleTypeCode == null) {
          statement.e2(7);
        } else {
          statement.M(7, value.moduleTypeCode);
        }
        if (value.callSource == null) {
          statement.e2(8);
        } else {
          statement.M(8, value.callSource);
        }
        if (value.mobileAppCode == null) {
          statement.e2(9);
        } else {
          statement.M(9, value.mobileAppCode);
        }
        if (value.documentTypeCode == null) {
          statement.e2(10);
        } else {
          statement.M(10, value.documentTypeCode);
        }
        if (value.actionType == null) {
          statement.e2(11);
        } else {
          statement.M(11, value.actionType);
        }
        if (value.fileContentType == null) {
          statement.e2(12);
        } else {
          statement.M(12, value.fileContentType);
        }
        if (value.fileSizeInKB == null) {
          statement.e2(13);
        } else {
          statement.M(13, value.fileSizeInKB);
        }
        if (value.parentModuleTypeCode == null) {
          statement.e2(14);
        } else {
          statement.M(14, value.parentModuleTypeCode);
        }
        if (value.parentModuleRefCode == null) {
          statement.e2(15);
        } else {
          statement.M(15, value.parentModuleRefCode);
        }
        if (value.createdBy == null) {
          statement.e2(16);
        } else {
          statement.M(16, value.createdBy);
        }
        if (value.appTripId == null) {
          statement.e2(17);
        } else {
          statement.M(17, value.appTripId);
        }
        // The file bytes go into the FileBytes column as a blob. Every other nullable field in
        // this entity is bound as text, including fileSizeInKB, createdOn and isSync.
        if (value.fileContent == null) {
          statement.e2(18);
        } else {
          statement.h1(18, value.fileContent);
        }
        if (value.itemCode == null) {
          statement.e2(19);
        } else {
          statement.M(19, value.itemCode);
        }
        if (value.tripDetailId == null) {
          statement.e2(20);
        } else {
          statement.M(20, value.tripDetailId);
        }
        if (value.createdOn == null) {
          statement.e2(21);
        } else {
          statement.M(21, value.createdOn);
        }
        if (value.tripNumber == null) {
          statement.e2(22);
        } else {
          statement.M(22, value.tripNumber);
        }
        if (value.isSync == null) {
          statement.e2(23);
        } else {
          statement.M(23, value.isSync);
        }
      }
    };
    this.__insertionAdapterOfEmailSendEntity = new k_2<EmailSendEntity>(__db) {
      @Override
      public String d() {
        // Unlike the image insert, there is no nullif here, so every value goes in exactly as
        // bound. OR ABORT makes a conflicting row fail rather than replace the stored one.
        return "INSERT OR ABORT INTO `EmailSendTable` (`TripDetailID`,`StopCode`,`IsDelivered`,`IsSync`,`IsMailSend`,`TripID`,`TripNumber`,`DeliveryStopCode`,`IsFinalDelivery`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(h_2 statement, EmailSendEntity value) {
        if (value.tripDetailId == null) {
          statement.e2(1);
        } else {
          statement.M(1, value.tripDetailId);
        }
        if (value.stopCode == null) {
          statement.e2(2);
        } else {
          statement.M(2, value.stopCode);
        }
        final int _tmp;
        // The boolean flags are stored as 1 or 0. The readers below turn any nonzero value back
        // into true.
        _tmp = value.isDelivered ? 1 : 0;
        statement.U0(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSync ? 1 : 0;
        statement.U0(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isMailSend ? 1 : 0;
        statement.U0(5, _tmp_2);
        if (value.tripId == null) {
          statement.e2(6);
        } else {
          statement.M(6, value.tripId);
        }
        if (value.tripNumber == null) {
          statement.e2(7);
        } else {
          statement.M(7, value.tripNumber);
        }
        if (value.deliveryStopCode == null) {
          statement.e2(8);
        } else {
          statement.M(8, value.deliveryStopCode);
        }
        final int _tmp_3;
        _tmp_3 = value.isFinalDelivery ? 1 : 0;
        statement.U0(9, _tmp_3);
      }
    };
    this.__insertionAdapterOfInspectionEntity = new k_2<InspectionEntity>(__db) {
      @Override
      public String d() {
        // OR REPLACE means an inspection whose key matches an existing row replaces that row
        // instead of failing. Re-inserting the same list therefore leaves one row per key.
        return "INSERT OR REPLACE INTO `InspectionTable` (`ID`,`SaveName`,`ViewName`,`BackgroundImage`,`ImageUrl`,`Position`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(h_2 statement, InspectionEntity value) {
        // A null inspectionId is bound as SQL NULL rather than 0. getAllInspections keeps that
        // distinction when it reads the value back.
        if (value.inspectionId == null) {
          statement.e2(1);
        } else {
          statement.U0(1, value.inspectionId);
        }
        if (value.saveName == null) {
          statement.e2(2);
        } else {
          statement.M(2, value.saveName);
        }
        if (value.viewName == null) {
          statement.e2(3);
        } else {
          statement.M(3, value.viewName);
        }
        if (value.backgroundImage == null) {
          statement.e2(4);
        } else {
          statement.U0(4, value.backgroundImage);
        }
        if (value.imageUrl == null) {
          statement.e2(5);
        } else {
          statement.M(5, value.imageUrl);
        }
        // position is a primitive, so it is always bound and can never be NULL.
        statement.U0(6, value.position);
      }
    };
    this.__deletionAdapterOfImageEntity = new j_2<ImageEntity>(__db) {
      @Override
      public String d() {
        // Rows are matched on uid alone; no other field of the entity takes part in the delete.
        return "DELETE FROM `ImageTable` WHERE `uid` = ?";
      }

      @Override
      public void g(h_2 statement, ImageEntity value) {
        statement.U0(1, value.uid);
      }
    };
    this.__preparedStmtOfDeleteImageByUid = new o0(__db) {
      @Override
      public String d() {
        final String _query = "Delete FROM ImageTable WHERE uid =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDelivered = new o0(__db) {
      @Override
      public String d() {
        // With a null stopCode the bound value is NULL, and StopCode = NULL matches no row, so the
        // update changes nothing. The same holds for every statement below that filters on
        // StopCode.
        final String _query = "UPDATE EmailSendTable SET IsDelivered=? WHERE StopCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSync = new o0(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE EmailSendTable SET IsSync=? WHERE StopCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMailSent = new o0(__db) {
      @Override
      public String d() {
        final String _query = "UPDATE EmailSendTable SET IsMailSend=? WHERE StopCode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEmailSend = new o0(__db) {
      @Override
      public String d() {
        final String _query = "Delete FROM EmailSendTable WHERE StopCode =?";
        return _query;
      }
    };
  }

  /**
   * All images passed in one call share the same surrounding calls. If one of them fails the OR
   * ABORT insert, the exception escapes and the finally block still runs.
   */
  @Override
  public void insertImages(final ImageEntity... images) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfImageEntity.j(images);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public void updateDelivered(final String stopCode, final boolean status) {
    __db.b();
    // The statement object is obtained here and handed back in the finally block, so it is
    // returned after a failure as well as after success.
    final h_2 _stmt = __preparedStmtOfUpdateDelivered.a();
    final int _tmp = status ? 1 : 0;
    // Index 1 is the new flag value and index 2 is the StopCode filter, matching the order of the
    // ? marks in the UPDATE.
    _stmt.U0(1, _tmp);
    int _argIndex = 2;
    if (stopCode == null) {
      _stmt.e2(_argIndex);
    } else {
      _stmt.M(_argIndex, stopCode);
    }
    // The parameters are bound before this call, so a bind problem is raised before the try block
    // is entered.
    __db.c();
    try {
      _stmt.a0();
      __db.A();
    } finally {
      __db.i();
      // This is placed after the call in the line above so that the statement is returned only
      // once the surrounding work has been closed.
      __preparedStmtOfUpdateDelivered.f(_stmt);
    }
  }

  @Override
  public void updateIsSync(final String stopCode, final boolean status) {
    __db.b();
    final h_2 _stmt = __preparedStmtOfUpdateSync.a();
    final int _tmp = status ? 1 : 0;
    _stmt.U0(1, _tmp);
    int _argIndex = 2;
    if (stopCode == null) {
      _stmt.e2(_argIndex);
    } else {
      _stmt.M(_argIndex, stopCode);
    }
    __db.c();
    try {
      _stmt.a0();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfUpdateSync.f(_stmt);
    }
  }

  @Override
  public List<ImageEntity> getAllImages() {
    // No WHERE clause and no ORDER BY, so every row is returned, including the blob of each file,
    // in whatever order SQLite produces.
    final String _sql = "SELECT * FROM ImageTable";
    final i0 _statement = i0.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = b_2.c(_cursor, "uid");
      final int _cursorIndexOfFileName = b_2.c(_cursor, "FileName");
      final int _cursorIndexOfFileExtension = b_2.c(_cursor, "FileExtension");
      final int _cursorIndexOfFilePath = b_2.c(_cursor, "FilePath");
      final int _cursorIndexOfCorporateId = b_2.c(_cursor, "CorporateId");
      final int _cursorIndexOfModuleRefCode = b_2.c(_cursor, "ModuleRefCode");
      final int _cursorIndexOfModuleTypeCode = b_2.c(_cursor, "ModuleTypeCode");
      final int _cursorIndexOfCallSource = b_2.c(_cursor, "CallSource");
      final int _cursorIndexOfMobileAppCode = b_2.c(_cursor, "MobileAppCode");
      final int _cursorIndexOfDocumentTypeCode = b_2.c(_cursor, "DocumentTypeCode");
      final int _cursorIndexOfActionType = b_2.c(_cursor, "ActionType");
      final int _cursorIndexOfFileContentType = b_2.c(_cursor, "FileContentType");
      final int _cursorIndexOfFileSizeInKB = b_2.c(_cursor, "FileSizeInKB");
      final int _cursorIndexOfParentModuleTypeCode = b_2.c(_cursor, "ParentModuleTypeCode");
      final int _cursorIndexOfParentModuleRefCode = b_2.c(_cursor, "ParentModuleRefCode");
      final int _cursorIndexOfCreatedBy = b_2.c(_cursor, "CreatedBy");
      final int _cursorIndexOfAppTripId = b_2.c(_cursor, "AppTripId");
      // The entity field fileContent is read from the column named FileBytes. The column name must
      // stay in step with the insert statement.
      final int _cursorIndexOfFileContent = b_2.c(_cursor, "FileBytes");
      final int _cursorIndexOfItemCode = b_2.c(_cursor, "ItemCode");
      final int _cursorIndexOfTripDetailId = b_2.c(_cursor, "TripDetailId");
      final int _cursorIndexOfCreatedOn = b_2.c(_cursor, "CreatedOn");
      final int _cursorIndexOfTripNumber = b_2.c(_cursor, "TripNumber");
      final int _cursorIndexOfIsSync = b_2.c(_cursor, "IsSync");
      // The list is pre-sized to the row count. An empty table gives an empty list, never null.
      final List<ImageEntity> _result = new ArrayList<ImageEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ImageEntity _item;
        _item = new ImageEntity();
        // getInt returns 0 for a NULL column on an Android Cursor, so a row whose uid is NULL
        // comes back with uid 0.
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
        // IsSync in ImageTable is read as text, whereas the column of the same name in
        // EmailSendTable holds 1 or 0.
        _item.isSync = _cursor.getString(_cursorIndexOfIsSync);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when reading a row throws.
      _cursor.close();
      _statement.d();
    }
  }

  /**
   * Every row whose StopCode equals the argument is removed, so duplicates all go at once. A null
   * argument removes nothing.
   */
  @Override
  public void deleteEmailSendByStopCode(final String stopCode) {
    __db.b();
    final h_2 _stmt = __preparedStmtOfDeleteEmailSend.a();
    int _argIndex = 1;
    if (stopCode == null) {
      _stmt.e2(_argIndex);
    } else {
      _stmt.M(_argIndex, stopCode);
    }
    __db.c();
    try {
      _stmt.a0();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteEmailSend.f(_stmt);
    }
  }

  @Override
  public void updateIsMailSend(final String stopCode, final boolean status) {
    __db.b();
    final h_2 _stmt = __preparedStmtOfUpdateMailSent.a();
    final int _tmp = status ? 1 : 0;
    _stmt.U0(1, _tmp);
    int _argIndex = 2;
    if (stopCode == null) {
      _stmt.e2(_argIndex);
    } else {
      _stmt.M(_argIndex, stopCode);
    }
    __db.c();
    try {
      _stmt.a0();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfUpdateMailSent.f(_stmt);
    }
  }

  @Override
  public void deleteImage(final ImageEntity image) {
    __db.b();
    __db.c();
    try {
      __deletionAdapterOfImageEntity.h(image);
      __db.A();
    } finally {
      __db.i();
    }
  }

  /**
   * The uid here is bound as a string against the uid column and runs through its own statement,
   * separate from deleteImage, which binds the entity's integer uid.
   */
  @Override
  public void deleteImageByUserId(final String uid) {
    __db.b();
    final h_2 _stmt = __preparedStmtOfDeleteImageByUid.a();
    int _argIndex = 1;
    if (uid == null) {
      _stmt.e2(_argIndex);
    } else {
      _stmt.M(_argIndex, uid);
    }
    __db.c();
    try {
      _stmt.a0();
      __db.A();
    } finally {
      __db.i();
      __preparedStmtOfDeleteImageByUid.f(_stmt);
    }
  }

  @Override
  public List<EmailSendEntity> getEmailSendsByStatus(final boolean isDelivered,
      final boolean isMailSend) {
    final String _sql = "SELECT * FROM EmailSendTable WHERE IsDelivered=? AND IsSync=? AND IsMailSend=?";
    final i0 _statement = i0.e(_sql, 3);
    int _argIndex = 1;
    final int _tmp = isDelivered ? 1 : 0;
    _statement.U0(_argIndex, _tmp);
    _argIndex = 2;
    final int _tmp_1 = isDelivered ? 1 : 0;
    _statement.U0(_argIndex, _tmp_1);
    _argIndex = 3;
    final int _tmp_2 = isMailSend ? 1 : 0;
    _statement.U0(_argIndex, _tmp_2);
    __db.b();
    final Cursor _cursor = c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTripDetailId = b_2.c(_cursor, "TripDetailID");
      final int _cursorIndexOfStopCode = b_2.c(_cursor, "StopCode");
      final int _cursorIndexOfIsDelivered = b_2.c(_cursor, "IsDelivered");
      final int _cursorIndexOfIsSync = b_2.c(_cursor, "IsSync");
      final int _cursorIndexOfIsMailSend = b_2.c(_cursor, "IsMailSend");
      final int _cursorIndexOfTripId = b_2.c(_cursor, "TripID");
      final int _cursorIndexOfTripNumber = b_2.c(_cursor, "TripNumber");
      final int _cursorIndexOfDeliveryStopCode = b_2.c(_cursor, "DeliveryStopCode");
      final int _cursorIndexOfIsFinalDelivery = b_2.c(_cursor, "IsFinalDelivery");
      final List<EmailSendEntity> _result = new ArrayList<EmailSendEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EmailSendEntity _item;
        final String _tmpStopCode;
        _tmpStopCode = _cursor.getString(_cursorIndexOfStopCode);
        final boolean _tmpIsDelivered;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDelivered);
        // Any nonzero stored value reads back as true, not only 1.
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
        // The constructor takes the fields in an order different from the column order: StopCode
        // comes first and TripDetailID seventh. Keep the two in step when the entity changes.
        _item = new EmailSendEntity(_tmpStopCode,_tmpIsDelivered,_tmpIsSync,_tmpIsMailSend,_tmpTripId,_tmpTripNumber,_tmpTripDetailId,_tmpDeliveryStopCode,_tmpIsFinalDelivery);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public void insertInspections(final ArrayList<InspectionEntity> inspections) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfInspectionEntity.h(inspections);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<InspectionEntity> getAllInspections() {
    // Rows are sorted by Position in ascending order. Rows with equal Position come back in no
    // guaranteed order.
    final String _sql = "SELECT * FROM InspectionTable ORDER BY Position ASC";
    final i0 _statement = i0.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.c(_cursor, "ID");
      final int _cursorIndexOfSaveName = b_2.c(_cursor, "SaveName");
      final int _cursorIndexOfViewName = b_2.c(_cursor, "ViewName");
      final int _cursorIndexOfBackgroundImage = b_2.c(_cursor, "BackgroundImage");
      final int _cursorIndexOfImageUrl = b_2.c(_cursor, "ImageUrl");
      final int _cursorIndexOfPosition = b_2.c(_cursor, "Position");
      final List<InspectionEntity> _result = new ArrayList<InspectionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InspectionEntity _item;
        final Integer _tmpInspectionId;
        // ID is checked for NULL first so that a missing key stays null instead of turning into 0
        // through getInt.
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
        if (_cursor.isNull(_cursorIndexOfBackgroundImage)) {
          _tmpBackgroundImage = null;
        } else {
          _tmpBackgroundImage = _cursor.getInt(_cursorIndexOfBackgroundImage);
        }
        final int _tmpPosition;
        // Position is read without a NULL check, so a NULL Position reads as 0.
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item = new InspectionEntity(_tmpSaveName,_tmpViewName,_tmpBackgroundImage,_tmpPosition,_tmpInspectionId);
        // ImageUrl is not one of the constructor's arguments, so it is assigned on the object
        // after construction.
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        _item.imageUrl = _tmpImageUrl;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.d();
    }
  }

  @Override
  public void insertImage(final ImageEntity image) {
    __db.b();
    __db.c();
    try {
      // This is the single-entity form of insertImages, with the same OR ABORT rules and the same
      // nullif handling for uid 0.
      __insertionAdapterOfImageEntity.i(image);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public void insertEmailSend(final EmailSendEntity emailSend) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfEmailSendEntity.i(emailSend);
      __db.A();
    } finally {
      __db.i();
    }
  }

  @Override
  public List<ImageEntity> getImagesByTripDetailId(final String tripDetailId) {
    // A null tripDetailId binds NULL, and TripDetailId = NULL matches no row, so the result is
    // empty rather than the images that have no trip detail.
    final String _sql = "SELECT * FROM ImageTable WHERE TripDetailId =?";
    final i0 _statement = i0.e(_sql, 1);
    int _argIndex = 1;
    if (tripDetailId == null) {
      _statement.e2(_argIndex);
    } else {
      _statement.M(_argIndex, tripDetailId);
    }
    __db.b();
    final Cursor _cursor = c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = b_2.c(_cursor, "uid");
      final int _cursorIndexOfFileName = b_2.c(_cursor, "FileName");
      final int _cursorIndexOfFileExtension = b_2.c(_cursor, "FileExtension");
      final int _cursorIndexOfFilePath = b_2.c(_cursor, "FilePath");
      final int _cursorIndexOfCorporateId = b_2.c(_cursor, "CorporateId");
      final int _cursorIndexOfModuleRefCode = b_2.c(_cursor, "ModuleRefCode");
      final int _cursorIndexOfModuleTypeCode = b_2.c(_cursor, "ModuleTypeCode");
      final int _cursorIndexOfCallSource = b_2.c(_cursor, "CallSource");
      final int _cursorIndexOfMobileAppCode = b_2.c(_cursor, "MobileAppCode");
      final int _cursorIndexOfDocumentTypeCode = b_2.c(_cursor, "DocumentTypeCode");
      final int _cursorIndexOfActionType = b_2.c(_cursor, "ActionType");
      final int _cursorIndexOfFileContentType = b_2.c(_cursor, "FileContentType");
      final int _cursorIndexOfFileSizeInKB = b_2.c(_cursor, "FileSizeInKB");
      final int _cursorIndexOfParentModuleTypeCode = b_2.c(_cursor, "ParentModuleTypeCode");
      final int _cursorIndexOfParentModuleRefCode = b_2.c(_cursor, "ParentModuleRefCode");
      final int _cursorIndexOfCreatedBy = b_2.c(_cursor, "CreatedBy");
      final int _cursorIndexOfAppTripId = b_2.c(_cursor, "AppTripId");
      final int _cursorIndexOfFileContent = b_2.c(_cursor, "FileBytes");
      final int _cursorIndexOfItemCode = b_2.c(_cursor, "ItemCode");
      final int _cursorIndexOfTripDetailId = b_2.c(_cursor, "TripDetailId");
      final int _cursorIndexOfCreatedOn = b_2.c(_cursor, "CreatedOn");
      final int _cursorIndexOfTripNumber = b_2.c(_cursor, "TripNumber");
      final int _cursorIndexOfIsSync = b_2.c(_cursor, "IsSync");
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
      _statement.d();
    }
  }

  @Override
  public List<EmailSendEntity> getAllEmailSends() {
    final String _sql = "SELECT * FROM EmailSendTable";
    final i0 _statement = i0.e(_sql, 0);
    __db.b();
    final Cursor _cursor = c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTripDetailId = b_2.c(_cursor, "TripDetailID");
      final int _cursorIndexOfStopCode = b_2.c(_cursor, "StopCode");
      final int _cursorIndexOfIsDelivered = b_2.c(_cursor, "IsDelivered");
      final int _cursorIndexOfIsSync = b_2.c(_cursor, "IsSync");
      final int _cursorIndexOfIsMailSend = b_2.c(_cursor, "IsMailSend");
      final int _cursorIndexOfTripId = b_2.c(_cursor, "TripID");
      final int _cursorIndexOfTripNumber = b_2.c(_cursor, "TripNumber");
      final int _cursorIndexOfDeliveryStopCode = b_2.c(_cursor, "DeliveryStopCode");
      final int _cursorIndexOfIsFinalDelivery = b_2.c(_cursor, "IsFinalDelivery");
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
      _statement.d();
    }
  }

  /**
   * One ? is generated for each element of uids. For example, {4, 9, 12} gives three placeholders
   * bound at indexes 1, 2 and 3 in array order. Duplicate ids do not produce duplicate rows,
   * because IN only tests whether a row's uid is in the set.
   */
  @Override
  public List<ImageEntity> getImagesByIds(final int[] uids) {
    StringBuilder _stringBuilder = g_2.c();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM ImageTable WHERE uid IN (");
    final int _inputSize = uids.length;
    g_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the array length, since the statement has no other parameters.
    final int _argCount = 0 + _inputSize;
    final i0 _statement = i0.e(_sql, _argCount);
    int _argIndex = 1;
    // The values are bound in array order, and the index advances once per element to line up with
    // the generated placeholders.
    for (int _item : uids) {
      _statement.U0(_argIndex, _item);
      _argIndex ++;
    }
    __db.b();
    final Cursor _cursor = c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = b_2.c(_cursor, "uid");
      final int _cursorIndexOfFileName = b_2.c(_cursor, "FileName");
      final int _cursorIndexOfFileExtension = b_2.c(_cursor, "FileExtension");
      final int _cursorIndexOfFilePath = b_2.c(_cursor, "FilePath");
      final int _cursorIndexOfCorporateId = b_2.c(_cursor, "CorporateId");
      final int _cursorIndexOfModuleRefCode = b_2.c(_cursor, "ModuleRefCode");
      final int _cursorIndexOfModuleTypeCode = b_2.c(_cursor, "ModuleTypeCode");
      final int _cursorIndexOfCallSource = b_2.c(_cursor, "CallSource");
      final int _cursorIndexOfMobileAppCode = b_2.c(_cursor, "MobileAppCode");
      final int _cursorIndexOfDocumentTypeCode = b_2.c(_cursor, "DocumentTypeCode");
      final int _cursorIndexOfActionType = b_2.c(_cursor, "ActionType");
      final int _cursorIndexOfFileContentType = b_2.c(_cursor, "FileContentType");
      final int _cursorIndexOfFileSizeInKB = b_2.c(_cursor, "FileSizeInKB");
      final int _cursorIndexOfParentModuleTypeCode = b_2.c(_cursor, "ParentModuleTypeCode");
      final int _cursorIndexOfParentModuleRefCode = b_2.c(_cursor, "ParentModuleRefCode");
      final int _cursorIndexOfCreatedBy = b_2.c(_cursor, "CreatedBy");
      final int _cursorIndexOfAppTripId = b_2.c(_cursor, "AppTripId");
      final int _cursorIndexOfFileContent = b_2.c(_cursor, "FileBytes");
      final int _cursorIndexOfItemCode = b_2.c(_cursor, "ItemCode");
      final int _cursorIndexOfTripDetailId = b_2.c(_cursor, "TripDetailId");
      final int _cursorIndexOfCreatedOn = b_2.c(_cursor, "CreatedOn");
      final int _cursorIndexOfTripNumber = b_2.c(_cursor, "TripNumber");
      final int _cursorIndexOfIsSync = b_2.c(_cursor, "IsSync");
      // The rows come back in the order SQLite returns them, not in the order of the uids array.
      // Ids with no matching row are simply left out.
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
      _statement.d();
    }
  }

  @Override
  public List<ImageEntity> getImagesByItemAndAction(final String itemCode, final String type,
      final String tripId) {
    // All three conditions must match. A null in any one of the arguments binds NULL, which makes
    // that comparison never true, so the result is empty.
    final String _sql = "SELECT * FROM ImageTable WHERE ItemCode =? AND ActionType = ? AND AppTripId = ?";
    final i0 _statement = i0.e(_sql, 3);
    int _argIndex = 1;
    if (itemCode == null) {
      _statement.e2(_argIndex);
    } else {
      _statement.M(_argIndex, itemCode);
    }
    _argIndex = 2;
    if (type == null) {
      _statement.e2(_argIndex);
    } else {
      _statement.M(_argIndex, type);
    }
    _argIndex = 3;
    if (tripId == null) {
      _statement.e2(_argIndex);
    } else {
      _statement.M(_argIndex, tripId);
    }
    __db.b();
    final Cursor _cursor = c_2.d(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = b_2.c(_cursor, "uid");
      final int _cursorIndexOfFileName = b_2.c(_cursor, "FileName");
      final int _cursorIndexOfFileExtension = b_2.c(_cursor, "FileExtension");
      final int _cursorIndexOfFilePath = b_2.c(_cursor, "FilePath");
      final int _cursorIndexOfCorporateId = b_2.c(_cursor, "CorporateId");
      final int _cursorIndexOfModuleRefCode = b_2.c(_cursor, "ModuleRefCode");
      final int _cursorIndexOfModuleTypeCode = b_2.c(_cursor, "ModuleTypeCode");
      final int _cursorIndexOfCallSource = b_2.c(_cursor, "CallSource");
      final int _cursorIndexOfMobileAppCode = b_2.c(_cursor, "MobileAppCode");
      final int _cursorIndexOfDocumentTypeCode = b_2.c(_cursor, "DocumentTypeCode");
      final int _cursorIndexOfActionType = b_2.c(_cursor, "ActionType");
      final int _cursorIndexOfFileContentType = b_2.c(_cursor, "FileContentType");
      final int _cursorIndexOfFileSizeInKB = b_2.c(_cursor, "FileSizeInKB");
      final int _cursorIndexOfParentModuleTypeCode = b_2.c(_cursor, "ParentModuleTypeCode");
      final int _cursorIndexOfParentModuleRefCode = b_2.c(_cursor, "ParentModuleRefCode");
      final int _cursorIndexOfCreatedBy = b_2.c(_cursor, "CreatedBy");
      final int _cursorIndexOfAppTripId = b_2.c(_cursor, "AppTripId");
      final int _cursorIndexOfFileContent = b_2.c(_cursor, "FileBytes");
      final int _cursorIndexOfItemCode = b_2.c(_cursor, "ItemCode");
      final int _cursorIndexOfTripDetailId = b_2.c(_cursor, "TripDetailId");
      final int _cursorIndexOfCreatedOn = b_2.c(_cursor, "CreatedOn");
      final int _cursorIndexOfTripNumber = b_2.c(_cursor, "TripNumber");
      final int _cursorIndexOfIsSync = b_2.c(_cursor, "IsSync");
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
      _statement.d();
    }
  }
}
