/*
 * Rotates bitmaps by a fixed angle inside Glide's transformation chain, deriving cache key,
 * equality and hash from the angle so equal angles can share cached results.
 */
package app.image

import android.graphics.Bitmap
import android.graphics.Matrix
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * 图片旋转变换
 */
class RotateTransformation(var angle: Float) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // The output keeps the whole rotated source and ignores outWidth and outHeight.
        val bitmap = Bitmap.createBitmap(
            toTransform, 0, 0,
            toTransform.width, toTransform.height,
            matrix, true
        )
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // At angle 90 the key text is ID followed by 90.0.
        messageDigest.update("$ID$angle".toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean {
        return other is RotateTransformation && other.angle == angle
    }

    override fun hashCode(): Int {
        // Truncating the angle gives 90.0 and 90.5 the same hash, which equals still tells apart.
        return -372640530 + angle.toInt() * 10
    }

    companion object {
        const val ID = "com.ld.projectcore.img.RotateTransformation"
    }
}
