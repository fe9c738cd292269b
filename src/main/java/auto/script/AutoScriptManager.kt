/*
 * Keeps an in-memory script list that is mirrored to SharedPreferences as JSON under one key and
 * published through LiveData. loadScripts fills the list from storage. Each change edits the list
 * and then calls saveScripts, which rewrites the whole JSON and posts the list.
 */
package auto.script

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.ld.common.ext.toJsonString
import com.ld.smile.util.LDLog

object AutoScriptManager {
    val scriptsLiveData = MutableLiveData<List<Script>>(emptyList())
    private var scripts: MutableList<Script> = mutableListOf()
    const val TAG = "AutoScriptManager"
    /**
     * When nothing is stored, the current list is kept and no new LiveData value is posted.
     */
    fun loadScripts() {
        val savedScripts = SPUtils.getInstance().getString("auto_script_key")
        if (savedScripts.isNotEmpty()) {
            val typeToken =
                object : TypeToken<List<Script>>() {}.type
            scripts = GsonUtils.fromJson(savedScripts, typeToken)
            scriptsLiveData.postValue(scripts)
        }
        LDLog.i("$TAG init scripts: ${scripts.toJsonString()}")
    }

    fun saveScripts() {
        val strData = scripts.toJsonString()
        LDLog.i("$TAG saveScripts: $strData")
        SPUtils.getInstance().put("auto_script_key", strData)
        // postValue hands the value to the main thread, so this can run from any thread.
        scriptsLiveData.postValue(scripts)
    }

    // 添加脚本
    fun addScript(script: Script) {
        scripts.add(script)
        saveScripts()
    }

    // 更新脚本
    fun updateScript(script: Script) {
        val index = scripts.indexOfFirst { it.id == script.id }
        if (index != -1) {
            scripts[index] = script
            saveScripts()
        } else {
            // A missing id falls back to an insert, making this an upsert.
            LDLog.w("$TAG Script with id ${script.id} not found, add a new one")
            addScript(script)
        }
    }

    // 删除脚本
    fun removeScript(scriptId: String) {
        scripts.removeIf { it.id == scriptId }
        // Saves even when no id matched.
        saveScripts()
    }

    // 查找脚本
    fun findScript(scriptId: String): Script? {
        return scripts.find { it.id == scriptId }
    }

    fun getScripts(): List<Script> {
        // Returns a snapshot copy, so later edits to the managed list do not change it.
        return scripts.toList()
    }
}
