// Stand-in for BannerViewPager's DrawableIndicator (com.zhpan.bannerview.indicator): one drawable per page in a row,
// the current page's in its checked form. j sets the drawables' height.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import androidx.core.content.ContextCompat;

public class DrawableIndicator extends View {
    private Drawable normal, checked;
    private int gap, height, pageSize, current;

    public DrawableIndicator(Context context) { super(context); }
    public DrawableIndicator(Context context, AttributeSet attrs) { super(context, attrs); }

    public DrawableIndicator setIndicatorDrawable(int normalRes, int checkedRes) {
        normal = ContextCompat.getDrawable(getContext(), normalRes);
        checked = ContextCompat.getDrawable(getContext(), checkedRes);
        requestLayout();
        return this;
    }
    public DrawableIndicator setIndicatorGap(int gap) { this.gap = gap; requestLayout(); return this; }
    public DrawableIndicator j(int height) { this.height = height; requestLayout(); return this; }

    /** Called by BannerViewPager when its pages or its current page change. */
    public void setPageSize(int pageSize) { this.pageSize = pageSize; requestLayout(); }
    public void setCurrentPosition(int current) { this.current = current; invalidate(); }

    private int width(Drawable d) {
        if (d == null) return 0;
        int w = Math.max(d.getIntrinsicWidth(), 0), h = Math.max(d.getIntrinsicHeight(), 0);
        return height > 0 && h > 0 ? w * height / h : (w > 0 ? w : height);
    }
    private int height(Drawable d) { return height > 0 ? height : d == null ? 0 : Math.max(d.getIntrinsicHeight(), 0); }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = pageSize <= 0 ? 0 : (pageSize - 1) * (width(normal) + gap) + width(checked);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(Math.max(height(normal), height(checked)), heightMeasureSpec));
    }

    @Override protected void onDraw(Canvas canvas) {
        int x = 0;
        for (int i = 0; i < pageSize; i++) {
            Drawable d = i == current ? checked : normal;
            if (d == null) continue;
            int w = width(d), h = height(d), top = (getHeight() - h) / 2;
            d.setBounds(x, top, x + w, top + h);
            d.draw(canvas);
            x += w + gap;
        }
    }
}
