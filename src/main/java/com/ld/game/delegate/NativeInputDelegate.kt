/*
 * Keeps the edit field on the cloud game control screen in step with the remote input state and
 * the soft keyboard. onInputStateChanged and showInput focus the field and may raise the keyboard.
 * hideKeyboard and clearInput drop focus and reset the watcher's cacheText. A soft-input listener
 * registered in onCreate compares each height it reports with the last one to tell a keyboard show
 * from a hide. On a show it moves the field, on a hide it clears it, and onDestroy removes the
 * listener.
 */
package com.ld.game.delegate

import android.app.Activity
import android.text.InputType
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.common.listener.HWTextWatcher
import com.ld.common.utils.LogUtils
import com.ld.game.databinding.ActivityCloudGameControlBinding
import com.ld.game.viewmodel.CloudGameControlViewModel
import me.kang.engine.show

class NativeInputDelegate(
    private val window: Window,
    private val binding: ActivityCloudGameControlBinding,
    private val viewModel: CloudGameControlViewModel,
    owner: LifecycleOwner,
    private val hwWatcher: HWTextWatcher,
) : DefaultLifecycleObserver {

    /**
     * Last keyboard height seen by onKeyboardHeightChanged; it starts at 0, so the first positive
     * height counts as a show.
     */
    private var keyboardHeight = 0
    /**
     * Base position of the field in pixels, which updateEditPosition turns into the left and top
     * margins.
     */
    private var inputX = 0f
    private var inputY = 0f

    init {
        // Registering here means the lifecycle callbacks below run without the host calling them;
        // if the owner is already past CREATED, androidx replays onCreate at once.
        owner.lifecycle.addObserver(this)
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(binding.edit)
        clearInput()
    }

    fun clearInput() {
        hwWatcher.cacheText = ""
        // Clearing the text and focus is posted to the field's queue, so it runs after the current
        // pass rather than inside it.
        binding.edit.post {
            clearEditFocus()
        }
        LogUtils.error("send sdk clear focus event.")
    }

    private fun clearEditFocus() {
        // Errors while clearing are logged and swallowed, so a failed clear does not escape the
        // posted runnable.
        try {
            binding.edit.text?.clear()
            binding.edit.clearFocus()
        } catch (th: Throwable) {
            LogUtils.error("send sdk clear focus event error: ${th.message}")
        }
    }

    fun resetTopMargin() {
        (binding.edit.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = 0
        }.also { binding.edit.layoutParams = it }
    }

    fun updateEditPosition() {
        (binding.edit.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = inputX.toInt()
            // Example: inputY 400 gives y 418. In windowed mode, with the container at y 100 and
            // height 500, the limit is 600 and 418 stays; inputY 700 gives 731, which is over 600,
            // so y becomes 627.
            var y = (inputY * 1.045f).toInt()
            // Keep the edit box from moving below the game area
            if (!viewModel.isFullScreenDisplay) {
                if (y > binding.gameContainer.y + binding.gameContainer.height) {
                    y = ((binding.gameContainer.y + binding.gameContainer.height) * 1.045f).toInt()
                }
            } else {
                if (y > binding.gameContainer.height) {
                    y = (binding.gameContainer.height * 1.045f).toInt()
                }
            }
            topMargin = y
        }.also { binding.edit.layoutParams = it }
    }

    fun onInputStateChanged(inputType: Int?, inputActive: Boolean, showKeyboard: Boolean) {
        if (!inputActive) {
            hideKeyboard()
        } else {
            showInput(inputType, showKeyboard)
        }
    }

    fun hideKeyboardIfShowing(activity: Activity): Boolean {
        if (KeyboardUtils.isSoftInputVisible(activity)) {
            hideKeyboard()
            return true
        }
        return false
    }

    fun showInput(inputType: Int?, showKeyboard: Boolean) {
        binding.edit.show()
        // Focus is taken before the keyboard is requested, and the show call is posted so it runs
        // once the field is visible and focused.
        binding.edit.requestFocus()
        // A null type leaves the field's current input type unchanged.
        if (inputType != null) {
            // An input type of none falls back to plain text
            binding.edit.inputType = if (inputType == InputType.TYPE_NULL) InputType.TYPE_CLASS_TEXT else inputType
        }
        if (showKeyboard) {
            binding.edit.post { KeyboardUtils.showSoftInput(binding.edit) }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        hideKeyboard()
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            onKeyboardHeightChanged(height)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // The height listener is removed first, then the keyboard is hidden and the input cleared.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
        hideKeyboard()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Pausing only hides the keyboard; the text and the watcher's cacheText are left for
        // clearInput.
        KeyboardUtils.hideSoftInput(binding.edit)
        super.onPause(owner)
    }

    private fun onKeyboardHeightChanged(height: Int) {
        // Equal heights are ignored. Example: going from 0 to 800 is a show and moves the field;
        // going from 800 to 0 is a hide, which clears the input and sets the top margin back to 0.
        if (height > keyboardHeight) {
            LogUtils.error("keyboard show.")
            keyboardHeight = height
            updateEditPosition()
        } else if (height < keyboardHeight) {
            LogUtils.error("keyboard hide")
            keyboardHeight = height
            clearInput()
            resetTopMargin()
        }
    }
}
