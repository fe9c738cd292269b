package com.ld.smile.cache;

import annotation.NonNull2;
import annotation.Nullable2;

/**
 * Stores JSON strings by key. loadJson may return null, and maxAge limits how old an entry may be.
 */
public interface ICache {
    void saveJson(@NonNull2 String key, @NonNull2 String json);

    /**
     * @param maxAge 最大有效期
     */
    @Nullable2
    String loadJson(@NonNull2 String key, long maxAge);

    void clear(@NonNull2 String key);

    void clearAll();
}
