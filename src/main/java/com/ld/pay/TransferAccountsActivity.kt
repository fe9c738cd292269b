/*
 * Collects a user ID, an integer amount and a remark, checks the amount against two limits read
 * from WalletServiceImpl, and passes valid input to TransferViewModel.transfer. The view model's
 * uiState flow drives what comes next. A TransferSuccessState that needs a password opens
 * TransferPasswordDialog with the typed values, and that dialog's callback sets RESULT_OK and
 * closes the screen; any other success state shows its message in CommonDialog2. Text watchers
 * keep the confirm button enabled only while both inputs hold text, and a global layout listener
 * moves binding.k above the soft keyboard.
 */
package com.ld.pay

import com.ld.pay.imp.WalletServiceImpl
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.core.content.res.ResourcesCompat
import app.view2.ToastUtils2
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.dpToPx
import com.ld.common.ext.dpToPxInt
import com.ld.common.ext.launchFlowActivity
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.utils.AmountFormatUtils
import com.ld.pay.databinding.ActivityTransferAccountsBinding
import com.ld.pay.dialog.TransferPasswordDialog
import com.ld.pay.viewmodel.TransferUiState
import com.ld.pay.viewmodel.TransferViewModel

class TransferAccountsActivity : ViewBindingActivity<TransferViewModel, ActivityTransferAccountsBinding>(
    ActivityTransferAccountsBinding::inflate
) {
    /**
     * Both limits are read once, when the activity is constructed. The hint, the tips text and
     * every check in the confirm handler use these cached values.
     */
    private val customLimit: Int = WalletServiceImpl.customLimit()
    private val balanceLimit: Int = WalletServiceImpl.balanceLimit()

    override fun initView(savedInstanceState: Bundle?) {
        // 返回按钮
        binding.g.setOnClickListener { finish() }

        // 点击后聚焦用户ID输入框
        binding.j.setOnClickListener {
            binding.d.requestFocus()
        }

        // 设置提示文本
        binding.q.text = getString(R.string.transfer_tips1, customLimit.toString())
        // The same transfer_custom_limit string serves both as this hint and as the toast shown
        // when the amount exceeds customLimit.
        binding.f.hint = getString(R.string.transfer_custom_limit, customLimit.toString())
        binding.p.text = " ${AmountFormatUtils.formatAmount(balanceLimit)}"

        // 确认转账按钮
        binding.o.setOnClickListener {
            // The checks run in a fixed order, and each failure shows one toast and returns. Only
            // the first failing rule is reported, and transfer is never called with a blank ID or
            // with an amount that is blank, unparsable, zero or above either limit.
            val userId = binding.d.text.toString()
            if (userId.isBlank()) {
                ToastUtils2.show(getString(R.string.transfer_please_input_id))
                return@setOnClickListener
            }

            val balance = binding.f.text.toString()
            if (balance.isBlank()) {
                ToastUtils2.show(getString(R.string.transfer_please_input_balance))
                return@setOnClickListener
            }

            // toIntOrNull rejects decimals and values outside Int range as well as non-digits. For
            // example, "12.5" or "99999999999" gives null and reuses the blank-amount toast.
            val balanceInt = balance.trim().toIntOrNull() ?: run {
                ToastUtils2.show(getString(R.string.transfer_please_input_balance))
                return@setOnClickListener
            }
            if (balanceInt == 0) {
                ToastUtils2.show(getString(R.string.transfer_more_than_zero))
                return@setOnClickListener
            }

            // balanceLimit is checked before customLimit. With limits of 300 and 200, an amount of
            // 500 exceeds both, so the balance toast is the one shown.
            if (balanceInt > balanceLimit) {
                ToastUtils2.show(getString(R.string.transfer_limit_balance))
                return@setOnClickListener
            }

            if (balanceInt > customLimit) {
                ToastUtils2.show(getString(R.string.transfer_custom_limit, customLimit.toString()))
                return@setOnClickListener
            }

            // The remark is sent as typed and may be empty. The user ID is sent untrimmed.
            val remark = binding.e.text.toString()
            viewModel.transfer(userId, balanceInt, remark)
        }

        // 查看钱包记录
        binding.i.setOnClickListener { ActivityARouterHelper.historyWallet(1) }

        // 用户ID输入框监听
        binding.d.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Re-evaluates the confirm button after every change to the user ID text.
                updateConfirmButton()
            }
        })

        // 转账金额输入框监听
        binding.f.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This watcher only restyles the input. Non-empty text gets the 700-weight font at
                // 32sp and the darker color on binding.s; empty text gets the 400-weight font at
                // 14sp and the line color. Changing the typeface and size does not change the
                // text, so these watchers are not triggered again.
                if (!s.isNullOrEmpty()) {
                    binding.f.typeface = ResourcesCompat.getFont(
                        this@TransferAccountsActivity, R.font.font_sans_700
                    )
                    binding.f.textSize = 32f
                    binding.s.background = getDrawable(R.color.color_text_black_2)
                } else {
                    binding.f.typeface = ResourcesCompat.getFont(
                        this@TransferAccountsActivity, R.font.font_sans_400
                    )
                    binding.f.textSize = 14f
                    binding.s.background = getDrawable(R.color.color_line_black)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // 监听转账金额输入变化，控制确认按钮状态
        binding.f.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }
        })

        // 监听键盘显示/隐藏
        observeKeyboardLayout()
    }

    private fun updateConfirmButton() {
        val userId = binding.d.text.toString()
        val amount = binding.f.text.toString()
        // TextUtils.isEmpty treats whitespace as content. A single space therefore enables the
        // button, while the click handler's isBlank check still rejects it.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(amount)) {
            binding.o.isEnabled = true
        } else {
            binding.o.isEnabled = false
        }
    }

    /**
     * 监听键盘高度变化，调整按钮位置
     */
    private fun observeKeyboardLayout() {
        // Fires on every layout pass, not only on keyboard changes; the margin is set only when it
        // changes, as setting the layout params asks for another pass.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = android.graphics.Rect()
            binding.root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = binding.root.rootView.height
            // keypadHeight is the part of the root view's height below the visible frame. For
            // example, a 2000px root whose visible frame ends at 1300 gives 700, which is above
            // the 300px threshold, so the keyboard counts as shown.
            val keypadHeight = screenHeight - rect.bottom

            // 当键盘高度超过屏幕的15%时，认为键盘已显示
            if (keypadHeight > screenHeight * 0.15) {
                // 键盘显示，将按钮向上移动到键盘上方
                binding.k.translationY = -keypadHeight.toFloat()
                // The cast requires binding.k's params to be ConstraintLayout params. While the
                // keyboard is shown, the bottom margin is dropped to 0 so that the translation
                // alone sets the offset.
                val params = binding.k.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                if (params.bottomMargin != 0) binding.k.layoutParams = params.apply { bottomMargin = 0 }
            } else {
                // 键盘隐藏，恢复按钮位置
                binding.k.translationY = 0f
                val params = binding.k.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
                // Restores the 12dp bottom margin. The comparison is done in pixels, so the params
                // are reassigned only when they differ.
                if (params.bottomMargin != dpToPxInt(12)) binding.k.layoutParams = params.apply { bottomMargin = dpToPxInt(12) }
            }
        }
    }

    override fun initViewObservable() {
        // 收集转账状态流
        launchFlowActivity {
            // Only TransferSuccessState is acted on; every other state is ignored here.
            viewModel.uiState().collect { value ->
                when (value) {
                    is TransferUiState.TransferSuccessState -> {
                        // The password dialog gets values re-read from the inputs rather than from
                        // the state. The amount is parsed as a Double with a fallback of 0.0, and
                        // a null transferInfo() gives a transferId of 0.
                        if (value.needsPassword()) {
                            // 显示支付密码对话框
                            TransferPasswordDialog.show(
                                supportFragmentManager,
                                binding.d.text.toString(),
                                binding.f.text.toString().toDoubleOrNull() ?: 0.0,
                                binding.e.text.toString(),
                                value.transferInfo()?.transferId ?: 0
                            ) {
                                // Runs from the dialog's callback and reports RESULT_OK to the
                                // caller before this screen closes.
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                        } else {
                            // Without a password step, only a tips dialog is shown, carrying the
                            // state's message or an empty string when the message is null. The
                            // screen stays open.
                            CommonDialog2.show(
                                supportFragmentManager,
                                getString(R.string.common_tips),
                                value.message() ?: "",
                                getString(R.string.common_confirm),
                                getString(R.string.common_cancel),
                                false
                            )
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
