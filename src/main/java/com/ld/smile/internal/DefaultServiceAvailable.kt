/*
 * Fallback IServicesAvailable: toast and loading calls use the interface defaults, Google is
 * always reported available, and image loading only logs an error.
 */
package com.ld.smile.internal

import android.content.Context
import android.widget.ImageView
import com.ld.smile.util.LDLog

internal class DefaultServiceAvailable : IServicesAvailable {
    override fun showToast(message: String): Boolean {
        return super.showToast(message)
    }

    override fun showLoading() {
        super.showLoading()
    }

    override fun dismissLoading() {
        super.dismissLoading()
    }

    override fun isGoogleAvailable(context: Context): Boolean {
        return true
    }

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        // The ImageView is left unchanged; hosts must supply their own loader for images to
        // appear.
        LDLog.e("请业务方自行实现该loadImage方法已使得SDK获取加载图片的能力")
    }
}
