/*
 * Holds the script list for observers: loadScriptList reads the scripts from AutoScriptManager and
 * publishes them through scripts, a read-only view of the same LiveData.
 */
package com.dalmeren.auto.ui.mode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import auto.script.AutoScriptManager
import auto.script.Script
import com.ld.common.arch.base.android.AndroidBaseRepository
import com.ld.common.arch.base.android.BaseViewModel

/**
 * The saved clicker scripts the script list shows.
 */
class AutoScriptViewModel : BaseViewModel<AndroidBaseRepository>() {
    private val scriptList = MutableLiveData<List<Script>>()
    val scripts: LiveData<List<Script>> get() = scriptList

    override val pageName: String
        get() = "auto_clicker_script"

    fun loadScriptList() {
        // The value setter must be called on the main thread.
        scriptList.value = AutoScriptManager.getScripts()
    }
}
