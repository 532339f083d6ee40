/*
 * Implements the abstract Room database. It builds the SQLite open helper, whose delegate creates,
 * drops and validates the three tables. It also registers those tables with the invalidation
 * tracker, empties them on request and lazily hands out one shared DAO. When the database opens,
 * Room asks the delegate to create the tables for a new file, or to migrate and then check the
 * schema with onValidateSchema. Only after that does onOpen store the database and start
 * invalidation tracking. The version 6 and the identity hash written here must stay in step with
 * the annotated entities and the @Database version, or the database will not open.
 */
package com.lanrero.com.afmdriver.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.local.AppDao;
import app.data.local.ImageEmailDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Holds the cached DAO. It is volatile so that the unsynchronized null check in getDao sees a
   * fully published instance created by another thread.
   */
  private volatile AppDao _dao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 6 must equal the @Database version, because RoomOpenHelper compares
    // it with the file's stored version to choose between creating and migrating. The two strings
    // passed after the delegate are the identity hash, which must equal the one stored in
    // room_master_table, and a second hash that Room also accepts when checking an existing file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only uid is NOT NULL here. Every other column, including the FileBytes blob and the text
        // IsSync flag, accepts null, and onValidateSchema mirrors this with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ImageTable` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `FileName` TEXT, `FileExtension` TEXT, `FilePath` TEXT, `CorporateId` TEXT, `ModuleRefCode` TEXT, `ModuleTypeCode` TEXT, `CallSource` TEXT, `MobileAppCode` TEXT, `DocumentTypeCode` TEXT, `ActionType` TEXT, `FileContentType` TEXT, `FileSizeInKB` TEXT, `ParentModuleTypeCode` TEXT, `ParentModuleRefCode` TEXT, `CreatedBy` TEXT, `AppTripId` TEXT, `FileBytes` BLOB, `ItemCode` TEXT, `TripDetailId` TEXT, `CreatedOn` TEXT, `TripNumber` TEXT, `IsSync` TEXT)");
        // TripDetailID is a text primary key, so each trip detail id can hold at most one row. The
        // four flag columns are NOT NULL integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EmailSendTable` (`TripDetailID` TEXT NOT NULL, `StopCode` TEXT, `IsDelivered` INTEGER NOT NULL, `IsSync` INTEGER NOT NULL, `IsMailSend` INTEGER NOT NULL, `TripID` TEXT, `TripNumber` TEXT, `DeliveryStopCode` TEXT, `IsFinalDelivery` INTEGER NOT NULL, PRIMARY KEY(`TripDetailID`))");
        // SaveName is the primary key, not ID, so ID may be null and need not be unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `InspectionTable` (`ID` INTEGER, `SaveName` TEXT NOT NULL, `ViewName` TEXT, `BackgroundImage` INTEGER, `ImageUrl` TEXT, `Position` INTEGER NOT NULL, PRIMARY KEY(`SaveName`))");
        // Room keeps the schema identity hash in row 42 of this table. The value written must
        // equal the identity hash passed to RoomOpenHelper, or the next open is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1615d2406fafb1069a63da2cf7312294')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room rebuilds the database destructively. After the drops, each registered
        // callback is told through onDestructiveMigration.
        _db.execSQL("DROP TABLE IF EXISTS `ImageTable`");
        _db.execSQL("DROP TABLE IF EXISTS `EmailSendTable`");
        _db.execSQL("DROP TABLE IF EXISTS `InspectionTable`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks come from the database builder and may be null when none were added, which is
        // why the null guard is needed. The size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference and the invalidation tracker are set before the user callbacks
        // run, so a callback's onOpen can already query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before migrations run. This schema declares no FTS
        // tables, so normally there are none to drop.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what SQLite reports through
        // TableInfo.read. The tables are checked one at a time, and the first mismatch returns a
        // failed result carrying both descriptions, which makes Room refuse to open. The initial
        // capacity of 23 equals the number of columns put into the map.
        final HashMap<String, TableInfo.Column> _columnsImageTable = new HashMap<String, TableInfo.Column>(23);
        // The Column arguments are the name, declared type, notNull, primary-key position (0 for a
        // non-key column) and default value. So uid reads as a NOT NULL INTEGER that is the first
        // key column, matching the CREATE statement.
        _columnsImageTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("FileName", new TableInfo.Column("FileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("FileExtension", new TableInfo.Column("FileExtension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("FilePath", new TableInfo.Column("FilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("CorporateId", new TableInfo.Column("CorporateId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("ModuleRefCode", new TableInfo.Column("ModuleRefCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("ModuleTypeCode", new TableInfo.Column("ModuleTypeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("CallSource", new TableInfo.Column("CallSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("MobileAppCode", new TableInfo.Column("MobileAppCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("DocumentTypeCode", new TableInfo.Column("DocumentTypeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("ActionType", new TableInfo.Column("ActionType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("FileContentType", new TableInfo.Column("FileContentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("FileSizeInKB", new TableInfo.Column("FileSizeInKB", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("ParentModuleTypeCode", new TableInfo.Column("ParentModuleTypeCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("ParentModuleRefCode", new TableInfo.Column("ParentModuleRefCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("CreatedBy", new TableInfo.Column("CreatedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("AppTripId", new TableInfo.Column("AppTripId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("FileBytes", new TableInfo.Column("FileBytes", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("ItemCode", new TableInfo.Column("ItemCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("TripDetailId", new TableInfo.Column("TripDetailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("TripNumber", new TableInfo.Column("TripNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageTable.put("IsSync", new TableInfo.Column("IsSync", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected. The table read from disk must also have none
        // for equals to hold.
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageTable = new TableInfo("ImageTable", _columnsImageTable, _foreignKeysImageTable, _indicesImageTable);
        final TableInfo _existingImageTable = TableInfo.read(_db, "ImageTable");
        if (! _infoImageTable.equals(_existingImageTable)) {
          // The message names the table and prints the expected and found descriptions, so a
          // schema mismatch can be diagnosed from the exception Room raises.
          return new RoomOpenHelper.ValidationResult(false, "ImageTable(com.lanrero.com.afmdriver.database.ImageTable).\n"
                  + " Expected:\n" + _infoImageTable + "\n"
                  + " Found:\n" + _existingImageTable);
        }
        final HashMap<String, TableInfo.Column> _columnsEmailSendTable = new HashMap<String, TableInfo.Column>(9);
        // TripDetailID is NOT NULL with key position 1, which agrees with the PRIMARY KEY clause
        // in createAllTables.
        _columnsEmailSendTable.put("TripDetailID", new TableInfo.Column("TripDetailID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailSendTable.put("StopCode", new TableInfo.Column("StopCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailSendTable.put("IsDelivered", new TableInfo.Column("IsDelivered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailSendTable.put("IsSync", new TableInfo.Column("IsSync", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailSendTable.put("IsMailSend", new TableInfo.Column("IsMailSend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailSendTable.put("TripID", new TableInfo.Column("TripID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailSendTable.put("TripNumber", new TableInfo.Column("TripNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailSendTable.put("DeliveryStopCode", new TableInfo.Column("DeliveryStopCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailSendTable.put("IsFinalDelivery", new TableInfo.Column("IsFinalDelivery", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailSendTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmailSendTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmailSendTable = new TableInfo("EmailSendTable", _columnsEmailSendTable, _foreignKeysEmailSendTable, _indicesEmailSendTable);
        final TableInfo _existingEmailSendTable = TableInfo.read(_db, "EmailSendTable");
        if (! _infoEmailSendTable.equals(_existingEmailSendTable)) {
          return new RoomOpenHelper.ValidationResult(false, "EmailSendTable(com.lanrero.com.afmdriver.database.EmailSendTable).\n"
                  + " Expected:\n" + _infoEmailSendTable + "\n"
                  + " Found:\n" + _existingEmailSendTable);
        }
        final HashMap<String, TableInfo.Column> _columnsInspectionTable = new HashMap<String, TableInfo.Column>(6);
        // ID is an INTEGER with notNull false and key position 0, because SaveName at position 1
        // is the only primary key.
        _columnsInspectionTable.put("ID", new TableInfo.Column("ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionTable.put("SaveName", new TableInfo.Column("SaveName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionTable.put("ViewName", new TableInfo.Column("ViewName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionTable.put("BackgroundImage", new TableInfo.Column("BackgroundImage", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionTable.put("ImageUrl", new TableInfo.Column("ImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionTable.put("Position", new TableInfo.Column("Position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspectionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspectionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInspectionTable = new TableInfo("InspectionTable", _columnsInspectionTable, _foreignKeysInspectionTable, _indicesInspectionTable);
        final TableInfo _existingInspectionTable = TableInfo.read(_db, "InspectionTable");
        if (! _infoInspectionTable.equals(_existingInspectionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "InspectionTable(com.lanrero.com.afmdriver.database.InspectionTable).\n"
                  + " Expected:\n" + _infoInspectionTable + "\n"
                  + " Found:\n" + _existingInspectionTable);
        }
        // Reached only when all three tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1615d2406fafb1069a63da2cf7312294", "5183cf6ec53101f7b950d8f9735930fd");
    // The file name comes from the builder configuration, and a null name gives an in-memory
    // database. The callback ties the helper to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracker watches
    // only the three named tables, and these names must match the CREATE statements for change
    // notifications to fire.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ImageTable","EmailSendTable","InspectionTable");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries,
    // because deleting and vacuuming can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ImageTable`");
      _db.execSQL("DELETE FROM `EmailSendTable`");
      _db.execSQL("DELETE FROM `InspectionTable`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a delete throws. It commits only when setTransactionSuccessful
      // was reached; otherwise it rolls back.
      super.endTransaction();
      // A full WAL checkpoint moves the logged changes into the main file before VACUUM. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM rewrites the file to reclaim the deleted pages, but it cannot run inside a
      // transaction. It is therefore skipped when an outer transaction is still open after
      // endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AppDao getDao() {
    // Uses double-checked locking. The fast path skips the lock once the DAO exists, and the
    // second null check inside the lock stops two racing threads from each creating an
    // ImageEmailDao, so every caller gets the same instance.
    if (_dao != null) {
      return _dao;
    } else {
      synchronized(this) {
        if(_dao == null) {
          _dao = new ImageEmailDao(this);
        }
        return _dao;
      }
    }
  }
}
