/*
 * Prompts the user to turn on the app's accessibility service and reports back once it is on. The
 * constructor builds the dialog, binds its custom layout, subscribes to the activity's lifecycle
 * when it has one and wires the buttons. The agree button opens the system accessibility settings.
 * When the activity resumes, onResume checks the service and dismisses the dialog if it is on, and
 * the dismiss callback then calls enable. Closing the dialog without enabling the service
 * dismisses it without calling enable.
 */
package com.dalmeren.auto.ui.dialog

import app.auto.AutoServicesUtil
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.dalmeren.auto.AutoConfig
import com.dalmeren.auto.R
import com.dalmeren.auto.core.DalmeRenAccessibilityService
import com.dalmeren.auto.databinding.AutoDialogRequestPermissionBinding
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.debouncingClick
import com.ld.common.utils.ContentKeyProvider

class AutoRequestPermissionDialog(
    private val context: Activity,
    private val enable: () -> Unit
) : DefaultLifecycleObserver {

    private val materialDialog = MaterialDialog(context, ModalDialog).apply {
        customView(R.layout.auto_dialog_request_permission, noVerticalPadding = true)
        // Transparent background without corner radius
        dialogBehavior.setBackgroundColor(view, 0, 0.0f)
        // Report success only if the service got enabled while the dialog was open
        onDismiss {
            if (isAccessibilityEnabled()) {
                enable.invoke()
            }
        }
    }

    private val binding: AutoDialogRequestPermissionBinding =
        AutoDialogRequestPermissionBinding.bind(materialDialog.getCustomView())

    init {
        // Without a LifecycleOwner there are no onResume checks, so the dialog stays open after
        // the user returns from settings until it is closed by hand.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(this)
        }
        // If the service is already on, the dialog is dismissed right away.
        refreshState()
        setupListeners()
    }

    private fun refreshState() {
        dismissIfEnabled()
    }

    private fun isAccessibilityEnabled(): Boolean {
        return AutoServicesUtil.isServiceEnabled(context, DalmeRenAccessibilityService::class.java)
    }


    private fun dismissIfEnabled() {
        if (isAccessibilityEnabled()) {
            materialDialog.dismiss()
        }
    }

    fun setupListeners() {
        binding.btnClose.setOnClickListener {
            materialDialog.dismiss()
        }

        binding.tvAccessibilityCancel.debouncingClick {
            materialDialog.dismiss()
        }
        binding.tvAccessibilityAgree.debouncingClick {
            AutoServicesUtil.openAccessibilitySettings(context)
        }

        binding.llTutorial.debouncingClick {
            ActivityARouterHelper.launchWebV2(
                context.getString(com.ld.common.R.string.auto_guide_accessibility),
                AutoConfig.getAccessibilityGuideUrl(ContentKeyProvider.getContentLanguage()),
                true
            )
        }
    }


    fun setOnDismissListener(onDismiss: () -> Unit) {
        // Adds a dismiss callback beside the one set at construction and detaches the lifecycle
        // observer, so onResume stops checking once the dialog is gone.
        materialDialog.onDismiss {
            if (context is LifecycleOwner) {
                context.lifecycle.removeObserver(this)
            }
            onDismiss()
        }
    }

    /**
     * Runs when the user comes back from settings, which is how enabling the service there closes
     * the dialog.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        dismissIfEnabled()
    }

    fun show() {
        materialDialog.show()
    }
}
