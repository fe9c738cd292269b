/*
 * Shared helpers: fragment accessors that turn any thrown error into null, version-aware reads of
 * Serializable extras and arguments, and login gating through the LoginHelper from ServiceLocator.
 * They also cover a suspending repeat-with-pause loop, font loading, LiveData updates from any
 * thread and lenient integer parsing. None keeps state; the login checks read the token afresh on
 * every call.
 */
package com.ld.common.ext

import service.LoginHelper
import service.ServiceLocator
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.delay
import com.blankj.utilcode.util.ThreadUtils

// region Fragment / Activity 安全访问扩展

fun Fragment.safeActivity(): FragmentActivity? = try {
    activity
} catch (e: Throwable) {
    null
}

fun Fragment.safeChildFragmentManager(): FragmentManager? = try {
    childFragmentManager
} catch (e: Throwable) {
    null
}

/** The property form some callers use. */
val Fragment.safeChildFragmentManager: FragmentManager? get() = safeChildFragmentManager()

/**
 * 兼容 API 33 以下获取 Serializable Extra
 */
@Suppress("UNCHECKED_CAST")
fun <T : java.io.Serializable> Activity.getSerializableExtraCompat(
    intent: Intent?,
    name: String,
    clazz: Class<T>
): T? = try {
    // API 33 added the typed lookup; below it the value is read untyped and cast unchecked. A null
    // intent, a missing key or any exception gives null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent?.getSerializableExtra(name, clazz)
    } else {
        @Suppress("DEPRECATION")
        intent?.getSerializableExtra(name) as T
    }
} catch (e: Exception) {
    null
}

@Suppress("UNCHECKED_CAST")
fun <T : java.io.Serializable> Fragment.getSerializableArgumentCompat(
    name: String,
    clazz: Class<T>
): T? = try {
    // Same split as the intent version: null arguments, a missing key or any exception give null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arguments?.getSerializable(name, clazz)
    } else {
        @Suppress("DEPRECATION")
        arguments?.getSerializable(name) as T
    }
} catch (e: Exception) {
    null
}

fun runIfLoggedIn(block: () -> Unit) {
    val helper = ServiceLocator.getService(LoginHelper::class.java)
    val token = helper.token()
    // A null or blank token counts as logged out: the login flow starts and the block is not run.
    if (token.isNullOrBlank()) {
        helper.login()
    } else {
        block()
    }
}

/**
 * Being inline, the action may call suspend functions even though its type is not suspending.
 */
suspend inline fun repeatTask(
    times: Int,
    intervalTimeMillis: Long,
    action: () -> Unit,
) {
    repeat(times) {
        action()
        // Waits only between runs, so times = 3 gives action, wait, action, wait, action; times <=
        // 0 runs nothing.
        if (it.plus(1) < times) {
            delay(intervalTimeMillis)
        }
    }
}

fun getFontOrNull(fontId: Int, activity: Activity): Typeface? = try {
    ResourcesCompat.getFont(activity, fontId)
} catch (e: Throwable) {
    null
}

fun <T> MutableLiveData<T>.postOrSetValue(value: T) {
    // setValue delivers at once on the main thread. postValue hands the value to the main thread,
    // and several posts before it runs keep only the last value.
    if (ThreadUtils.isMainThread()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

/**
 * Any text that is not an Int, such as empty text or "3000000000", gives 0.
 */
fun String.parseIntOrZero(): Int = try {
    toInt()
} catch (e: Throwable) {
    0
}

fun String.parseIntOrZeroFallback(): Int = try {
    toInt()
} catch (e: Throwable) {
    0
}

fun runIfLoggedInElse(
    visitorAction: () -> Unit,
    loginAction: () -> Unit,
) {
    val token = ServiceLocator.getService(LoginHelper::class.java).token()
    // Same blank-token test as runIfLoggedIn, but runs the visitor branch instead of starting
    // login.
    if (token.isNullOrBlank()) {
        visitorAction()
    } else {
        loginAction()
    }
}
