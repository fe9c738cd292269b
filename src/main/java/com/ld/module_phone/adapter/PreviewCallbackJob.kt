/*
 * Copies one preview frame out of a ByteBuffer and draws it into a grid cell's ivPreview image.
 * The adapter's isRotated check on the bytes picks the rotated or the normal image loader. The
 * frame is dropped if the buffer is null, if the cell now shows another device, or if anything
 * throws.
 */
package com.ld.module_phone.adapter

import android.widget.ImageView
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.Records
import com.ld.phone.R
import image.ImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils
import java.nio.ByteBuffer

internal fun previewFrame(
    byteBuffer: ByteBuffer?, holder: BaseViewHolder,
    item: Records, adapter: PhoneGridAdapter
) =
    try {
        byteBuffer?.let {
            // The array is sized to the bytes left between position and limit, so only the unread
            // part of the buffer is copied.
            val byteArray = ByteArray(byteBuffer.remaining())
            byteBuffer.get(byteArray, 0, byteArray.size)
            // After the read the position sits at the limit; flip moves it back to zero, so the
            // same bytes can be read again.
            byteBuffer.flip()
            val imgView = holder.itemView.findViewById<ImageView>(R.id.ivPreview)
            val deviceId = holder.itemView.tag.toString()
            // Only draw the frame if the holder still shows this device
            if (item.deviceId == deviceId) {
                // Both loaders get the same 10 dp value converted to pixels; they differ only in
                // the rotated or normal loading.
                if (adapter.isRotated(byteArray)) {
                    ImageLoader
                        .loadRotated(adapter.fragment().activity, byteArray, AutoSizeUtils.dp2px(adapter.fragment().context, 10f), imgView)
                } else {
                    ImageLoader
                        .loadNormal(adapter.fragment().activity, byteArray, AutoSizeUtils.dp2px(adapter.fragment().context, 10f), imgView)
                }
            }
            // Makes the let block return Unit, so a non-null buffer gives Unit and a null one
            // gives null.
            Unit
        }
    } catch (throwable: Throwable) {
        // a frame that fails to load is skipped
    }
