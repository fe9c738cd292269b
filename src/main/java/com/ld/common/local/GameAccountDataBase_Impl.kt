/*
 * Provides the Room database for the single game_account table. An open delegate creates, drops
 * and validates that table and records the schema identity hash in room_master_table. The
 * invalidation tracker and the clear hook name the same single table, and the converter and
 * migration hooks return only an empty converter list for the one DAO and no migrations. Room
 * calls createOpenDelegate and createInvalidationTracker while it builds the database. The DAO is
 * built lazily on the first gameAccountDao() call and then shares this database instance for every
 * query it runs.
 */
package com.ld.common.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import com.ld.common.local.dao.GameAccountDao_Impl
import dao.GameAccountDao
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class GameAccountDataBase_Impl : GameAccountDataBase() {
  /**
   * The DAO is built once on first access and then reused; it receives this database so that all
   * of its queries run against it.
   */
  private val gameAccountDaoLazy: Lazy<GameAccountDao> = lazy {
    GameAccountDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1 with two hash strings; when the database opens, Room compares the hash
    // stored in room_master_table against these to tell whether the schema still matches.
    val _openDelegate = object : RoomOpenDelegate(1, "110ba381fcedca7fb2c9a3e16118ee4b", "62b17d1f9dd133ca7375183732a02c61") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `game_account` (`uid` TEXT NOT NULL, `type` INTEGER NOT NULL, `account` TEXT NOT NULL, `pwd` TEXT NOT NULL, `note` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The master row with the fixed id 42 stores the identity hash, and INSERT OR REPLACE
        // keeps a single such row if this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '110ba381fcedca7fb2c9a3e16118ee4b')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Drops only game_account, the one entity table.
        connection.execSQL("DROP TABLE IF EXISTS `game_account`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up change tracking on each opened connection so the tracker created below can
        // report writes to game_account.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears Room's full-text-search sync triggers before any migration step runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsGameAccount: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGameAccount.put("uid", TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGameAccount.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGameAccount.put("account", TableInfo.Column("account", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGameAccount.put("pwd", TableInfo.Column("pwd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGameAccount.put("note", TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // id is the only nullable column and the only one with primary-key position 1; every other
        // column is NOT NULL with position 0, matching the CREATE TABLE above.
        _columnsGameAccount.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGameAccount: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGameAccount: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGameAccount: TableInfo = TableInfo("game_account", _columnsGameAccount, _foreignKeysGameAccount, _indicesGameAccount)
        // Reads the table as it exists on disk; any difference in a column's type, nullability or
        // key position, or in the foreign keys or indices, fails the equality check.
        val _existingGameAccount: TableInfo = read(connection, "game_account")
        if (!_infoGameAccount.equals(_existingGameAccount)) {
          // A false result carries both the expected and the found schema, so the mismatch appears
          // in the failure Room raises.
          return RoomOpenDelegate.ValidationResult(false, """
              |game_account(com.ld.common.bean.GameAccountBean).
              | Expected:
              |""".trimMargin() + _infoGameAccount + """
              |
              | Found:
              |""".trimMargin() + _existingGameAccount)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // game_account is the only observed table, and no shadow tables or views map onto it.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "game_account")
  }

  public override fun clearAllTables() {
    // The false argument tells performClear that no foreign keys need handling while it deletes
    // the rows of game_account.
    super.performClear(false, "game_account")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO declares no type converters, so it maps to an empty list.
    _typeConvertersMap.put(GameAccountDao::class, GameAccountDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs or auto-migrations exist, so this hook and the next one return empty
   * collections.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun gameAccountDao(): GameAccountDao = gameAccountDaoLazy.value
}
