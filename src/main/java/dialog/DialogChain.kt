/*
 * Runs registered dialog interceptors one at a time: each call to proceed starts the next one, in
 * the order added, until reset clears the chain.
 */
package dialog

import com.ld.common.dialogqueue.IDialogInterceptor
import com.ld.common.utils.LogUtils

object DialogChain {

    /** The chain itself, for callers that reach it as DialogChain.instance. */
    val instance: DialogChain get() = this

    var index = 0
    var chains = arrayListOf<IDialogInterceptor>()

    fun addInterceptor(chain: IDialogInterceptor) {
        chains.add(chain)
    }

    fun proceed() {
        // Past the last interceptor, getOrNull yields null, so proceed does nothing.
        val currentChains = chains.getOrNull(index++)
        LogUtils.debug("DialogChain", "currentChains index: ${index}, currentChains: ${currentChains}")
        currentChains?.intercept()
    }

    fun reset() {
        index = 0
        chains.clear()
    }
}
