/*
 * Implements the SDK's service hooks by delegating to app helpers: toasts on the SDK's application
 * context, a Google Play availability check that reports false on any throwable, Glide-based image
 * loading, and a loading popup on the current top activity. showLoading and dismissLoading share
 * one popup field, so dismissLoading closes only the popup from the most recent showLoading.
 */
package com.pellevan.cloudphonenet

import android.content.Context
import android.widget.ImageView
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.ld.common.utils.LogUtils
import com.ld.login.LoginSupport
import com.ld.smile.LDSdk
import com.ld.smile.internal.IServicesAvailable
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import app.image.GlideUtils

class SDKServiceAvailable : IServicesAvailable {

    private var loadingPopup: LoadingPopupView? = null

    override fun showToast(msg: String): Boolean {
        LogUtils.error("SDKServiceAvailable-> showToast :${msg}")
        Toast.makeText(LDSdk.getApp(), msg, Toast.LENGTH_SHORT).show()
        return false
    }

    override fun isGoogleAvailable(context: Context): Boolean {
        try {
            return LoginSupport.isGooglePlayAvailable(context)
        } catch (t: Throwable){
            LogUtils.error("SDKServiceAvailable", "isGoogleAvailable failed: $t")
        }
        return false
    }

    override fun showLoading() {
        try {
            // With no top activity nothing is shown, and the field keeps whatever popup it held
            // before.
            val activity = ActivityUtils.getTopActivity()
            if (activity != null) {
                loadingPopup = XPopup.Builder(activity).asLoading()
                loadingPopup?.show()
            }
        } catch (e: Exception) {
            LogUtils.error("SDKServiceAvailable", "e $e")
        }
    }

    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        GlideUtils.loadUrl(context,url,imageView)
    }

    override fun dismissLoading() {
        try {
            loadingPopup?.smartDismiss()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            // Cleared in finally so that a dismiss that throws still leaves no stale popup for the
            // next showLoading or dismissLoading.
            loadingPopup = null
        }
    }
}
