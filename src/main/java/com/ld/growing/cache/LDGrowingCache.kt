/*
 * Keeps small values for the growing feature in storage. A first-open flag lives in LDSp, while
 * LDCache holds the last reward time, an installed-app list and per-package received-game marks.
 * The installed-app list round-trips as one comma-joined string, and each received game is stored
 * under its own package name.
 */
package com.ld.growing.cache

import com.ld.smile.LDSdk
import com.ld.smile.cache.LDCache
import com.ld.smile.util.LDSp
import com.ld.smile.util.loadCache

/**
 * 缓存
 */
object LDGrowingCache {

    private const val KEY_IS_FIRST_OPEN = "KEY_IS_FIRST_APP"

    //最后的激励视频时间
    private const val KEY_LAST_SHOW_AD_TIME = "KEY_LAST_SHOW_AD_TIME"

    private const val KEY_INSTALLED_APP = "KEY_INSTALLED_APPS"

    fun isFirstOpen(): Boolean {
        return LDSp.getInstance(LDSdk.getApp()).getBoolean(KEY_IS_FIRST_OPEN, true)
    }

    fun saveFirstOpen() {
        LDSp.getInstance(LDSdk.getApp()).put(KEY_IS_FIRST_OPEN, false)
    }

    fun getLastRewardTime(): Long {
        // Falls back to 0 when there is no LDCache instance or the load yields null.
        return LDCache.getInstance()?.load(KEY_LAST_SHOW_AD_TIME, Long.MAX_VALUE, Long::class.java) ?: 0L
    }

    fun saveCurrentRewardTime() {
        LDCache.getInstance()?.save(KEY_LAST_SHOW_AD_TIME, System.currentTimeMillis())
    }

    fun getInstalledAppList(): ArrayList<String> {
        val s = loadCache(KEY_INSTALLED_APP)
        val list = arrayListOf<String>()
        // Empty pieces are skipped, so the trailing comma written on save adds no blank entry; for
        // example "a,b," gives [a, b].
        if (s.isNotEmpty()) {
            s.split(",").forEach {
                if (it.isNotEmpty()) {
                    list.add(it)
                }
            }
        }
        return list
    }

    fun saveInstalledAppList(list: ArrayList<String>) {
        val sb = StringBuffer()
        // Every name, the last included, is followed by a comma, so [a, b] is stored as "a,b,".
        list.forEach {
            sb.append(it).append(",")
        }
        LDCache.getInstance()?.save(KEY_INSTALLED_APP, sb.toString())
    }

    fun saveReceiveGame(pkg: String) {
        // The package name is both key and value, so getReceiveGame returns that same name once it
        // has been saved.
        LDCache.getInstance()?.save(pkg, pkg)
    }

    fun getReceiveGame(pkg: String): String {
        return loadCache(pkg)
    }
}
