package com.ld.growing.ad;

import android.content.Context;

import cg.k_2;
import cg.l_2;

import gd.a_2;

import kotlin.d2;

/**
 * Contract for starting an ad SDK with a Context and privacy URL.
 */
public interface IAdAdapter {
    void initSDK(@k_2 Context context, @l_2 String privacyUrl, @k_2 a_2<d2> onInitialized);
}
