/*
 * Builds a single Room database per process, in a file named "Driver-2020", and hands it out. It
 * registers migrations that carry an existing file from schema 1 up to schema 6, run in sequence
 * when the database is opened. Each migration's SQL must leave tables that match the entity
 * classes, or Room rejects the schema when it opens the database.
 */
package app.data.local;

import android.content.Context;

import androidx.room.Ignore;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.lanrero.com.afmdriver.database.AppDatabase;

public class AppDatabaseProvider {
    private static AppDatabaseProvider instance;
    private AppDatabase database;
    /**
     * Drops and recreates EmailSendTable with TripDetailID as its key, so any rows stored at
     * version 1 are discarded. Existing images get a NULL TripDetailId and match no trip-detail
     * query.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE 'EmailSendTable'");
            database.execSQL("CREATE TABLE 'EmailSendTable' ('TripDetailID' TEXT PRIMARY KEY NOT NULL," +
                    "'StopCode' TEXT,'IsDelivered' INTEGER NOT NULL,'IsSync' INTEGER NOT NULL,'IsMailSend' INTEGER NOT NULL," +
                    "'TripID' TEXT,'TripNumber' TEXT,'DeliveryStopCode' TEXT,'IsFinalDelivery' INTEGER NOT NULL )");
            database.execSQL("ALTER TABLE 'ImageTable' "
                    + "ADD COLUMN 'TripDetailId' TEXT DEFAULT NULL");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // EmailSendTable already has this schema at version 2, so its queued rows are kept; it
            // is created below only where it is absent.
            // Column types and nullability mirror InspectionEntity: ID and BackgroundImage are
            // Integer objects, so nullable, while the int Position is NOT NULL.
            database.execSQL("CREATE TABLE 'InspectionTable' ('SaveName' TEXT PRIMARY KEY NOT NULL,'ID' INTEGER ," +
                    "'Position' INTEGER NOT NULL,'ViewName' TEXT,'BackgroundImage' INTEGER ," +
                    "'ImageUrl' TEXT )");
            database.execSQL("CREATE TABLE IF NOT EXISTS 'EmailSendTable' ('TripDetailID' TEXT PRIMARY KEY NOT NULL," +
                    "'StopCode' TEXT,'IsDelivered' INTEGER NOT NULL,'IsSync' INTEGER NOT NULL,'IsMailSend' INTEGER NOT NULL," +
                    "'TripID' TEXT,'TripNumber' TEXT,'DeliveryStopCode' TEXT,'IsFinalDelivery' INTEGER NOT NULL )");
        }
    };

    public final static Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Images already stored get NULL here, and in the next two migrations, for the new
            // column.
            database.execSQL("ALTER TABLE 'ImageTable' "
                    + "ADD COLUMN 'CreatedOn' TEXT DEFAULT NULL");
        }
    };
    public final static Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE 'ImageTable' "
                    + "ADD COLUMN 'TripNumber' TEXT DEFAULT NULL");
        }
    };
    public final static Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IsSync is added as TEXT to match the String field in ImageEntity, not as an integer
            // flag.
            database.execSQL("ALTER TABLE 'ImageTable' "
                    + "ADD COLUMN 'IsSync' TEXT DEFAULT NULL");
        }
    };


    /**
     * The class lock stops two threads from each building a database over the same file.
     */
    public static synchronized AppDatabaseProvider getInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabaseProvider(context);
        }
        return instance;
    }

    private AppDatabaseProvider(Context context) {
        // Every step from 1 to 6 is registered, so an older file is upgraded step by step. build()
        // does not open the file; that happens on the first DAO call.
        database = Room.databaseBuilder(context, AppDatabase.class, "Driver-2020").addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3).addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5).addMigrations(MIGRATION_5_6).build();
    }

    @Ignore
    public AppDatabase getDatabase() {
        return database;
    }
}
