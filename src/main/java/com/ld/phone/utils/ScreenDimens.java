package com.ld.phone.utils;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ld.common.R;

/**
 * 描述 ：屏幕相关的工具类
 */
public final class ScreenDimens {
    /**
     * The dimension lookups are kept; the offset is a fixed fraction of the value from {@code ScreenUtils.getScreenWidth()}.
     */
    public static final int getBottomBarOffset() {
        ScreenUtils.getScreenHeight();
        int mainBottomHeight = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.main_bottom_bar_height);
        int naviHeight = Utils.getApp().getResources().getDimensionPixelSize(R.dimen.common_nav_bar_height);
        int verticalOffset = Utils.getApp().getResources().getDimensionPixelSize(com.ld.base.mui.R.dimen.dp_80);
        int msgHeight = Utils.getApp().getResources().getDimensionPixelSize(com.ld.base.mui.R.dimen.dp_64);
        // The result is ScreenUtils.getScreenWidth() times 0.053333335, truncated toward zero. For example, 1080 gives
        // 57.6, which becomes 57. The lookups above do not affect the result.
        return (int) (ScreenUtils.getScreenWidth() * 0.053333335f);
    }
}
