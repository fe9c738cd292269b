package com.ld.smile.internal;

import annotation.Nullable2;

/**
 * A callback with two results. Both arguments are nullable, so implementations must handle null.
 */
public interface LDCallback2<T1, T2> {
    void done(@Nullable2 T1 result1, @Nullable2 T2 result2);
}
