/*
 * Shrinks ViewPager pages as they move away from the centre, from full size down to 94 percent.
 */
package com.ld.common.ui.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public float position;

    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.94F;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Clamping makes pages more than one step away keep the minimum scale.
        if (position < -1) {
            position = -1;
        }
        if (position > 1) {
            position = 1;
        }
        float scale = 0f;
        if (position < 0) {
            scale = (position + 1f) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
        } else {
            // Scale is linear in distance: position 0.5 gives 0.5 × 0.06 + 0.94 = 0.97.
            scale = (1 - position) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
        }
        // Holds the clamped position of whichever page was transformed last.
        ScalePageTransformer.this.position = position;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
