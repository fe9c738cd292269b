package com.ld.growing;

import org.jetbrains.annotations.Nullable;

public final class LDGrowingStyle {
    @Nullable
    private CpiThemeStyle cpiThemeStyle;

    @Nullable
    public final CpiThemeStyle getCpiThemeStyle() {
        CpiThemeStyle cpiThemeStyle = this.cpiThemeStyle;
        // When unset, each call returns a fresh default that is never stored, so edits to it are
        // lost.
        return cpiThemeStyle == null ? new CpiThemeStyle() : cpiThemeStyle;
    }

    public final void setCpiThemeStyle(@Nullable CpiThemeStyle cpiThemeStyle) {
        this.cpiThemeStyle = cpiThemeStyle;
    }
}
