/*
 * Edits the user's nickname. The field binding.b starts with UserSession.nickname, and a text
 * watcher keeps its font, the clear control binding.c and the save button's state in step with its
 * contents. The debounced save button sends the name to MineViewModel, and any
 * UpdateUserInfoResult event on eventFlow shows the success toast and closes the activity. The
 * watcher is attached before the initial setText, so that call already passes through it, and
 * onDestroyView removes it again.
 */
package com.ld.mine.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ext.hide
import com.ld.common.ext.launchFlowFragment
import com.ld.common.ext.show
import com.ld.mine.databinding.MineFragmentNicknameBinding
import com.ld.mine.viewmodel.MineEvent
import com.ld.mine.viewmodel.MineViewModel
import com.ruffian.library.widget.RTextView
import toast.showSuccessToast
import session.UserSession

class NickNameFragment : ViewBindingFragment<MineViewModel, MineFragmentNicknameBinding>(MineFragmentNicknameBinding::inflate) {
    /**
     * Kept so that onDestroyView can detach the same watcher instance from binding.b.
     */
    private var watcher: TextWatcher? = null

    override fun initViewObservable() {
        launchFlowFragment {
            viewModel.eventFlow.collect { state ->
                if (state is MineEvent.UpdateUserInfoResult) {
                    showSuccessToast(getString(R.string.my_username_change_successfully))
                    requireActivity().finish()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {

        /**
         * 设置保存按钮启用/禁用状态，同步更新背景色和文字颜色
         */
        fun setSaveButtonEnabled(view: RTextView, enabled: Boolean) {
            view.isEnabled = enabled
            view.helper.setTextColorNormal(ColorUtils.getColor(if (enabled) R.color.white else R.color.color_90_white))
            view.helper.setBackgroundColorNormal(ColorUtils.getColor(if (enabled) R.color.color_1E1E1E else R.color.color_btn_black_1_30))
        }

        binding.d.e.text = getString(R.string.my_nickname_title)
        binding.d.c.visibility = View.VISIBLE
        binding.d.c.text = getString(R.string.my_save)
        binding.b.requestFocus()

        binding.d.b.setOnClickListener {
            requireActivity().finish()
        }
        binding.c.setOnClickListener {
            binding.b.setText("")
        }

        val t = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Any non-empty text, even only spaces, uses the bold font and shows the clear
            // control, but the save button checks the trimmed text. So "  " shows bold text while
            // saving stays disabled.
            override fun afterTextChanged(editable: Editable?) {
                if (editable != null && editable.isNotEmpty()) {
                    binding.b.typeface = ResourcesCompat.getFont(requireContext(), R.font.font_sans_700)
                    binding.c.show()
                } else {
                    binding.b.typeface = ResourcesCompat.getFont(requireContext(), R.font.font_sans_400)
                    binding.c.hide()
                }
                // 根据输入框是否为空更新按钮状态
                setSaveButtonEnabled(binding.d.c as RTextView, !editable?.toString()?.trim().isNullOrEmpty())
            }
        }
        binding.b.addTextChangedListener(t)
        watcher = t
        // Runs after the watcher is attached, so a stored nickname immediately gets the bold font
        // and the clear control.
        binding.b.setText(UserSession.nickname ?: "")

        // Debouncing ignores rapid repeat taps. The name is sent as typed, without trimming.
        ClickUtils.applySingleDebouncing(binding.d.c) {
            val name = binding.b.text.toString()
            if (name.isEmpty()) {
                showSuccessToast("nickName is null")
            } else {
                viewModel.updateUserBasicInfo(null, name)
            }
        }
        // 初始化保存按钮为禁用状态
        setSaveButtonEnabled(binding.d.c as RTextView, false)
    }

    /**
     * Detaches the watcher before the base class tears down the view, while binding is still
     * reachable.
     */
    override fun onDestroyView() {
        watcher?.let {
            binding.b.removeTextChangedListener(it)
        }
        super.onDestroyView()
    }
}
