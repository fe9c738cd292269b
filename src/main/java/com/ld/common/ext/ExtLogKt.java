package com.ld.common.ext;

import app.view2.ToastUtils2;

import org.jetbrains.annotations.Nullable;

public final class ExtLogKt {
    public static final void logDebug(@Nullable Object obj) {
        // Null input, or a null toString result, is logged as the literal "null".
        String text = obj != null ? obj.toString() : null;
        ToastUtils2.d(text != null ? text : "null");
    }

    public static final void logInfo(@Nullable Object obj) {
        String text = obj != null ? obj.toString() : null;
        ToastUtils2.info(text != null ? text : "null");
    }
}
