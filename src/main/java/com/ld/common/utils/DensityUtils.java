/*
 * Converts between dp, sp and pixels using the display metrics of the app from Utils.getApp(), or
 * of a given context's application.
 */
package com.ld.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.blankj.utilcode.util.Utils;

public class DensityUtils {

    public static float dpToPx(float dpValue) {
        // Adds 0.5 but does not truncate, so the offset stays in the float: 10dp at density 2
        // returns 20.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getDisplayMetrics2()) + 0.5f;
    }

    public static float dpToPxWithContext(float dpValue, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getApplicationContext().getResources().getDisplayMetrics());
    }

    public static float pxToDp(float pxValue) {
        final float scale = getDisplayMetrics2().density;
        // Rounds to whole dp by adding 0.5 and casting to int: 25px at density 2 gives 13.
        return (float) (int) ((pxValue / scale) + 0.5f);
    }

    public static float spToPx(float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getDisplayMetrics2()) + 0.5f;
    }

    public static DisplayMetrics getDisplayMetrics2() {
        return Utils.getApp().getResources().getDisplayMetrics();
    }

}
