/*
 * Wraps Glide to load URL images, GIF resources, bitmaps and drawables into an ImageView. Loads
 * can add a placeholder, an error image, rounded corners, a fixed size and disk caching. The two
 * build methods create the base request. Each load method adds transforms or listeners and ends
 * with into, which starts the load; preload starts one with no view. Listeners pass success or
 * failure to the caller's callbacks and return false, so Glide still shows the result or the error
 * image itself. The object keeps no state of its own.
 */
package app.image2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import callback.Callback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

object ImageLoader {
    @SuppressLint("CheckResult")
    fun buildDrawableRequest(
        view: ImageView,
        url: String,
        placeholderId: Int?,
        errorId: Int?,
        isCache: Boolean = false,
    ): RequestBuilder<Drawable> {
        // The return values of the option calls below are ignored, so this code expects each call
        // to change the builder in place.
        val builder = Glide.with(view).load(url)
        if (placeholderId != null) builder.placeholder(placeholderId)
        if (errorId != null) builder.error(errorId)

        // With isCache false nothing is read from or written to disk, so every load fetches the
        // URL again; with true, Glide picks what to cache.
        builder.diskCacheStrategy(if (isCache) DiskCacheStrategy.AUTOMATIC else DiskCacheStrategy.NONE)

        return builder
    }

    @SuppressLint("CheckResult")
    fun buildBitmapRequest(
        view: ImageView,
        url: String,
        placeholderId: Int?,
        errorId: Int?,
        isCache: Boolean = false,
    ): RequestBuilder<Bitmap> {
        val builder = Glide.with(view).asBitmap().load(url)
        if (placeholderId != null) builder.placeholder(placeholderId)
        if (errorId != null) builder.error(errorId)
        // Unlike the drawable request, caching here uses ALL, which keeps both the fetched data
        // and the decoded, transformed result.
        builder.diskCacheStrategy(if (isCache) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)

        return builder
    }

    /**
     * 带圆角的加载方法
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadRoundedImage(
        url: String,
        view: ImageView,
        @DrawableRes placeholderId: Int? = null,
        @DrawableRes errorId: Int? = placeholderId,
        radius: Int = -1
    ) {
        // These loads are always cached. errorId defaults to placeholderId, so
        // loadRoundedImage(url, v, R.drawable.p) shows p while loading and also on failure.
        val builder = buildDrawableRequest(view, url, placeholderId, errorId, true)

        // The default radius of -1, like 0, leaves the corners square.
        if (radius > 0) builder.transform(RoundedCorners(radius))

        builder.into(view)
    }

    /**
     * 加载Gif
     */
    @JvmStatic
    fun loadGifResource(@DrawableRes resId: Int, view: ImageView) {
        Glide.with(view)
            .asGif()
            .load(resId)
            .into(view)
    }

    /**
     * 指定图片尺寸和圆角
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadWithOverride(
        url: String,
        view: ImageView,
        @DrawableRes placeholderId: Int? = null,
        @DrawableRes errorId: Int? = placeholderId,
        width: Int,
        height: Int,
        radius: Int = 0, // <= 0 表示不需要圆角
        logTiming: Boolean = false
    ) {
        val corners = if (radius > 0) RoundedCorners(radius) else null

        // override makes Glide decode to width by height instead of the view's measured size.
        val builder = buildDrawableRequest(view, url, placeholderId, errorId, true)
            .override(width, height)

        if (logTiming) {
            // start is taken before into is called, so the printed time, in milliseconds, covers
            // queueing, fetching and decoding.
            val start = System.currentTimeMillis()
            builder.addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    println("ldap: loadWithOverride img-failed-time: ${System.currentTimeMillis() - start}, url: ${url}")
                    // Returning false lets Glide still apply the error image; this listener only
                    // logs.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    println("ldap: loadWithOverride img-success-time: ${System.currentTimeMillis() - start}, url:${url}")
                    return false
                }
            })
        }

        if (corners != null) builder.transform(corners)

        builder.into(view)
    }

    /**
     * 支持GIF的加载方法
     */
    @SuppressLint("CheckResult")
    fun loadWithGifSupport(
        url: String,
        view: ImageView,
        radius: Int = 0,
        width: Int,
        height: Int
    ) {
        // The type is chosen only by the ending of the URL string, ignoring case. "a.GIF" loads as
        // an animated GIF, and anything else loads as a still Bitmap.
        val isGIF = url.endsWith(".gif", ignoreCase = true)
        val requestManager = Glide.with(view)
        val builder = when {
            isGIF -> requestManager.asGif()
            else -> requestManager.asBitmap()
        }
        builder.override(width, height)
        if (radius > 0) {
            // GIF frames are center-cropped before rounding, while bitmaps are only rounded.
            if (isGIF) builder.transform(CenterCrop(), RoundedCorners(radius)) else builder.transform(RoundedCorners(radius))
        }

        builder.load(url).into(view)
    }

    /**
     * 获得原始图尺寸大小
     */
    fun loadBitmapWithSize(
        url: String,
        view: ImageView,
        @DrawableRes placeholderId: Int? = null,
        @DrawableRes errorId: Int? = placeholderId,
        onSizeReady: ((width: Int?, height: Int?) -> Unit)? = null
    ) {
        buildBitmapRequest(view, url, placeholderId, errorId, true)
            .addListener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // This reports the size of the Bitmap that Glide delivered, after any
                    // downsampling. onSizeReady is not called when the load fails.
                    onSizeReady?.invoke(resource.width, resource.height)

                    return false
                }
            })
            .into(view)
    }


    /**
     * Glide的监听器，可以监听图片加载状态
     */
    @SuppressLint("CheckResult")
    fun loadWithCallbacks(
        url: String,
        img: ImageView,
        onFailed: Callback<Unit>,
        onSuccess: Callback<Unit>
    ) {
        // listener replaces any listener set earlier on this request. The applied options write
        // only the original data to disk and skip the memory cache, so each call decodes again.
        // Hardware bitmaps are disallowed, which keeps the pixels readable by software.
        Glide.with(img)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onFailed.invoke()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onSuccess.invoke()
                    return false
                }
            })
            .apply(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .skipMemoryCache(true)
                    .disallowHardwareConfig()
            )
            .into(img)
    }


    /**
     * 图片预加载
     */
    @JvmStatic
    fun preload(
        context: Context,
        url: String,
        onPreFailed: Callback<Unit>,
        onPreSuccess: Callback<Unit>
    ) {
        // This uses a Context instead of a view, so nothing is displayed. preload decodes into
        // Glide's caches, and the callbacks report the outcome.
        Glide.with(context)
            .load(url)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    onPreFailed.invoke()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    onPreSuccess.invoke()
                    return false
                }
            })
            .preload()
    }

    /**
     * 主动清除图片
     */
    fun clearImage(view: ImageView) {
        val glide = Glide.with(view)
        // This cancels any pending request for the view and releases the resource it held.
        glide.clear(view)
    }

    /**
     * 加载 Bitmap 到 ImageView
     */
    fun loadBitmap(imageView: ImageView, bitmap: Bitmap) {
        // Loading through Glide means a URL request still running on this view is replaced, rather
        // than finishing later over this bitmap.
        Glide.with(imageView)
            .load(bitmap)
            .into(imageView)
    }

    /**
     * 加载 Drawable 到 ImageView
     */
    fun loadDrawable(imageView: ImageView, drawable: Drawable) {
        Glide.with(imageView)
            .load(drawable)
            .into(imageView)
    }
}
