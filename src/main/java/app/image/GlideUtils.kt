/*
 * Builds Glide requests that put images from files, resource ids, URLs and byte arrays into
 * ImageViews. The context-taking loaders return early when ActivityStateUtils reports the activity
 * destroyed, the view is null or a URL is null or empty. loadResource, loadUrl and their variants
 * apply a circle crop and prefer 16-bit pixels. The byte-array loaders skip the memory cache and
 * chain RotateTransformation, CenterCrop and RoundedCorners, while loadUrlWithLoopCount alone
 * attaches LoopCountListener.
 */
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
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.ld.common.R
import com.ld.common.utils.ActivityStateUtils
import java.io.File

/**
 * Glide 图片加载工具类
 */
object GlideUtils {

    /**
     * 加载文件图片
     */
    fun loadFile(view: ImageView, file: File?) {
        // Uses the view's own context and passes file on without a null check, leaving a null file
        // to Glide's handling.
        val context = view.context
        Glide.with(context).load(file).into(view)
    }

    /**
     * 加载资源ID图片（支持WebP动图）
     */
    fun loadResId(resId: Int, view: ImageView?) {
        if (view == null) return
        // The same FitCenter fits static bitmaps and, wrapped in WebpDrawableTransformation, each
        // frame of an animated WebP; optionalTransform skips resource types it cannot transform
        // instead of failing.
        val transformation = FitCenter()

        // Glide.with(view) ties the request to the lifecycle of the view's host, and into(view)
        // replaces any earlier request on that view.
        val glideRequest = Glide.with(view)
            .load(resId)
            .optionalTransform(transformation)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))
        glideRequest.into(view)
    }

    /**
     * 加载URL图片并设置循环次数
     * @param url 图片URL
     * @param view ImageView
     * @param loopCount 循环次数，-1表示不修改
     */
    fun loadUrlWithLoopCount(url: String, view: ImageView?, loopCount: Int = -1) {
        if (view == null) return
        val transformation = FitCenter()

        val glideRequest = Glide.with(view)
            .load(url)
            .optionalTransform(transformation)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(transformation))

        // The listener must be added before into, which starts the request; it only edits the
        // drawable and lets Glide display it.
        glideRequest.listener(LoopCountListener(loopCount)).into(view)
    }

    /**
     * 加载资源图片
     */
    fun loadResource(context: Context?, resId: Int, view: ImageView?) {
        // A null context passes this guard because the let yields null rather than true, but the
        // context?.let below then skips the load, so nothing is shown.
        if (context?.let { ActivityStateUtils.isActivityDestroyed(it) } == true || view == null) return
        // circleCrop makes the result round; the placeholder shows while loading and the error
        // drawable replaces it on failure.
        val options = RequestOptions().circleCrop()
            .placeholder(R.drawable.common_ic_placeholder)
            .error(R.drawable.common_ic_placeholder)
            .error(R.drawable.common_ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        context?.let {
            Glide.with(it)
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
        // A null or empty url returns before any request is made, so the view is not touched at
        // all.
        if (context?.let { ActivityStateUtils.isActivityDestroyed(it) } == true || url.isNullOrEmpty() || view == null) return
        val options = RequestOptions().circleCrop()
            .placeholder(R.drawable.common_ic_placeholder)
            .error(R.drawable.common_ic_placeholder)
            .error(R.drawable.common_ic_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        context?.let {
            Glide.with(it)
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
        // Unlike loadResource, error is set once here; placeholder and error both receive the given
        // placeholder.
        if (context?.let { ActivityStateUtils.isActivityDestroyed(it) } == true || view == null) return
        val options = RequestOptions().circleCrop()
            .placeholder(placeholder)
            .error(placeholder)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        context?.let {
            Glide.with(it)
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
        // The errorRes value goes to error, while the placeholder goes only to placeholder().
        if (context?.let { ActivityStateUtils.isActivityDestroyed(it) } == true || url.isNullOrEmpty() || view == null) return
        val options = RequestOptions().circleCrop()
            .placeholder(placeholder)
            .error(errorRes)
            .error(errorRes)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        context?.let {
            Glide.with(it)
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
        if (context?.let { ActivityStateUtils.isActivityDestroyed(it) } == true || url.isNullOrEmpty() || view == null) return
        // With no placeholder or error drawable, Glide clears the view while loading and leaves it
        // empty if the load fails.
        val options = RequestOptions().circleCrop()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)

        context?.let {
            Glide.with(it)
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
        // Unlike the other guards, the nullable context goes straight to isActivityDestroyed; a
        // null that gets past it still loads nothing because of context?.let below.
        if (ActivityStateUtils.isActivityDestroyed(context)) return

        // Transformations run in list order: the 90 degree rotation first, then CenterCrop, then RoundedCorners
        // only when radius is positive. A radius of zero or less adds nothing.
        val transformations = mutableListOf<Transformation<Bitmap>>()
        // Rotating first means CenterCrop sees the turned image: a 400x300 bitmap becomes 300x400
        // and is then cropped to fill the view.
        transformations.add(RotateTransformation(90f))
        transformations.add(CenterCrop())
        if (radius > 0) {
            transformations.add(RoundedCorners(radius))
        }

        context?.let {
            // asBitmap lets the Transformation<Bitmap> list apply; skipping the memory cache means
            // each call decodes the bytes again, and dontAnimate drops the fade-in.
            val requestBuilder = Glide.with(it)
                .asBitmap()
                .load(bytes)
                .transform(*transformations.toTypedArray())
                .format(DecodeFormat.PREFER_ARGB_8888)
                .skipMemoryCache(true)
                .dontAnimate()

            // With a null view the builder is made but never started, since only into begins a
            // load.
            view?.let { imageView ->
                requestBuilder.into(BitmapImageViewTarget(imageView))
            }
        }
    }

    /**
     * 加载字节数组图片（不带旋转）
     */
    fun loadBytesNoRotate(context: Context?, bytes: ByteArray?, radius: Int, view: ImageView?) {
        if (ActivityStateUtils.isActivityDestroyed(context)) return

        // Same chain as loadBytesRotated minus the rotation. This variant also sets
        // DiskCacheStrategy.NONE.
        val transformations = mutableListOf<Transformation<Bitmap>>()
        transformations.add(CenterCrop())
        if (radius > 0) {
            transformations.add(RoundedCorners(radius))
        }

        context?.let {
            // With the memory cache skipped and DiskCacheStrategy.NONE, nothing from this load is
            // kept in either cache.
            val requestBuilder = Glide.with(it)
                .asBitmap()
                .load(bytes)
                .skipMemoryCache(true)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .transform(*transformations.toTypedArray())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()

            view?.let { imageView ->
                requestBuilder.into(BitmapImageViewTarget(imageView))
            }
        }
    }

    /**
     * 预加载图片
     */
    fun preloadUrl(context: Context?, url: String?) {
        // Only a null or empty url or a destroyed activity stops the preload; no view is needed.
        if (url.isNullOrEmpty() || context?.let { ActivityStateUtils.isActivityDestroyed(it) } == true) return
        context?.let {
            // AUTOMATIC stores a remote URL's original data on disk, which later loads of that URL
            // can reuse even with other transformations.
            Glide.with(it)
                .asBitmap()
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .preload()
        }
    }

    /**
     * WebP 加载监听器 - 用于支持自定义循环次数
     */
    private class LoopCountListener(val loopCount: Int) : RequestListener<Drawable> {

        /**
         * Returning false lets Glide go on to set the drawable on the target; loopCount -1 leaves
         * the WebP's own loop setting, and non-WebP drawables are never touched.
         */
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // 设置WebP动图循环次数
            if (loopCount != -1 && resource is WebpDrawable) {
                resource.loopCount = loopCount
            }
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide show the error drawable as usual.
            return false
        }
    }
}
