/*
 * Works out which distribution channel this install belongs to and stamps it into other apks. A
 * Google build is recognised only from the CHANNEL_ID_VALUE meta-data. Otherwise the name and ids
 * come from the channel info Walle reads from the installed apk, with fixed defaults. The init
 * block runs once, when the object is first used; it lets ids saved in SPUtils win and saves the
 * result, so later starts keep the first ids seen. setSubChannelId changes the sub id later, and
 * writeChannel and installApk carry the current ids into a downloaded apk.
 */
package com.ld.common.utils

import app.download3.installApk
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.Utils
import com.changzhi.channel.LdChannelManager
import com.ld.common.ext.toJsonString
import com.meituan.android.walle.ChannelWriter
import com.meituan.android.walle.WalleChannelReader
import java.io.File

object ChannelHelper {
    private const val TAG = "ChannelUtils"
    private const val KEY_CHANNEL_ID = "key_channel_id"
    private const val KEY_SUB_CHANNEL_ID = "key_sub_channel_id"

    // 从 meta-data 读取的渠道值
    val metaChannelId: String by lazy {
        MetaDataUtils.getMetaDataInApp("CHANNEL_ID_VALUE")
    }

    // 渠道 ID，本地保存的值优先
    var channelId: String
    // 子渠道 ID，本地保存的值优先
    var channelSubId: String

    var channelName: String

    /**
     * Any Walle channel name other than google still reports official here.
     */
    val channelType: String get() = if(channelName == "google") "google" else "official";
    val subChannelId: String get() = channelSubId;

    init {
        val channelInfo = WalleChannelReader.getChannelInfo(Utils.getApp())
        val name =channelInfo?.getChannel()
        val apkData = channelInfo?.getExtraInfo()
        val subId = apkData?.get("channel_id")
        val apkSubId = apkData?.get("sub_channel_id")


        //获取本地保存的渠道id
        val saveChannelId  = SPUtils.getInstance().getString(KEY_CHANNEL_ID);
        val saveSubChannelId = SPUtils.getInstance().getString(KEY_SUB_CHANNEL_ID);
        // Example: with no saved ids and no Walle info, a non-Google build gives official, 91000
        // and 91001. A Google build always starts from 91000 for both ids before the saved values
        // apply.
        if(isGoogleChannel()) {
            channelName = "google";
            channelId = "91000";
            channelSubId = "91000";
        } else {
            channelName = name ?: "official";
            channelId = subId ?: "91000";
            channelSubId = apkSubId ?: "91001";
        }

        //本地保存的渠道优先，并写回本地
        channelId = if (saveChannelId.isNullOrEmpty()) channelId else saveChannelId;
        channelSubId = if (saveSubChannelId.isNullOrEmpty()) channelSubId else saveSubChannelId;
        // The ids are written back on every start, so the first computed ids stay fixed even if
        // the apk's channel info later differs.
        SPUtils.getInstance().put(KEY_CHANNEL_ID,channelId);
        SPUtils.getInstance().put(KEY_SUB_CHANNEL_ID,channelSubId);
        LogUtils.info(TAG,"channelInfo: ${channelInfo.toJsonString()}, channel: $channelName, channelId: $channelId, channelSubId: $channelSubId");
    }

    // 检查是否是 Google 渠道
    fun isGoogleChannel(): Boolean {
        return metaChannelId == "google";
    }

    /** The store build, whose market settings (MarketManger) decide what it may show. */
    fun isMarketChannel(): Boolean = isGoogleChannel()

    /** Only the store build takes its sub-channel from the install referrer. */
    fun canUseSubChannel(): Boolean = isGoogleChannel()

    /** A sub-channel found after start; saved, so it also holds on later starts. */
    fun setSubChannelId(subChannelId: String) {
        // Only the sub id changes; channelId and channelName stay as init left them.
        channelSubId = subChannelId
        SPUtils.getInstance().put(KEY_SUB_CHANNEL_ID, subChannelId)
    }

    // 写入渠道到 APK 文件
    fun writeChannel(apk: File, packageName: String) {
        try {
            // The id string is channelId and channelSubId joined by a dash, e.g. 91000-91001; any
            // failure is only logged.
            LdChannelManager.writeChannel(
                apk,
                packageName,
                "${channelId}-${channelSubId}"
            )
        } catch (e: Throwable) {
            LogUtils.info(TAG, "写入渠道失败: ${e.message}",)
        }
    }

    /** Stamps this app's channel into a downloaded apk, then hands it to the system installer. */
    fun installApk(apk: File, packageName: String) {
        // Installation goes ahead even when writing the channel failed.
        writeChannel(apk, packageName)
        Utils.getApp().installApk(apk)
    }

    @JvmStatic
    fun writeChannelToApk(apkFile: File?): Boolean{
        var success = false
        // Copies this app's own Walle channel name and extra map into the file, not channelId.
        // Returns false when the app has no channel info or writing throws.
        WalleChannelReader.getChannelInfo(Utils.getApp())?.let {
            try {
                ChannelWriter.put(apkFile, it.getChannel(), it.getExtraInfo())
                success = true
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        return success
    }

    /**
     * The init block and channelType assign and compare literal strings, not these constants.
     */
    const val CHANNEL_GOOGLE = "google"
    const val CHANNEL_OFFICIAL = "official"
    const val DEFAULT_ID = "91000"
    const val DEFAULT_SUB_CHANNEL_ID = "91001"
    const val DEFAULT_CHANNEL_ID = "91000"
}
