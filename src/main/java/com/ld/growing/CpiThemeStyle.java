package com.ld.growing;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Mutable holder with no checks: every setter stores its argument as given, and no setter changes
 * another field. Int fields start at 0, the two visibility flags at true, and the object fields at
 * null.
 */
public final class CpiThemeStyle {
    private int adapterItemBackground;
    private int adapterItemDownloadedStatusBackground;
    private int adapterItemDownloadedStatusTextColor;
    private int adapterItemGetStatusBackground;
    private int adapterItemGetStatusTextColor;
    private int adapterItemHighLightTextColor;
    /**
     * Resource-id fields left at 0 name no resource, since 0 is never a valid Android resource id.
     */
    private int adapterItemHighLightTextResId;
    private int adapterItemHighLightTextSize;
    private int adapterItemImageViewCornerRadius;
    private int adapterItemIvCoinResId;
    /**
     * Starts true, unlike the int fields, so the coin icon stays visible unless it is turned off.
     */
    private boolean adapterItemIvCoinVisible = true;
    @Nullable
    private Integer adapterItemLayoutRes;
    /**
     * Also starts true.
     */
    private boolean adapterItemSubLayoutVisible = true;
    private int adapterItemTitleColor;
    private int adapterItemTitleSize;
    @Nullable
    private String adapterItemTvCoinPrefix;
    private int adapterItemTvCoinTextColor;
    private int adapterItemTvCoinTextSize;
    private int adapterItemUnDownloadStatusBackground;
    private int adapterItemUnDownloadStatusTextColor;
    private int downloadCountLimitTextResId;
    /**
     * A color and a background resource are kept side by side, and setting one does not clear the
     * other.
     */
    private int mainLayoutBackgroundColor;
    private int mainLayoutBackgroundResource;
    @Nullable
    private View mainLayoutEmptyView;
    @Nullable
    private View mainLayoutHeaderView;

    public final int getAdapterItemBackground() {
        return adapterItemBackground;
    }

    public final void setAdapterItemBackground(int value) {
        adapterItemBackground = value;
    }

    public final int getAdapterItemDownloadedStatusBackground() {
        return adapterItemDownloadedStatusBackground;
    }

    public final void setAdapterItemDownloadedStatusBackground(int value) {
        adapterItemDownloadedStatusBackground = value;
    }

    public final int getAdapterItemDownloadedStatusTextColor() {
        return adapterItemDownloadedStatusTextColor;
    }

    public final void setAdapterItemDownloadedStatusTextColor(int value) {
        adapterItemDownloadedStatusTextColor = value;
    }

    public final int getAdapterItemGetStatusBackground() {
        return adapterItemGetStatusBackground;
    }

    public final void setAdapterItemGetStatusBackground(int value) {
        adapterItemGetStatusBackground = value;
    }

    public final int getAdapterItemGetStatusTextColor() {
        return adapterItemGetStatusTextColor;
    }

    public final void setAdapterItemGetStatusTextColor(int value) {
        adapterItemGetStatusTextColor = value;
    }

    public final int getAdapterItemHighLightTextColor() {
        return adapterItemHighLightTextColor;
    }

    public final void setAdapterItemHighLightTextColor(int value) {
        adapterItemHighLightTextColor = value;
    }

    public final int getAdapterItemHighLightTextResId() {
        return adapterItemHighLightTextResId;
    }

    public final void setAdapterItemHighLightTextResId(int value) {
        adapterItemHighLightTextResId = value;
    }

    public final int getAdapterItemHighLightTextSize() {
        return adapterItemHighLightTextSize;
    }

    public final void setAdapterItemHighLightTextSize(int value) {
        adapterItemHighLightTextSize = value;
    }

    public final int getAdapterItemImageViewCornerRadius() {
        return adapterItemImageViewCornerRadius;
    }

    public final void setAdapterItemImageViewCornerRadius(int value) {
        adapterItemImageViewCornerRadius = value;
    }

    public final int getAdapterItemIvCoinResId() {
        return adapterItemIvCoinResId;
    }

    public final void setAdapterItemIvCoinResId(int value) {
        adapterItemIvCoinResId = value;
    }

    public final boolean getAdapterItemIvCoinVisible() {
        return adapterItemIvCoinVisible;
    }

    public final void setAdapterItemIvCoinVisible(boolean value) {
        adapterItemIvCoinVisible = value;
    }

    @Nullable
    public final Integer getAdapterItemLayoutRes() {
        return adapterItemLayoutRes;
    }

    /**
     * Passing null puts the field back into the unset state.
     */
    public final void setAdapterItemLayoutRes(@Nullable Integer value) {
        adapterItemLayoutRes = value;
    }

    public final boolean getAdapterItemSubLayoutVisible() {
        return adapterItemSubLayoutVisible;
    }

    public final void setAdapterItemSubLayoutVisible(boolean value) {
        adapterItemSubLayoutVisible = value;
    }

    public final int getAdapterItemTitleColor() {
        return adapterItemTitleColor;
    }

    public final void setAdapterItemTitleColor(int value) {
        adapterItemTitleColor = value;
    }

    public final int getAdapterItemTitleSize() {
        return adapterItemTitleSize;
    }

    public final void setAdapterItemTitleSize(int value) {
        adapterItemTitleSize = value;
    }

    @Nullable
    public final String getAdapterItemTvCoinPrefix() {
        return adapterItemTvCoinPrefix;
    }

    public final void setAdapterItemTvCoinPrefix(@Nullable String value) {
        adapterItemTvCoinPrefix = value;
    }

    public final int getAdapterItemTvCoinTextColor() {
        return adapterItemTvCoinTextColor;
    }

    public final void setAdapterItemTvCoinTextColor(int value) {
        adapterItemTvCoinTextColor = value;
    }

    public final int getAdapterItemTvCoinTextSize() {
        return adapterItemTvCoinTextSize;
    }

    public final void setAdapterItemTvCoinTextSize(int value) {
        adapterItemTvCoinTextSize = value;
    }

    public final int getAdapterItemUnDownloadStatusBackground() {
        return adapterItemUnDownloadStatusBackground;
    }

    public final void setAdapterItemUnDownloadStatusBackground(int value) {
        adapterItemUnDownloadStatusBackground = value;
    }

    public final int getAdapterItemUnDownloadStatusTextColor() {
        return adapterItemUnDownloadStatusTextColor;
    }

    public final void setAdapterItemUnDownloadStatusTextColor(int value) {
        adapterItemUnDownloadStatusTextColor = value;
    }

    public final int getDownloadCountLimitTextResId() {
        return downloadCountLimitTextResId;
    }

    public final void setDownloadCountLimitTextResId(int value) {
        downloadCountLimitTextResId = value;
    }

    public final int getMainLayoutBackgroundColor() {
        return mainLayoutBackgroundColor;
    }

    public final void setMainLayoutBackgroundColor(int value) {
        mainLayoutBackgroundColor = value;
    }

    public final int getMainLayoutBackgroundResource() {
        return mainLayoutBackgroundResource;
    }

    public final void setMainLayoutBackgroundResource(int value) {
        mainLayoutBackgroundResource = value;
    }

    @Nullable
    public final View getMainLayoutEmptyView() {
        return mainLayoutEmptyView;
    }

    public final void setMainLayoutEmptyView(@Nullable View view) {
        mainLayoutEmptyView = view;
    }

    @Nullable
    public final View getMainLayoutHeaderView() {
        return mainLayoutHeaderView;
    }

    public final void setMainLayoutHeaderView(@Nullable View view) {
        mainLayoutHeaderView = view;
    }
}
