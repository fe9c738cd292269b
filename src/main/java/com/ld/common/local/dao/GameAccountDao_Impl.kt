/*
 * Implements the game account DAO on top of a Room database. Inserts and updates go through two
 * statement adapters built once in init, while reads and deletes prepare their SQL on each call.
 * Every method wraps its work in performBlocking: SELECTs run read-only without a transaction, and
 * INSERT, UPDATE and DELETE run writable inside a transaction. Rows map to GameAccountBean by
 * resolving each column index once per query and then reading uid, type, account, pwd, note and a
 * nullable id for each row. Each statement is closed in a finally block.
 */
package com.ld.common.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.ld.common.bean.GameAccountBean
import dao.GameAccountDao
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
public class GameAccountDao_Impl(
  __db: RoomDatabase,
) : GameAccountDao {
  private val __db: RoomDatabase

  /**
   * This adapter is reused for every insert; its binding order must match the column list uid,
   * type, account, pwd, note, id.
   */
  private val __insertAdapterOfGameAccountBean: EntityInsertAdapter<GameAccountBean>

  private val __deleteOrUpdateAdapterOfGameAccountBean: EntityDeleteOrUpdateAdapter<GameAccountBean>
  init {
    this.__db = __db
    this.__insertAdapterOfGameAccountBean = object : EntityInsertAdapter<GameAccountBean>() {
      // OR IGNORE makes a conflicting insert, such as one that reuses an existing id, skip the row
      // instead of throwing.
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `game_account` (`uid`,`type`,`account`,`pwd`,`note`,`id`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: GameAccountBean) {
        statement.bindText(1, entity.uid)
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.account)
        statement.bindText(4, entity.pwd)
        statement.bindText(5, entity.note)
        val _tmpId: Long? = entity.id
        // A null id binds NULL, which the AUTOINCREMENT key replaces with a fresh rowid; for
        // example, a bean with a null id inserted into a table that has never held a row gets id
        // 1.
        if (_tmpId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpId)
        }
      }
    }
    this.__deleteOrUpdateAdapterOfGameAccountBean = object : EntityDeleteOrUpdateAdapter<GameAccountBean>() {
      // OR ABORT stops this statement and throws on a constraint violation.
      protected override fun createQuery(): String = "UPDATE OR ABORT `game_account` SET `uid` = ?,`type` = ?,`account` = ?,`pwd` = ?,`note` = ?,`id` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GameAccountBean) {
        statement.bindText(1, entity.uid)
        statement.bindLong(2, entity.type.toLong())
        statement.bindText(3, entity.account)
        statement.bindText(4, entity.pwd)
        statement.bindText(5, entity.note)
        // The id is bound twice: parameter 6 writes id back to the same value and parameter 7
        // selects the row, so the key never changes; with a null id, WHERE id = NULL matches no
        // row and nothing is updated.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpId)
        }
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpId_1)
        }
      }
    }
  }

  /**
   * The adapter runs the insert inside a writable transaction and returns the row id that SQLite
   * reports.
   */
  public override fun insertAndReturnId(accountBean: GameAccountBean): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfGameAccountBean.insertAndReturnId(_connection, accountBean)
  }

  /**
   * handle binds the bean and returns the number of rows changed, which is 0 when no row has that
   * id.
   */
  public override fun updateAccount(accountBean: GameAccountBean): Int = performBlocking(__db, false, true) { _connection ->
    __deleteOrUpdateAdapterOfGameAccountBean.handle(_connection, accountBean)
  }

  public override fun queryAccount(uid: String, note: String): GameAccountBean? {
    val _sql: String = "SELECT*FROM game_account WHERE note = ? AND uid = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 is note and placeholder 2 is uid, following the SQL rather than the
        // parameter order.
        _stmt.bindText(_argIndex, note)
        _argIndex = 2
        _stmt.bindText(_argIndex, uid)
        // Column indexes are resolved once before stepping, so a missing column throws before any
        // row is read.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
        val _columnIndexOfPwd: Int = getColumnIndexOrThrow(_stmt, "pwd")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: GameAccountBean?
        if (_stmt.step()) {
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpType: Int
          // type is stored as a 64-bit integer and narrowed back to Int; values written through
          // this DAO come from an Int, so they round-trip unchanged.
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpAccount: String
          _tmpAccount = _stmt.getText(_columnIndexOfAccount)
          val _tmpPwd: String
          _tmpPwd = _stmt.getText(_columnIndexOfPwd)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _result = GameAccountBean(_tmpUid,_tmpType,_tmpAccount,_tmpPwd,_tmpNote,_tmpId)
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding or a column lookup throws.
        _stmt.close()
      }
    }
  }

  public override fun deleteAccount(uid: String, note: String): Int {
    val _sql: String = "DELETE FROM game_account WHERE note = ? AND uid = ?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, note)
        _argIndex = 2
        _stmt.bindText(_argIndex, uid)
        // step runs the DELETE; getTotalChangedRows then reports how many rows it removed, for
        // example 2 when two rows share that uid and note.
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun queryAccountsByUid(uid: String): List<GameAccountBean>? {
    val _sql: String = "SELECT * FROM game_account WHERE uid = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
        val _columnIndexOfPwd: Int = getColumnIndexOrThrow(_stmt, "pwd")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // The list starts empty and stays empty when no row matches, so callers receive an empty
        // list, not null.
        val _result: MutableList<GameAccountBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: GameAccountBean
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpAccount: String
          _tmpAccount = _stmt.getText(_columnIndexOfAccount)
          val _tmpPwd: String
          _tmpPwd = _stmt.getText(_columnIndexOfPwd)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item = GameAccountBean(_tmpUid,_tmpType,_tmpAccount,_tmpPwd,_tmpNote,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun queryAccountsByTypeAndUid(uid: String, type: Int): List<GameAccountBean>? {
    val _sql: String = "SELECT * FROM game_account WHERE type = ? AND uid = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // type binds to placeholder 1 and uid to placeholder 2, following the SQL even though the
        // method takes uid first; widening type from Int to Long loses nothing.
        _stmt.bindLong(_argIndex, type.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, uid)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
        val _columnIndexOfPwd: Int = getColumnIndexOrThrow(_stmt, "pwd")
        val _columnIndexOfNote: Int = getColumnIndexOrThrow(_stmt, "note")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<GameAccountBean> = mutableListOf()
        while (_stmt.step()) {
          val _item: GameAccountBean
          val _tmpUid: String
          _tmpUid = _stmt.getText(_columnIndexOfUid)
          val _tmpType: Int
          _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          val _tmpAccount: String
          _tmpAccount = _stmt.getText(_columnIndexOfAccount)
          val _tmpPwd: String
          _tmpPwd = _stmt.getText(_columnIndexOfPwd)
          val _tmpNote: String
          _tmpNote = _stmt.getText(_columnIndexOfNote)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item = GameAccountBean(_tmpUid,_tmpType,_tmpAccount,_tmpPwd,_tmpNote,_tmpId)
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
     * No type converters are needed, so the database registers an empty list for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
