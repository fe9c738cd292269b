/*
 * Shows a full-screen dialog for an optional BannerItem. show serializes the item into the
 * arguments under "data" and stores a dismiss callback. initDialogViews always wires up the close
 * icon. When an item is present, it also loads the item's img into the image view. A tap on the
 * image then reports a click event, routes using the item's link type, url and title, and calls h.
 * Each call to onDismiss runs the stored callback.
 */
package com.ld.module_phone.dialog

import router.DeepLinkRouter
import report.EventTracker
import image.ImageLoader

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.collection.arrayMapOf
import androidx.fragment.app.FragmentManager

import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.bean.BannerItem
import com.ld.common.event.LDReportEvent
import com.ld.phone.databinding.DialogFaceBinding

class FaceDialog : BaseDialogFragment() {

    private var binding: DialogFaceBinding? = null
    private var dismissCallback: (() -> Unit)? = null

    /**
     * Returning MATCH_PARENT here and for the height makes the dialog's window fill the screen in
     * both directions.
     */
    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getWindowHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFaceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initDialogViews(rootView: View?) {
        binding?.closeIcon?.setOnClickListener { onCloseClick(it) }
        // Reads the BannerItem under "data". show accepts a null item, in which case no image or
        // banner click is set up.
        val bannerItem = arguments?.get("data") as BannerItem? ?: return
        ImageLoader.load(bannerItem.img, binding?.imageView, 1)
        binding?.imageView?.setOnClickListener { onBannerClick(bannerItem, it) }
    }

    private fun onBannerClick(item: BannerItem, view: View) {
        // The click is reported before routing. It is sent as a "user_operation" event whose only
        // key, operation_event, holds the face-click event name.
        EventTracker.getInstance().reportEvent(
            "user_operation",
            arrayMapOf<String, Any>(
                "operation_event" to LDReportEvent.EVENT_FACE_CLICK.eventName,
            )
        )
        DeepLinkRouter.route(item.linkType, item.url, item.title)
        h()
    }

    private fun onCloseClick(view: View) {
        h()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, item: BannerItem?, dismiss: () -> Unit) {
            val args = Bundle()
            // BannerItem must be Serializable for this call. A null item is stored as null, which
            // initDialogViews treats as no banner.
            args.putSerializable("data", item)
            FaceDialog().also {
                it.dismissCallback = dismiss
                it.arguments = args
                it.m(fragmentManager)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This runs after the base class has handled the dismissal. The callback stays set, so it
        // runs again if onDismiss is called again.
        dismissCallback?.invoke()
    }
}
