package image

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/**
 * Loads a picture (URL, file, uri or resource) into an image view with Glide. Nothing happens
 * without a context or a view; a placeholder of 0 means none.
 */
object ImageLoader {
    @JvmStatic
    @JvmOverloads
    fun load(context: Context?, model: Any?, view: ImageView?, @DrawableRes placeholder: Int = 0) {
        if (context == null || view == null) return
        Glide.with(context).load(model).placeholder(placeholder).error(placeholder).into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, url: String?, view: ImageView?, @DrawableRes placeholder: Int = 0) =
        load(context, url, view, placeholder)

    @JvmStatic
    @JvmOverloads
    fun loadUrl(context: Context?, url: String?, view: ImageView?, @DrawableRes placeholder: Int = 0) =
        load(context, url, view, placeholder)

    @JvmStatic
    fun loadResource(context: Context?, @DrawableRes resId: Int, view: ImageView?) = load(context, resId, view)
}
