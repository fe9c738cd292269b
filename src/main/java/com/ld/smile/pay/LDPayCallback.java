package com.ld.smile.pay;

import com.ld.smile.internal.LDException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 支付回调接口
 *
 */
public interface LDPayCallback {

    /**
     * 支付完成事件监听
     *
     * @param payType 支付类型
     * @param result  支付结果，对应不同支付类型的返回结果
     */
    void onSuccess(@NonNull PayType payType, @Nullable Object result);

    /**
     * Failure counterpart of onSuccess; it always receives a non-null exception.
     */
    void onError(@NonNull LDException exception);
}
