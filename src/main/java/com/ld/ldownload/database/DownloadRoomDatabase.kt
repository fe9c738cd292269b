/*
 * Room database at schema version 3 whose only entity is DownloadModel, exposing the download DAO;
 * the companion holds the database file name and the 2-to-3 migration.
 */
package com.ld.ldownload.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.download2.DownloadDao

@Database(entities = [DownloadModel::class], version = 3, exportSchema = false)
abstract class DownloadRoomDatabase : RoomDatabase() {
    abstract fun getDownloadDao(): DownloadDao

    companion object {
        const val DATABASE_NAME = "downloader_db"

        /**
         * Adds the nullable downloadId column, so rows kept from version 2 read it as null.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE download_model_table ADD COLUMN downloadId TEXT")
            }
        }
    }
}
