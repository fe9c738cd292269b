/*
 * Holds a mutable set of styling and configuration values for an ad view: background, image and
 * text resource ids, text colors and sizes, a visibility flag, a placement id, custom data and a
 * reward text. Callers create an instance with the no-argument constructor, fill it through
 * setters in any order, and read values back through the matching getters. No setter validates or
 * transforms its argument, so each getter returns exactly the last value set. Fields that are
 * never set keep Java defaults: ints are 0, references are null, and only adLayoutVisible starts
 * as true.
 */
package com.ld.growing;

import org.jetbrains.annotations.Nullable;

/**
 * Final and with only the implicit no-argument constructor, so every value arrives through setters
 * after construction rather than at creation.
 */
public final class AdThemeStyle {
    /**
     * Int fields store whatever the caller passes, and nothing here checks that resource ids,
     * colors or sizes are valid, so a 0 left from the default is returned unchanged.
     */
    private int adBackground;

    @Nullable
    private String adCustomData;

    private int adIvClockResId;
    private int adIvRewardResId;
    private int adIvWatchNormalResId;
    private int adIvWatchUnNormalResId;
    /**
     * The one field with a non-default initial value, so a fresh instance reports true until
     * setAdLayoutVisible(false) is called.
     */
    private boolean adLayoutVisible = true;

    @Nullable
    private String adPlacementId;

    /**
     * Typed as CharSequence rather than String, so it can carry styled text such as a Spannable;
     * the getter returns the same reference that was set.
     */
    @Nullable
    private CharSequence adTvRewardCharSequence;
    private int adTvRewardTextColor;
    private int adTvRewardTextSize;
    private int adTvSubRewardTextColor;
    private int adTvSubRewardTextResId;
    private int adTvSubRewardTextSize;
    private int adTvWatchTextColor;
    private int adTvWatchTextResId;
    private int adTvWatchTextSize;
    private int adWatchLimitTextResId;

    public final int getAdBackground() { return adBackground; }
    @Nullable public final String getAdCustomData() { return adCustomData; }
    public final int getAdIvClockResId() { return adIvClockResId; }
    public final int getAdIvRewardResId() { return adIvRewardResId; }
    public final int getAdIvWatchNormalResId() { return adIvWatchNormalResId; }
    public final int getAdIvWatchUnNormalResId() { return adIvWatchUnNormalResId; }
    public final boolean getAdLayoutVisible() { return adLayoutVisible; }
    @Nullable public final String getAdPlacementId() { return adPlacementId; }
    @Nullable public final CharSequence getAdTvRewardCharSequence() { return adTvRewardCharSequence; }
    public final int getAdTvRewardTextColor() { return adTvRewardTextColor; }
    public final int getAdTvRewardTextSize() { return adTvRewardTextSize; }
    public final int getAdTvSubRewardTextColor() { return adTvSubRewardTextColor; }
    public final int getAdTvSubRewardTextResId() { return adTvSubRewardTextResId; }
    public final int getAdTvSubRewardTextSize() { return adTvSubRewardTextSize; }
    public final int getAdTvWatchTextColor() { return adTvWatchTextColor; }
    public final int getAdTvWatchTextResId() { return adTvWatchTextResId; }
    public final int getAdTvWatchTextSize() { return adTvWatchTextSize; }
    public final int getAdWatchLimitTextResId() { return adWatchLimitTextResId; }

    /**
     * Setters overwrite unconditionally, so calling one twice keeps only the second value, and
     * passing null to a nullable setter clears that field.
     */
    public final void setAdBackground(int adBackground) { this.adBackground = adBackground; }
    public final void setAdCustomData(@Nullable String adCustomData) { this.adCustomData = adCustomData; }
    public final void setAdIvClockResId(int adIvClockResId) { this.adIvClockResId = adIvClockResId; }
    public final void setAdIvRewardResId(int adIvRewardResId) { this.adIvRewardResId = adIvRewardResId; }
    public final void setAdIvWatchNormalResId(int adIvWatchNormalResId) { this.adIvWatchNormalResId = adIvWatchNormalResId; }
    public final void setAdIvWatchUnNormalResId(int adIvWatchUnNormalResId) { this.adIvWatchUnNormalResId = adIvWatchUnNormalResId; }
    public final void setAdLayoutVisible(boolean adLayoutVisible) { this.adLayoutVisible = adLayoutVisible; }
    public final void setAdPlacementId(@Nullable String adPlacementId) { this.adPlacementId = adPlacementId; }
    public final void setAdTvRewardCharSequence(@Nullable CharSequence adTvRewardCharSequence) { this.adTvRewardCharSequence = adTvRewardCharSequence; }
    public final void setAdTvRewardTextColor(int adTvRewardTextColor) { this.adTvRewardTextColor = adTvRewardTextColor; }
    public final void setAdTvRewardTextSize(int adTvRewardTextSize) { this.adTvRewardTextSize = adTvRewardTextSize; }
    public final void setAdTvSubRewardTextColor(int adTvSubRewardTextColor) { this.adTvSubRewardTextColor = adTvSubRewardTextColor; }
    public final void setAdTvSubRewardTextResId(int adTvSubRewardTextResId) { this.adTvSubRewardTextResId = adTvSubRewardTextResId; }
    public final void setAdTvSubRewardTextSize(int adTvSubRewardTextSize) { this.adTvSubRewardTextSize = adTvSubRewardTextSize; }
    public final void setAdTvWatchTextColor(int adTvWatchTextColor) { this.adTvWatchTextColor = adTvWatchTextColor; }
    public final void setAdTvWatchTextResId(int adTvWatchTextResId) { this.adTvWatchTextResId = adTvWatchTextResId; }
    public final void setAdTvWatchTextSize(int adTvWatchTextSize) { this.adTvWatchTextSize = adTvWatchTextSize; }
    public final void setAdWatchLimitTextResId(int adWatchLimitTextResId) { this.adWatchLimitTextResId = adWatchLimitTextResId; }
}
