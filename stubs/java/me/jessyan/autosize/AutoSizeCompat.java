// Stand-in for AutoSize's AutoSizeCompat (me.jessyan.autosize): sets the resources' density so that the current
// screen width is AutoSizeConfig's design width in dp.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {
    private AutoSizeCompat() {}

    public static void autoConvertDensityOfGlobal(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int designWidth = AutoSizeConfig.getInstance().getDesignWidthInDp();
        if (designWidth <= 0 || metrics.widthPixels <= 0) return;
        float fontScale = metrics.scaledDensity / metrics.density;
        metrics.density = metrics.widthPixels / (float) designWidth;
        metrics.scaledDensity = metrics.density * fontScale;
        metrics.densityDpi = (int) (metrics.density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
