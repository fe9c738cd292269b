/*
 * Declares SDK initialization for an ad provider, taking a context, an optional privacy URL and a
 * completion callback.
 */
package com.ld.growing.ad;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface IAdAdapter {
    void initSDK(@NotNull Context context, @Nullable String privacyUrl, @NotNull Function0<Unit> onInitialized);
}
