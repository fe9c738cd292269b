package com.ld.common.ext;

import com.ld.common.utils.DensityUtils;

public final class DimensionExtKt {
    public static final float dpToPx(float f) {
        return DensityUtils.dpToPx(f);
    }

    public static final float dpToPx(int i) {
        return DensityUtils.dpToPx(i);
    }

    public static final float pxToDp(float f) {
        return DensityUtils.spToPx(f);
    }

    /**
     * The cast truncates toward zero, so 10.7 becomes 10, not 11.
     */
    public static final int dpToPxInt(float f) {
        return (int)(DensityUtils.dpToPx(f));
    }

    public static final int dpToPxInt(int i) {
        return (int)(DensityUtils.dpToPx(i));
    }

    public static final float pxToDp(int i) {
        return DensityUtils.spToPx(i);
    }
}
