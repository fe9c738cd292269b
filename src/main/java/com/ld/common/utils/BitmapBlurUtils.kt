/*
 * Produces darkened, downscaled and bordered bitmaps for background effects, and takes view
 * snapshots. scaleAndBlur is the shared step. It shrinks the input to one eighth per side and
 * passes it, with a reduced radius, to a_2.a. blurWithOverlay and blurHeavily build on it and then
 * paint a half-alpha black layer. addRoundedBorder draws a faint rounded outline over the output
 * of blurWithOverlay. showBlurredBackground instead darkens the caller's bitmap in place before
 * handing it to a_2.a and Glide.
 */
package com.ld.common.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ld.common.ext.dpToPxInt
import ye.a_2

object BitmapBlurUtils {

    /**
     * 高斯模糊，背景叠加遮罩
     */
    fun blurWithOverlay(originalBitmap: Bitmap, blurRadius: Int = 200): Bitmap {
        val scaleBitmap = scaleAndBlur(originalBitmap, blurRadius)

        // 创建最终结果 Bitmap
        val resultBitmap = Bitmap.createBitmap(originalBitmap.width, originalBitmap.height, Bitmap.Config.ARGB_8888)

        // 绘制模糊后的图片
        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(scaleBitmap, 0f, 0f, null)

        // 半透明黑色遮罩
        val overlayPaint = Paint().apply {
            // Alpha 0x80 is 128 of 255, so black at this alpha leaves each pixel beneath at about
            // half its brightness.
            color = 0x80000000.toInt()
        }
        canvas.drawRect(
            0f, 0f,
            originalBitmap.width.toFloat(),
            originalBitmap.height.toFloat(),
            overlayPaint
        )

        return resultBitmap
    }

    /**
     * 对图片进行缩放和模糊处理。
     * @param bitmap 原始图片
     * @param blurRadius 模糊半径
     * @return 处理后的图片
     */
    fun scaleAndBlur(bitmap: Bitmap, blurRadius: Int) : Bitmap {
        // 缩放到原来的 1/8 大小用于模糊处理
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 8, bitmap.height / 8, true)
        // The scaling above uses integer division, so a 1080x1920 input becomes 135x240. A side
        // under 8 pixels becomes 0, which createScaledBitmap rejects with
        // IllegalArgumentException.
        com.blankj.utilcode.util.LogUtils.d("density:" + scaledBitmap.density + ",width:" + scaledBitmap.width+",height:"+scaledBitmap.height)
        // 高斯模糊，半径缩小
        val scaleBlurRadius = (blurRadius / 8).coerceAtMost(25)
        // The !! turns a null result from a_2.a into a NullPointerException rather than a null
        // return.
        return a_2.a(scaledBitmap, scaleBlurRadius, false)!!
    }

    /**
     * 压暗并模糊图片后显示到 ImageView
     */
    fun showBlurredBackground(bitmap: Bitmap, blurImageView:ImageView, radius : Int) {
        // 颜色压暗为原来的70%
        val saturationPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // This canvas draws into the caller's bitmap, so that bitmap must be mutable (Canvas
        // throws IllegalStateException otherwise) and is changed for good.
        val canvas = Canvas(bitmap)
        val satMatrix = ColorMatrix()
        // Multiplies R, G and B by 0.7 and keeps alpha, so a pixel (200, 100, 50) becomes (140,
        // 70, 35). Drawing the bitmap onto itself applies this in place.
        satMatrix.set(floatArrayOf(0.7f, 0f, 0f, 0f, 0f, 0f, 0.7f, 0f, 0f, 0f, 0f, 0f, 0.7f, 0f, 0f, 0f, 0f, 0f, 1f, 0f))
        saturationPaint.setColorFilter(ColorMatrixColorFilter(satMatrix))
        canvas.drawBitmap(bitmap, 0f, 0f, saturationPaint)

        // 高斯模糊处理
        val blurredBitmap = a_2.a(bitmap, radius, false)
        // 显示背景图
        Glide.with(blurImageView.context)
            .asBitmap()
            .load(blurredBitmap)
            .into(blurImageView)
    }


    fun addRoundedBorder(backgroundBitmap : Bitmap) : Bitmap {
        // 复制原始 Bitmap
        val originalBitmap = Bitmap.createBitmap(backgroundBitmap, 0, 0, backgroundBitmap.width, backgroundBitmap.height)
        // Radius 150 becomes 18 inside scaleAndBlur.
        val blurredBitmap = blurWithOverlay(originalBitmap, blurRadius = 150)

        // 创建带边框的 Bitmap
        val borderWidth = 2f
        val cornerRadius = 12f // 圆角半径

        val resultBitmap = Bitmap.createBitmap(backgroundBitmap.width, backgroundBitmap.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(blurredBitmap, 0f, 0f, null)

        // 设置画笔
        val borderPaint = Paint().apply {
            color = 0x0DFFFFFF.toInt()
            style = Paint.Style.STROKE
            strokeWidth = borderWidth
        }
        // 定义矩形区域（留出边框空间）
        val rect = RectF(
            borderWidth / 2,
            borderWidth / 2,
            backgroundBitmap.width.toFloat() - borderWidth / 2,
            backgroundBitmap.height.toFloat() - borderWidth / 2
        )
        // Width and radius are raw pixels. The rectangle is inset by half the stroke so the
        // 2-pixel line, centred on the path, stays inside the bitmap: a 300-pixel-wide bitmap gets
        // edges at 1 and 299.
        val path = Path().apply {
            addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW)
        }
        canvas.drawPath(path, borderPaint)
        return resultBitmap
    }

    /**
     * 截取View
     */
    fun captureViewCrop(view : View): Bitmap {
        // The view must already be laid out. A zero width or height makes createBitmap throw
        // IllegalArgumentException.
        val bitmap = view.width.let {
            Bitmap.createBitmap(
                it,
                view.height,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(bitmap)
        view.draw(canvas)

        // 只保留底部 570dp 的区域
        val displayHeight = 570.dpToPxInt()
        // cropHeight is the first row of the kept bottom band. At density 3, 570dp is 1710 px, so
        // a 2000-px view gives cropHeight 290 and the result keeps rows 290 to 1999.
        var cropHeight = bitmap.height - displayHeight

        LogUtils.error("height:" + view.height + ",half:" + displayHeight + ",cropHeight:" + cropHeight)
        // 如果截取高度不小于图片高度，取消剪切
        if (displayHeight >= bitmap.height) {
            cropHeight = 0
            return Bitmap.createBitmap(bitmap, 0, cropHeight, bitmap.width, bitmap.height)
        }

        return Bitmap.createBitmap(bitmap, 0, cropHeight, bitmap.width, displayHeight)
    }

    /**
     * 重度模糊
     */
    fun blurHeavily(originalBitmap: Bitmap) : Bitmap {
        // 缩小处理
        val scaledBitmap = scaleAndBlur(originalBitmap, 100)
        // 第二次缩小处理
        val scaledBitmap1 = scaleAndBlur(scaledBitmap, 100)

        // 创建最终结果 Bitmap
        val resultBitmap = Bitmap.createBitmap(
            scaledBitmap1.width, scaledBitmap1.height, Bitmap.Config.ARGB_8888
        )

        // 绘制模糊后的图片
        val canvas = Canvas(resultBitmap)
        // scaledBitmap1 has been shrunk twice, to a sixty-fourth per side: 1080x1920 becomes
        // 135x240, then 16x30. The result keeps that small size, and each pass uses radius 12.
        canvas.drawBitmap(scaledBitmap1, 0f, 0f, null)

        // 半透明黑色遮罩
        val overlayPaint = Paint().apply {
            color = 0x80000000.toInt() // ARGB(128, 0, 0, 0) = 50% 透明黑色
        }
        canvas.drawRect(
            0f, 0f,
            scaledBitmap1.width.toFloat(),
            scaledBitmap1.height.toFloat(),
            overlayPaint
        )

        return resultBitmap
    }

}
