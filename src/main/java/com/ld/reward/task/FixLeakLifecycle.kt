/*
 * Swaps the reward fragment cached inside LDGrowing by using reflection to reach the Lazy behind
 * its rewardFragment property and overwriting that Lazy's _value field. As a lifecycle observer,
 * it installs a fresh LDRewardFragment on create and writes null on destroy. Both steps do nothing
 * when the Lazy is uninitialized. Every reflection failure is caught and logged.
 */
package com.ld.reward.task

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ReflectUtils
import com.ld.common.utils.AppLog
import com.ld.growing.LDGrowing
import com.ld.growing.ui.LDRewardFragment

/**
 * Patches the lazily created reward fragment held by LDGrowing so it does not leak.
 */
class FixLeakLifecycle : DefaultLifecycleObserver {

    private val logTag = "leakFix"

    /**
     * 清除奖励模块产生的内存泄漏
     */
    private fun clearGrowingLeak() {
        val growing: LDGrowing = LDGrowing
        // Kotlin keeps a by-lazy property's delegate in a field named after it plus $delegate, so
        // this reads the Lazy object itself; any lookup failure yields null.
        val temp: Lazy<*>? = try {
            ReflectUtils.reflect(growing)
                .field("rewardFragment\$delegate").get<Lazy<*>>()
        } catch (thr: Throwable) {
            thr.printStackTrace()
            AppLog.log(logTag, "fix leak growing lazy get fail")
            null
        }

        try {
            // An uninitialized Lazy holds no fragment, so nothing is written.
            if (temp == null || !temp.isInitialized()) {
                AppLog.log(
                    logTag,
                    "ignore fix leak, because is not init, state:${temp?.isInitialized()}"
                )
                return
            }
            // Writing null into the Lazy's private value field drops its reference to the fragment
            // instance.
            ReflectUtils.reflect(temp)
                .field("_value", null)
            AppLog.log(logTag, "clear growing leak fragment success")
            AppLog.log(
                logTag,
                "watch lazy-value:${temp.value}, init-status:${temp.isInitialized()}"
            )
        } catch (thr: Throwable) {
            thr.printStackTrace()
            AppLog.log(logTag, "clear growing leak fragment fail, case:${thr.message}")
        }
    }

    /**
     * 实时替换奖励模块的Fragment实现
     */
    private fun patchGrowingFragment() {
        val growing: LDGrowing = LDGrowing
        // 1 校验是否需要patch，比如是否初始化
        val temp: Lazy<*>? = try {
            ReflectUtils.reflect(growing)
                .field("rewardFragment\$delegate")
                .get<Lazy<*>>()
        } catch (thr: Throwable) {
            thr.printStackTrace()
            AppLog.log(logTag, "patch growing fragment-lazy get fail")
            null
        }
        // The swap only applies once the fragment has been created; otherwise the Lazy is left
        // untouched.
        if (temp == null || !temp.isInitialized()) {
            AppLog.log(logTag, "ignore apply fix leak patch")
            return
        }
        // 2 执行替换操作 保证在任何情况下，都不会导致执行异常。实在异常处理不了，就不做处理了
        AppLog.log(logTag, "apply fix leak patch")
        // Reads the delegate field again; temp2 is the object written to below.
        val temp2: Lazy<*>? = try {
            ReflectUtils.reflect(growing).field("rewardFragment\$delegate").get<Lazy<*>>()
        } catch (thr: Throwable) {
            thr.printStackTrace()
            AppLog.log(logTag, "patch growing lazy get fail")
            null
        }
        try {
            // Later reads of rewardFragment return this new instance instead of the one created
            // earlier.
            ReflectUtils.reflect(temp2).field("_value", LDRewardFragment())
            AppLog.logDefault("path growing reset success!")
        } catch (thr: Throwable) {
            thr.printStackTrace()
            AppLog.log(logTag, "patch growing reset fail")
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        patchGrowingFragment()
    }

    /**
     * Dropping the reference here pairs with the replacement made in onCreate.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        clearGrowingLeak()
    }

}
