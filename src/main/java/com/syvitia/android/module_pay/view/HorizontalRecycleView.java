/*
 * RecyclerView that keeps horizontal swipes for itself. On touch down it asks its parent not to
 * intercept, and during a move that runs more vertically than horizontally it lets the parent
 * intercept again. Events are then passed on to RecyclerView's usual handling.
 */
package com.syvitia.android.module_pay.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecycleView extends RecyclerView {

    public float lastX = 0;
    public float lastY = 0;

    public HorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecycleView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Coordinates are truncated to ints before being compared with the stored float positions.
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按下的时候，通知recycleView的父层，不要干扰它滑动
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float offX = x - lastX;
                float offY = y - lastY;
                // For example, moving 2 right and 8 down releases the parent, while equal offsets
                // keep it blocked.
                if (Math.abs(offX) < Math.abs(offY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }

        lastX = x;
        lastY = y;

        // Every event, whatever the outcome above, still goes through RecyclerView's normal
        // dispatch.
        return super.dispatchTouchEvent(event);
    }
}
