/*
 * A callback that receives a nullable result and a nullable LDException.
 */
package com.ld.smile.internal;

import androidx.annotation.Nullable;

public interface LDCallback<T1> extends LDCallback2<T1, LDException> {
    void done(@Nullable T1 result, @Nullable LDException error);
}
