// Stand-in for PickerView's WheelView (com.contrarywind.view): a vertical wheel of the adapter's items; dragging or
// flinging scrolls it, it settles on the nearest item, and currentItem is the item in the middle (where it settles).
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;
import com.contrarywind.adapter.WheelAdapter;

public class WheelView extends View {
    private WheelAdapter<?> adapter;
    private boolean cyclic = true;
    private float lineSpacingMultiplier = 1.6f;
    private int visibleCount = 5;
    private int dividerColor = 0xFFD5D5D5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocity;
    private float offset, lastY; // offset: how far item 0 has moved up past the middle, in pixels
    private int selected;

    public WheelView(Context context) { this(context, null); }
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(20f);
    }

    public WheelAdapter<?> getAdapter() { return adapter; }
    public void setAdapter(WheelAdapter<?> adapter) { this.adapter = adapter; setCurrentItem(0); requestLayout(); }
    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }
    public void setLineSpacingMultiplier(float multiplier) { lineSpacingMultiplier = multiplier; requestLayout(); }
    public void setItemsVisibleCount(int count) { visibleCount = count % 2 == 0 ? count + 1 : count; requestLayout(); }
    public void setTypeface(Typeface typeface) { paint.setTypeface(typeface); invalidate(); }
    /** In sp. */
    public void setTextSize(float size) {
        // Scales the size by the user's font-size setting, as sp. PickerView's WheelView instead
        // multiplies the size by the display density, so the two differ whenever font scaling is
        // not 1. It also ignores a size of zero or less, which this one applies as given.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }
    public void setDividerColor(int color) { dividerColor = color; invalidate(); }

    private int count() { return adapter == null ? 0 : adapter.getItemsCount(); }
    private float itemHeight() { return paint.getTextSize() * lineSpacingMultiplier; }
    private int wrap(int index) { int n = count(); return n == 0 ? 0 : ((index % n) + n) % n; }

    public int getCurrentItem() { return wrap(selected); }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        selected = Math.max(0, Math.min(index, count() - 1));
        offset = selected * itemHeight();
        invalidate();
    }

    private float clamp(float value) {
        return cyclic ? value : Math.max(0, Math.min(value, (count() - 1) * itemHeight()));
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
            resolveSize((int) (itemHeight() * visibleCount), heightMeasureSpec));
    }

    @Override protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) return;
        float h = itemHeight(), middle = getHeight() / 2f;
        int first = (int) Math.floor(offset / h) - visibleCount / 2 - 1;
        for (int i = first; i <= first + visibleCount + 2; i++) {
            if (!cyclic && (i < 0 || i >= n)) continue;
            float y = middle + i * h - offset;
            boolean centre = Math.abs(y - middle) < h / 2;
            paint.setColor(centre ? 0xFF2A2A2A : 0xFFA8A8A8);
            canvas.drawText(String.valueOf(adapter.getItem(wrap(i))), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, middle - h / 2, getWidth(), middle - h / 2, paint);
        canvas.drawLine(0, middle + h / 2, getWidth(), middle + h / 2, paint);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + lastY - event.getY());
                lastY = event.getY();
                selected = Math.round(offset / itemHeight());
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                float h = itemHeight(), target = clamp(offset - velocity.getYVelocity() * 0.25f);
                selected = Math.round(target / h);
                scroller.startScroll(0, Math.round(offset), 0, Math.round(selected * h - offset), 300);
                velocity.recycle();
                velocity = null;
                invalidate();
                break;
        }
        return true;
    }

    @Override public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
    }
}
