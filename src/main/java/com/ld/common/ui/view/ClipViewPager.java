/*
 * A ViewPager that adds no behaviour of its own, plus a static helper that sizes pages from the
 * screen width.
 */
package com.ld.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ClipViewPager extends ViewPager {
    public ClipViewPager(@NonNull Context context) {
        super(context);
    }

    public ClipViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /*
    计算宽度
     */
    public static int getPagerWidth(@NonNull Context context) {
        // This is ten dp of margin on each side, converted to pixels. On a 1080 px screen at
        // density 3 the margins total 60 px, so the result is (1080 - 60) / 1.12, truncated to
        // 910.
        int leftAndRight = AutoSizeUtils.dp2px(context,10) * 2 ;
        return (int)((ScreenUtils.getScreenWidth() - leftAndRight) / 1.12f);
    }
}
