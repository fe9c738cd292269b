/*
 * Collects a recipient ID, an amount and a note, checks the amount against the wallet balance and
 * a transfer limit, then asks TransferViewModel to make the transfer. Both limits are read from
 * PriceConfig when the activity is created and are in cents, while the user types dollars, so each
 * check multiplies the typed value by 100. Text watchers keep the clear icon, the fonts and the
 * over-balance tip in step with the input, and focus listeners recolor the field borders. On a
 * successful call a TransferPasswordDialog takes over, and its callback returns RESULT_OK and
 * closes the screen; any other outcome shows the server message in a CommonDialog2.
 */
package com.syvitia.android.module_pay

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.util.TypedValue
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.syvitia.android.module_pay.databinding.ActivityTransferAccountsBinding
import com.syvitia.android.module_pay.dialog.TransferPasswordDialog
import com.syvitia.android.module_pay.viewmodel.TransferViewModel
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.FragmentUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import me.kang.engine.gone
import me.kang.engine.invisible
import me.kang.engine.visible

import statusbar.StatusBarHelper

import config.PriceConfig
import service.ServiceLocator

import textwatcher.SimpleTextWatcher
import inputfilter.DecimalDigitsInputFilter

@Route(path = "/module_pay/transfer_accounts")
class TransferAccountsActivity :
    ViewBindingActivity<TransferViewModel, ActivityTransferAccountsBinding>(ActivityTransferAccountsBinding::inflate) {

    /**
     * Both values are in cents and are read once into vals, so later changes in PriceConfig are
     * not reflected in these fields.
     */
    private val limitAccount = ServiceLocator.get(PriceConfig::class.java).transferLimit() // 限额 单位分
    private val balance = ServiceLocator.get(PriceConfig::class.java).balance()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.backIcon.setOnClickListener { onBackClick() }
        mBinding.ivClear.setOnClickListener { onClearClick() }
        StatusBarHelper.fitStatusBar(this, mBinding.topBar)
        mBinding.accountIdLayout.setOnClickListener { onIdFieldClick() }
        // The clear icon shows only while the ID has non-blank text; the font is the bundled
        // Montserrat bold while empty and the system bold once text is typed.
        mBinding.accountIdInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s.isNullOrBlank()) {
                    mBinding.ivClear.gone()
                    mBinding.accountIdInput.typeface = FragmentUtils.getFont(R.font.montserrat_bold, this@TransferAccountsActivity)
                } else {
                    mBinding.ivClear.visible()
                    mBinding.accountIdInput.typeface = Typeface.DEFAULT_BOLD
                }
            }
        })

        // The limit is shown in dollars through Double division, so a limit of 50000 cents renders
        // as "500.0".
        mBinding.tips1Text.text =
            getString(R.string.transfer_tips1, (limitAccount / 100.0).toString())
        // 设置自定义金额的最大限制
        mBinding.priceInput.hint =
            getString(R.string.transfer_custom_limit, (limitAccount / 100.0).toString())
        // The filter is built with 2, matching the two decimal places that a cent amount can
        // carry.
        mBinding.priceInput.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(2))

        // 转账金额输入框，控制字体大小变化
        mBinding.priceInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s.isNullOrBlank()) {
                    mBinding.priceInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    mBinding.priceInput.typeface = Typeface.DEFAULT
                } else {
                    mBinding.priceInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 32f)
                    mBinding.priceInput.typeface =
                        FragmentUtils.getFont(R.font.montserrat_bold, this@TransferAccountsActivity)
                    // Text that does not parse counts as 0, so it never shows the tip; with a
                    // balance of 1000 and input "10.01", 1001 > 1000 shows it. Invisible rather
                    // than gone keeps the tip's space so the layout does not shift.
                    if ((s.toString().toDoubleOrNull() ?: 0.0) * 100 > balance) {
                        mBinding.tvBalanceTips.visible()
                    } else {
                        mBinding.tvBalanceTips.invisible()
                    }
                }
            }
        })
        // Each field's focus listener recolors the border of its own container layout.
        mBinding.accountIdInput.setOnFocusChangeListener { v, hasFocus ->
            onUserIdFocusChanged(v, hasFocus)
        }
        mBinding.priceInput.setOnFocusChangeListener { v, hasFocus ->
            onAmountFocusChanged(v, hasFocus)
        }
        mBinding.noteInput.setOnFocusChangeListener { v, hasFocus ->
            onPasswordFocusChanged(v, hasFocus)
        }

        // Balance cents become Float dollars, so 12345 is shown as "123.45".
        mBinding.balanceText.text = "${getString(R.string.pay_wallet_balance)}:US$" + balance/100f

        mBinding.confirmButton.setOnClickListener { onConfirmClick() }
        mBinding.historyIcon.setOnClickListener { onHistoryClick() }

    }

    /**
     * The border takes the accent color while focused and white otherwise; the amount and note
     * handlers below follow the same rule for their layouts.
     */
    private fun onUserIdFocusChanged(v: View, hasFocus: Boolean) {
        mBinding.accountIdLayout.helper.setBorderColorNormal(if (hasFocus) Color.parseColor("#5131E8") else Color.parseColor("#FFFFFF"))
    }

    private fun onIdFieldClick() {
        mBinding.accountIdInput.requestFocus()
    }

    private fun onClearClick() {
        mBinding.accountIdInput.setText("")
    }

    private fun onBackClick() {
        finish()
    }

    private fun onHistoryClick() {
        ActivityARouterHelper.historyWallet(1)
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: blank ID, blank amount,
     * zero amount, amount over balance, amount over limit.
     */
    private fun onConfirmClick() {
        val targetUserId = mBinding.accountIdInput.text.toString()
        if (targetUserId.isBlank()) {
            ToastUtils.W(getString(R.string.transfer_please_input_id))
            return
        }

        val amountStr = mBinding.priceInput.text.toString()
        if (amountStr.isBlank()) {
            ToastUtils.W(getString(R.string.transfer_please_input_balance))
            return
        }

        // Text that does not parse becomes 0.0 and is then rejected by the zero check below.
        val amount = ((amountStr.toDoubleOrNull() ?: 0.0) * 100)
        if (amount == 0.0) {
            ToastUtils.W(getString(R.string.transfer_more_than_zero))
            return
        }

        // Both comparisons use the unrounded cent value, so "0.29" is compared as
        // 28.999999999999996 and still passes a limit of 29.
        if (amount > balance) {
            ToastUtils.W(getString(R.string.transfer_limit_balance))
            return
        }

        if (amount > limitAccount) {
            ToastUtils.W(getString(R.string.transfer_custom_limit, (limitAccount / 100.0).toString()))
            return
        }

        // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // before it finishes.
        lifecycleScope.launch(Dispatchers.e()) {
            // 金额以分为单位，四舍五入避免浮点误差
            val result = mViewModel.transfer(targetUserId, Math.round(amount).toInt().toString(), mBinding.noteInput.text.toString())
            // A null result is handled like a failure. On success the dialog receives the typed
            // dollar amount, not the cent value, along with the result data as text, or an empty
            // string when there is none.
            if(result != null && result.isSuccess) {
                TransferPasswordDialog.show(supportFragmentManager, mBinding.accountIdInput.text.toString(), mBinding.priceInput.text.toString().toDoubleOrNull() ?: 0.0, mBinding.noteInput.text.toString(), result.data?.toString() ?: ""){
                    setResult(RESULT_OK)
                    finish()
                }
            }else{
                // The body is the server message, or empty when either the result or its msg is
                // null.
                CommonDialog2.show(supportFragmentManager, getString(R.string.tip),result?.msg?.toString().orEmpty(), getString(
                    R.string.common_confirm), getString(R.string.game_page_cancel), false)
            }

        }
    }


    private fun onAmountFocusChanged(v: View, hasFocus: Boolean) {
        mBinding.transferLayout.helper.setBorderColorNormal(if (hasFocus) Color.parseColor("#5131E8") else Color.parseColor("#FFFFFF"))
    }

    private fun onPasswordFocusChanged(v: View, hasFocus: Boolean) {
        mBinding.noteLayout.helper.setBorderColorNormal(if (hasFocus) Color.parseColor("#5131E8") else Color.parseColor("#FFFFFF"))
    }
}
