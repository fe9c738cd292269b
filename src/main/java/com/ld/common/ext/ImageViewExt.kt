/*
 * Wraps Glide loads into an ImageView with shared placeholder, fallback and error drawables,
 * skipping the work when the view's activity is destroyed. The full loaders build one
 * RequestBuilder and add options by model type: no disk cache for in-memory Bitmap or Drawable
 * models, and a resource signature for Int models. They can also round corners or keep the source
 * size, then hand the builder to the caller's block before calling into. The remaining functions
 * forward to loadImageWithBuilder with different defaults.
 */
package com.ld.common.ext

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.ld.common.R
import com.ld.common.utils.ActivityStateUtils

fun ImageView.clearImage() {
    // Glide refuses loads for a destroyed activity, so each function here returns early in that
    // case or forwards to one that does.
    if (ActivityStateUtils.isActivityDestroyed(this.context)) return
    Glide.with(this).clear(this)
}

fun ImageView.loadDrawable(drawable: Drawable?) {
    if (ActivityStateUtils.isActivityDestroyed(this.context)) return
    Glide.with(this.context)
        .load(drawable)
        .apply(
            RequestOptions.diskCacheStrategyOf(
                DiskCacheStrategy.NONE,
            ),
        )
        .into(this)
}

fun ImageView.loadImageWithRadius(
    model: Any?,
    placeholder: Int = R.drawable.common_ic_placeholder,
    error: Int = R.drawable.common_ic_placeholder,
    radius: Int = 0,
    builder: (RequestBuilder<Drawable>) -> Unit = { },
) {
    if (ActivityStateUtils.isActivityDestroyed(this.context)) return
    // fallback covers a null model and error covers a failed load; both show the error drawable.
    val glideRequest = Glide.with(this.context).load(model)
        .placeholder(placeholder)
        .fallback(error)
        .error(error)
    // A Bitmap or Drawable is already in memory, so writing it to the disk cache is skipped.
    if (model is Bitmap || model is Drawable) {
        glideRequest.apply(
            RequestOptions.diskCacheStrategyOf(
                DiskCacheStrategy.NONE,
            ),
        )
    }
    // An Int model is a resource id. AndroidResourceSignature keys the cache on the app version
    // and night mode, so the same id is reloaded when either changes.
    if (model is Int) {
        glideRequest.apply(
            RequestOptions.signatureOf(
                com.bumptech.glide.signature.AndroidResourceSignature.obtain(this.context),
            ),
        )
    }
    // radius is passed to RoundedCorners in pixels; 0 or a negative value leaves the corners
    // square.
    if (radius > 0) {
        glideRequest.apply(RequestOptions.bitmapTransform(RoundedCorners(radius)))
    }
    // The caller's block runs last, so any options it sets are added after the defaults above.
    builder.invoke(glideRequest)
    glideRequest.into(this)
}

fun ImageView.loadImageWithBuilder(
    model: Any?,
    placeholder: Int = R.drawable.common_ic_placeholder,
    error: Int = R.drawable.common_ic_placeholder,
    builder: (RequestBuilder<Drawable>) -> Unit = { },
) {
    if (ActivityStateUtils.isActivityDestroyed(this.context)) return
    val glideRequest = Glide.with(this.context).load(model)
        .placeholder(placeholder)
        .fallback(error)
        .error(error)
    if (model is Bitmap || model is Drawable) {
        glideRequest.apply(
            RequestOptions.diskCacheStrategyOf(
                DiskCacheStrategy.NONE,
            ),
        )
    }
    if (model is Int) {
        glideRequest.apply(
            RequestOptions.signatureOf(
                com.bumptech.glide.signature.AndroidResourceSignature.obtain(this.context),
            ),
        )
    }
    builder.invoke(glideRequest)
    glideRequest.into(this)
}

fun ImageView.loadPlaceholderImage(
    model: Any?,
    placeholder: Int = R.drawable.common_ic_placeholder_land,
    error: Int = R.drawable.common_ic_placeholder_land,
    builder: (RequestBuilder<Drawable>) -> Unit = { },
) {
    loadImageWithBuilder(model, placeholder, error, builder)
}

fun ImageView.loadOriginalSizeImage(
    model: Any?,
    placeholder: Int = R.drawable.common_ic_placeholder,
    error: Int = R.drawable.common_ic_placeholder,
    builder: (RequestBuilder<Drawable>) -> Unit = { },
) {
    if (ActivityStateUtils.isActivityDestroyed(this.context)) return
    // Target.SIZE_ORIGINAL makes Glide decode at the source size instead of the ImageView's
    // measured size.
    val glideRequest = Glide.with(this.context).load(model)
        .override(Target.SIZE_ORIGINAL)
        .placeholder(placeholder)
        .fallback(error)
        .error(error)
    if (model is Bitmap || model is Drawable) {
        glideRequest.apply(
            RequestOptions.diskCacheStrategyOf(
                DiskCacheStrategy.NONE,
            ),
        )
    }
    if (model is Int) {
        glideRequest.apply(
            RequestOptions.signatureOf(
                com.bumptech.glide.signature.AndroidResourceSignature.obtain(this.context),
            ),
        )
    }
    builder.invoke(glideRequest)
    glideRequest.into(this)
}

/** Other names callers use for loadImageWithBuilder with its defaults. */
fun ImageView.loadImage(model: Any?) = loadImageWithBuilder(model)

fun ImageView.loadImageWithBuilderAndDefaults(model: Any?, placeholder: Int, error: Int) =
    loadImageWithBuilder(model, placeholder, error)
