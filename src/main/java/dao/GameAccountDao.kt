/*
 * Room DAO over table game_account. Calls block rather than suspend, and the database allows no
 * main-thread queries, so run them off the main thread.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ld.common.bean.GameAccountBean

/** The game accounts a user saved on this device (table game_account). */
@Dao
interface GameAccountDao {
    /**
     * On conflict with an existing row nothing is inserted and -1 is returned.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAndReturnId(accountBean: GameAccountBean): Long

    /**
     * Matches by primary key; returns rows changed, 0 when none matched.
     */
    @Update
    fun updateAccount(accountBean: GameAccountBean): Int

    @Query("SELECT*FROM game_account WHERE note = :note AND uid = :uid")
    fun queryAccount(uid: String, note: String): GameAccountBean?

    @Query("DELETE FROM game_account WHERE note = :note AND uid = :uid")
    fun deleteAccount(uid: String, note: String): Int

    @Query("SELECT * FROM game_account WHERE uid = :uid")
    fun queryAccountsByUid(uid: String): List<GameAccountBean>?

    @Query("SELECT * FROM game_account WHERE type = :type AND uid = :uid")
    fun queryAccountsByTypeAndUid(uid: String, type: Int): List<GameAccountBean>?
}
