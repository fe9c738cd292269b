package apkmodel

import android.net.Uri

/**
 * What the XAPK installer screen shows of a package before installing it.
 */
data class AppInfo2(
    var packageName: String?,
    val appName: String?,
    val versionName: String?,
    val versionCode: Long,
    val iconUri: Uri?,
)
