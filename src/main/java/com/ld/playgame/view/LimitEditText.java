/*
 * An AppCompatEditText that reports each focus change, and whether the input method is active, to
 * an optional FocusChangeListener set through setListener. The shorter constructors pass the
 * default editTextStyle attribute on to the three-argument one.
 */
package com.ld.playgame.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.ld.common.utils.LogUtils;

public class LimitEditText extends AppCompatEditText {
    public interface FocusChangeListener
    {
        // 失去/获取焦点
        // 输入法：是否激活显示状态
        void onFocusStateChanged(boolean hasFocus, boolean hasSoftInput);
    }
    private FocusChangeListener listener;
    public LimitEditText(@NonNull Context context) {
        this(context,null);
    }

    public LimitEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,androidx.appcompat.R.attr.editTextStyle);
    }

    public LimitEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Any exception from the input method lookup or from the listener is swallowed; the
        // superclass call above has already run.
        try {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // On gaining focus this asks whether this view is the input method's active target; on
            // losing focus it asks whether any view is active.
            boolean show = focused ? imm.isActive(this):imm.isActive();
            if(listener!=null)
            {
                listener.onFocusStateChanged(focused,show);
            }
        }catch (Exception e)
        {
            // ignore
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        LogUtils.d("window-focus:"+hasFocus);
    }

    public void setListener(FocusChangeListener listener)
    {
        this.listener=listener;
    }
}
