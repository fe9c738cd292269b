package app.image2

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.c_2
import com.bumptech.glide.load.resource.bitmap.c1_2
import com.bumptech.glide.load.resource.bitmap.n_2
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

class GlideImageEngine private constructor(): ImageEngine {

    companion object {
        private var instance: GlideImageEngine? = null
            private set

        /**
         * Same double-checked creation as GalleryCompressEngine: the recheck under the lock keeps
         * a single instance.
         */
        fun getInstance(): GlideImageEngine {
            val i = instance
            if (i != null) return i

            return synchronized(this) {
                val i2 = instance
                if (i2 != null) {
                    i2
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
        // Every load first asks ActivityCompatHelper about the context and does nothing if it is
        // rejected.
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        // This overload passes the caller's width and height on; the three-argument one below
        // leaves sizing to ImageLoader.
        ImageLoader.loadWithOverride(url, imageView, width = width, height = height)
    }


    override fun loadImage(context: Context?,
                           url: String,
                           imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        ImageLoader.loadImage(url, imageView)

    }

    override fun loadGridImage(context: Context,
                               url: String,
                               imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        // The grid and album paths build requests on c_2 directly instead of going through
        // ImageLoader, with fixed sizes of 200 and 180.
        c_2.F(context)
            .load(url)
            .w0(200, 200)
            .l()
            .s1(imageView)
    }


    override fun loadAlbumCover(context: Context,
                                url: String,
                                imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }

        c_2.F(context)
            .l()
            .load(url)
            .w0(180, 180)
            .H0(0.5f)
            .Q0(n_2(), c1_2(8))
            .s1(imageView)
    }

    /**
     * pauseRequests and resumeRequests each act on the c_2 instance for the context given, so both
     * should be passed the same context.
     */
    override fun pauseRequests(context: Context) {
        c_2.F(context).K()
    }

    override fun resumeRequests(context: Context) {
        c_2.F(context).M()
    }
}
