/*
 * Builds ColorStateList tints for switch and button widgets from one base color, deriving the
 * per-state colors by arithmetic on its top byte. A ColorStateList uses the first state set that
 * matches the view. That is why the disabled rows come first and the bare checked and unchecked
 * rows come last as fallbacks.
 */
package com.ld.common.utils;

import android.content.res.ColorStateList;

public class ColorStates {

    public static final int stateEnabled = android.R.attr.state_enabled;
    public static final int stateChecked = android.R.attr.state_checked;
    public static final int statePressed = android.R.attr.state_pressed;

    /**
     * Only the checked rows depend on tintColor; the unchecked rows use fixed colors whatever the
     * tint.
     */
    public static ColorStateList buildSwitchTint(final int tintColor) {
        int disabledColor = tintColor + 0x1F00_0000;
        int checkedColor = tintColor + 0x3000_0000;

        return new ColorStateList(
                new int[][]{
                        new int[]{-stateEnabled, stateChecked},
                        new int[]{-stateEnabled},
                        new int[]{stateChecked, statePressed},
                        new int[]{-stateChecked, statePressed},
                        new int[]{stateChecked},
                        new int[]{-stateChecked}
                },
                new int[]{
                        disabledColor, 0x1000_0000,
                        checkedColor, 0x2000_0000,
                        checkedColor, 0x2000_0000
                });
    }

    public static ColorStateList buildButtonTint(final int tintColor) {
        // The alpha constants are shifted into the top byte. ORing with checkedAlpha << 24 makes
        // the checked color fully opaque, while subtracting alpha << 24 from an opaque tint leaves
        // 0x55 there.
        final int alpha = 0xAA;
        final int uncheckedAlpha = 0x99;
        final int checkedAlpha = 0xFF;

        // 不可用
        final int disabledColor = 0xFFBA_BABA;
        // 未选中
        final int uncheckedColor = 0xFFEE_EEEE;
        // 选中
        final int baseColorCheck = tintColor | (checkedAlpha << 24);

        // Pressed uses the same reduced-alpha tint whether checked or not. Disabled-checked uses
        // the tint minus alpha, while disabled-unchecked uses the fixed disabledColor.
        return new ColorStateList(
                new int[][]{
                        new int[]{-stateEnabled, stateChecked},
                        new int[]{-stateEnabled},
                        new int[]{statePressed, -stateChecked},
                        new int[]{statePressed, stateChecked},
                        new int[]{stateChecked},
                        new int[]{-stateChecked},
                },
                new int[]{
                        tintColor - (alpha << 24),
                        disabledColor,
                        tintColor - (uncheckedAlpha << 24),
                        tintColor - (uncheckedAlpha << 24),
                        baseColorCheck,
                        uncheckedColor,
                });
    }
}
