/*
 * Runs the DownloadDao SQL on download_model_table, whose primary key is tag. Row reads go through
 * query, which maps each row into a DownloadModel, and bulk deletes go through delete.
 * Single-model insert, update and delete use Room entity adapters; the insert and update adapters
 * bind fields with bindModel. Reads run read-only outside a transaction and writes inside one, all
 * through performSuspending on the database passed in.
 */
package com.ld.ldownload.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.download2.DownloadDao

/**
 * Status codes: 0 none, 1 waiting, 2 downloading, 3 stopped, 4 failed, 5 downloaded, 6 installed
 * (open), 7 installed with an update available.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DownloadDao_Impl(
  __db: RoomDatabase,
) : DownloadDao {
  private val __db: RoomDatabase = __db

  private val __insertAdapterOfDownloadModel: EntityInsertAdapter<DownloadModel> = object : EntityInsertAdapter<DownloadModel>() {
    // A row with the same tag is replaced, so saving a task's state again updates its row.
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `download_model_table` (`tag`,`fileName`,`filePath`,`url`,`downloadedBytes`,`totalBytes`,`isChunked`,`status`,`packageName`,`name`,`avatar`,`versionName`,`extra1`,`extra2`,`downloadId`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: DownloadModel) {
      bindModel(statement, entity)
    }
  }

  private val __updateAdapterOfDownloadModel: EntityDeleteOrUpdateAdapter<DownloadModel> = object : EntityDeleteOrUpdateAdapter<DownloadModel>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `download_model_table` SET `tag` = ?,`fileName` = ?,`filePath` = ?,`url` = ?,`downloadedBytes` = ?,`totalBytes` = ?,`isChunked` = ?,`status` = ?,`packageName` = ?,`name` = ?,`avatar` = ?,`versionName` = ?,`extra1` = ?,`extra2` = ?,`downloadId` = ?,`timestamp` = ? WHERE `tag` = ?"

    // Positions 1 to 16 fill the SET list and 17 fills the WHERE tag, both from entity.tag, so an
    // update never changes a row's key.
    protected override fun bind(statement: SQLiteStatement, entity: DownloadModel) {
      bindModel(statement, entity)
      statement.bindText(17, entity.tag)
    }
  }

  private val __deleteAdapterOfDownloadModel: EntityDeleteOrUpdateAdapter<DownloadModel> = object : EntityDeleteOrUpdateAdapter<DownloadModel>() {
    protected override fun createQuery(): String = "DELETE FROM `download_model_table` WHERE `tag` = ?"

    // Only the key is bound; the model's other fields play no part in the delete.
    protected override fun bind(statement: SQLiteStatement, entity: DownloadModel) {
      statement.bindText(1, entity.tag)
    }
  }

  /**
   * Binds fields in the column order of both statements, from 1 for tag to 16 for timestamp;
   * isChunked is stored as 1 or 0.
   */
  private fun bindModel(statement: SQLiteStatement, entity: DownloadModel) {
    statement.bindText(1, entity.tag)
    statement.bindText(2, entity.fileName)
    statement.bindText(3, entity.filePath)
    statement.bindText(4, entity.url)
    statement.bindLong(5, entity.downloadedBytes)
    statement.bindLong(6, entity.totalBytes)
    statement.bindLong(7, if (entity.isChunked) 1L else 0L)
    statement.bindLong(8, entity.status.toLong())
    // The seven nullable text fields take positions 9 to 15 by list index, and a null binds SQL
    // NULL: packageName at index 0 goes to 9, downloadId at index 6 goes to 15.
    listOf(entity.packageName, entity.name, entity.avatar, entity.versionName, entity.extra1, entity.extra2, entity.downloadId)
      .forEachIndexed { i, value -> if (value == null) statement.bindNull(9 + i) else statement.bindText(9 + i, value) }
    statement.bindLong(16, entity.timestamp)
  }

  /** Runs a SELECT of whole rows; args are bound in order. */
  private suspend fun query(_sql: String, vararg args: String): List<DownloadModel> = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Placeholders are numbered from 1, so args[0] fills the first ?.
      args.forEachIndexed { i, arg -> _stmt.bindText(i + 1, arg) }
      // Indices are looked up by name once per query; a missing column throws before any row is
      // read.
      val _c = listOf("tag", "fileName", "filePath", "url", "downloadedBytes", "totalBytes", "isChunked", "status", "packageName", "name", "avatar", "versionName", "extra1", "extra2", "downloadId", "timestamp")
        .map { getColumnIndexOrThrow(_stmt, it) }
      val _result: MutableList<DownloadModel> = mutableListOf()
      while (_stmt.step()) {
        // Used only for columns 8 to 14, the nullable ones, where it turns SQL NULL into null.
        fun text(i: Int): String? = if (_stmt.isNull(_c[i])) null else _stmt.getText(_c[i])
        // Arguments follow the table's column order; the stored 0 or 1 for isChunked becomes a
        // Boolean again.
        _result.add(DownloadModel(_stmt.getText(_c[0]), _stmt.getText(_c[1]), _stmt.getText(_c[2]), _stmt.getText(_c[3]),
          _stmt.getLong(_c[4]), _stmt.getLong(_c[5]), _stmt.getLong(_c[6]) != 0L, _stmt.getLong(_c[7]).toInt(),
          text(8), text(9), text(10), text(11), text(12), text(13), text(14), _stmt.getLong(_c[15])))
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /** Runs a DELETE and returns the number of rows it removed. */
  private suspend fun delete(_sql: String, vararg args: String): Int = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      args.forEachIndexed { i, arg -> _stmt.bindText(i + 1, arg) }
      // One step runs the DELETE; the connection's change count then gives the rows it removed, 0
      // when nothing matched.
      _stmt.step()
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * There is no ORDER BY, so rows come back in SQLite's own order.
   */
  public override suspend fun getActiveDownloads(): List<DownloadModel> = query("SELECT * FROM download_model_table WHERE status IN (1, 2)")

  public override suspend fun getAll(): List<DownloadModel> = query("SELECT * FROM download_model_table ORDER BY timestamp DESC")

  public override suspend fun deleteAll(): Int = delete("DELETE FROM download_model_table")

  /**
   * Matches str against the tag column, the same key findByUrl reads.
   */
  public override suspend fun deleteByUrl(str: String): Int = delete("DELETE FROM download_model_table WHERE tag = ?", str)

  public override suspend fun insertAll(downloadModelArr: Array<DownloadModel>): Int = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadModel.insert(_connection, downloadModelArr)
    // Returns the array's length, not a count read from the database; replaced rows count the same
    // as new ones.
    downloadModelArr.size
  }

  public override suspend fun findByUrl(str: String): DownloadModel? = query("SELECT * FROM download_model_table WHERE tag = ? LIMIT 1", str).firstOrNull()

  /**
   * Returns the number of rows changed, 0 when no row has the model's tag.
   */
  public override suspend fun update(downloadModel: DownloadModel): Int = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfDownloadModel.handle(_connection, downloadModel)
  }

  public override suspend fun insert(downloadModel: DownloadModel): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDownloadModel.insert(_connection, downloadModel)
  }

  /**
   * Because insert replaces any row with the same tag, save works as an upsert and returns the
   * same instance.
   */
  public override suspend fun save(downloadModel: DownloadModel): DownloadModel {
    insert(downloadModel)
    return downloadModel
  }

  /** The records of apps installed through the engine (installed, or installed with an update). */
  public override suspend fun getPending(): List<DownloadModel> = query("SELECT * FROM download_model_table WHERE status IN (6, 7) ORDER BY timestamp DESC")

  public override suspend fun count(): Int = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM download_model_table")
    try {
      // COUNT(*) yields one row even on an empty table; the 0 branch covers a step that finds no
      // row.
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun getFinished(): List<DownloadModel> = query("SELECT * FROM download_model_table WHERE status = 5 ORDER BY timestamp DESC")

  /**
   * Deletes by tag only; a tag with no row changes nothing and does not throw.
   */
  public override suspend fun delete(downloadModel: DownloadModel): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfDownloadModel.handle(_connection, downloadModel)
  }
}
