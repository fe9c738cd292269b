// Stand-in for a blur library's fast blur under its short name ye.a_2: a(bitmap, radius, reuse) blurs the bitmap with
// three box-blur passes each way (close to a Gaussian), into the bitmap itself when reuse is true, else into a copy.
package ye

import android.graphics.Bitmap

object a_2 {
    @JvmStatic
    fun a(bitmap: Bitmap, radius: Int, canReuseInBitmap: Boolean): Bitmap? {
        val out = if (canReuseInBitmap && bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        if (radius < 1) return out
        val w = out.width
        val h = out.height
        val pixels = IntArray(w * h).also { out.getPixels(it, 0, w, 0, 0, w, h) }
        val spare = IntArray(w * h)
        repeat(3) {
            boxBlur(pixels, spare, w, h, radius, 1, w)
            boxBlur(spare, pixels, h, w, radius, w, 1)
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /** Blurs each of `lines` lines of `length` pixels (pixel step `step`, line step `lineStep`) from src into dst. */
    private fun boxBlur(src: IntArray, dst: IntArray, length: Int, lines: Int, radius: Int, step: Int, lineStep: Int) {
        val window = radius * 2 + 1
        for (line in 0 until lines) {
            val base = line * lineStep
            val sums = IntArray(4)
            fun add(i: Int, sign: Int) {
                val p = src[base + i.coerceIn(0, length - 1) * step]
                for (c in 0..3) sums[c] += sign * (p ushr (c * 8) and 0xff)
            }
            for (i in -radius..radius) add(i, 1)
            for (i in 0 until length) {
                var pixel = 0
                for (c in 0..3) pixel = pixel or ((sums[c] / window) shl (c * 8))
                dst[base + i * step] = pixel
                add(i + radius + 1, 1)
                add(i - radius, -1)
            }
        }
    }
}
