/*
 * Helpers for a download-and-install flow: permission and package checks, percent and byte-size
 * formatting, deciding whether an installed app needs an update, and starting an APK install. The
 * permission, package and version helpers ask the package manager of AppContext.context, so that
 * context must be available before they run. Both size formatters round through Double.round,
 * which rounds half-up with BigDecimal. installApk uses its receiver Context and turns the file
 * into a URI from this app's FileProvider before handing it to an installer.
 */
package app.download3

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import app.download2.AppContext
import app.installer.ApkInstallHelper
import java.io.File
import java.math.BigDecimal
import java.util.regex.Pattern

/**
 * Below Android R this returns true without asking; from R on it reports whether this app's own
 * package holds the permission.
 */
fun canQueryAllPackages(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // 检查是否具有 QUERY_ALL_PACKAGES 权限
        val packageManager = AppContext.context.packageManager
        val hasPermission = packageManager.checkPermission(
            Manifest.permission.QUERY_ALL_PACKAGES,
            AppContext.context.packageName
        )

        return hasPermission == PackageManager.PERMISSION_GRANTED
    }
    return true
}

/**
 * Same pattern as canQueryAllPackages: true before Android R, otherwise the grant state of this
 * app's own package.
 */
fun canRequestInstallPackages(): Boolean {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        // 检查是否具有 REQUEST_INSTALL_PACKAGES 权限
        val packageManager = AppContext.context.packageManager
        val hasPermission = packageManager.checkPermission(
            Manifest.permission.REQUEST_INSTALL_PACKAGES,
            AppContext.context.packageName
        )
        return hasPermission == PackageManager.PERMISSION_GRANTED
    }
    return true
}

fun String.isPackageEnabled(): Boolean {
    val packageManager = AppContext.context.packageManager
    return try {
        // A package that is not installed throws and yields false, so missing and disabled
        // packages look the same to callers.
        val applicationInfo = packageManager.getApplicationInfo(this, 0)
        applicationInfo.enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

fun percentOf(first: Long, second: Long): Double {
    // A zero or negative total returns 0.0 so the division never sees zero; otherwise the result
    // is floored to two decimals, e.g. 1 of 3 gives 33.33, and a part larger than the total gives
    // more than 100.
    if (second <= 0) {
        return 0.0
    }
    // 先乘100，再除
    return (first * 100.0).toBigDecimal().divide((second*1.0).toBigDecimal(), 2, BigDecimal.ROUND_FLOOR).toDouble()
}

fun String.parseLongOrDefault(default: Long): Long {
    return try {
        // Empty, non-numeric or out-of-range text all fall back to default.
        this.toLong()
    } catch (e: NumberFormatException) {
        default
    }
}

/**
 * @param scale 小数保留位数
 */
fun Double.round(scale:Int):Double{
    // The double becomes a BigDecimal from its decimal text, so 2.345.round(2) gives 2.35.
    return this.toBigDecimal().setScale(scale, BigDecimal.ROUND_HALF_UP).toDouble()
}

/**
 * B、KB、MB、GB、TB等单位换算
 *
 * @param digits 保留小数位数
 * @param withUnitWhiteSpace 单位与数字之间是否需要空格
 */
fun Long.formatSize(digits: Int = 2, withUnitWhiteSpace:Boolean = true):String{
    // Zero is allowed and formats as "0.0 B"; the result uses Double's toString, so 1536 gives
    // "1.5 KB" with no padding zeros.
    if (this < 0) {
        throw IllegalArgumentException("Size must larger than 0.")
    }
    val kb = this.toDouble() / 1024.0
    val mb = kb / 1024.0
    val gb = mb / 1024.0
    val tb = gb / 1024.0
    // Units are tried from largest to smallest, so the first unit whose value reaches 1 is used.
    if (tb >= 1) {
        return if (withUnitWhiteSpace) {
            tb.round(digits).toString() + " TB"
        } else "${tb.round(digits)}TB"
    }
    if (gb >= 1) {
        return if (withUnitWhiteSpace) {
            gb.round(digits).toString() + " GB"
        } else "${gb.round(digits)}GB"
    }

    if (mb >= 1) {
        return if (withUnitWhiteSpace) {
            mb.round(digits).toString() + " MB"
        } else "${mb.round(digits)}MB"
    }
    if (kb >= 1) {
        return if (withUnitWhiteSpace) {
            kb.round(digits).toString() + " KB"
        } else "${kb.round(digits)}KB"
    }
    return if (withUnitWhiteSpace) {
        this.toDouble().round(digits).toString() + " B"
    } else "${this.toDouble().round(digits)}B"
}

/**
 * format size in Mb
 *
 * @param digits how many digits after point of radix
 * @param withUnitWhiteSpace Whether keep whitespace between unit and size
 * @param withUnit Whether keep unit in return result
 */
fun Long.formatSizeInMb(digits: Int = 2, withUnitWhiteSpace:Boolean = true, withUnit: Boolean = true):String{
    if (this < 0) {
        throw IllegalArgumentException("Size must larger than 0.")
    }
    // Always divides into megabytes, even for small sizes: 1572864 bytes gives 1.5 and 1024 bytes
    // gives 0.0.
    val mb = this.toDouble() / 1024.0 / 1024.0
    // When withUnit is false the whitespace flag is ignored and only the bare rounded number is
    // returned.
    if (withUnitWhiteSpace) {
        if (withUnit) {
            return mb.round(digits).toString() + " MB"
        }
    } else if (withUnit){
        return "${mb.round(digits)}MB"
    }
    return mb.round(digits).toString()
}

// 比较APP版本
// appStoreVersion 应用商店版本
fun isUpdateNeeded(pkgName: String?, appStoreVersion: String?): Boolean {

    // Missing inputs mean no update is reported.
    pkgName ?: return false
    appStoreVersion ?: return false

    //安装的app版本
    var appVersion: String? = null
    val pm: PackageManager = AppContext.context.packageManager
    try {
        val info = pm.getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS)
        appVersion = info.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        //无须处理
    }
    // An app that is not installed or has no versionName is never reported as needing an update.
    if (appVersion.isNullOrEmpty()) {
        return false
    }

    // 如果商店版本为数字，则判断version_code
    if (appStoreVersion.toLongOrNull() != null) {
        // A purely numeric store version is compared with the installed version code, using
        // longVersionCode on Android P and later; only a strictly larger store number counts, e.g.
        // store "42" against code 41 gives true.
        val pm = AppContext.context.packageManager
        var versionCode: Long? = null
        try {
            val pi = pm.getPackageInfo(pkgName, PackageManager.GET_CONFIGURATIONS)
            versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pi.longVersionCode
            } else {
                pi.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // 未获取到版本号
        if (versionCode == null) {
            return false
        }

        val newAppStoreVersion = appStoreVersion.toLongOrNull()
        return newAppStoreVersion != null && newAppStoreVersion > versionCode
    }

    //APP版本或商店版本为空时，不需要更新
    if (appStoreVersion.isEmpty() || appVersion.isEmpty()) {
        return false
    }

    //若商店版本长度小于app版本，以商店版本长度为依据，反之，按app版本长度比较
    val minlen = if (appStoreVersion.trim { it <= ' ' }.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray().size < appVersion.trim { it <= ' ' }.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray().size
    ) {
        // Only as many dot-separated segments as the shorter version has are compared, so store
        // "1.2.3" against installed "1.2" compares two equal segments and gives false.
        appStoreVersion.trim { it <= ' ' }.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray().size
    } else {
        appVersion.trim { it <= ' ' }.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray().size
    }

    for (i in 0 until minlen) {
        try {
            // Non-digits are stripped from each segment, so "2b" compares as 2 and "1.10" beats
            // "1.9"; a segment left empty makes toInt throw, which returns false.
            val p: Pattern = Pattern.compile("[^0-9]")
            val store: String = p.matcher(
                appStoreVersion.trim { it <= ' ' }.split("\\.".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[i]
            ).replaceAll("").trim { it <= ' ' }
            val local: String = p.matcher(
                appVersion.trim { it <= ' ' }.split("\\.".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()[i]
            ).replaceAll("").trim { it <= ' ' }
            if (store.toInt() > local.toInt()) {
                return true
            }
            if (store.toInt() < local.toInt()) {
                return false
            }
        } catch (e: Exception) {
            return false
        }
    }
    // All compared segments were equal, so no update is reported.
    return false
}



/**
 * Install the apk file through its FileProvider uri.
 */
fun Context.installApk(file: File): Boolean {
    // A missing file returns false before any URI is built.
    if (!file.exists()) {
        return false
    }
    Log.d("installApk", "installApk: ${file.path}")
    // The authority is this app's package name plus ".ldDownloadProvider", which must match a
    // FileProvider this app provides for the file's location.
    val uri = FileProvider.getUriForFile(
        this, "${packageName}.ldDownloadProvider",
        file
    )
    // Content URIs go to ApkInstallHelper; any exception there shows a toast and returns false.
    return if (ApkInstallHelper.isContentUri(uri)) {
        try {
            ApkInstallHelper.installFromUri(this, uri)
            true
        } catch (e: Exception) {
            Toast.makeText(this, "安装失败，$e", Toast.LENGTH_SHORT).show()
            false
        }
    } else {
        val intent = Intent(Intent.ACTION_VIEW)
        try {
            val apkUri = FileProvider.getUriForFile(
                this, "${packageName}.ldDownloadProvider",
                file
            )
            intent.setDataAndType(
                apkUri,
                "application/vnd.android.package-archive"
            )
            // NEW_TASK lets the installer start from a Context that may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The read grant lets the installer open this app's content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this,"安装失败，$e", Toast.LENGTH_SHORT).show()
            false
        }
    }

}
