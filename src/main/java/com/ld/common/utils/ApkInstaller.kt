package com.ld.common.utils

import android.content.Context
import java.io.File

/** Installs a downloaded apk: ChannelHelper stamps this app's channel into it and starts the system installer. */
object ApkInstaller {
    @JvmStatic
    fun getInstance() = this

    fun install(context: Context, packageName: String, apkPath: String) =
        ChannelHelper.installApk(File(apkPath), packageName)
}
