/*
 * Collects a six-character PIN through six single-character boxes and submits it to turn the
 * device screen lock on or off, depending on a mode passed in the launching intent. initView reads
 * that mode and sets the title and tip text. It then gives each box a focus listener that recolors
 * it and a text watcher that moves focus forward on input and back on deletion. Every edit calls
 * updateConfirmButton, which joins the boxes through getPinCode and enables the confirm button
 * only at length six. A confirm tap launches a coroutine on the activity's own MainScope, which
 * onDestroy cancels.
 */
package com.ld.mine.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.bean.UserState
import com.ld.common.ui.dialog.CommonDialog2
import com.ld.common.ui.dialog.CommonDialog6
import com.ld.mine.databinding.ActivityPhoneScreenLockBinding
import com.ld.mine.viewmodel.PwdManagerViewModel
import appconfig.AppConfig
import service.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import app.view2.ToastUtils2
import watcher.SimpleTextWatcher

/**
 * 设备锁屏主页
 */
class PhoneScreenLockActivity :
    ViewBindingActivity<PwdManagerViewModel, ActivityPhoneScreenLockBinding>(
        ActivityPhoneScreenLockBinding::inflate
    ), CoroutineScope by MainScope() {
    /**
     * The current mode: 0 means this screen locks and 1 means it unlocks. The request always sends
     * the opposite value as the new lock state.
     */
    private var screenLockMode: Int = 0 //锁屏状态 默认0表示 锁屏 1表示解锁


    override fun initView(savedInstanceState: Bundle?) {
        // A missing intent or missing extra falls back to 0, so the screen opens in lock mode.
        screenLockMode = intent?.getIntExtra("screenLock", 0) ?: 0
        // Only the value 1 selects the unlock texts. Any other value, including an unexpected one,
        // gets the lock texts.
        if (screenLockMode == 1) {
            binding.tvTips.text = getString(R.string.screen_lock_tips3)
            binding.tvTitle.text = getString(R.string.screen_lock_screen_unlock)
        } else {
            binding.tvTips.text = getString(R.string.screen_lock_tips2)
            binding.tvTitle.text = getString(R.string.screen_lock_screen_lock)
        }
        binding.ivBack.setOnClickListener { finish() }
        binding.tvDiscord.setOnClickListener {
            // The URL is looked up from the AppConfig service on every tap rather than stored on
            // the activity.
            val url = ServiceLocator.getService(AppConfig::class.java).getDiscordUrl()
            ActivityARouterHelper!!.launchWebV2("Discord", url)
        }

        //输入框获得或失去焦点时切换背景和边框颜色
        binding.etCode1.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // A focused box gets a white background and an accent border. The same three-state
                // coloring is repeated for boxes 2 to 6.
                binding.etCode1.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                binding.etCode1.helper.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                // isNullOrBlank treats whitespace-only text as empty. A filled box keeps a white
                // background with a dark border. An empty box turns grey with a grey border, so
                // its outline blends into the fill.
                if (binding.etCode1.text.isNullOrBlank().not()) {
                    binding.etCode1.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                    binding.etCode1.helper.borderColorNormal = Color.parseColor("#121212")
                } else {
                    binding.etCode1.helper.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    binding.etCode1.helper.borderColorNormal = Color.parseColor("#F2F2F2")
                }
            }
        }

        binding.etCode1.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Box 1 has no previous box, so clearing it leaves focus where it is. Any text, or
                // a null Editable, moves focus to box 2.
                if (s == null || s.isNotEmpty()) {
                    binding.etCode2.requestFocus()
                }
                // Runs after every edit, so the button state always tracks the current joined PIN.
                updateConfirmButton()
            }
        })

        binding.etCode2.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.etCode2.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                binding.etCode2.helper.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                if (binding.etCode2.text.isNullOrBlank().not()) {
                    binding.etCode2.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                    binding.etCode2.helper.borderColorNormal = Color.parseColor("#121212")
                } else {
                    binding.etCode2.helper.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    binding.etCode2.helper.borderColorNormal = Color.parseColor("#F2F2F2")
                }
            }
        }

        binding.etCode2.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // For boxes 2 to 5, empty text means the character was deleted, so focus moves
                // back. Any other change, including a null Editable, moves focus forward. For
                // example, typing "7" into box 3 focuses box 4, and deleting it focuses box 2.
                if (s != null && s.isEmpty()) {
                    binding.etCode1.requestFocus()
                } else {
                    binding.etCode3.requestFocus()
                }
                updateConfirmButton()
            }
        })
        binding.etCode3.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.etCode3.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                binding.etCode3.helper.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                if (binding.etCode3.text.isNullOrBlank().not()) {
                    binding.etCode3.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                    binding.etCode3.helper.borderColorNormal = Color.parseColor("#121212")
                } else {
                    binding.etCode3.helper.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    binding.etCode3.helper.borderColorNormal = Color.parseColor("#F2F2F2")
                }
            }
        }
        binding.etCode3.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s != null && s.isEmpty()) {
                    binding.etCode2.requestFocus()
                } else {
                    binding.etCode4.requestFocus()
                }
                updateConfirmButton()
            }
        })
        binding.etCode4.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.etCode4.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                binding.etCode4.helper.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                if (binding.etCode4.text.isNullOrBlank().not()) {
                    binding.etCode4.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                    binding.etCode4.helper.borderColorNormal = Color.parseColor("#121212")
                } else {
                    binding.etCode4.helper.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    binding.etCode4.helper.borderColorNormal = Color.parseColor("#F2F2F2")
                }
            }
        }
        binding.etCode4.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s != null && s.isEmpty()) {
                    binding.etCode3.requestFocus()
                } else {
                    binding.etCode5.requestFocus()
                }
                updateConfirmButton()
            }
        })
        binding.etCode5.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.etCode5.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                binding.etCode5.helper.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                if (binding.etCode5.text.isNullOrBlank().not()) {
                    binding.etCode5.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                    binding.etCode5.helper.borderColorNormal = Color.parseColor("#121212")
                } else {
                    binding.etCode5.helper.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    binding.etCode5.helper.borderColorNormal = Color.parseColor("#F2F2F2")
                }
            }
        }
        binding.etCode5.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                if (s != null && s.isEmpty()) {
                    binding.etCode4.requestFocus()
                } else {
                    binding.etCode6.requestFocus()
                }
                updateConfirmButton()
            }
        })
        binding.etCode6.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.etCode6.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                binding.etCode6.helper.borderColorNormal = Color.parseColor("#5131E8")
            } else {
                if (binding.etCode6.text.isNullOrBlank().not()) {
                    binding.etCode6.helper.backgroundColorNormal = Color.parseColor("#FFFFFF")
                    binding.etCode6.helper.borderColorNormal = Color.parseColor("#121212")
                } else {
                    binding.etCode6.helper.backgroundColorNormal = Color.parseColor("#F2F2F2")
                    binding.etCode6.helper.borderColorNormal = Color.parseColor("#F2F2F2")
                }
            }
        }
        binding.etCode6.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                super.afterTextChanged(s)
                // Box 6 is the last box, so only a deletion moves focus, back to box 5. Typing
                // here keeps focus in place.
                if (s != null && s.isEmpty()) {
                    binding.etCode5.requestFocus()
                }
                updateConfirmButton()
            }
        })

        // Opens the change-password screen with argument 2, unlike the argument 1 used after a
        // 10020 response below.
        binding.tvChangePwd.setOnClickListener {
            // 跳转修改密码
            ActivityARouterHelper!!.launcherChangePwd(2)
        }
        // 提交锁屏或解锁
        binding.btnConfirm.setOnClickListener {
            // MainScope runs on the main dispatcher, so the suspend view-model call does not block
            // the UI and the result handling can touch views directly. If onDestroy cancels the
            // scope first, the response is never handled.
            launch {
                // The PIN is read again at tap time. The second argument is the target state: mode
                // 0 sends 1 and mode 1 sends 0.
                val apiResponse = viewModel.changeScreenLock(getPinCode(), if (screenLockMode == 0) 1 else 0)
                if (apiResponse != null && apiResponse.isSuccess()) {
                    // On success, an event is posted so that observers of EVENT_REFRESH_PHONE_LIST
                    // can reload. The new state is also mirrored into UserState.lockScreen before
                    // the server message is shown and the screen closes.
                    LiveEventBus.get<Any>("EVENT_REFRESH_PHONE_LIST").post(Any())
                    UserState.lockScreen = if (screenLockMode == 0) 1 else 0
                    ToastUtils2.show(apiResponse.msg)
                    finish()
                } else if (apiResponse?.code == 10022) {
                    CommonDialog2.show(
                        supportFragmentManager,
                        getString(R.string.common_tips),
                        apiResponse.msg.toString(),
                        getString(R.string.common_confirm),
                        getString(R.string.common_cancel),
                        false
                    )
                } else if (apiResponse?.code == 10020) {
                    // Code 10020 shows a fixed prompt whose action opens the change-password
                    // screen with argument 1. The activity stays open.
                    CommonDialog6.show(
                        supportFragmentManager,
                        getString(R.string.common_tips),
                        getString(R.string.password_please_modify),
                        getString(R.string.hint_change_securre_pwd),
                        {
                            ActivityARouterHelper!!.launcherChangePwd(1)
                        }
                    )
                } else {
                    // Covers every other failure, including a null response. In that case the
                    // message passed to the toast is null.
                    ToastUtils2.show(apiResponse?.msg)
                }
            }
        }
        // setOnClickListener marks the button clickable. This call must come after it, so the
        // button starts grey and unclickable until six characters are entered.
        updateConfirmButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the MainScope this class delegates to, which stops any confirm request still in
        // flight.
        cancel()
    }

    /**
     * The check counts characters in the joined string, not filled boxes. For example, five filled
     * boxes give length 5, so the button stays grey and ignores taps. Six filled single-character
     * boxes give length 6 and enable it.
     */
    fun updateConfirmButton() {
        if (getPinCode().length == 6) {
            binding.btnConfirm.helper.backgroundColorNormal = Color.parseColor("#5131E8")
            binding.btnConfirm.isClickable = true
        } else {
            binding.btnConfirm.helper.backgroundColorNormal = Color.parseColor("#E2E2E2")
            binding.btnConfirm.isClickable = false
        }
    }

    /**
     * Concatenates the boxes in order, so box 1 supplies the first character. An empty box adds
     * nothing, so a gap shifts the later characters left, and only the total length exposes it.
     */
    private fun getPinCode(): String {
        return binding.etCode1.text.toString() + binding.etCode2.text.toString() + binding.etCode3.text.toString() + binding.etCode4.text.toString() +
                binding.etCode5.text.toString() + binding.etCode6.text.toString()
    }
}
