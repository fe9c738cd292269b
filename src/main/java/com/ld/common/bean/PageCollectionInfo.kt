/*
 * Wraps AppInfo entries; @Keep stops shrinkers from removing or renaming this class.
 */
package com.ld.common.bean

import androidx.annotation.Keep

@Keep
data class PageCollectionInfo(val list: List<AppInfo>)
