package com.ld.common.utils

import com.blankj.utilcode.util.Utils
import java.io.File

/** The app's working folders. */
object FileDirHelper {

    /** Where cropped pictures are written: a folder in the app's cache, made if missing. */
    fun getCropOutputDir(): String {
        val dir = File(Utils.getApp().cacheDir, "crop")
        dir.mkdirs()
        return dir.absolutePath
    }
}
