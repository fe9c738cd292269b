/*
 * Implements ReportQueueDao over Room's connection API, using tb_reports_queue as a queue ordered
 * by enqueueTime. Every method runs its SQL through performSuspending with read-only and
 * transaction flags. Statements are prepared on each call and closed in finally even when reading
 * fails. Rows map to ReportQueueEntity through queueIdValue, eventIdsText, eventJsonArrayText and
 * enqueueTimeMs, and columns are looked up by name, so a missing column throws instead of giving a
 * wrong value.
 */
package com.ld.common.report.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.report.ReportQueueDao
import app.report.ReportQueueEntity
import kotlin.reflect.KClass

@Suppress("ClassName", "WRONG_MODIFIER_TARGET")
class LDPReportQueueDao_Impl(
  __db: RoomDatabase,
) : ReportQueueDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfReportQueueEntity: EntityInsertAdapter<ReportQueueEntity>

  init {
    this.__db = __db
    // The adapter is built once and reused for every insert. Bind indices 1 to 4 follow the column
    // order in the statement.
    this.__insertAdapterOfReportQueueEntity = object : EntityInsertAdapter<ReportQueueEntity>() {
      // OR REPLACE means an entity whose id already exists overwrites that row, so re-enqueuing an
      // id replaces it instead of adding a duplicate.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `tb_reports_queue` (`id`,`eventIds`,`eventJsonArray`,`enqueueTime`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: ReportQueueEntity) {
        statement.bindText(1, entity.queueIdValue)
        statement.bindText(2, entity.eventIdsText)
        statement.bindText(3, entity.eventJsonArrayText)
        statement.bindLong(4, entity.enqueueTimeMs)
      }
    }
  }

  /**
   * Runs as a write (read-only false) inside a transaction.
   */
  public override suspend fun insert(entity: ReportQueueEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfReportQueueEntity.insert(_connection, entity)
  }

  public override suspend fun getOldest(): ReportQueueEntity? {
    // Returns the oldest row first. For example, enqueue times 5, 3 and 9 return the row with 3.
    // Rows with equal times come back in no defined order.
    val _sql: String = "SELECT * FROM tb_reports_queue ORDER BY enqueueTime ASC LIMIT 1"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEventIds: Int = getColumnIndexOrThrow(_stmt, "eventIds")
        val _columnIndexOfEventJsonArray: Int = getColumnIndexOrThrow(_stmt, "eventJsonArray")
        val _columnIndexOfEnqueueTime: Int = getColumnIndexOrThrow(_stmt, "enqueueTime")
        val _result: ReportQueueEntity?
        if (_stmt.step()) {
          val _tmpQueueIdValue: String
          _tmpQueueIdValue = _stmt.getText(_columnIndexOfId)
          val _tmpEventIdsText: String
          _tmpEventIdsText = _stmt.getText(_columnIndexOfEventIds)
          val _tmpEventJsonArrayText: String
          _tmpEventJsonArrayText = _stmt.getText(_columnIndexOfEventJsonArray)
          val _tmpEnqueueTimeMs: Long
          _tmpEnqueueTimeMs = _stmt.getLong(_columnIndexOfEnqueueTime)
          _result =
              ReportQueueEntity(_tmpQueueIdValue, _tmpEventIdsText, _tmpEventJsonArrayText, _tmpEnqueueTimeMs)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the number of rows deleted: 1 when the id exists and 0 otherwise, since id is the
   * primary key.
   */
  public override suspend fun deleteById(id: String): Int {
    val _sql: String = "DELETE FROM tb_reports_queue WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        _stmt.step()
        // Reads the connection's changed-row count right after the step, inside the same
        // transaction, so no other write can change it first.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getAllOrdered(): List<ReportQueueEntity> {
    val _sql: String = "SELECT * FROM tb_reports_queue ORDER BY enqueueTime ASC"
    // Reads every row oldest first. Unlike getOldest, the last flag is false, so this read runs
    // without a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEventIds: Int = getColumnIndexOrThrow(_stmt, "eventIds")
        val _columnIndexOfEventJsonArray: Int = getColumnIndexOrThrow(_stmt, "eventJsonArray")
        val _columnIndexOfEnqueueTime: Int = getColumnIndexOrThrow(_stmt, "enqueueTime")
        val _result: MutableList<ReportQueueEntity> = mutableListOf()
        // Steps until no row remains and builds a new entity for each row. An empty table gives an
        // empty list.
        while (_stmt.step()) {
          val _item: ReportQueueEntity
          val _tmpQueueIdValue: String
          _tmpQueueIdValue = _stmt.getText(_columnIndexOfId)
          val _tmpEventIdsText: String
          _tmpEventIdsText = _stmt.getText(_columnIndexOfEventIds)
          val _tmpEventJsonArrayText: String
          _tmpEventJsonArrayText = _stmt.getText(_columnIndexOfEventJsonArray)
          val _tmpEnqueueTimeMs: Long
          _tmpEnqueueTimeMs = _stmt.getLong(_columnIndexOfEnqueueTime)
          _item =
              ReportQueueEntity(_tmpQueueIdValue, _tmpEventIdsText, _tmpEventJsonArrayText, _tmpEnqueueTimeMs)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, which the database reports as this DAO's required type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
