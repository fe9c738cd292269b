package com.ld.smile.login.model;

import com.ld.smile.bean.LDResult;
import com.ld.smile.login.LDCheckEmailInfo;
import com.ld.smile.login.LDPcBindUser;
import com.ld.smile.login.LDSupportLoginModel;
import com.ld.smile.login.LDUploadAuth;
import com.ld.smile.login.LDUser;
import com.ld.smile.login.LDUserInfo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import androidx.annotation.NonNull;

/**
 * 登录相关 API
 */
public interface LDLoginService {

    /****************************** 登录相关接口 *********************************/
    /**
     * 发送短信验证码
     */
    @POST("user/sendSms") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> sendSms(@Body @NonNull RequestBody params);

    /**
     * 发送邮箱验证码
     */
    @POST("user/sendEmail") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> sendEmail(@Body @NonNull RequestBody params);

    /**
     * 校验邮箱验证码
     */
    @POST("user/verifyEmailVerifyCode") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> verifyEmailVerifyCode(@Body @NonNull RequestBody params);

    /**
     * 修改密码
     */
    @POST("user/changePwd") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> changePwd(@Body @NonNull RequestBody params);

    /**
     * 检测邮箱账号
     */
    @POST("user/checkEmailAccount") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<LDCheckEmailInfo>> checkEmailAccount(@Body @NonNull RequestBody params);

    /**
     * 用户登录
     */
    @POST("user/login") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<LDUser>> userLogin(@Body @NonNull RequestBody parmas);

    /**
     * 查询sid
     */
    @POST("user/querySid") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<String>> querySid(@Body @NonNull RequestBody params);

    /**
     * 获取日志上传授权
     */
    @POST("user/genLogUploadAuthV2") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<LDUploadAuth>> genLogUploadAuth(@Body @NonNull RequestBody params);

    /**
     * 获取用户头像上传授权
     */
    @POST("user/genProfileImgUploadAuth") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<LDUploadAuth>> genProfileImgUploadAuth(@Body @NonNull RequestBody params);

    /**
     * 更新用户信息
     */
    @POST("user/updateUser") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> updateUser(@Body @NonNull RequestBody params);

    /**
     * 退出登录
     */
    @POST("user/logout") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> logout(@Body @NonNull RequestBody params);

    /**
     * 根据AppId获取登录定制配置
     */
    @POST("user/getLoginCustomizeConfigByAppId") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<LDSupportLoginModel>> getLoginCustomizeConfigByAppId();

    /**
     * 获取用户信息
     */
    @POST("user/getUserInfo") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<LDUserInfo>> getUserInfo(@Body @NonNull RequestBody params);

    /**
     * 获取绑定类型列表
     */
    @POST("user/getBindTypes") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<List<String>>> getBindTypes(@Body @NonNull RequestBody params);

    /**
     * 账号注销
     */
    @POST("user/cancelOut") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> cancelOut(@Body @NonNull RequestBody params);

    /**
     * 换绑邮箱
     */
    @POST("user/changeEmail")@Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> changeEmail(@Body @NonNull RequestBody params);

    /**
     * 绑定账号
     */
    @POST("user/bindUser") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> bindUser(@Body @NonNull RequestBody params);

    /**
     * PC登录
     */
    @POST("user/pcLogin") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<LDUser>> pcLogin(@Body @NonNull RequestBody params);

    /**
     * 扫描登录二维码
     */
    @POST("user/loginQRcodeScan") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> loginQRcodeScan(@Body @NonNull RequestBody params);

    /**
     * 确认扫码登录
     */
    @POST("user/loginQRCodeVerify") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> loginQRCodeVerify(@Body @NonNull RequestBody params);

    /**
     * 拒绝登录
     */
    @POST("user/loginQRcodeRefuse") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> loginQRcodeRefuse(@Body @NonNull RequestBody params);

    /**
     * 获取PC端绑定用户信息
     */
    @POST("user/getPcBindUser") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<LDPcBindUser>> getPcBindUser(@Body @NonNull RequestBody params);

    /**
     * 更新用户基本信息
     */
    @POST("user/updateUserBasicInfo") @Headers({"sdk_version:1.1.3"})
    @NonNull Call<LDResult<Object>> updateUserBasicInfo(@Body @NonNull RequestBody params);

}
