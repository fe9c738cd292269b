package com.ld.tool.fragment;

import annotation.NonNull2;

/**
 * Argument key shared by whoever writes and reads the fragment's bundle; both sides must use this
 * string.
 */
public final class FragmentArgs {
    @NonNull2
    public static final String PARAM1 = "param1";
}
