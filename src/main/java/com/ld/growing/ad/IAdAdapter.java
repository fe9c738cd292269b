package com.ld.growing.ad;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import gd.a_2;

import kotlin.d2;

/**
 * Contract for starting an ad SDK with a Context and privacy URL.
 */
public interface IAdAdapter {
    void initSDK(@NotNull Context context, @Nullable String privacyUrl, @NotNull a_2<d2> onInitialized);
}
