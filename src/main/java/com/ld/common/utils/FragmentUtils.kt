package com.ld.common.utils

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.ld.common.ext.getFontOrNull
import com.ld.common.ext.getSerializableArgumentCompat
import com.ld.common.ext.getSerializableExtraCompat
import com.ld.common.ext.parseIntOrZero
import com.ld.common.ext.runIfLoggedInElse
import com.ld.common.ext.safeActivity
import com.ld.common.ext.safeChildFragmentManager
import java.io.Serializable

/** The page helpers of com.ld.common.ext under the names the pages call them by. */
object FragmentUtils {
    fun activityOf(fragment: Fragment) = fragment.safeActivity()
    fun getContext(fragment: Fragment) = fragment.safeActivity()

    fun getManager(fragment: Fragment) = fragment.safeChildFragmentManager()
    fun fragmentManager(fragment: Fragment) = fragment.safeChildFragmentManager()
    fun fragmentManagerOf(fragment: Fragment) = fragment.safeChildFragmentManager()
    fun findFragmentManager(fragment: Fragment) = fragment.safeChildFragmentManager()
    fun getFragmentManager(fragment: Fragment) = fragment.safeChildFragmentManager()
    fun getFragmentManagerOrNull(fragment: Fragment) = fragment.safeChildFragmentManager()
    fun getSafeFragmentManager(fragment: Fragment) = fragment.safeChildFragmentManager()

    fun <T : Serializable> getArgument(fragment: Fragment, name: String, clazz: Class<T>) =
        fragment.getSerializableArgumentCompat(name, clazz)
    fun <T : Serializable> getSerializableArg(fragment: Fragment, name: String, clazz: Class<T>) =
        fragment.getSerializableArgumentCompat(name, clazz)
    fun <T : Serializable> getSerializable(activity: Activity, intent: Intent?, name: String, clazz: Class<T>) =
        activity.getSerializableExtraCompat(intent, name, clazz)

    fun getFont(fontId: Int, activity: Activity) = getFontOrNull(fontId, activity)
    fun getTypeface(fontId: Int, activity: Activity) = getFontOrNull(fontId, activity)

    fun parseReward(text: String) = text.parseIntOrZero()
    fun parseFloat(text: String) = text.parseIntOrZero()
    fun stringToFloat(text: String) = text.parseIntOrZero()

    /** Runs [loginAction] for a signed-in user, else [visitorAction]. */
    fun checkLogin(visitorAction: () -> Unit, loginAction: () -> Unit) = runIfLoggedInElse(visitorAction, loginAction)
}
