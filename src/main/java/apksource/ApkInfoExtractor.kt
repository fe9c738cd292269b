/*
 * Builds an AppInfo2 in two tiers: when PackageManager can parse the first APK file, the label,
 * versions and a rendered PNG icon come from it; otherwise the XAPK manifest supplies the name and
 * versions, with no icon.
 */
package apksource

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import apkmodel.AppInfo2
import java.io.File

/**
 * Reads name, version and icon of the package in an ApkSource from its base APK, falling back to
 * the XAPK manifest.json. Returns null when neither tells the app's name.
 */
class ApkInfoExtractor(private val context: Context) {

    fun extract(source: ApkSource): AppInfo2? {
        val base = source.apkFiles.firstOrNull()
        val pm = context.packageManager
        val info = base?.let { pm.getPackageArchiveInfo(it.path, 0) }
        // An archive's ApplicationInfo has no source paths, and loadLabel and loadIcon read
        // resources through them, so both are pointed at the base file.
        val app = info?.applicationInfo?.apply {
            sourceDir = base?.path
            publicSourceDir = base?.path
        }
        if (info != null && app != null) {
            // longVersionCode exists only from API 28; on older devices the int is widened, e.g.
            // 42 becomes 42L.
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
            return AppInfo2(info.packageName, app.loadLabel(pm).toString(), info.versionName, versionCode, saveIcon(app.loadIcon(pm), source.folder))
        }
        val manifest = source.manifest ?: return null
        // The manifest holds versionCode as text: "105" becomes 105L, and a non-numeric value
        // becomes 0L.
        return AppInfo2(manifest.packageName, manifest.labelName, manifest.versionName, manifest.versionCode.toLongOrNull() ?: 0L, null)
    }

    private fun saveIcon(icon: android.graphics.drawable.Drawable, folder: File): Uri? {
        val width = icon.intrinsicWidth.takeIf { it > 0 } ?: return null
        val height = icon.intrinsicHeight.takeIf { it > 0 } ?: return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        icon.setBounds(0, 0, width, height)
        icon.draw(Canvas(bitmap))
        // The icon is written beside the folder rather than inside it, so ApkSource.close leaves
        // it in place; e.g. folder xinstall/123 gives xinstall/icon_123.png.
        val file = File(folder.parentFile, "icon_${folder.name}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }
}
