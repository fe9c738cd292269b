/*
 * Keeps one process-wide list of saved purchase records in memory and mirrors it into LDCache
 * under a single key. loadSaveInfos reads the stored list and seeds the in-memory copy; insert,
 * delete and query then work on that copy, and insert and delete write the whole list back.
 * loadSaveInfos should therefore run before insert or delete, since a mutation on an empty copy
 * would overwrite the stored list. Each mutation works on a fresh mutable copy, so saveInfos is
 * replaced rather than edited in place.
 */
package com.ld.smile.pay.cache

import com.google.gson.reflect.TypeToken
import com.ld.smile.cache.LDCache
import com.ld.smile.pay.LDSaveInfo
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import rf.ExposedApi

class PayCacheHelper : IOperation {
    companion object {
        @Volatile
        private lateinit var instance: PayCacheHelper

        /**
         * Lazily creates the single shared instance; the lock keeps concurrent first calls from
         * creating two.
         */
        @ExposedApi
        @Synchronized
        fun getInstance(): PayCacheHelper {
            if (!::instance.isInitialized) {
                instance = PayCacheHelper()
            }
            return instance
        }
    }

    /**
     * Null until loadSaveInfos finds a non-empty stored list or a mutation runs; every operation
     * treats null as empty.
     */
    private var saveInfos: List<LDSaveInfo>? = null

    override fun insert(info: LDSaveInfo) {
        val cache = saveInfos?.toMutableList() ?: mutableListOf()
        LDLog.e("insert 之前：${cache.size} - ${LDUtil.toJson(cache)}")
        // No duplicate check, so inserting a second record with the same purchaseToken keeps both.
        cache.add(info)
        updateSaveInfos(cache, true)
        LDLog.e("insert 之后：${saveInfos?.size} - ${LDUtil.toJson(saveInfos)}")
    }

    override fun delete(purchaseToken: String) {
        val cache = saveInfos?.toMutableList() ?: mutableListOf()
        if (cache.isNotEmpty()) {
            LDLog.e("delete 之前：${cache.size} - ${LDUtil.toJson(cache)}")
            cache.indexOfFirst { it.purchaseToken == purchaseToken }.takeIf { it != -1 }?.let {
                cache.removeAt(it)
            }
            // Runs even when no token matched, rewriting the unchanged list; removing the last
            // record clears the key instead.
            updateSaveInfos(cache, true)
            LDLog.e("delete 之后：${saveInfos?.size} - ${LDUtil.toJson(saveInfos)}")
        }
    }

    override fun query(purchaseToken: String): LDSaveInfo? {
        val cache = saveInfos?.toMutableList() ?: mutableListOf()
        if (cache.isNotEmpty()) {
            cache.indexOfFirst { it.purchaseToken == purchaseToken }.takeIf { it != -1 }?.let {
                // Returns the first matching record, so an earlier duplicate hides later ones.
                return cache[it]
            }
        }
        return null
    }


    fun loadSaveInfos(): List<LDSaveInfo>? {
        val type = object : TypeToken<List<LDSaveInfo>>() {}.type
        // An empty stored list is returned but leaves saveInfos unchanged, and nothing is written
        // back because save is false.
        return LDCache.getInstance()?.loadList<List<LDSaveInfo>>(
            "KEY_LD_CACHE_PAY_INFO", Long.MAX_VALUE, type
        )?.also { infos ->
            if (infos.isNotEmpty()) {
                updateSaveInfos(infos, false)
            }
        }
    }

    // Keeps the list in memory; writes it to the cache only when save is true
    private fun updateSaveInfos(list: List<LDSaveInfo>?, save: Boolean) {
        saveInfos = list
        if (save) {
            if (list.isNullOrEmpty()) {
                LDCache.getInstance()?.clear("KEY_LD_CACHE_PAY_INFO")
            } else {
                LDCache.getInstance()?.saveList("KEY_LD_CACHE_PAY_INFO", list)
            }
        }
    }
}
