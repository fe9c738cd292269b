/*
 * Receives connectivity callbacks from ConnectivityManager, logs them, and posts integers on
 * LiveEventBus under CacheKeys.NETWORK_STATE: 6 when a network becomes available and 7 when one is
 * lost. Capability changes are only logged and never posted, so subscribers cannot learn the
 * transport type from the bus.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import constants.CacheKeys
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ld.common.utils.LogUtils

class NetworkStateCallback : ConnectivityManager.NetworkCallback() {

    val tag = "NetworkCallbackImpl"

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        LogUtils.debug(tag, "onAvailable: 网络已连接")
        LiveEventBus.get<Int>(CacheKeys.NETWORK_STATE).post(6)
    }

    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        // Only validated networks are classified, so a capability update without
        // NET_CAPABILITY_VALIDATED produces no log line at all.
        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                LogUtils.debug(tag, "onCapabilitiesChanged: 网络类型为wifi")
            } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                LogUtils.debug(tag, "onCapabilitiesChanged: 蜂窝网络")
            } else {
                LogUtils.debug(tag, "onCapabilitiesChanged: 其他网络")
            }
        }

    }

    override fun onLost(network: Network) {
        super.onLost(network)
        LogUtils.error(tag, "onLost: 网络已断开")
        LiveEventBus.get<Int>(CacheKeys.NETWORK_STATE).post(7)
    }
}
