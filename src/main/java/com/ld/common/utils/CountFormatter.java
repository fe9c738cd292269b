/*
 * Turns counts into short display strings, either fixed tiers or thousands with a K suffix, and
 * supplies a default for a missing version name. Every method is an instance method, so callers go
 * through the shared INSTANCE.
 */
package com.ld.common.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 数字文案格式化。
 */
public final class CountFormatter {

    @NonNull
    public static final CountFormatter INSTANCE = new CountFormatter();

    /**
     * 根据数值大小返回档位文案：100+ / 500+ / 1K+ / xxK+。
     */
    @NonNull
    public String formatCount(long number) {
        // The tiers are inclusive upper bounds: 100 gives "100+", 750 gives "1K+", and 2500
        // truncates to "2K+". Zero and negative numbers also give "100+".
        if (number <= 100) return "100+";
        else if (number <= 500) return "500+";
        else if (number <= 1000) return "1K+";
        else return (number / 1000) + "K+";
    }

    /**
     * 不小于 10000 时显示为 {@code xxxK}；否则原样返回字符串。
     */
    @NonNull
    public String formatShortCount(long number) {
        if (number >= 10000) {
            return AmountFormatUtils.formatAmount(number / 1000) + "K";
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 不小于 threshold（threshold ≤ 0 时取 1000）时按千分位格式化并加 K；否则原样返回字符串。
     */
    @NonNull
    public String formatWithThreshold(long count, int threshold) {
        // A non-positive threshold falls back to 1000. For example, 1234567 becomes 1234, printed
        // with US grouping as "1,234K".
        if (count < (threshold > 0 ? threshold : 1000)) {
            return String.valueOf(count);
        }
        long number = count / 1000;
        return NumberFormat.getInstance(Locale.US).format(number) + "K";
    }

    /**
     * 为空时返回默认值 "4.0"。
     */
    @NonNull
    public String versionOrDefault(@Nullable String versionName) {
        return TextUtils.isEmpty(versionName) ? "4.0" : (versionName != null ? versionName : "4.0");
    }
}
