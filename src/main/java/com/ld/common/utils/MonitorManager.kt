/*
 * Sets up the LDMonitor reporting SDK and links reports to the current user. init builds a
 * setting, then registers a before-send callback that gathers up to three log files as attachments
 * and adds the SDK version as extra data. Only after a successful init does it start the Sentry
 * network channel. bindUser and unbindUser pass straight through to LDMonitor.
 */
package com.ld.common.utils

import com.blankj.utilcode.util.Utils
import android.content.Context
import com.ld.monitor.LDBeforeSendCallback
import com.ld.monitor.LDMonitor
import com.ld.monitor.LDMonitorNetwork
import com.ld.monitor.LDMonitorSetting
import com.ld.monitor.bean.LDAttachment
import com.ld.smile.LDSdk
import paths.AppPathProvider

object MonitorManager {

    fun bindUser(userId: String) {
        LogUtils.debug(" bindUser $userId ")
        LDMonitor.bindUser(userId)
    }

    fun reportMessage(throwableMessage: String){
        LDMonitor.captureMessage(throwableMessage)
    }

    /**
     * The debug and test flags and the environment go into the setting unchanged; uid is not read
     * here.
     */
    fun init(debug: Boolean,test: Boolean,environment: String, uid: String, context: Context) {
        val builder: LDMonitorSetting.Builder = LDMonitorSetting.Builder()
        builder.apply {
            setDebugMode(debug)
            setTestModel(test)
            setDsn("https://SENTRY_PUBLIC_KEY@sentry.example/44")
            setChannelName(ChannelHelper.channelName)
            setEnvironment(environment)

            // Latest app log, SDK cache log and LDSdk log are attached to each report
            setBeforeSendCallback(object : LDBeforeSendCallback {
                override fun onAttachments(): List<LDAttachment> {
                    // The list is rebuilt on every call, so each report gets the files that are
                    // newest at that moment.
                    val attachments: MutableList<LDAttachment> = ArrayList()
                    val attachment1 = FileUtils.findLatestFile(AppPathProvider.getLogDirectory())
                    // A missing directory or a null result simply leaves that log out.
                    if (attachment1 != null && attachment1.exists() && attachment1.isFile) {
                        attachments.add(LDAttachment(attachment1.path, attachment1.name))
                    }
                    val attachment2 = FileUtils.findLatestFile(Utils.getApp().cacheDir.absolutePath + "/ld/sdk/log")
                    // SDK cache logs are looked up under the app's cacheDir, in ld/sdk/log.
                    if (attachment2 != null && attachment2.exists() && attachment2.isFile) {
                        attachments.add(LDAttachment(attachment2.path, attachment2.name))
                    }
                    val attachment3 = LDSdk.getLogFile()
                    // Unlike the two checks above, this one does not check isFile.
                    if (attachment3 != null && attachment3.exists()) {
                        attachments.add(LDAttachment(attachment3.path, attachment3.name))
                    }
                    return attachments
                }
                override fun onExtraMap(): Map<String, String> {
                    return mapOf("sdk_version" to LDSdk.sdkVersion)
                }
            })

        }
        val building = builder.build()
        // Init finishes asynchronously; a failure only writes the message to the log, and
        // monitoring is not started.
        LDMonitor.init(context, building) { result: LDMonitor.InitResult ->
            if (result.isSuccess()) {
                LDMonitor.start(LDMonitorNetwork.SENTRY)
                LogUtils.error("LDMonitor onInitialized success")
            } else {
                LogUtils.error("LDMonitor onInitialized fail: ${result.getMessage()}")
            }
        }
    }

    fun unbindUser() {
        LDMonitor.unBindUser()
    }
}
