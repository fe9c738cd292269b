/*
 * Turns SDK and adapter initialization outcomes into tracking events through BaseAdTrack's
 * companion helpers. It sends one event when the whole init ends and one for each failed adapter.
 * Each error message is built as msg followed by the status code in brackets.
 */
package com.ld.mediation.track

import com.ld.mediation.adapter.LDAdAdapter.InitializationStatus
import com.ld.mediation.bean.AdNetwork
import com.ld.mediation.util.LogUtil

class AdInitTrack : BaseAdTrack() {
    companion object {
        fun trackInitStart(
            status: InitializationStatus,
            msg: String,
            statuses: Map<String, InitializationStatus>
        ) {
            LogUtil.e("LDAdInitTrack-> onInitStart: $status , $msg")
            // a successful init still reports msg when every adapter failed
            val errorMsg = if (status == InitializationStatus.INITIALIZED_SUCCESS) {
                // all is also true for an empty map, so a success with no adapter statuses still
                // reports msg.
                if (statuses.values.all { it == InitializationStatus.INITIALIZED_FAILURE }) msg else null
            } else {
                "$msg[${status.code}]"
            }
            trackCustomError(
                "poly_ad_init_end", errorMsg, statuses.toString()
            )
        }

        fun trackAdapterInitEnd(network: AdNetwork, status: InitializationStatus, msg: String?) {
            LogUtil.e("LDAdInitTrack-> ${network.tag} onAdapterInitEnd: $status , $msg")
            // A failure with a null msg still gives a non-null errorMsg carrying the status
            // code.
            val errorMsg = if (status == InitializationStatus.INITIALIZED_SUCCESS) {
                null
            } else {
                "${msg.orEmpty()}[${status.code}]"
            }
            // On success errorMsg is null and trackNetworkError returns early, so no event is
            // sent.
            trackNetworkError("poly_ad_init_adapter_end", network, errorMsg)
        }
    }
}
