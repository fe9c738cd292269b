/*
 * Manages an on-screen text input during a phone control session. It shows or hides binding.c at
 * the caller's request and tracks soft-keyboard height changes to place or reset that view.
 * updateInput and hideKeyboardIfVisible are the entry points for callers. The lifecycle callbacks
 * register the keyboard listener in onCreate, hide the keyboard on pause, and unregister it in
 * onDestroy. Every hide path calls resetInput, which empties hwWatcher.cacheText and clears the
 * text and focus on a later post.
 */
package com.ld.phone.delegate

import android.app.Activity
import android.text.InputType
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.common.listener.HWTextWatcher
import com.ld.common.utils.LogUtils
import com.ld.phone.databinding.ActivityYunPhoneControlBinding
import com.ld.phone.viewmodel.YunPhoneControlViewModel
import me.kang.engine.show

class NativeInputDelegate(private val window: Window, private val binding: ActivityYunPhoneControlBinding, private val viewModel: YunPhoneControlViewModel, owner: LifecycleOwner, private val hwWatcher: HWTextWatcher) : DefaultLifecycleObserver {
    /**
     * Last height reported by the keyboard listener; comparing against it tells a keyboard show
     * from a hide.
     */
    private var keyboardHeight = 0


    private fun updateEditPosition() {
        binding.c.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Scales offsetY by 1.045 and clamps against binding.j's height, for example offsetY
            // 1000 with height 900 gives 1045 > 900, so topMargin becomes 945.
            val topValue = (offsetY * 1.045f).toInt()
            leftMargin = offsetX.toInt()
            val topMatchParent = binding.j.height
            topMargin = if (topValue > topMatchParent) (topMatchParent * 1.045f).toInt() else topValue
        }
    }

    private var offsetX = 0.0f

    private var offsetY = 0.0f


    fun updateInput(nativeInputType: Int?, nativeInputVisible: Boolean, immediatelyShowKeyboard: Boolean) {
        if (nativeInputVisible) {
            showInput(nativeInputType, immediatelyShowKeyboard)
        } else {
            hideInput()
        }
    }

    /**
     * Returns true only when the keyboard was visible and has now been hidden along with the input
     * reset.
     */
    fun hideKeyboardIfVisible(activity: Activity): Boolean {
        return if (KeyboardUtils.isSoftInputVisible(activity)) {
            hideInput()
            true
        } else {
            false
        }
    }

    fun hideInput() {
        KeyboardUtils.hideSoftInput(binding.c)
        resetInput()
    }

    private fun showInput(nativeInputType: Int?, immediatelyShowKeyboard: Boolean) {
        binding.c.show()
        binding.c.requestFocus()
        if (nativeInputType != null) {
            var inputType = nativeInputType
            // A raw type of 0 would set no input class, so it falls back to plain text; a null
            // type leaves the current inputType as it is.
            if (inputType == 0) {
                inputType = InputType.TYPE_CLASS_TEXT
            }
            binding.c.inputType = inputType
        }
        // The keyboard is requested after the view's next post only when immediatelyShowKeyboard
        // is true.
        if (immediatelyShowKeyboard) {
            binding.c.post { showKeyboard() }
        }

    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        hideInput()
        // The listener reacts only to a change in height; an equal height does nothing, and each
        // branch stores the new height as the baseline.
        KeyboardUtils.registerSoftInputChangedListener(window) { height: Int ->
            if (height > keyboardHeight) {
                //弹出
                LogUtils.error("keyboard show.")
                keyboardHeight = height
                updateEditPosition()

            } else if (height < keyboardHeight) {
                //隐藏
                LogUtils.error("keyboard hide")
                keyboardHeight = height
                // On a keyboard hide, the input is reset and its top margin is returned to 0.
                resetInput()
                resetTopMargin()

            }
        }
    }

    private fun resetTopMargin() {
        binding.c.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 0
        }
    }

    private fun resetInput() {
        hwWatcher.cacheText = ""
        // Posting defers the text clear and focus loss until after the current layout or input
        // pass.
        binding.c.post {
            clearEditFocus()
        }
        LogUtils.error("send sdk clear focus event.")
    }

    private fun clearEditFocus() {
        // Failures here are only logged, so a reset never throws to its caller.
        try {
            binding.c.text?.clear()
            binding.c.clearFocus()
        } catch (e: Throwable) {
            LogUtils.error("send sdk clear focus event error: ${e.message}")
        }
    }


    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(binding.c)
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        hideInput()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Hides only the keyboard, without resetInput, so the text and cached text stay in place
        // across a pause.
        KeyboardUtils.hideSoftInput(binding.c)
        super.onPause(owner)
    }

    init {
        // Registering here is what causes onCreate, onPause and onDestroy to be called for this
        // delegate.
        owner.lifecycle.addObserver(this)
    }

    companion object
}
