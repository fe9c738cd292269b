/*
 * Exposes the Google pay features as static methods that each forward their arguments unchanged to
 * a single LDGooglePayHandler held in PAY_HANDLER, so every caller works against the same handler
 * and whatever state it keeps. Listener registration is the exception: addListener and
 * removeListener call static methods on the handler class rather than the instance. The
 * one-argument init delegates to the two-argument form with a null callback.
 */
package com.ld.smile.pay;

import android.app.Activity;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.pay.internal.LDGooglePayHandler;

import java.util.List;

public class LDGooglePay {
    /**
     * Created once when the class is initialized and never replaced, so init, queries, repairs and
     * payments all reach this same object.
     */
    private static final LDGooglePayHandler PAY_HANDLER = new LDGooglePayHandler();

    /**
     * 添加监听
     */
    public static void addListener(LDPayListener listener) {
        // Goes to the class-level method, not PAY_HANDLER, so listeners are registered apart from
        // the shared instance.
        LDGooglePayHandler.addListener(listener);
    }

    /**
     * 初始化sdk
     *
     * @param context Context
     */
    public static void init(Context context) {
       // Passes a null callback, so the caller gets no report of whether initialization succeeded.
       init(context, null);
    }

    public static void queryProductDetails(@NonNull ProductType productType, @NonNull List<String> itemIds, @Nullable LDCallback<List<ProductDetails>> callback) {
        PAY_HANDLER.queryProductDetails(productType, itemIds, callback);
    }

    public static void queryPurchaseHistoryAsync(@NonNull ProductType productType, @Nullable LDCallback<List<PurchaseHistoryRecord>> callback) {
        PAY_HANDLER.queryPurchaseHistoryAsync(productType, callback);
    }

    public static void queryPurchasesAsync(@NonNull ProductType productType, @Nullable LDCallback<List<Purchase>> callback) {
        PAY_HANDLER.queryPurchasesAsync(productType, callback);
    }

    public static void querySkuDetails(@NonNull ProductType productType, @NonNull List<String> itemIds, @Nullable LDCallback<List<SkuDetails>> callback) {
        PAY_HANDLER.querySkuDetails(productType, itemIds, callback);
    }

    /**
     * 移除监听
     */
    public static void removeListener(LDPayListener listener) {
        LDGooglePayHandler.removeListener(listener);
    }

    /**
     * 修补未发货的订单
     *
     * @param oid      游戏内的商品订单
     * @param payType  订单的类型
     * @param callback 回调检查结果
     */
    public static void repairOrder(
            @NonNull String oid,
            @NonNull ProductType payType,
            @Nullable LDCallback<Boolean> callback
    ) {
        PAY_HANDLER.repairOrder(oid, payType, callback);
    }

    public static void repairOrder(@NonNull String oid, @NonNull ProductType payType, @Nullable LDCallback<Boolean> callback, @Nullable String uid) {
        // Same as the three-argument form but also forwards uid, which may be null.
        PAY_HANDLER.repairOrder(oid, payType, callback, uid);
    }

    public static void repairOrderList(@NonNull String oid, @NonNull ProductType payType, @Nullable List<Purchase> purchaseList, @Nullable LDCallback<Boolean> callback, @Nullable String uid) {
        // Forwards a caller-supplied purchase list, which may be null, along with the order id and
        // uid.
        PAY_HANDLER.repairOrderList(oid, payType, purchaseList, callback, uid);
    }

    public static void showInAppMessage(
            @NonNull Activity activity,
            @Nullable LDCallback<String> callback
    ) {
        PAY_HANDLER.showInAppMessage(activity, callback);
    }

    /**
     * 开始入口
     *
     * @param activity activity
     * @param payInfo  payInfo 商品订单信息
     * @param callback   结果回调
     */
    public static void startPay(
            @NonNull ComponentActivity activity,
            @NonNull LDPayInfo payInfo,
            @NonNull LDPayCallback callback
    ) {
        // No checks here; the non-null annotations on all three arguments are the only guard
        // before the handler receives them.
        PAY_HANDLER.startPay(activity, payInfo, callback);
    }

    public static void init(
            @NonNull Context context,
            @Nullable LDCallback<Boolean> callback
    ) {
        // Both init overloads end here.
        PAY_HANDLER.init(context, callback);
    }
}
