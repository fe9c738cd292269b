/*
 * Reports whether a file exists, treating a null file as missing.
 */
package com.ld.smile.util

import java.io.File

object LDPathUtils {
    @JvmStatic
    fun isFileExists(file: File?): Boolean = file != null && file.exists()
}
