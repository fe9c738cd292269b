// Stand-in for LdChannelManager (com.changzhi.channel): writes a channel into an APK, here through the Walle writer
// (ChannelWriter), which keys it by the APK itself, so the package name is not stored.
package com.changzhi.channel

import com.meituan.android.walle.ChannelWriter
import java.io.File

object LdChannelManager {
    @JvmStatic
    fun writeChannel(apk: File, packageName: String, channel: String) = ChannelWriter.put(apk, channel, emptyMap())
}
