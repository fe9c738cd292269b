/*
 * Reacts to network problems: business error codes trigger configured session actions or a toast,
 * and thrown exceptions map to localized toasts or are ignored.
 */
package network

import android.net.ParseException
import com.google.gson.JsonParseException
import com.ld.network.R
import com.ld.network.entity.HttpError
import crypto.ToastUtil
import net.torranor.NetGlobals
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

object NetErrorHandler {

    fun handleBusinessError(code: Int?, message: String?, showToast: Boolean) {
        when (code) {
            // Token expiry and banned accounts call the configured actions without a toast;
            // nothing happens when NetGlobals.config or the action is null.
            HttpError.TOKEN_EXPIRE.code -> {
                NetGlobals.config?.tokenInvalidAction?.invoke()
            }

            HttpError.ACCOUNT_BANNED.code -> {
                NetGlobals.config?.accountBannedAction?.invoke()
            }

            else -> {
                // Other codes show the server message only when one exists and the caller asked
                // for toasts.
                if (message != null && showToast && code != HttpError.TOKEN_EXPIRE.code && code != HttpError.ACCOUNT_BANNED.code) {
                    ToastUtil.show(message)
                }
            }
        }

    }

    fun handleException(e: Throwable, showToast: Boolean) {
        when (e) {
            is HttpException -> {
                if (showToast) {
                    // Falls back to a fixed English text when no context is registered.
                    ToastUtil.show(NetGlobals.context?.getString(R.string.net_server_error) ?: "Server Error")
                }
            }

            is SocketTimeoutException, // 网络超时
            is UnknownHostException, // 网络异常
            is CancellationException, // 请求取消
                -> {

            }

            is ConnectException -> {

            }
            // 数据解析异常
            is JsonParseException, is ParseException, is JSONException -> {
                // Parse failures get their own message; any exception type not listed here falls
                // through and is ignored.
                if (showToast) {
                    ToastUtil.show(NetGlobals.context?.getString(R.string.net_server_data_error) ?: "Server Data Error")
                }
            }

        }
    }
}
