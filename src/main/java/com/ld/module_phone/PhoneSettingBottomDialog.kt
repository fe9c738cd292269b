/*
 * Shows one device record in a full-width dialog anchored to the bottom of the screen, and offers
 * actions on that device. The companion show stores the caller's callbacks on a new instance, puts
 * the record in the arguments under "info", then shows it. initViews reads the record back, fills
 * the labels and wires each click. Return, restart, renewal and replacement hand off to the
 * caller's callbacks. Renaming goes through EditPhoneAliasDialog and the view model before the
 * label is updated and the caller is told.
 */
package com.ld.module_phone

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.R
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.bean.Records
import com.ld.common.utils.CardIconHelper
import com.ld.common.utils.ClipboardUtils
import com.ld.common.utils.FragmentUtils
import com.ld.common.utils.RemainTimeFormatter
import com.ld.module_phone.dialog.EditPhoneAliasDialog
import com.ld.module_phone.viewmodel.PhoneViewModel
import com.ld.phone.databinding.DialogPhoneSettingBottomBinding
import java.util.Locale
import kotlinx.coroutines.launch
import service.DeviceAttrService
import service.ServiceLocator

class PhoneSettingBottomDialog : BaseDialogFragment() {

    private val viewModel: PhoneViewModel by viewModels()

    /**
     * Set only by show and called with ?.invoke, so a null callback just lets the click dismiss
     * the dialog.
     */
    private var returnFactory: (() -> Unit)? = null
    private var editAlias: ((alias: String) -> Unit)? = null
    private var restartDevice: (() -> Unit)? = null
    private var replaceDevice: (() -> Unit)? = null
    private var renewalDevice: (() -> Unit)? = null

    /**
     * Assigned in onCreateView; every reader goes through ?., so no view means nothing is bound or
     * updated.
     */
    private var mBinding: DialogPhoneSettingBottomBinding? = null

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun initViews(view: View?) {
        val data = FragmentUtils.getSerializableArg(this, "info", Records::class.java)
        mBinding?.run {
            closeIcon.setOnClickListener { onDismissClick(it) }
            copyText.setOnClickListener { onCopyClick(it) }
            returnFactorySettingIcon.setOnClickListener { onReturnClick(it) }
            restartIcon.setOnClickListener { onRestartClick(it) }
            renewalIcon.setOnClickListener { onRenewalClick(data, it) }
            deviceNameText.setOnClickListener { onTriggerClick(it) }
            phoneNameEditIcon.setOnClickListener { onEditAliasClick(data, it) }
            changeDeviceIcon.setOnClickListener { onReplaceClick(data, it) }
            if (data?.osVersion.isNullOrBlank()) {
                // No OS version on the record: use the OS of the matching card type
                val list = ServiceLocator.get(DeviceAttrService::class.java).getDeviceAttrs()
                // If the attrs list is null or no entry shares the record's cardType, the label
                // gets null. For example, cardType 3 with a blank osVersion shows the os of the
                // first entry whose cardType is 3.
                androidVersionText.text = list?.firstOrNull {
                    it.cardType == data?.cardType
                }?.attrs?.os
            } else {
                androidVersionText.text = data?.osVersion.toString()
            }
            deviceTypeIcon.setImageResource(CardIconHelper.getCardIcon(data?.cardType))
            deviceNameText.text = data?.note
            // Locale.ROOT keeps the uppercasing the same whatever the device locale is.
            serverText.text = data?.area?.uppercase(Locale.ROOT)
            // A missing remainTime is formatted as 0.
            leftTimeText.text = RemainTimeFormatter.formatRemainTime(context, data?.remainTime ?: 0L)
            deviceIdText.text = data?.deviceId
        }
    }
    private fun onDismissClick(view: View) {
        dismissDialog()
    }

    private fun onCopyClick(view: View) {
        // Copies the shown label, which initViews filled from the record's deviceId.
        ClipboardUtils.copy(activity, mBinding?.deviceIdText?.text.toString())
    }

    private fun onReturnClick(view: View) {
        returnFactory?.invoke()
        dismissDialog()
    }

    private fun onRestartClick(view: View) {
        restartDevice?.invoke()
        dismissDialog()
    }

    private fun onRenewalClick(data: Records?, view: View) {
        // A null or blank publicIp only shows a toast and leaves the dialog open. Otherwise the
        // callback runs and then the dialog closes.
        if (data?.publicIp.isNullOrBlank()) ToastUtils.T(R.string.device_fp_renew2) else {
            renewalDevice?.invoke()

            dismissDialog()
        }
    }

    private fun onTriggerClick(view: View?) {
        // Tapping the name acts as a tap on the edit icon, so both open the same alias dialog.
        mBinding?.phoneNameEditIcon?.performClick()
    }

    private fun onEditAliasClick(data: Records?, view: View?) {
        // If no FragmentManager is found, nothing is shown. The callback starts a coroutine in
        // lifecycleScope because renaming suspends.
        EditPhoneAliasDialog.show(
            FragmentUtils.findFragmentManager(this)
                ?: return,
            mBinding?.deviceNameText?.text.toString()
        ) { alias -> lifecycleScope.launch { renameAliasCallback(data, alias) } }
    }

    /**
     * Without a deviceId no request is sent. Only a successful response updates the label and
     * calls editAlias, so a failed or null response leaves the old name in place.
     */
    private suspend fun renameAliasCallback(data: Records?, alias: String) {
        val deviceId = data?.deviceId ?: return
        val response = viewModel.renameDevice(deviceId, alias)
        if (response?.isSuccess == true) {
            mBinding?.deviceNameText?.text = alias
            editAlias?.invoke(alias)
        }
    }

    private fun onReplaceClick(data: Records?, view: View) {
        // The public IP is checked first, then lenderUid. A non-blank lenderUid only shows a
        // warning. Here the dialog closes before the callback runs, while return and restart run
        // the callback first.
        if (data?.publicIp.isNullOrBlank()) ToastUtils.T(R.string.device_fp_renew) else {
            if (data?.lenderUid.isNullOrBlank()) {
                dismissDialog()
                replaceDevice?.invoke()
            } else {
                ToastUtils.W(getString(R.string.phone_share_device_not_change))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DialogPhoneSettingBottomBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    companion object {
        fun show(
            fragmentManager: androidx.fragment.app.FragmentManager, data: Records?,
            returnFactory: () -> Unit, restartDevice: () -> Unit,
            renewalDevice: () -> Unit, replaceDevice: () -> Unit,
            editAlias: (alias: String) -> Unit
        ) {
            val dialog = PhoneSettingBottomDialog()
            // The callbacks live only on this instance, not in the bundle.
            dialog.returnFactory = returnFactory
            dialog.restartDevice = restartDevice
            dialog.renewalDevice = renewalDevice
            dialog.replaceDevice = replaceDevice
            dialog.editAlias = editAlias
            val bundle = Bundle()
            // Uses the same "info" key that initViews reads with getSerializableArg.
            bundle.putSerializable("info", data)
            dialog.arguments = bundle
            dialog.showDialog(fragmentManager)
        }
    }
}
