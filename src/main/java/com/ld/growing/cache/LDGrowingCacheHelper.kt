/*
 * Maintains a per-user list of GameBean records, one per package, holding status, last click time
 * and start count, both in memory and in LDCache. Public operations look a package up with query,
 * then either append a new bean or change the matching one on a copied list. They then assign the
 * list back through currentList, whose setter saves the whole list under a key built from the user
 * id. setUserId drops the in-memory list when the user changes, and loadCurrentList refills it
 * from storage without writing back. Until that load runs, lookups find no records.
 */
package com.ld.growing.cache

import com.google.gson.reflect.TypeToken
import com.ld.growing.GameBean
import com.ld.growing.LDGameInfo
import com.ld.smile.cache.LDCache
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized
import kotlin.jvm.Volatile

/**
 * 游戏缓存列表
 */
class LDGrowingCacheHelper {

    companion object {
        private const val KEY_GAME_LIST = "KEY_GAME_LIST"

        @Volatile
        private var instance: LDGrowingCacheHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): LDGrowingCacheHelper {
            // The method is synchronized, so concurrent first calls still create a single helper.
            if (instance == null) {
                instance = LDGrowingCacheHelper()
            }
            return instance!!
        }
    }

    /**
     * In-memory list; null means not yet loaded, or dropped after a user change.
     */
    private var currentListField: List<GameBean>? = null

    /** Whose games the list holds: each user's statuses are kept under their own key. */
    private var userId = ""
    /**
     * For example, user id "42" gives the key "KEY_GAME_LIST42".
     */
    private val gameListKey get() = KEY_GAME_LIST + userId

    fun setUserId(userId: String) {
        // Only a different id resets anything, and only in memory; the old user's stored list
        // stays, and the new one has to be loaded with loadCurrentList.
        if (this.userId != userId) {
            this.userId = userId
            currentListField = null
        }
    }
    /**
     * Assigning this property also writes to storage, while reading it returns only the in-memory
     * list.
     */
    var currentList: List<GameBean>?
        get() = currentListField
        set(value) = setCurrentList(value, true)

    /**
     * 查询当前包名下的缓存
     */
    private fun query(pkg: String): GameBean? {
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> query：$pkg")
        // Returns the first bean whose package matches, or null when the list is missing, empty or
        // has no match.
        val list = currentList?.toMutableList() ?: arrayListOf()
        return if (list.isNotEmpty()) {
            list.indexOfFirst { it.packageName == pkg }.takeIf { it != -1 }
                ?.let { list[it] }
        } else null
    }

    /**
     * 获取或增加开启次数
     */
    fun getOrUpdateStartCount(growingGame: LDGameInfo): Int {
        val bean = query(growingGame.packageName)
        // A new package is inserted with startCount 1 and 1 is returned; an existing bean with
        // startCount 3 is updated to 4 and 4 is returned.
        val start = bean?.startCount ?: 0
        val countStart = start + 1
        if (bean == null) {
            insertStartCount(growingGame.packageName, growingGame.status)
        } else {
            updateStartCount(growingGame.packageName, countStart)
        }
        return countStart
    }

    /**
     * 更新点击时间
     */
    fun checkGameClickTime(
        growingGame: LDGameInfo,
        delay: Long,
        action: () -> Unit
    ) {
        val bean = query(growingGame.packageName)
        val clickTime = bean?.clickTime ?: 0L
        // Stamps the click time and runs action only on a first click or once more than delay ms
        // have passed; with delay 60000 and a click 30 s ago, neither happens.
        if (clickTime == 0L || System.currentTimeMillis() - clickTime > delay) {
            if (bean == null) {
                insertTime(growingGame.packageName, growingGame.status)
            } else {
                updateTime(growingGame.packageName)
            }
            action()
        }
    }

    /**
     * 更新游戏状态
     */
    fun updateGameStatus(growingGame: LDGameInfo) {
        // Inserts the package on first sight and otherwise overwrites its status.
        if (query(growingGame.packageName) == null) {
            insertStatus(growingGame.packageName, growingGame.status)
        } else {
            updateStatus(growingGame.packageName, growingGame.status)
        }
    }

    /**
     * 删除
     */
    fun deleteGame(pkg: String) {
        val list = currentList?.toMutableList() ?: arrayListOf()
        // An empty or unloaded list is left as is and nothing is saved; a package that is not
        // found still rewrites the unchanged list to storage.
        if (list.isNotEmpty()) {
            LDLog.e("deleteGame 之前：${list.size} - ${LDUtil.toJson(list)}")
            list.indexOfFirst { it.packageName == pkg }.takeIf { it != -1 }?.let {
                list.removeAt(it)
            }
            currentList = list
            LDLog.e("deleteGame 之后：${currentList?.size} - ${LDUtil.toJson(currentList)}")
        }
    }

    /**
     * 载入本地缓存列表
     */
    fun loadCurrentList(): List<GameBean>? {
        // TypeToken keeps the generic element type, so Gson rebuilds GameBean objects.
        val type: Type = object : TypeToken<List<GameBean>>() {}.type
        val list: List<GameBean>? = LDCache.getInstance()?.loadList(gameListKey, Long.MAX_VALUE, type)
        // An empty stored list is reported as null and leaves the in-memory list untouched.
        return if (list.isNullOrEmpty()) null else {
            setCurrentList(list, false)
            currentList
        }
    }

    private fun setCurrentList(data: List<GameBean>?, save: Boolean) {
        currentListField = data
        // Loading passes false so data just read is not written back; a null or empty list clears
        // the stored key instead of saving it.
        if (save) {
            if (data.isNullOrEmpty()) {
                LDCache.getInstance()?.clear(gameListKey)
            } else {
                LDCache.getInstance()?.saveList(gameListKey, data)
            }
        }
    }

    private fun insertStartCount(pkg: String, status: Int) {
        val list = currentList?.toMutableList() ?: arrayListOf()
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> insertStartCount 之前：${list.size} - ${LDUtil.toJson(list)}")
        // A first start records no click time (0) and a start count of 1.
        list.add(GameBean(pkg, status, 0L, 1))
        currentList = list
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> insertStartCount 之后：${currentList?.size} - ${LDUtil.toJson(currentList)}")
    }

    private fun updateStartCount(pkg: String, count: Int) {
        val list = currentList?.toMutableList() ?: arrayListOf()
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> updateStartCount 之前：${list.size} - ${LDUtil.toJson(list)}")
        // filter returns the same bean objects held in the copied list, so setting their fields
        // changes the entries that are then saved.
        val filter = list.filter { it.packageName == pkg }
        filter.forEach {
            it.startCount = count
        }
        currentList = list
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> updateStartCount 之后：${currentList?.size} - ${LDUtil.toJson(currentList)}")
    }

    private fun insertTime(pkg: String, status: Int) {
        val list = currentList?.toMutableList() ?: arrayListOf()
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> insertTime 之前：${list.size} - ${LDUtil.toJson(list)}")
        // A first click is stamped with the current time and a start count of 0.
        list.add(GameBean(pkg, status, System.currentTimeMillis(), 0))
        currentList = list
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> insertTime 之后：${currentList?.size} - ${LDUtil.toJson(currentList)}")
    }

    private fun updateTime(pkg: String) {
        val list = currentList?.toMutableList() ?: arrayListOf()
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> updateTime 之前：${list.size} - ${LDUtil.toJson(list)}")
        val filter = list.filter { it.packageName == pkg }
        filter.forEach {
            it.clickTime = System.currentTimeMillis()
        }
        currentList = list
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> updateTime 之后：${currentList?.size} - ${LDUtil.toJson(currentList)}")
    }

    private fun updateStatus(pkg: String, status: Int) {
        val list = currentList?.toMutableList() ?: arrayListOf()
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> updateStatus 之前：${list.size} - ${LDUtil.toJson(list)}")
        val filter = list.filter { it.packageName == pkg }
        // The matched beans are changed in place; as they are shared with the in-memory list, that
        // list changes even before the save.
        filter.forEach {
            it.status = status
        }
        currentList = list
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> updateStatus 之后：${currentList?.size} - ${LDUtil.toJson(currentList)}")
    }

    private fun insertStatus(pkg: String, status: Int) {
        val list = currentList?.toMutableList() ?: arrayListOf()
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> insertStatus 之前：${list.size} - ${LDUtil.toJson(list)}")
        list.add(
            GameBean(
                pkg,
                status,
                0L,
                if (status >= 2) {
                    1
                } else 0
            )
        )
        currentList = list
        LDLog.e("${LDGrowingCacheHelper::class.java.simpleName} -> insertStatus 之后：${currentList?.size} - ${LDUtil.toJson(currentList)}")
    }
}
