/*
 * Holds one app's package name; @Keep keeps it intact through code shrinking.
 */
package com.ld.common.utils

import androidx.annotation.Keep

@Keep
data class AppInfo(val packageName: String)
