/*
 * Adapts Retrofit callbacks for LDResult bodies into a single done(result, e) call. onResponse
 * reports a 2xx body whose isSuccess holds as success; a non-success code, a null body or a
 * non-2xx status is logged and reported as a failure. onFailure sorts throwables. HttpException
 * and other non-LDException throwables go to done. LDException codes that ErrorCode marks as
 * SDK-handled pass to handleSdkException. The rest act on the error bean's popup type. For captcha
 * errors the call is cloned and re-enqueued with this same callback, so done may come from the
 * retried request.
 */
package com.ld.smile.internal

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.ld.smile.LDApi
import com.ld.smile.base.LDBaseDialogFragment
import com.ld.smile.base.LDH5VerifyFragment
import com.ld.smile.base.LDNormalVerifyFragment
import com.ld.smile.base.LDTipsDialogFragment
import com.ld.smile.bean.PopupsType
import com.ld.smile.bean.LDResult
import com.ld.smile.net.ApiServiceFactory
import com.ld.smile.net.ErrorCode
import com.ld.smile.net.LDNetErrorHandler
import com.ld.smile.util.LDLog
import com.ld.smile.util.LDUtil
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * description: 把[Callback]变得简单，再也不用重写[Callback.onResponse]，重点关注[done]就行
 */
abstract class LDApiOkCallback<T> : Callback<LDResult<T>> {
    /**
     * Called once per request outcome, or once per retry if a captcha is answered; exceptions
     * thrown here are caught and logged by wrapDone.
     */
    abstract fun done(result: Boolean, e: LDException?)

    override fun onFailure(call: Call<LDResult<T>>, t: Throwable) {
        // Computed for every throwable but only reported for HttpException and the fallback path;
        // the LDException branches report t itself.
        val ldException = LDNetErrorHandler.onError(call, t)
        when (t) {
            //HTTP协议异常
            is HttpException -> {
                wrapDone(false, ldException)
                return
            }
            //LDException异常
            is LDException -> {
                val errorCode = t.getErrorCode()
                if (ErrorCode.isHandledBySdk(errorCode)) {
                    try {
                        // This callback is passed along so a captcha retry lands back in
                        // onFailure/onResponse here.
                        handleSdkException(this, call, t)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        LDLog.logThrowable2Local(e)
                        // If handling throws, the caller still gets a failure with the original
                        // exception.
                        wrapDone(false, t)
                    }
                    return
                } else {
                    // Errors not handled by the SDK are read as LDErrorException, whose bean's
                    // popupsType chooses the reaction.
                    t as LDErrorException
                    val errorBean = t.getErrorBean()
                    when (errorBean.popupsType) {
                        PopupsType.OUT_LINK.value -> {
                            val activity = LDUtil.getTopActivity()
                            if (activity != null) {
                                LDLog.e("OUT_LINK -> error：$errorBean")
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                // For OUT_LINK the bean's message is the URI to open; NEW_TASK
                                // lets it start outside the activity's task.
                                intent.data = Uri.parse(errorBean.message)
                                activity.startActivity(intent)
                            }
                        }
                        // The tips dialog only shows if the top activity is a FragmentActivity;
                        // otherwise nothing is shown.
                        PopupsType.POPUPS.value -> {
                            val activity = LDUtil.getTopActivity()
                            if (activity != null) {
                                LDLog.e("POPUPS -> error：$errorBean")
                                (activity as? FragmentActivity)?.run {
                                    LDTipsDialogFragment.newInstance(
                                        errorBean.msgTitle,
                                        errorBean.message
                                    )
                                        .showDialog(this.supportFragmentManager)
                                }
                            }
                        }
                        else -> {
                            LDLog.e("TOAST -> error：$errorBean")
                        }
                    }
                    // Whatever the popup type, the caller is always told the request failed.
                    wrapDone(false, t)
                    return
                }
            }
        }
        wrapDone(false, ldException) //请求失败的通用处理
    }

    /**
     * Dispatches on the error code. Apart from the answered-captcha path, each branch ends in
     * done(false) with a new LDException holding the code and message, with "" when the message is
     * null.
     */
    private fun handleSdkException(
        callback: Callback<LDResult<T>>,
        call: Call<LDResult<T>>,
        ldException: LDException
    ) {
        val errorCode = ldException.getErrorCode()
        val message = ldException.message ?: ""
        //验证码尝试
        if (errorCode == ErrorCode.ERROR_CAPTCHA.code()) {
            ldException as LDCaptchaException
            val captchaBean = ldException.captchaBean
            val activity = LDUtil.getTopActivity()
            // A null top activity also fails this check, so the request fails at once.
            if (activity !is FragmentActivity) {
                //无法弹出验证码，直接回调失败
                wrapDone(false, LDException(errorCode, message))
            } else activity.run {
                // Captcha type 1 uses the native verify dialog; any other type uses the H5 one.
                val verifyFragment: LDBaseDialogFragment =
                    if (captchaBean.getCaptchaType() == 1) {
                        LDNormalVerifyFragment.newInstance(captchaBean)
                    } else {
                        LDH5VerifyFragment.newInstance(captchaBean)
                    }
                verifyFragment.setAnswerListener { journey ->
                    //取消验证码
                    if (journey.isEmpty()) {
                        // An empty journey means the user cancelled, so the request fails with the
                        // captcha code.
                        wrapDone(false, LDException(errorCode, message))
                        return@setAnswerListener
                    }
                    captchaBean.setCaptchaData(journey)
                    ApiServiceFactory.updateCaptcha(captchaBean)
                    // The answer is stored in captchaBean and passed to ApiServiceFactory before
                    // the retry. A Retrofit Call runs only once, so a clone is enqueued.
                    call.clone().enqueue(callback)
                }.showDialog(this.supportFragmentManager)
            }
            return
        }
        //帐号冻结
        else if (errorCode == ErrorCode.ERROR_FREEZING.code()) {
            ldException as LDFreezingException
            val url = ldException.getUrl()
            // The unfreeze action gets the server's URL only when config and action exist; the
            // failure is reported either way.
            LDApi.config?.accountUnfreezingAction()?.invoke(url)
            wrapDone(false, LDException(errorCode, message))
            return
        }
        //token过期
        else if (errorCode == ErrorCode.ERROR_TOKEN.code()) {
            LDApi.config?.tokenExpiredAction()?.invoke()
            wrapDone(false, LDException(errorCode, message))
        }
        //帐号处于注销冷静期
        else if (errorCode == ErrorCode.ERROR_IN_COOLING_OFF_PERIOD.code()) {
            ldException as LDCoolingOffException
            val coolingBean = ldException.getCoolingBean()
            // The cooling-off bean goes to the host action, then the request still fails.
            LDApi.config?.accountInCoolingOffPeriodAction()?.invoke(coolingBean)
            wrapDone(false, LDException(errorCode, message))
            return
        } else {
            wrapDone(false, LDException(errorCode, message))
        }
    }

    override fun onResponse(
        call: Call<LDResult<T>>,
        response: Response<LDResult<T>>
    ) {
        // isSuccessful means an HTTP 2xx status; business success is then judged by
        // result.isSuccess.
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                if (result.isSuccess()) {
                    wrapDone(true, null)
                } else {
                    // A missing business code becomes -1. This failure goes straight to done and
                    // skips the SDK handling in onFailure.
                    wrapDone(
                        call,
                        LDException(
                            result.code ?: -1,
                            result.message ?: ""
                        )
                    )
                }
            } else {
                wrapDone(call, LDException("body is null"))
            }
        } else {
            wrapDone(call, LDException(HttpException(response)))
        }
    }

    /**
     * Reports without failure logging; used by onFailure paths and success.
     */
    private fun wrapDone(result: Boolean, e: LDException?) {
        try {
            done(result, e)
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.logThrowable2Local(e)
        }
    }

    /**
     * Logs call and error through LDNetErrorHandler before done, so onResponse failures are
     * recorded.
     */
    private fun wrapDone(call: Call<LDResult<T>>, ldException: LDException) {
        try {
            LDNetErrorHandler.logFailInfo(call, ldException)
            done(false, ldException)
        } catch (e: Exception) {
            e.printStackTrace()
            LDLog.logThrowable2Local(e)
        }
    }
}
