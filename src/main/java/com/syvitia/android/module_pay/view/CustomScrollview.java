/*
 * Scroll view that takes a gesture from its children only while a move runs more vertically than
 * horizontally. Each move is judged by its offset from the previous event's position, which is
 * kept in lastX and lastY.
 */
package com.syvitia.android.module_pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class CustomScrollview extends NestedScrollView {
    public CustomScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float lastX = 0;
    public float lastY = 0;


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        boolean flag = false;

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // let the parent class record the touch-down state; its result is not used
                super.onInterceptTouchEvent(ev);
                break;

            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the previous event, not from touch-down. For example,
                // moving from (10,10) to (13,20) gives 3 against 10, so this move is intercepted,
                // while equal offsets are not.
                float offX = x - lastX;
                float offY = y - lastY;
                if (Math.abs(offX) < Math.abs(offY)) {
                    flag = true;
                }
                break;

            case MotionEvent.ACTION_UP:
                // Up, like cancel and any other action, returns false and leaves the gesture with
                // the children.
                flag = false;
                break;
        }
        // Stored after every action, including down, so the first move compares against the
        // touch-down point.
        lastX = x;
        lastY = y;
        return flag;
    }
}
