package database

import androidx.room.Room
import com.blankj.utilcode.util.Utils
import com.ld.common.local.GameAccountDataBase

/** The app's game-account database, opened once on first use. */
object DatabaseProvider {
    private val instance: GameAccountDataBase by lazy {
        Room.databaseBuilder(Utils.getApp(), GameAccountDataBase::class.java, "game_account.db").build()
    }

    fun getDatabase(): GameAccountDataBase = instance
}
