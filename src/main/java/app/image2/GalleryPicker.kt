/*
 * Opens an image picker limited to a single image, using either PictureSelector's own gallery or
 * the system gallery, and sends both through GalleryCompressEngine. The chosen image's compressed
 * path goes to onSelect, and cancelling calls the optional callback instead.
 */
package app.image2

import android.content.Context
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

object GalleryPicker {

    /**
     * This uses the in-app gallery UI, so it also needs GlideImageEngine to draw thumbnails; the
     * system variant below sets no image engine.
     */
    fun selectImage(context: Context, onSelect: (url: String?) -> Unit, callback: (() -> Unit)? = null) {
        PictureSelector.create(context)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideImageEngine.getInstance())
            .setCompressEngine(GalleryCompressEngine.getInstance())
            // single selection
            .setSelectionMode(1)
            .forResult(PickGalleryCallback(onSelect, callback))
    }

    fun selectSystemImage(context: Context, onSelect: (url: String?) -> Unit, callback: (() -> Unit)? = null) {
        PictureSelector.create(context)
            .openSystemGallery(SelectMimeType.ofImage())
            .setCompressEngine(GalleryCompressEngine.getInstance())
            // single selection
            .setSelectionMode(1)
            .forSystemResult(SystemGalleryCallback(onSelect, callback))
    }

    private class PickGalleryCallback(private val onSelect: (url: String?) -> Unit, private val callback: (() -> Unit)?): OnResultCallbackListener<LocalMedia> {

        override fun onCancel() {

            callback?.invoke()
        }

        override fun onResult(result: ArrayList<LocalMedia>?) {
            // Only the first item is read, which matches single selection, and a null result list
            // gives a null path. compressPath is used instead of the original path, so onSelect
            // receives the file that the compress engine produced.
            val media = result?.get(0)
            onSelect(media?.compressPath)
        }

    }

    private class SystemGalleryCallback(private val onSelect: (url: String?) -> Unit, private val callback: (() -> Unit)?): OnResultCallbackListener<LocalMedia> {

        override fun onCancel() {
            callback?.invoke()

        }

        override fun onResult(result: ArrayList<LocalMedia>?) {
            val media = result?.get(0)
            onSelect(media?.compressPath)
        }

    }
}
