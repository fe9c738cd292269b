/*
 * Implements the report database for Room with one table, tb_reports_queue, keyed by a text id and
 * holding event ids, an event JSON array and an enqueue time. Room opens the file through the
 * delegate from createOpenDelegate, which creates the table, checks its live layout and starts
 * invalidation tracking. The table name recurs in creation, dropping, validation, tracking and
 * clearing. A schema change therefore has to update each of those places, the version and the
 * identity hash together.
 */
package com.ld.common.report.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.report.ReportQueueDao
import kotlin.reflect.KClass

@Suppress("ClassName", "WRONG_MODIFIER_TARGET")
class LDPReportDatabase_Impl : LDPReportDatabase() {
  /**
   * The DAO is built on the first reportDao() call and reused after that, so every caller shares
   * one DAO bound to this database.
   */
  private val queueDaoLazy: Lazy<ReportQueueDao> = lazy {
    LDPReportQueueDao_Impl(this)
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  override fun createOpenDelegate(): RoomOpenDelegate {
    // This is schema version 1. The first hash must equal the one written into room_master_table
    // below, because Room compares the stored hash with it to spot schema changes.
    val _openDelegate = object : RoomOpenDelegate(1,
        "d9c1c0ee9aa58c7aaa1921d3c885c46d", "a43be78fed708102393f10bcabd6c094") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS makes a repeat run harmless, and since id is the primary key, two rows can
        // never share an id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tb_reports_queue` (`id` TEXT NOT NULL, `eventIds` TEXT NOT NULL, `eventJsonArray` TEXT NOT NULL, `enqueueTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE on a fixed row id keeps exactly one identity row, holding the same hash as
        // the delegate's first argument.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd9c1c0ee9aa58c7aaa1921d3c885c46d')")
      }

      // Only the queue table is dropped, discarding every pending report, while room_master_table
      // stays.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `tb_reports_queue`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsTbReportsQueue: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, not-null and primary key position. id sits at position 1
        // and the other columns at 0, so id alone forms the key.
        _columnsTbReportsQueue.put("id", TableInfo.Column("id", "TEXT", true, 1, null, 1))
        _columnsTbReportsQueue.put("eventIds", TableInfo.Column("eventIds", "TEXT", true, 0, null,
            1))
        _columnsTbReportsQueue.put("eventJsonArray", TableInfo.Column("eventJsonArray", "TEXT",
            true, 0, null, 1))
        _columnsTbReportsQueue.put("enqueueTime", TableInfo.Column("enqueueTime", "INTEGER", true,
            0, null, 1))
        val _foreignKeysTbReportsQueue: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTbReportsQueue: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTbReportsQueue: TableInfo = TableInfo("tb_reports_queue", _columnsTbReportsQueue,
            _foreignKeysTbReportsQueue, _indicesTbReportsQueue)
        // Reads the table as it exists on disk. Foreign keys and indices are expected to be empty,
        // so any extra one on disk also fails the comparison.
        val _existingTbReportsQueue: TableInfo = read(connection, "tb_reports_queue")
        if (!_infoTbReportsQueue.equals(_existingTbReportsQueue)) {
          // On a mismatch, returns false with the expected and found descriptions, so the cause of
          // the failed schema check is visible.
          return RoomOpenDelegate.ValidationResult(false,
              """
              |tb_reports_queue(com.ld.common.report.db.ReportQueueEntity).
              | Expected:
              |""".trimMargin() + _infoTbReportsQueue + """
              |
              | Found:
              |""".trimMargin() + _existingTbReportsQueue)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_reports_queue")
  }

  public override fun clearAllTables() {
    // false tells Room the schema has no foreign keys, so rows are deleted without toggling
    // foreign-key enforcement.
    super.performClear(false, "tb_reports_queue")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO needs no type converters, so its class maps to an empty list.
    _typeConvertersMap.put(ReportQueueDao::class,
        LDPReportQueueDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun reportDao(): ReportQueueDao = queueDaoLazy.value
}
