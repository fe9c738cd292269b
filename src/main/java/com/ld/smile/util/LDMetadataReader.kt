/*
 * Reads SDK settings from the app's manifest meta-data bundle and turns them into an LDConfig.
 * assembleConfig fetches the bundle through LDDeviceUtils, checks four required string keys, then
 * fills optional strings and booleans with defaults before building the supplied or a new builder.
 * Private Bundle extensions convert raw meta-data values into strings, booleans and numbers.
 */
package com.ld.smile.util

import android.content.Context
import android.os.Bundle
import com.ld.smile.LDConfig
import com.ld.smile.internal.LDException

/**
 * 从配置文件里面读取 LDConfig
 */
object LDMetadataReader {

    private const val LD_APP_ID_PROPERTY = "com.ld.APP_ID"
    private const val LD_APP_KEY_PROPERTY = "com.ld.APP_SECRET_KEY"
    private const val LD_CHANNEL_ID_PROPERTY = "com.ld.CHANNEL_ID"
    private const val LD_SUN_CHANNEL_ID_PROPERTY = "com.ld.SUN_CHANNEL_ID"
    private const val LD_SUB_APP_ID_PROPERTY = "com.ld.SUB_APP_ID"
    private const val LD_GOOGLE_CLIENT_ID_PROPERTY = "com.ld.GOOGLE_CLIENT_ID"
    private const val LD_LINE_CHANNEL_ID_PROPERTY = "com.ld.LINE_CHANNEL_ID"
    private const val LD_TEST_MODE_PROPERTY = "com.ld.TEST_MODE"
    private const val LD_USE_PURE_PWD_PROPERTY = "com.ld.USE_PURE_PWD"
    private const val LD_DEBUG_LOG_PROPERTY = "com.ld.DEBUG_LOG"


    fun assembleConfig(context: Context, config: LDConfig.Builder = LDConfig.Builder()): LDConfig {
        val appInfoMetaData = LDDeviceUtils.getAppInfoBundle(context)
        var appId = appInfoMetaData.readString(LD_APP_ID_PROPERTY)
        // Each required key that is missing or empty throws LDException before any setter runs, so
        // a caller-supplied builder stays untouched on failure.
        if (appId.isNullOrEmpty()) throw LDException("A valid LD appId must be set in the AndroidManifest.xml")
        var appKey = appInfoMetaData.readString(LD_APP_KEY_PROPERTY)
        if (appKey.isNullOrEmpty()) throw LDException("A valid LD appKey must be set in the AndroidManifest.xml")
        var channelId = appInfoMetaData.readString(LD_CHANNEL_ID_PROPERTY)
        if (channelId.isNullOrEmpty()) throw LDException("A valid LD channelId must be set in the AndroidManifest.xml")
        var subChannelId = appInfoMetaData.readString(LD_SUN_CHANNEL_ID_PROPERTY)
        if (subChannelId.isNullOrEmpty()) throw LDException("A valid LD sunChannelId must be set in the AndroidManifest.xml")
        config.setAppId(appId)
        config.setAppSecretKey(appKey)
        config.setChannelId(channelId)
        config.setSubChannelId(subChannelId)

        // Optional strings fall back to the empty default when absent or empty, so these setters
        // never receive null.
        val sunAppId = appInfoMetaData.readStringNotNull(LD_SUB_APP_ID_PROPERTY, "")
        val googleClientId = appInfoMetaData.readStringNotNull(LD_GOOGLE_CLIENT_ID_PROPERTY, "")
        val lineChannelId = appInfoMetaData.readStringNotNull(LD_LINE_CHANNEL_ID_PROPERTY, "")
        // Bundle.getBoolean returns false for a missing key or a value stored with another type.
        val isTestMode = appInfoMetaData.readBool(LD_TEST_MODE_PROPERTY, false)
        val usePurePwd = appInfoMetaData.readBool(LD_USE_PURE_PWD_PROPERTY, false)
        val isDebugLog = appInfoMetaData.readBool(LD_DEBUG_LOG_PROPERTY, false)

        config.setSubAppId(sunAppId)
        config.setGoogleClientId(googleClientId)
        config.setLineChannelId(lineChannelId)
        config.setTestModel(isTestMode)
        config.setUsePurePwd(usePurePwd)
        config.setDebugLogEnabled(isDebugLog)

        // the secret key is masked so it does not end up in the log
        LDLog.e("loadDefaultsFromMetaData: appId: $appId , appKey: *** , channelId: $channelId , sunChannelId:$subChannelId , subAppId: $sunAppId , googleClientId: $googleClientId" +
                ", lineChannelId: $lineChannelId, isTestMode: $isTestMode, usePurePwd: $usePurePwd, isDebugMode: $isDebugLog")

        return config.build()
    }

    private fun Bundle.readString(key: String): String? {
        val value = this[key]
        // Meta-data may hold non-string values, e.g. a numeric channel id 123 stored as an Integer
        // is returned as "123"; a missing key gives null.
        return if (value is String) value else value?.toString()
    }

    private fun Bundle.readStringNotNull(key: String, default: String): String {
        return this.readString(key).let {
            if (it.isNullOrEmpty()) default else it
        }
    }

    private fun Bundle.readBool(key: String, default: Boolean): Boolean {
        return this.getBoolean(key, default)
    }

    private fun Bundle.readBoolNullable(key: String, default: Boolean?): Boolean? {
        // A non-null stored value yields readBool, whose fallback is true when default is non-null
        // and false when it is null; an absent key returns default unchanged.
        return if (this.getSerializable(key) != null) this.readBool(key, default != null) else default
    }

    private fun Bundle.readLong(key: String, default: Long): Long {
        // Reads an Int, so the default is cut by toInt, e.g. 5000000000 becomes 705032704.
        return this.getInt(key, default.toInt()).toLong()
    }

    private fun Bundle.readDouble(key: String): Double {
        // A missing or non-float value gives -1.0; 0.1f widens to 0.10000000149011612.
        return this.getFloat(key, -1f).toDouble()
    }
}
