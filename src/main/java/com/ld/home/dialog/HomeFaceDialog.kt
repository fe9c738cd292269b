/*
 * Shows one banner item as a popup image, with the caller told whenever the popup goes away.
 * show() builds the dialog, keeps the dismiss callback in a field and passes the item through the
 * arguments bundle under the "data" key. onCreateView inflates the binding, and then onViewCreated
 * wires the close button. If an item is present, it also loads the item's image and makes a tap on
 * it report a click event, follow the item's link and close. onDismiss runs the base handling
 * first and then the caller's callback.
 */
package com.ld.home.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.arrayMapOf
import androidx.fragment.app.FragmentManager
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.bean.BannerItem
import com.ld.common.event.LDReportEvent
import com.ld.home.databinding.DialogHomeFaceBinding
import image.ImageLoader
import router.DeepLinkRouter
import tracker.EventTracker

/**
 * @Description 弹框
 */
class HomeFaceDialog : BaseDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager, item: BannerItem?, dismiss: () -> Unit) {
            HomeFaceDialog().apply {
                // The callback is held only in this instance and not in the arguments, so it is
                // gone if the system recreates the fragment from its bundle.
                dismissCallback = dismiss
                Bundle().apply {
                    putSerializable("data", item)
                    arguments = this
                }
            }.showDialog(fragmentManager)
        }
    }

    override fun height(): Int {
        return -1
    }

    override fun width(): Int {
        return -1
    }

    private var dismissCallback: (() -> Unit)? = null

    private var binding: DialogHomeFaceBinding? = null

    override fun onViewCreated(view: View?) {
        // The close button is wired before the item check, so the dialog can still be closed when
        // no item was passed.
        binding?.ivClose?.setOnClickListener {
            dismissDialog()
        }
        // With a missing or null item this returns early, which leaves the image without a picture
        // and without a click handler.
        val data = arguments?.get("data") as BannerItem? ?: return
        ImageLoader.loadImage(data.img, binding?.ivImage, 1)
        binding?.ivImage?.setOnClickListener {
            EventTracker.getInstance().report(
                "user_operation", arrayMapOf(
                    "operation_event" to LDReportEvent.EVENT_FACE_CLICK.eventName
                )
            )
            // The link is followed before the dialog is dismissed, so navigation starts even
            // though the dismiss callback fires right after.
            DeepLinkRouter.navigate(data.linkType, data.url, data.title)
            dismissDialog()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogHomeFaceBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }
}
