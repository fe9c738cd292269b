package apksource

import app.download.xapk.XApkManifest
import java.io.Closeable
import java.io.File

/**
 * The APK files of one package, copied out of a UriApkSource into a private folder: a single APK,
 * or the split APKs of an XAPK/APKS/APKM archive with its manifest.json. Closing deletes the copies.
 */
class ApkSource(val folder: File, val apkFiles: List<File>, val manifest: XApkManifest?) : Closeable {
    override fun close() {
        folder.deleteRecursively()
    }
}
