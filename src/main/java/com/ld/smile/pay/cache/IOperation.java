package com.ld.smile.pay.cache;

import com.ld.smile.pay.LDSaveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stores saved order info keyed by order id; query may return null.
 */
public interface IOperation {

    /**
     * 插入
     *
     * @param info 订单信息
     */
    void insert(@NonNull LDSaveInfo info);

    /**
     * 移除
     *
     * @param oid 订单号
     */
    void delete(@NonNull String oid);

    /**
     * 检索游戏订单信息
     *
     * @param oid 订单号
     */
    @Nullable
    LDSaveInfo query(@NonNull String oid);
}
