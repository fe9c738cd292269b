/*
 * Keeps recent search keywords in one in-memory list and saves it through SPUtils as a single
 * comma-joined string, under one of two keys chosen by isCloud. Both keys share that list, so
 * loadHistory with the same isCloud must run before addHistory; otherwise the other key's entries
 * are written under this one.
 */
package search.history

import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 搜索历史记录管理类
 */
object SearchHistory {
    
    // 存储key
    private val HISTORY_KEY = "KEY_NEW_SEARCH_HISTORY"
    private val CLOUD_HISTORY_KEY = "KEY_NEW_SEARCH_CLOUD_GAME_HISTORY"
    
    // 搜索历史记录列表
    private val history = ArrayList<String>()
    
    /**
     * 加载历史记录
     */
    fun loadHistory(isCloud: Boolean): List<String> {
        val jsonArray = SPUtils.getInstance().getString(
            if (isCloud) CLOUD_HISTORY_KEY else HISTORY_KEY
        )
        history.clear()

        if (jsonArray.isNullOrEmpty()) {
            return emptyList()
        }

        // Values are stored comma-joined, so splitting on commas rebuilds the list.
        val stringArray = jsonArray.split(",").toList()
        if (stringArray.isEmpty()) {
            return emptyList()
        }

        history.addAll(stringArray)
        return stringArray
    }

    /**
     * 获取历史记录
     */
    fun getHistory(): ArrayList<String> {
        // Returns the live list itself, so changes the caller makes affect what addHistory saves
        // next.
        return history
    }
    
    /**
     * 添加历史记录
     */
    fun addHistory(keyword: String, isCloud: Boolean): kotlin.Unit {
        if (!TextUtils.isEmpty(keyword)) {
            // 最多保存20条
            if (history.size >= 20) {
                // Removing index 19 before the duplicate check caps the list: with 20 entries and
                // a new keyword, 19 remain, and inserting at index 0 makes 20 again.
                history.removeAt(19)
            }
            val index = history.lastIndexOf(keyword)
            if (index != -1) {
                history.removeAt(index)
            }
            history.add(0, keyword)

            SPUtils.getInstance().put(
                if (isCloud) CLOUD_HISTORY_KEY else HISTORY_KEY,
                history.joinToString(",")
            )
            return
        }
        // An empty keyword is not added, and the stored history is left as it is.
    }
    
    /**
     * 清空历史记录
     */
    fun clearHistory(isCloud: Boolean) {
        history.clear()
        SPUtils.getInstance().put(
            if (isCloud) CLOUD_HISTORY_KEY else HISTORY_KEY,
            ""
        )
    }
}
