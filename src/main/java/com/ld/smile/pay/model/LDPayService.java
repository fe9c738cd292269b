package com.ld.smile.pay.model;

import com.ld.smile.bean.LDResult;
import com.ld.smile.pay.LDChannelQueryInfo;
import com.ld.smile.pay.LDExchangeInfo;
import com.ld.smile.pay.LDGradeProductInfo;
import com.ld.smile.pay.LDGradeQueryInfo;
import com.ld.smile.pay.LDNotifyInfo;
import com.ld.smile.pay.LDOrderInfo;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import androidx.annotation.NonNull;

/**
 * 支付 API (the pay host): order page, purchase notification, grades, channels, exchange rates and
 * supplementing unnotified purchases. A purchase counts as paid only when notify says so.
 */
public interface LDPayService {

    /**
     * 初始化订单页
     */
    @POST("pay/initPage")
    @NonNull Call<LDResult<LDOrderInfo>> initPage(@Body @NonNull RequestBody params);

    /**
     * 通知服务端校验购买凭证并发货
     */
    @POST("pay/notify")
    @NonNull Call<LDResult<LDNotifyInfo>> notify(@Body @NonNull RequestBody params);

    /**
     * 查询支付渠道
     */
    @POST("pay/queryChannels")
    @NonNull Call<LDResult<Map<String, LDChannelQueryInfo>>> queryChannels(@Body @NonNull RequestBody params);

    /**
     * 查询汇率
     */
    @POST("pay/exchange")
    @NonNull Call<LDResult<LDExchangeInfo>> exchange(@Body @NonNull RequestBody params);

    /**
     * 查询档位
     */
    @POST("pay/queryGrades")
    @NonNull Call<LDResult<List<LDGradeQueryInfo>>> queryGrades(@Body @NonNull RequestBody params);

    /**
     * 按商品查询档位
     */
    @POST("pay/queryGradesByProductId")
    @NonNull Call<LDResult<List<LDGradeProductInfo>>> queryGradesByProductId(@Body @NonNull RequestBody params);

    /**
     * 补单
     */
    @POST("pay/supplement")
    @NonNull Call<LDResult<Object>> supplement(@Body @NonNull RequestBody params);
}
