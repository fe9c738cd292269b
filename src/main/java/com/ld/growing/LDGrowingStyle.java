package com.ld.growing;

import xf.l_2;

public final class LDGrowingStyle {
    @l_2
    private CpiThemeStyle cpiThemeStyle;

    @l_2
    public final CpiThemeStyle getCpiThemeStyle() {
        CpiThemeStyle cpiThemeStyle = this.cpiThemeStyle;
        // When unset, each call returns a fresh default that is never stored, so edits to it are
        // lost.
        return cpiThemeStyle == null ? new CpiThemeStyle() : cpiThemeStyle;
    }

    public final void setCpiThemeStyle(@l_2 CpiThemeStyle cpiThemeStyle) {
        this.cpiThemeStyle = cpiThemeStyle;
    }
}
