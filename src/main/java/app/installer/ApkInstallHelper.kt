package app.installer

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Installs a downloaded APK (or XAPK) given by URI.
 */
object ApkInstallHelper {
    fun isContentUri(uri: Uri): Boolean = ContentResolver.SCHEME_CONTENT == uri.scheme

    /**
     * Hands the file to this app's own installer screen (XInstallActivity, found by its file intent
     * filter), with read access to the URI.
     */
    fun installFromUri(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .setPackage(context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }
}
