/*
 * A keyed cache of JSON strings; loadJson takes a maximum age and may return null.
 */
package com.ld.smile.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ICache {
    void saveJson(@NonNull String key, @NonNull String json);

    /**
     * @param maxAge 最大有效期
     */
    @Nullable
    String loadJson(@NonNull String key, long maxAge);

    void clear(@NonNull String key);

    void clearAll();
}
