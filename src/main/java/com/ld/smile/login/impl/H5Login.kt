/*
 * Starts a web login page. It reads the URL, title, request code and interface name from LDUser's
 * H5 config, checks them, and appends app, channel and device parameters to the URL. It then
 * launches LDWebActivity for a result; this class does not handle that result. Any exception while
 * building the URL or launching the page goes to the callback.
 */
package com.ld.smile.login.impl

import android.content.Intent
import com.ld.smile.LDApi
import com.ld.smile.login.LDLogin
import com.ld.smile.login.LDUser
import com.ld.smile.login.LoginConfig
import com.ld.smile.login.ui.LDWebActivity
import com.ld.smile.login.util.LDLoginUtil
import com.ld.smile.util.LDDeviceUtils
import com.ld.smile.util.LDLog
import com.ld.smile.util.runMain

/**
 * H5登录逻辑类
 */
class H5Login : LDLogin {

    override fun login(loginConfig: LoginConfig) {
        val mContext = loginConfig.context
        val baseUrl = LDUser.getH5Config()?.url()
        val title = LDUser.getH5Config()?.title()
        // Uses request code 0 when no H5 config is set.
        val requestCode = LDUser.getH5Config()?.requestCode() ?: 0
        val interfaceName = LDUser.getH5Config()?.interfaceName()
        val callback = loginConfig.callback

        //1、进行非空检测
        if (!LDLoginUtil.checkNullOrEmpty(mContext, "context", callback)) {
            return
        }
        if (!LDLoginUtil.checkNullOrEmpty(baseUrl, "url", callback)) {
            return
        }
        if (!LDLoginUtil.checkNullOrEmpty(title, "title", callback)) {
            return
        }
        if (!LDLoginUtil.checkNullOrEmpty(interfaceName, "interfaceName", callback)) {
            return
        }

        try {
            //2、拼接完整的URL，传入必要的请求参数
            val realUrl =
                baseUrl + "?app_id=" + LDApi.instance.getAppId() + "&channel_id=" +
                        LDApi.instance.getChannelId() + "&sub_channel_id=" +
                        LDApi.instance.getSubChannelId() + "&device_id=" +
                        LDDeviceUtils.getDeviceId() + "&language_code=" +
                        LDDeviceUtils.getCurrentLocal() + "&phone_brand=" +
                        LDDeviceUtils.getBrand() + "&phone_model=" +
                        LDDeviceUtils.getModel() + "&sdk_platform=Android&protocol_version=" +
                        "1&sdk_version=1.0.2"

            LDLog.e("H5Login -> realUrl = $realUrl , title = $title , requestCode = $requestCode")

            //3、跳转H5页面
            val intent = Intent(mContext, LDWebActivity::class.java)
            // The keys key_url and key_title carry the full page address and the title into
            // LDWebActivity.
            intent.putExtra("key_url", realUrl)
            intent.putExtra("key_title", title)
            mContext.startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
            // Reports the caught exception to the callback through runMain rather than calling it
            // directly from the catch block.
            runMain {
                loginConfig.callback?.onError(e)
            }
        }
    }

    override fun logout() {
        // No logout action for H5 login
    }

}
