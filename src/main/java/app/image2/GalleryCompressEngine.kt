/*
 * Adapts Luban compression to PictureSelector's compress-engine interface, as one lazily created
 * shared instance. PictureSelector hands onStartCompress the picked image URIs, and Luban
 * compresses them asynchronously. Each outcome is reported back through the listener under its
 * source key, with a file path on success and null on failure.
 */
package app.image2

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener
import java.io.File

class GalleryCompressEngine private constructor(): CompressFileEngine {

    companion object {
        private var instance: GalleryCompressEngine? = null
            private set

        /**
         * Returns the shared engine. A non-null read skips the lock; otherwise the field is
         * checked again inside the lock on the companion, so two racing callers still end up with
         * a single instance.
         */
        fun getInstance(): GalleryCompressEngine {
            val existing = instance
            if (existing != null) return existing
            return synchronized(this) {
                val rechecked = instance
                if (rechecked != null) {
                    rechecked
                } else {
                    val created = GalleryCompressEngine()
                    instance = created
                    created
                }
            }
        }
    }

    override fun onStartCompress(context: Context?,
                                 source: java.util.ArrayList<Uri>?,
                                 call: OnKeyValueResultCallbackListener?) {


        // ignoreBy(100) tells Luban to leave files of 100 KB or less uncompressed, and the
        // listener below runs once for each loaded source.
        Luban.with(context).load(source)
            .ignoreBy(100)
            .setCompressListener(object : OnNewCompressListener {
                override fun onStart() {}
                override fun onSuccess(key: String?, compressFile: File?) {
                    if (call != null) {
                        call.onCallback(key, compressFile?.absolutePath)
                    }
                }
                override fun onError(key: String?, throwable: Throwable?) {
                    if (call != null) {
                        call.onCallback(key, null)
                    }
                }
            }).launch()
    }

}
