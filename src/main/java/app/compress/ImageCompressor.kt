/*
 * Shrinks an image file so its shorter side is at most maxSize, writes it as JPEG under the
 * external cache directory and returns the new path. compress checks CompressedPathCache first,
 * then decodes the bounds, then a subsampled bitmap, scales it exactly, writes it and records the
 * path. A missing file, unreadable bounds, a failed decode or an exception each return originPath
 * unchanged. clearCache empties the map and the folder together.
 */
package app.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.ld.common.utils.LogUtils
import java.io.File
import java.io.FileOutputStream

object ImageCompressor {

    const val CACHE_DIR_NAME = "image_cache"
    const val MAX_SIZE = 1080
    const val QUALITY = 80

    fun compress(context: Context, originPath: String, quality: Int = QUALITY, maxSize: Int = MAX_SIZE): String {
        val origin = File(originPath)
        if (!origin.exists()) return originPath

        // The length is part of the cache key, so a file replaced at the same path with a
        // different size misses the cache.
        val fileLength = origin.length()
        // 同路径同大小直接命中缓存
        CompressedPathCache.get(originPath, fileLength)?.let { return it }

        return try {
            // Step 1: first-pass decode to get dimensions only (no pixel allocation)
            val boundsOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(originPath, boundsOptions)
            val outW = boundsOptions.outWidth
            val outH = boundsOptions.outHeight
            if (outW <= 0 || outH <= 0) return originPath

            // Step 2: compute target size
            val shortestSide = minOf(outW, outH)
            // Example: 4000x3000 with maxSize 1080 gives ratio 0.36 and target 1440x1080; an image
            // whose shorter side is already at most maxSize keeps its size.
            val (targetW, targetH) = if (shortestSide > maxSize) {
                val ratio = maxSize.toFloat() / shortestSide
                Pair((outW * ratio).toInt(), (outH * ratio).toInt())
            } else {
                Pair(outW, outH)
            }

            // Step 3: decode with inSampleSize to reduce memory
            val decodeOptions = BitmapFactory.Options().apply {
                // For that example the sample is 2, so about 2000x1500 is decoded and Step 4
                // scales it down to 1440x1080.
                inSampleSize = calculateInSampleSize(outW, outH, targetW, targetH)
            }
            var bitmap = BitmapFactory.decodeFile(originPath, decodeOptions) ?: return originPath

            // Step 4: exact resize if needed
            if (bitmap.width != targetW || bitmap.height != targetH) {
                val scaled = Bitmap.createScaledBitmap(bitmap, targetW, targetH, true)
                bitmap.recycle()
                bitmap = scaled
            }

            // Step 5: compress to disk
            val outDir = ensureCacheDir(context)
            // The millisecond prefix keeps outputs for same-named source files apart.
            val outFile = File(outDir, "IMG_${System.currentTimeMillis()}_${origin.name}")
            FileOutputStream(outFile).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            }
            bitmap.recycle()

            CompressedPathCache.put(originPath, fileLength, outFile.absolutePath)
            outFile.absolutePath
        } catch (e: Exception) {
            LogUtils.error("ImageCompressor", "compress error: ${e.message}")
            originPath
        }
    }

    fun clearCache(context: Context) {
        CompressedPathCache.clear()
        getCacheDirFile(context).takeIf { it.exists() }?.deleteRecursively()
    }

    fun calculateInSampleSize(srcW: Int, srcH: Int, dstW: Int, dstH: Int): Int {
        var sample = 1
        // Doubles while either side is still above twice the target: for 4000x3000 to 1440x1080,
        // 4000 exceeds 2880 at sample 1, but at sample 2 neither 2000 nor 1500 exceeds its limit,
        // so the result is 2.
        while (srcW / sample > dstW * 2 || srcH / sample > dstH * 2) {
            sample *= 2
        }
        return sample
    }

    fun getCacheDirFile(context: Context): File = File(context.externalCacheDir, CACHE_DIR_NAME)

    fun ensureCacheDir(context: Context): File {
        val dir = getCacheDirFile(context)
        if (!dir.exists()) dir.mkdirs()
        return dir
    }
}
