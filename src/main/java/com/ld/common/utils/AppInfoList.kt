/*
 * Wraps a list of AppInfo entries; @Keep keeps it intact when code is shrunk.
 */
package com.ld.common.utils

import androidx.annotation.Keep

@Keep
data class AppInfoList(val apps: List<AppInfo>)
