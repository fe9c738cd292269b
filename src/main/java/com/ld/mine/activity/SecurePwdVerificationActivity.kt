/*
 * Collects a six-digit secure password from six edit fields and sends it to the view model for
 * checking. On success it either opens the revise screen for the account passed in the intent or
 * asks whether to delete that account. Each field's TextWatcher keeps its text in a matching digit
 * field, moves focus forward on input or back on clear, and recolors the submit button. initData
 * reads the account and operation from the intent, and initListener observes the verify and delete
 * results so the flow continues in onVerifyResult and onDeleteResult.
 */
package com.ld.mine.activity

import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.annotation.RequiresApi
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.GameAccountBean
import com.ld.common.ui.dialog.CommonDialog2.CommonDialog2Launcher
import com.ld.common.utils.ResourceUtils
import com.ld.mine.databinding.ActivitySecurePwdVerificationBinding
import com.ld.mine.viewmodel.SecurePwdVerificationViewModel
import app.view2.ToastUtils2

/**
 * viewModel and binding come from ViewBindingActivity; the lambda inflates this screen's layout
 * into the binding.
 */
class SecurePwdVerificationActivity :ViewBindingActivity<SecurePwdVerificationViewModel,ActivitySecurePwdVerificationBinding>({ActivitySecurePwdVerificationBinding.inflate(it)}) {
    companion object {
       // Values of the "operation" intent extra
       const val OPERATION_REVISE = 0
       const val OPERATION_DELETE = 1

       /** The operation a verified password leads to: revising the account, or deleting it. */
       fun modeSetPwd() = OPERATION_REVISE

       fun modeVerifyPwd() = OPERATION_DELETE
    }
    private var gameAccount: GameAccountBean? = null
    // Holds the "operation" extra, or -1 when it is absent, in which case a successful
    // verification matches neither branch in onVerifyResult and nothing happens.
    private var operation: Int? = null
    // Each digit field is null while its edit field is empty; submitting needs all six to be
    // non-empty.
    private var digit1: String? = null
    private var digit2: String? = null
    private var digit3: String? = null
    private var digit4: String? = null
    private var digit5: String? = null
    private var digit6: String? = null


    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onChangePwdClicked(v: View) {
        // Unlike onForgetPwdConfirmed, this passes 1 and leaves the current screen open.
        ActivityARouterHelper.launcherChangePwd(1)
    }

    private fun onSubmitClicked(v: View) {
        // TextUtils.isEmpty is true for both null and "", so a tap with any field empty does
        // nothing and shows no message.
        if(!TextUtils.isEmpty(digit1) && !TextUtils.isEmpty(digit2) && !TextUtils.isEmpty(digit3)
            && !TextUtils.isEmpty(digit4) && !TextUtils.isEmpty(digit5) && !TextUtils.isEmpty(digit6)) {
            // The fields are joined in order, so fields holding 1, 2, 3, 4, 5 and 6 send "123456".
            val pwd = digit1 + digit2 + digit3 + digit4 + digit5 + digit6
            viewModel.verifySecurePwd(pwd)
        }
    }

    // A null result is ignored, 0 continues the chosen operation, and any other value shows the
    // error dialog.
    private fun onVerifyResult(verifyResult: Int?) {
        if (verifyResult != null) {
            if (verifyResult == 0) {
                if (operation != null && operation == OPERATION_REVISE) {
                    gameAccount?.let {
                        ActivityARouterHelper.launcherReviseGameAccount(it)
                        // finish sits inside let, so with no account the revise screen is not
                        // opened and this screen stays.
                        finish()
                    }
                } else if (operation != null && operation == OPERATION_DELETE) {
                    showDeleteDialog()
                }
            } else {
                showErrorDialog()
            }
        }
    }

    private fun onDeleteConfirmed() {
        gameAccount?.let {
            viewModel.deleteAccount(it)
            // The loading dialog opened here is closed by each of the three branches of
            // onDeleteResult.
            showLoadingDialog()
        }
    }

    // There are three outcomes. 0 shows the account note in quotes followed by the does_not_exist
    // text and keeps the screen open. A negative value shows operation_failed. A positive value
    // posts a list-refresh event and closes the screen.
    private fun onDeleteResult(deleteResult: Int?) {
        if (deleteResult == 0) {
            val account = gameAccount
            dismissLoadingDialog()
            ToastUtils2.show(
                "\"${account?.note}\"${resources.getString(R.string.does_not_exist)}"
            )
        } else if (deleteResult != null && deleteResult < 0) {
            dismissLoadingDialog()
            ToastUtils2.show(resources.getString(R.string.operation_failed))
        } else if (deleteResult!! > 0) {
            // 删除成功后直接关闭页面
            LiveEventBus.get<Int>("EVENT_REFRESH_GAME_ACCOUNT_LIST").post(0)
            dismissLoadingDialog()
            // The refresh event is posted before closing, so observers of
            // "EVENT_REFRESH_GAME_ACCOUNT_LIST" reload their account list.
            finish()
        }
    }

    // The button's color changes but its click listener stays the same; onSubmitClicked repeats
    // the same six-field check. Text is white in both states.
    private fun updateSubmitButton() {
        if(!TextUtils.isEmpty(digit1) && !TextUtils.isEmpty(digit2) && !TextUtils.isEmpty(digit3)
            && !TextUtils.isEmpty(digit4) && !TextUtils.isEmpty(digit5) && !TextUtils.isEmpty(digit6)
        ) {
            binding.submit.helper.setBackgroundColorNormal(resources.getColor(R.color.color_5131E8))
            binding.submit.setTextColor(resources.getColor(com.ld.mine.R.color.white))
        } else {
            binding.submit.helper.setBackgroundColorNormal(resources.getColor(R.color.color_E2E2E2))
            binding.submit.setTextColor(resources.getColor(com.ld.mine.R.color.white))
        }
    }

    private fun showDeleteDialog() {
        val gameAccount = gameAccount
        // The note follows a single space; if no account was passed, Kotlin string concatenation
        // writes "null" there.
        val tips = resources.getString(R.string.hint_delete_game_account) + " " + gameAccount?.note
        val title = ResourceUtils.getStringRes(R.string.common_tips)
        val positiveStr = ResourceUtils.getStringRes(R.string.common_confirm)
        val negativeStr = ResourceUtils.getStringRes(R.string.common_cancel)
        // Only the confirm button is given a callback, and it starts the delete through
        // onDeleteConfirmed.
        CommonDialog2Launcher.show(supportFragmentManager,
            title,
            tips,
            positiveStr,
            negativeStr,
            positiveCallback = ::onDeleteConfirmed
        )
    }

    private fun onForgetPwdConfirmed() {
        // This passes 2 and then closes this screen.
        ActivityARouterHelper.launcherChangePwd(2)
        finish()
    }

    private fun showErrorDialog() {
        val title = getString(R.string.common_tips)
        val tips = getString(R.string.error_secure_pwd)
        val positiveStr = getString(R.string.forget_secure_pwd)
        // Only a positive label is passed, and it leads to onForgetPwdConfirmed for resetting the
        // password.
        CommonDialog2Launcher.show(supportFragmentManager,
            title,
            tips,
            positiveStr,
            positiveCallback = ::onForgetPwdConfirmed)
    }

    override fun initListener() {
        // Observers are bound to this activity's lifecycle, so results arrive only while it is
        // active.
        viewModel.getVerifyResult.observe(this, ::onVerifyResult)
        viewModel.getDeleteResult.observe(this, ::onDeleteResult)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    override fun initData() {
        gameAccount = intent.getParcelableExtra("game_account")
        // -1 matches neither OPERATION_REVISE nor OPERATION_DELETE.
        operation = intent.getIntExtra("operation", -1)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.back.setOnClickListener(this::onBackClicked)
        // Focus starts on the first field so typing begins there.
        binding.edit1.requestFocus()
        // The first field has no earlier field, so clearing it only resets digit1 and leaves focus
        // where it is.
        binding.edit1.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if(!TextUtils.isEmpty(s.toString())) {
                        digit1 = s.toString()
                        binding.edit2.requestFocus()
                    } else {
                        digit1 = null
                    }
                    updateSubmitButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Fields two to five share one pattern. Input stores the text and moves to the next field,
        // and clearing sets the digit to null and moves back one field, so repeated deletes walk
        // focus backward. A null Editable is skipped by s?.let.
        binding.edit2.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if(!TextUtils.isEmpty(s.toString())) {
                        digit2 = s.toString()
                        binding.edit3.requestFocus()
                    } else {
                        digit2 = null
                        binding.edit1.requestFocus()
                    }
                    updateSubmitButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.edit3.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if(!TextUtils.isEmpty(s.toString())) {
                        digit3 = s.toString()
                        binding.edit4.requestFocus()
                    } else {
                        digit3 = null
                        binding.edit2.requestFocus()
                    }
                    updateSubmitButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.edit4.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if(!TextUtils.isEmpty(s.toString())) {
                        digit4 = s.toString()
                        binding.edit5.requestFocus()
                    } else {
                        digit4 = null
                        binding.edit3.requestFocus()
                    }
                    updateSubmitButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.edit5.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if(!TextUtils.isEmpty(s.toString())) {
                        digit5 = s.toString()
                        binding.edit6.requestFocus()
                    } else {
                        digit5 = null
                        binding.edit4.requestFocus()
                    }
                    updateSubmitButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.edit6.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if(!TextUtils.isEmpty(s.toString())) {
                        digit6 = s.toString()
                        // The last field clears its own focus instead of moving on, leaving the
                        // user ready to tap submit.
                        binding.edit6.clearFocus()
                    } else {
                        digit6 = null
                        binding.edit5.requestFocus()
                    }
                    updateSubmitButton()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.changePwd.setOnClickListener(this::onChangePwdClicked)
        // Submission happens only through this click. Filling the sixth field recolors the button
        // but does not verify the password by itself.
        binding.submit.setOnClickListener(this::onSubmitClicked)
    }
}
