/*
 * Holds a single shared string key constant, PARAM1, for fragment code.
 */
package com.ld.tool.fragment;

import androidx.annotation.NonNull;

public final class FragmentArgs {
    @NonNull
    public static final String PARAM1 = "param1";
}
