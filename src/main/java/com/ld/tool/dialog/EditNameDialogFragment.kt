/*
 * Shows a bottom-anchored, full-screen dialog for editing a name and hands the confirmed text to a
 * callback. About 100 ms after the views are set up, it focuses field b, fills it with
 * initialName, moves the cursor and opens the keyboard. Clicking view c reports non-empty text and
 * closes the dialog. show6 uses TAG so only one instance is added at a time.
 */
package com.ld.tool.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.tool.databinding.DialogEditNameBinding

/**
 * Emulator 自定义名称编辑。
 * @param initialName 初始名称（用于打开输入框时回填）
 * @param callback 点击“完成”后回调，参数为当前输入内容（内容为空时不回调）。
 */
class EditNameDialogFragment(
    val initialName: String? = null,
    val callback: ((String) -> Unit)? = null
) : BaseDialogFragment() {

    /**
     * Set in onCreateView; every use goes through ?., so calls made while it is null do nothing.
     */
    private var binding: DialogEditNameBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogEditNameBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /** 占满屏幕宽度 */
    override fun getWindowWidth(): Int = -1

    /** 占满屏幕高度 */
    override fun getWindowHeight(): Int = -1

    /**
     * With width and height of -1, the window fills the screen and its content sits at the bottom.
     */
    override fun gravity(): Int = Gravity.BOTTOM

    override fun initDialogViews(view: View?) {
        // After recreation the caller's callback is gone, so the editor closes instead of dropping the name.
        if (callback == null) return dismissAllowingStateLoss()
        // A tap on the root closes the dialog without invoking the callback.
        binding?.root?.setOnClickListener {
            hideKeyboardAndDismiss()
        }
        // 完成按钮
        binding?.c?.let {
            // Debouncing keeps a quick double tap from calling the callback twice.
            ClickUtils.applySingleDebouncing(it) {
                val name = binding?.b?.text?.toString() ?: ""
                // Empty text, e.g. "", skips the callback but still closes the dialog.
                if (name.isNotEmpty()) {
                    callback?.invoke(name)
                }
                hideKeyboardAndDismiss()
            }
        }

        // 稍微延迟后自动请求焦点并弹出键盘
        binding?.root?.postDelayed({ focusAndShowKeyboard() }, 100)
    }

    /**
     * Runs from postDelayed so the view is attached before focus and keyboard are requested.
     */
    private fun focusAndShowKeyboard() {
        binding?.b?.requestFocus()
        binding?.b?.requestFocusFromTouch()
        binding?.b?.setText(initialName)
        // 将光标移到末尾，失败时移到开头
        runCatching {
            binding?.b?.let {
                // setText just put initialName in the field, so "Pixel" puts the cursor at 5, and
                // null gives 0.
                val len = initialName?.length ?: 0
                it.setSelection(len)
            }
        }.onFailure {
            binding?.b?.setSelection(0)
        }
        // 弹出键盘
        binding?.b?.let {
            KeyboardUtils.showSoftInput(it)
        }
    }

    /**
     * 隐藏键盘并关闭弹窗
     */
    private fun hideKeyboardAndDismiss() {
        val b = binding?.b
        b?.let {
            KeyboardUtils.hideSoftInput(it)
        }
        dismissAllowingStateLoss()
    }

    companion object {
        fun show6(
            fragmentManager: FragmentManager,
            initialName: String? = null,
            callback: (String) -> Unit
        ) {
            val tag = TAG
            val existed = fragmentManager.findFragmentByTag(tag)
            // If an instance is already added, the new call and its callback are ignored.
            if (existed != null && existed.isAdded) return
            EditNameDialogFragment(initialName, callback).show(fragmentManager, tag)
        }

        const val TAG = "EditNameDialogFragment"
    }
}
