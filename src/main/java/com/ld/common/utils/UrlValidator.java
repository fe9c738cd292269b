/*
 * Checks whether a string looks like a web address, with or without an http or https scheme.
 */
package com.ld.common.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class UrlValidator {

    @NonNull
    public static final UrlValidator INSTANCE = new UrlValidator();

    /**
     * 验证字符串是否为 URL（支持带协议 / 不带协议）。
     */
    public static final boolean isValidUrl(@Nullable String value) {
        if (value == null || kotlin.text.StringsKt.isBlank(value)) return false;
        // Non-blank input is trimmed and must contain at least one dot, so "example.com/a?b=1"
        // passes and "localhost" fails.
        String httpPattern = "^(https?://)?([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?$";
        return new Regex(httpPattern, RegexOption.IGNORE_CASE)
                .matches(kotlin.text.StringsKt.trim((CharSequence) value).toString());
    }
}
