/*
 * Room database with one entity table, GameAccountBean, at schema version 1; its DAO comes from
 * gameAccountDao().
 */
package com.ld.common.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.ld.common.bean.GameAccountBean
import dao.GameAccountDao

@Database(entities = [GameAccountBean::class], version = 1, exportSchema = false)
abstract class GameAccountDataBase : RoomDatabase() {
    abstract fun gameAccountDao(): GameAccountDao
}
