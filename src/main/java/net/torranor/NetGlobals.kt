package net.torranor

import android.content.Context

/**
 * The network settings in force: set once by the Application at start.
 */
object NetGlobals {
    @JvmStatic
    var config: NetConfig? = null

    @JvmStatic
    var context: Context? = null
}
