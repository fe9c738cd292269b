/*
 * Declares Glide extension methods that Glide's annotation processor turns into options on its
 * generated request types. One bundles placeholder, error drawable, crop, disk-cache and transform
 * settings; the other adds a bitmap cross-fade.
 */
package app.image2

import android.graphics.Bitmap
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.annotation.GlideExtension
import com.bumptech.glide.annotation.GlideOption
import com.bumptech.glide.annotation.GlideType
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.request.BaseRequestOptions
import me.kang.engine.R

@GlideExtension
object GlideOptionsExtension {

    @JvmStatic
    @GlideOption
    fun applyCommonOptions(options: BaseRequestOptions<*>): BaseRequestOptions<*> {
        // The same drawable serves as both placeholder and error image, and DiskCacheStrategy.DATA
        // caches only the undecoded source data, not transformed results.
        return options.placeholder(R.drawable.bg_placeholder_white)
            .error(R.drawable.bg_placeholder_white)
            .circleCrop()
            .apply(
                    com.bumptech.glide.request.RequestOptions()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.DATA)
            )
            .transform(FitCenter())
    }

    @JvmStatic
    @GlideType(Bitmap::class)
    fun withCrossFade(requestBuilder: RequestBuilder<Bitmap>): RequestBuilder<Bitmap> {
        return requestBuilder.transition(BitmapTransitionOptions.withCrossFade())
    }
}
