/*
 * Tracks package names awaiting install and reports each one once it shows up on the device.
 * addPackageName appends a name to a list kept in MmkvStore, and observe registers the task on a
 * lifecycle. The owner's onCreate starts a coroutine loop and its onDestroy cancels it. Each pass
 * of the loop reads the stored list, posts every installed name to pendingPackages, and writes
 * back the names still pending. The stored list is the only state shared by the writer and the
 * loop.
 */
package com.ld.reward.task

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.ld.common.arch.mmkv.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Polls the persisted pending-package list every 3 s while the owner is alive. Each name for which
 * AppUtils.isAppInstalled returns true is delivered once and dropped from the store.
 */
class CpiTimerTask : DefaultLifecycleObserver {
    /**
     * Emits installed package names and holds only the latest one; values are set on the main
     * thread.
     */
    val pendingPackages = MutableLiveData<String>()

    private val cacheKey = "cpi_cache_key"

    private var timerJob: Job? = null

    /**
     * Makes observe add this task as an observer only once; nothing in this class resets it.
     */
    private var observing: Boolean = false

    private fun startTimer(owner: LifecycleOwner) {
        // Runs on the IO dispatcher in the owner's lifecycleScope, and the loop stops once the job
        // or the scope is cancelled.
        timerJob = owner.lifecycleScope.launch(Dispatchers.IO) {
            while (this.isActive) {
                // A missing list is read as empty, so that pass goes straight to the 3 s wait.
                val pendingPackageList = MmkvStore.instance.getStringList(cacheKey) ?: mutableListOf()
                if (pendingPackageList.isEmpty()) {
                    delay(1000 * 3)
                    continue
                }
                val iterator = pendingPackageList.iterator()
                while (iterator.hasNext()) {
                    val pName = iterator.next()
                    if (AppUtils.isAppInstalled(pName)) {
                        // Set on the main thread, one name at a time, so no name is lost between posts.
                        withContext(Dispatchers.Main) { pendingPackages.value = pName }
                        iterator.remove()
                    }
                }
                // Writes back only the names not yet installed; for example, [a, b] with a
                // installed is stored as [b].
                MmkvStore.instance.updateStringList(cacheKey, pendingPackageList)
                delay(1000 * 3)
            }
        }.apply { start() }
    }

    fun observe(lifecycleOwner: LifecycleOwner) {
        if (observing) {
            return
        }
        observing = true
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Adds the name at most once; for example, adding x to [x] stores [x] unchanged.
     */
    fun addPackageName(packageName: String) {
        val pendingPackageList = MmkvStore.instance.getStringList(cacheKey) ?: mutableListOf()
        if (!pendingPackageList.contains(packageName)) {
            pendingPackageList.add(packageName)
        }
        MmkvStore.instance.putStringList(cacheKey, pendingPackageList)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        startTimer(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        timerJob?.cancel()
    }
}
