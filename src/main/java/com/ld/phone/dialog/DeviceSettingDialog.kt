/*
 * Shows a bottom-anchored, full-width dialog of actions and details for one PhoneDevice. The
 * companion show stores the caller's callbacks in fields and puts the device into the arguments
 * under "info". initDialogViews then reads that device back, fills the views and wires each click
 * to a handler. Most handlers invoke their callback and dismiss the dialog. Rename opens a child
 * DeviceRenameDialog and sends the new name through PhoneViewModel.createPhoneOrder. Only on
 * success does it update the shown name and notify the caller.
 */
package com.ld.phone.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.bean.PhoneDevice
import com.ld.common.ext.getSerializableArgumentCompat
import com.ld.common.ext.loadImageWithBuilder
import com.ld.common.ext.safeChildFragmentManager
import com.ld.common.utils.ClipboardHelper
import com.ld.common.utils.TimeUtils
import com.ld.phone.databinding.DialogPhoneSettingBinding
import com.ld.phone.viewmodel.PhoneViewModel
import app.view2.ToastUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeviceSettingDialog : BaseDialogFragment() {
    /**
     * The callbacks are set only by show and never go into the arguments. Every handler calls them
     * with ?.invoke, so a null callback just does nothing.
     */
    private var returnAction: (() -> Unit)? = null
    private var aliasEditor: ((String) -> Unit)? = null
    private var restartAction: (() -> Unit)? = null
    private var replaceAction: (() -> Unit)? = null
    private var renewalAction: (() -> Unit)? = null
    private var copyNameAction: (() -> Unit)? = null
    private var closeAction: (() -> Unit)? = null

    private val viewModel: PhoneViewModel by viewModels()
    private var binding: DialogPhoneSettingBinding? = null

    private fun onCloseClicked(view: View) {
        closeAction?.invoke()
        safeDismiss()
    }

    //复制设备ID
    private fun onCopyClicked(view: View) {
        // This copies whatever text p holds, which initDialogViews set from phoneId. Unlike the
        // other actions, it leaves the dialog open.
        ClipboardHelper.copyToClipboard(activity, binding?.p?.text.toString())
        copyNameAction?.invoke()
    }

    //归还机器
    private fun onReturnClicked(view: View) {
        returnAction?.invoke()
        this.safeDismiss()
    }

    //重启机器
    private fun onRestartClicked(view: View) {
        restartAction?.invoke()
        this.safeDismiss()
    }

    //续费
    private fun onRenewalClicked(view: View) {
        renewalAction?.invoke()
        this.safeDismiss()
    }

    //重命名
    private fun onRenameClicked(info: PhoneDevice?, view: View) {
        // If no child fragment manager is available, the click is ignored.
        val fragmentManager = safeChildFragmentManager() ?: return
        DeviceRenameDialog.show(
            fragmentManager,
            binding?.q?.text.toString()
        ) { name ->
            renameDevice(info, name)
        }
    }

    private fun renameDevice(info: PhoneDevice?, name: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            // With a null device or phoneId, return@launch skips the request. A null or
            // unsuccessful result leaves q and the caller untouched.
            viewModel.createPhoneOrder(info?.phoneId ?: return@launch, name)?.let {
                if (it.isSuccess()) {
                    binding?.q?.text = name
                    aliasEditor?.invoke(name)
                }
            }
        }
    }

    //更换设备，共享设备不可更换
    private fun onReplaceClicked(info: PhoneDevice?, view: View) {
        // A device with a non-blank shareUid only gets a toast and the dialog stays open. A null
        // info falls to the else branch. Here dismissal runs before the callback, the reverse of
        // return, restart and renewal.
        if (info!=null&&!info.shareUid.isNullOrBlank()) {
            ToastUtils2.show(getString(R.string.phone_share_device_not_change))
        } else {
            this.safeDismiss()
            replaceAction?.invoke()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPhoneSettingBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initDialogViews(view: View?) {

        // The key must match the one written in show.
        val info = getSerializableArgumentCompat("info", PhoneDevice::class.java)

        binding?.d?.setOnClickListener {
            onCloseClicked(it)
        }

        binding?.o?.setOnClickListener {
            onCopyClicked(it)
        }
        binding?.i?.setOnClickListener {
            onReturnClicked(it)
        }

        binding?.h?.setOnClickListener {
            onRestartClicked(it)
        }

        binding?.g?.setOnClickListener {
            onRenewalClicked(it)
        }
        binding?.k?.setOnClickListener {
            onRenameClicked(info, it)
        }

        binding?.c?.setOnClickListener {
            onReplaceClicked(info, it)
        }

        binding?.m?.text = info?.osVersion.toString()

        binding?.e?.loadImageWithBuilder(info?.icon)

        binding?.q?.text = info?.name

        binding?.v?.text = info?.deviceArea

        // A missing device or expiry is formatted as 0 seconds.
        binding?.r?.text =
            TimeUtils.formatSecondsShort(context, info?.expireSecond ?: 0)

        // Copy reads this text back, so it must hold the id.
        binding?.p?.text = info?.phoneId.toString()
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            info: PhoneDevice?,
            returnFactory: () -> Unit,
            restartDevice: () -> Unit,
            renewalDevice: () -> Unit,
            replaceDevice: () -> Unit,
            editAlias: (String) -> Unit,
            copyName: () -> Unit,
            closeDialog: () -> Unit,
        ) {
            // The fields and arguments are filled inside apply so they are in place before show
            // attaches the fragment.
            DeviceSettingDialog().apply {
                this.returnAction = returnFactory
                this.restartAction = restartDevice
                this.renewalAction = renewalDevice
                this.replaceAction = replaceDevice
                this.aliasEditor = editAlias
                this.copyNameAction = copyName
                this.closeAction = closeDialog
                // A null info is stored as null, so every later read of it is null-safe.
                arguments = Bundle().apply { putSerializable("info", info) }
            }.show(fragmentManager)
        }
    }
}
