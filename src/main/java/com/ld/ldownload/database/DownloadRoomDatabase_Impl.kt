/*
 * Gives Room the schema of the downloads database: one table, download_model_table, at version 3.
 * The open delegate creates the table, stores an identity hash and checks the table on disk
 * against the expected columns. The invalidation tracker and clearAllTables work on the same
 * table. The DAO is built on first request and then reused.
 */
package com.ld.ldownload.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.download2.DownloadDao
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class DownloadRoomDatabase_Impl : DownloadRoomDatabase() {
  /**
   * One DownloadDao_Impl per database instance, created on the first getDownloadDao call.
   */
  private val downloadDaoLazy: Lazy<DownloadDao> = lazy {
    DownloadDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 3 is the version that migrations must reach; the same identity hash is passed as
    // both the current and the legacy hash and matches the one written in createAllTables.
    val _openDelegate = object : RoomOpenDelegate(3, "92a4237ba1dec1e53b6d37127b8e6cca", "92a4237ba1dec1e53b6d37127b8e6cca") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // tag is the primary key, which is why the DAO's INSERT OR REPLACE overwrites a record
        // with the same tag; the seven text columns from packageName to downloadId are the only
        // nullable ones.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `download_model_table` (`tag` TEXT NOT NULL, `fileName` TEXT NOT NULL, `filePath` TEXT NOT NULL, `url` TEXT NOT NULL, `downloadedBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, `isChunked` INTEGER NOT NULL, `status` INTEGER NOT NULL, `packageName` TEXT, `name` TEXT, `avatar` TEXT, `versionName` TEXT, `extra1` TEXT, `extra2` TEXT, `downloadId` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`tag`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Room reads this stored hash on later opens to tell whether the file's schema matches
        // this class.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92a4237ba1dec1e53b6d37127b8e6cca')")
      }

      // Drops only the data table; the master table is left in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `download_model_table`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts change tracking on each open so that observers of download_model_table learn of
      // writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Clears Room's FTS sync triggers before migrations run; this schema declares no FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected table from the entity and compares it with the table on disk. Any
      // difference in a column's type, nullability or primary-key position fails validation, and
      // the message includes both descriptions.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columns: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The fourth argument is the primary-key position: 1 for tag and 0 for every other column.
        _columns.put("tag", TableInfo.Column("tag", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("downloadedBytes", TableInfo.Column("downloadedBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("totalBytes", TableInfo.Column("totalBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("isChunked", TableInfo.Column("isChunked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("packageName", TableInfo.Column("packageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("name", TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("avatar", TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("versionName", TableInfo.Column("versionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("extra1", TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("extra2", TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("downloadId", TableInfo.Column("downloadId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columns.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // No foreign keys or indices are expected.
        val _info: TableInfo = TableInfo("download_model_table", _columns, mutableSetOf(), mutableSetOf())
        val _existing: TableInfo = read(connection, "download_model_table")
        if (!_info.equals(_existing)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |download_model_table(com.ld.ldownload.database.DownloadModel).
              | Expected:
              |""".trimMargin() + _info + """
              |
              | Found:
              |""".trimMargin() + _existing)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Only download_model_table is watched; it has no shadow tables or views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_model_table")
  }

  public override fun clearAllTables() {
    // false tells Room there are no foreign keys to defer while it deletes all rows.
    super.performClear(false, "download_model_table")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO needs no type converters; each column maps directly to a text or integer field.
    _typeConvertersMap.put(DownloadDao::class, emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // There are no auto-migrations, so upgrades rely on manual migrations such as the
    // MIGRATION_2_3 that DefaultPersistentManager adds.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getDownloadDao(): DownloadDao = downloadDaoLazy.value
}
