package com.ld.smile.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.ld.smile.LDSdk
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Device and app facts the SDK's requests carry.
 */
object LDDeviceUtils {
    @JvmField
    val brand: String = Build.BRAND ?: ""

    @JvmField
    val model: String = Build.MODEL ?: ""

    @JvmStatic
    fun getBrand(): String = brand

    @JvmStatic
    fun getModel(): String = model

    /** The application's manifest meta-data (empty when it has none). */
    @JvmStatic
    fun getAppInfoBundle(context: Context): Bundle =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle()

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidID(): String =
        Settings.Secure.getString(LDSdk.getApp().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** The Android id, or a random id kept in the SDK's preferences where there is none. */
    @JvmStatic
    fun getDeviceId(): String = getAndroidID().ifEmpty {
        val sp = LDSp.getInstance(LDSdk.getApp())
        sp.getString("ld_device_id").ifEmpty { UUID.randomUUID().toString().also { sp.put("ld_device_id", it) } }
    }

    @JvmStatic
    fun getAppVersionName(): String = runCatching {
        LDSdk.getApp().packageManager.getPackageInfo(LDSdk.getApp().packageName, 0).versionName
    }.getOrNull() ?: ""

    /** Language and country, such as "en-US". */
    @JvmStatic
    fun getCurrentLocal(): String = Locale.getDefault().toLanguageTag()

    @JvmStatic
    fun getTimeZone(): String = TimeZone.getDefault().id

    @JvmStatic
    fun getScreenWidth(): Int = LDSdk.getApp().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = LDSdk.getApp().resources.displayMetrics.heightPixels
}
