/*
 * Passes every DownloadDao call unchanged to one Room DAO, so results, ordering and exceptions are
 * those of DownloadDao_Impl. The database is not opened until the first call.
 */
package com.ld.ldownload.core

import androidx.room.Room
import app.download2.AppContext
import app.download2.DownloadDao
import com.ld.ldownload.database.DownloadModel
import com.ld.ldownload.database.DownloadRoomDatabase

/**
 * The default persistentManager: the download records in DownloadRoomDatabase, opened on first use
 * with the context that DownloadManager.init stored.
 */
object DefaultPersistentManager : DownloadDao {
    /**
     * Built on the first forwarded call; Kotlin's default synchronized lazy makes concurrent first
     * calls share one database, and AppContext.context must already be set by then.
     */
    private val dao: DownloadDao by lazy {
        // MIGRATION_2_3 lets a version-2 database file open under the version-3 schema that
        // DownloadRoomDatabase_Impl declares.
        Room.databaseBuilder(AppContext.context, DownloadRoomDatabase::class.java, DownloadRoomDatabase.DATABASE_NAME)
            .addMigrations(DownloadRoomDatabase.MIGRATION_2_3)
            .build()
            .getDownloadDao()
    }

    override suspend fun getActiveDownloads() = dao.getActiveDownloads()
    override suspend fun getAll() = dao.getAll()
    override suspend fun deleteAll() = dao.deleteAll()
    override suspend fun deleteByUrl(tag: String) = dao.deleteByUrl(tag)
    override suspend fun insertAll(downloadModelArr: Array<DownloadModel>) = dao.insertAll(downloadModelArr)
    override suspend fun findByUrl(tag: String) = dao.findByUrl(tag)
    override suspend fun update(downloadModel: DownloadModel) = dao.update(downloadModel)
    override suspend fun insert(downloadModel: DownloadModel) = dao.insert(downloadModel)
    override suspend fun save(downloadModel: DownloadModel) = dao.save(downloadModel)
    override suspend fun getPending() = dao.getPending()
    override suspend fun count() = dao.count()
    override suspend fun getFinished() = dao.getFinished()
    override suspend fun delete(downloadModel: DownloadModel) = dao.delete(downloadModel)
}
