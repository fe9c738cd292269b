/*
 * A generic two-value callback; both values passed to done may be null.
 */
package com.ld.smile.internal;

import androidx.annotation.Nullable;

public interface LDCallback2<T1, T2> {
    void done(@Nullable T1 result1, @Nullable T2 result2);
}
