/*
 * An AppCompat edit text that reports whether the input method is active each time it gains or
 * loses focus. It also logs changes in window focus.
 */
package com.ld.common.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.common.utils.LogUtils;

public class LimitEditText extends androidx.appcompat.widget.AppCompatEditText {
    public LimitEditText(@NonNull Context context) {
        this(context, null);
    }

    public LimitEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Chains to the AppCompat edit text style, so an inflated view gets the same default look
        // as a regular edit text.
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public LimitEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Any exception, such as a missing input method service, is swallowed, and the listener is
        // then not called.
        try {
            InputMethodManager mInputMethodManager = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // When focused, it asks whether the input method is active for this view. When
            // unfocused, it asks whether the input method is active for any view in the window.
            boolean isLIb = focused ? mInputMethodManager.isActive(LimitEditText.this) : mInputMethodManager
                    .isActive();
            if (listener != null) {
                listener.onKeyboardState(focused, isLIb);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        LogUtils.error("window-focus:" + hasWindowFocus);
    }

    public void setListener(KeyboardStateListener listener) {
        this.listener = listener;
    }

    private KeyboardStateListener listener;

    public interface KeyboardStateListener {
        void onKeyboardState(boolean focus, boolean open);
    }
}
