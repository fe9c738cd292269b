/*
 * Copies a package from a UriApkSource into its own cache folder, then uses the zip entry names to
 * choose how to handle it: a plain APK is renamed to base.apk, while a split archive is unpacked
 * into its .apk files and a parsed manifest.json.
 */
package apksource

import android.content.Context
import app.download.xapk.XApkManifest
import com.google.gson.Gson
import java.io.File
import java.util.zip.ZipInputStream

object ApkSourceFactory {

    /**
     * Copies the package out of the URI. An archive that holds an AndroidManifest.xml is a plain
     * APK; otherwise its .apk entries are the splits (base first) and manifest.json describes them.
     */
    fun createFromFileDescriptor(context: Context, uriSource: UriApkSource): ApkSource {
        // nanoTime gives each call a separate folder, and ApkSource.close later deletes that
        // folder as a whole.
        val folder = File(context.cacheDir, "xinstall/${System.nanoTime()}").apply { mkdirs() }
        val copy = File(folder, "package")
        uriSource.openInputStream().use { input -> copy.outputStream().use { input.copyTo(it) } }
        // This first pass reads only entry names; the contents need a second stream, because a
        // ZipInputStream cannot rewind.
        val entries = ZipInputStream(copy.inputStream()).use { zip -> generateSequence { zip.nextEntry }.map { it.name }.toList() }
        if ("AndroidManifest.xml" in entries || entries.none { it.endsWith(".apk") }) {
            val apk = File(folder, "base.apk")
            copy.renameTo(apk)
            return ApkSource(folder, listOf(apk), null)
        }
        val apks = ArrayList<File>()
        var manifest: XApkManifest? = null
        ZipInputStream(copy.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { entry ->
                val name = entry.name.substringAfterLast('/')
                when {
                    entry.name == "manifest.json" -> manifest = Gson().fromJson(zip.reader().readText(), XApkManifest::class.java)
                    name.endsWith(".apk") -> apks.add(File(folder, name).also { out -> out.outputStream().use { zip.copyTo(it) } })
                }
            }
        }
        copy.delete()
        // sortBy is stable, and base.apk or <package>.apk gets key 0 and moves to the front; e.g.
        // [config.en.apk, base.apk] becomes [base.apk, config.en.apk], so ApkInfoExtractor reads
        // the base file first.
        apks.sortBy { if (it.name == "base.apk" || it.name == "${manifest?.packageName}.apk") 0 else 1 }
        return ApkSource(folder, apks, manifest)
    }
}
