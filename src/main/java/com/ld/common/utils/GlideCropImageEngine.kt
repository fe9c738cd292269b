/*
 * Supplies UCrop with images loaded through Glide. The String overload fills an ImageView using a
 * 180x180 request. The Uri overload decodes a Bitmap bounded by the given size and reports it
 * through the private CustomTarget, which forwards the bitmap on success and null on failure.
 */
package com.ld.common.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.ld.common.ext.loadImageWithBuilder
import com.yalantis.ucrop.UCropImageEngine

class GlideCropImageEngine : UCropImageEngine {
    private fun applyThumbnailSize(builder: RequestBuilder<*>) {
        builder.override(180, 180)
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
       imageView.loadImageWithBuilder(url) { applyThumbnailSize(it) }
    }

    override fun loadImage(
        context: Context,
        url: Uri,
        maxWidth: Int,
        maxHeight: Int,
        call: UCropImageEngine.OnCallbackListener<Bitmap?>
    ) {
        // When this check fails the method returns without invoking call, so UCrop receives
        // neither a bitmap nor null.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        val target: RequestBuilder<Bitmap> =
            Glide.with(context)
                .asBitmap()
                .override(maxWidth, maxHeight)
        target.load(url).into(CustomTarget(call))
    }


    /**
     * 将图片加载结果回调给 UCrop
     */
    private class CustomTarget internal constructor(call: UCropImageEngine.OnCallbackListener<Bitmap?>) :
        com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
        private val listener: UCropImageEngine.OnCallbackListener<Bitmap?>

        init {
            listener = call
        }

        override fun onResourceReady(
            resource: Bitmap,
            transition: com.bumptech.glide.request.transition.Transition<in Bitmap>?
        ) {
            listener.onCall(resource)
        }

        /**
         * Clearing does not notify the listener; only ready and failed loads do.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Passing null means a failed load still reaches UCrop's listener.
            listener.onCall(null)
        }
    }
}
