package com.ld.phone.utils;

import com.blankj.utilcode.util.b2_2;
import com.blankj.utilcode.util.p1_2;
import com.ld.common.R;

/**
 * 描述 ：屏幕相关的工具类
 */
public final class ScreenDimens {
    /**
     * The dimension lookups are kept; the offset is a fixed fraction of the value from {@code p1_2.i()}.
     */
    public static final int getBottomBarOffset() {
        p1_2.g();
        int mainBottomHeight = b2_2.a().getResources().getDimensionPixelSize(R.dimen.main_bottom_bar_height);
        int naviHeight = b2_2.a().getResources().getDimensionPixelSize(R.dimen.common_nav_bar_height);
        int verticalOffset = b2_2.a().getResources().getDimensionPixelSize(com.ld.base.mui.R.dimen.dp_80);
        int msgHeight = b2_2.a().getResources().getDimensionPixelSize(com.ld.base.mui.R.dimen.dp_64);
        // The result is p1_2.i() times 0.053333335, truncated toward zero. For example, 1080 gives
        // 57.6, which becomes 57. The lookups above do not affect the result.
        return (int) (p1_2.i() * 0.053333335f);
    }
}
