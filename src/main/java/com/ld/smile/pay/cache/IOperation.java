package com.ld.smile.pay.cache;

import com.ld.smile.pay.LDSaveInfo;

import annotation.NonNull2;
import annotation.Nullable2;

/**
 * Stores saved order info keyed by order id; query may return null.
 */
public interface IOperation {

    /**
     * 插入
     *
     * @param info 订单信息
     */
    void insert(@NonNull2 LDSaveInfo info);

    /**
     * 移除
     *
     * @param oid 订单号
     */
    void delete(@NonNull2 String oid);

    /**
     * 检索游戏订单信息
     *
     * @param oid 订单号
     */
    @Nullable2
    LDSaveInfo query(@NonNull2 String oid);
}
