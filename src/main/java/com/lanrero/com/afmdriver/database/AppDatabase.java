/*
 * Declares the Room database over the image, email-send and inspection tables at schema version 6,
 * and exposes a single DAO for all three tables.
 */
package com.lanrero.com.afmdriver.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.data.local.AppDao;
import app.data.local.EmailSendEntity;
import app.data.local.ImageEntity;
import app.data.local.InspectionEntity;

@Database(entities = {ImageEntity.class, EmailSendEntity.class,InspectionEntity.class},exportSchema = false, version = 6)
public abstract class AppDatabase extends RoomDatabase {

    // --- DAO ---
    public abstract AppDao getDao();
}
