/*
 * Implements PictureSelector's image-loading interface with Glide, as one lazily created shared
 * instance. Each load method first checks the context with ActivityCompatHelper and returns
 * without building a request when the check rejects it. The two general loads delegate to
 * ImageLoader, while grid thumbnails and album covers build their own Glide requests. Pausing and
 * resuming act on Glide's request manager for each context.
 */
package app.image2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

class GlideImageEngine private constructor(): ImageEngine {

    companion object {
        private var instance: GlideImageEngine? = null
            private set

        /**
         * Uses the same double-checked pattern as GalleryCompressEngine: an unlocked read for the
         * common case, then a second read under the companion's lock before creating the instance.
         */
        fun getInstance(): GlideImageEngine {
            val existing = instance
            if (existing != null) return existing

            return synchronized(this) {
                val rechecked = instance
                if (rechecked != null) {
                    rechecked
                } else {
                    val created = GlideImageEngine()
                    instance = created
                    created
                }
            }
        }
    }


    override fun loadImage(context: Context?,
                           imageView: ImageView,
                           url: String,
                           width: Int,
                           height: Int) {
        // Each load method guards itself this way, so a load for a rejected context is silently
        // dropped.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        // Passes PictureSelector's requested width and height through to ImageLoader by name.
        ImageLoader.loadWithOverride(url, imageView, width = width, height = height)
    }


    override fun loadImage(context: Context?,
                           url: String,
                           imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        ImageLoader.loadRoundedImage(url, imageView)

    }

    override fun loadGridImage(context: Context,
                               url: String,
                               imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        // The grid and album paths build requests on Glide directly instead of going through
        // ImageLoader, with fixed sizes of 200 and 180.
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .circleCrop()
            .into(imageView)
    }


    override fun loadAlbumCover(context: Context,
                                url: String,
                                imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        // sizeMultiplier scales the 180 override, so the bitmap is decoded at about 90 by 90.
        // CenterCrop runs before RoundedCorners, so the radius-8 corners fall on the edges of the
        // cropped square.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .sizeMultiplier(0.5f)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView)
    }

    /**
     * pauseRequests and resumeRequests each act on the Glide request manager for the context given, so both
     * should be passed the same context.
     */
    override fun pauseRequests(context: Context) {
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        Glide.with(context).resumeRequests()
    }
}
