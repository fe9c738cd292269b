package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.c1_2
import com.bumptech.glide.load.resource.bitmap.o_2
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ld.common.R
import com.ld.common.utils.ActivityStateUtils
import t0.n_2
import java.io.File

/**
 * Glide 图片加载工具类
 */
object GlideUtils {

    /**
     * 加载文件图片
     */
    fun loadFile(view: ImageView, file: File?) {
        // This loader takes no Context and makes no host-destroyed check, unlike the loaders that
        // take a Context below.
        val context = view.context
        Glide.with(context).load(file).into(view)
    }

    /**
     * 加载资源ID图片（支持WebP动图）
     */
    fun loadResId(resId: Int, view: ImageView?) {
        // A null view returns before any request is built.
        if (view == null) return
        // The same transformation instance is passed to both calls, so the plain registration and
        // the WebpDrawable registration are built from one object.
        val transformation = o_2()

        val glideRequest = Glide.with(view)
            .load(resId)
            .u0(transformation)
            .t0(WebpDrawable::class.java, n_2(transformation))
        glideRequest.into(view)
    }

    /**
     * 加载URL图片并设置循环次数
     * @param url 图片URL
     * @param view ImageView
     * @param loopCount 循环次数，-1表示不修改
     */
    fun loadUrlWithLoopCount(url: String, view: ImageView?, loopCount: Int = -1) {
        // A null view returns early, so the listener is never created.
        if (view == null) return
        val transformation = o_2()

        val glideRequest = Glide.with(view)
            .load(url)
            .u0(transformation)
            .t0(WebpDrawable::class.java, n_2(transformation))

        // The listener only adjusts WebpDrawable results and always returns false, so the drawable
        // still reaches the view.
        glideRequest.U0(LoopCountListener(loopCount)).into(view)
    }

    /**
     * 加载资源图片
     */
    fun loadResource(context: Context?, resId: Int, view: ImageView?) {
        // A null context passes this check, but the let below then skips the load, so a null
        // context does nothing without any error.
        if (context?.let { ActivityStateUtils.isDestroyed(it) } == true || view == null) return
        val options = RequestOptions().l()
            .x0(R.drawable.common_ic_placeholder)
            .z(R.drawable.common_ic_placeholder)
            .x(R.drawable.common_ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.e)

        context?.let {
            AppGlide.with(it)
                .load(resId)
                .apply(options)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(view)
        }
    }

    /**
     * 加载URL图片（带占位符）
     */
    fun loadUrl(context: Context?, url: String?, view: ImageView?) {
        // A null or empty url returns before any request, so the view keeps whatever it already
        // showed.
        if (context?.let { ActivityStateUtils.isDestroyed(it) } == true || url.isNullOrEmpty() || view == null) return
        val options = RequestOptions().l()
            .x0(R.drawable.common_ic_placeholder)
            .z(R.drawable.common_ic_placeholder)
            .x(R.drawable.common_ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.e)

        context?.let {
            AppGlide.with(it)
                .load(url)
                .apply(options)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(view)
        }
    }

    /**
     * 加载资源图片（自定义占位符）
     */
    fun loadResourceWithPlaceholder(context: Context?, resId: Int, view: ImageView?, placeholder: Int) {
        // Unlike loadResource, no z() call is made here; only x0 and x receive the given
        // placeholder.
        if (context?.let { ActivityStateUtils.isDestroyed(it) } == true || view == null) return
        val options = RequestOptions().l()
            .x0(placeholder)
            .x(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.e)

        context?.let {
            AppGlide.with(it)
                .load(resId)
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(options)
                .into(view)
        }
    }

    /**
     * 加载URL图片（自定义占位符和错误图）
     */
    fun loadUrlWithPlaceholder(context: Context?, url: String?, view: ImageView?, placeholder: Int, errorRes: Int) {
        // The errorRes value goes to both z() and x(), while the placeholder goes only to x0().
        if (context?.let { ActivityStateUtils.isDestroyed(it) } == true || url.isNullOrEmpty() || view == null) return
        val options = RequestOptions().l()
            .x0(placeholder)
            .z(errorRes)
            .x(errorRes)
            .diskCacheStrategy(DiskCacheStrategy.e)

        context?.let {
            AppGlide.with(it)
                .load(url)
                .format(DecodeFormat.PREFER_RGB_565)
                .apply(options)
                .into(view)
        }
    }

    /**
     * 加载URL图片（无占位符）
     */
    fun loadUrlNoPlaceholder(context: Context?, url: String?, view: ImageView?) {
        // Only the disk cache strategy is set, so the view gets no drawable from these options
        // while loading or on failure.
        if (context?.let { ActivityStateUtils.isDestroyed(it) } == true || url.isNullOrEmpty() || view == null) return
        val options = RequestOptions().l()
            .diskCacheStrategy(DiskCacheStrategy.e)

        context?.let {
            AppGlide.with(it)
                .load(url)
                .apply(options)
                .format(DecodeFormat.PREFER_RGB_565)
                .into(view)
        }
    }

    /**
     * 加载字节数组图片（带旋转）
     */
    fun loadBytesRotated(context: Context?, bytes: ByteArray?, radius: Int, view: ImageView?) {
        if (ActivityStateUtils.isDestroyed(context)) return

        // Transformations run in list order: the 90 degree rotation first, then n_2, then c1_2
        // only when radius is positive. A radius of zero or less adds nothing.
        val transformations = mutableListOf<u0.h<Bitmap>>()
        transformations.add(RotateTransformation(90f))
        transformations.add(com.bumptech.glide.load.resource.bitmap.n_2())
        if (radius > 0) {
            transformations.add(c1_2(radius))
        }

        context?.let {
            val requestBuilder = AppGlide.with(it)
                .m()
                .load(bytes)
                .Q0(*transformations.toTypedArray())
                .format(DecodeFormat.PREFER_ARGB_8888)
                .I0(true)
                .s()

            // With a null view the builder is created but never started, so nothing is decoded.
            view?.let { imageView ->
                requestBuilder.into(ImageViewBitmapTarget(imageView))
            }
        }
    }

    /**
     * 加载字节数组图片（不带旋转）
     */
    fun loadBytesNoRotate(context: Context?, bytes: ByteArray?, radius: Int, view: ImageView?) {
        if (ActivityStateUtils.isDestroyed(context)) return

        // Same chain as loadBytesRotated minus the rotation. This variant also sets
        // DiskCacheStrategy.b.
        val transformations = mutableListOf<u0.h<Bitmap>>()
        transformations.add(com.bumptech.glide.load.resource.bitmap.n_2())
        if (radius > 0) {
            transformations.add(c1_2(radius))
        }

        context?.let {
            val requestBuilder = AppGlide.with(it)
                .m()
                .load(bytes)
                .I0(true)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .Q0(*transformations.toTypedArray())
                .diskCacheStrategy(DiskCacheStrategy.b)
                .s()

            view?.let { imageView ->
                requestBuilder.into(ImageViewBitmapTarget(imageView))
            }
        }
    }

    /**
     * 预加载图片
     */
    fun preloadUrl(context: Context?, url: String?) {
        // Preloading needs no view. It runs only for a non-empty url and a host that is not
        // destroyed.
        if (url.isNullOrEmpty() || context?.let { ActivityStateUtils.isDestroyed(it) } == true) return
        context?.let {
            AppGlide.with(it)
                .l()
                .load(url)
                .I0(false)
                .diskCacheStrategy(DiskCacheStrategy.e)
                .H1()
        }
    }

    /**
     * WebP 加载监听器 - 用于支持自定义循环次数
     */
    private class LoopCountListener(val loopCount: Int) : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // 设置WebP动图循环次数
            if (loopCount != -1 && resource is WebpDrawable) {
                // The value -1 is the sentinel for leaving the decoded loop count untouched.
                resource.s(loopCount)
            }
            // Returning false lets Glide go on and set the resource on the target.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false leaves failure handling, such as showing the error drawable, to
            // Glide.
            return false
        }
    }
}
