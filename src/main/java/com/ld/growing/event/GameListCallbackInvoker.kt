/*
 * Deferred call that hands a loaded game list to the caller's callback, even when the list is
 * null.
 */
package com.ld.growing.event

import com.ld.growing.LDGameInfo

internal class GameListCallbackInvoker(
    private val callback: (List<LDGameInfo>?) -> Unit,
    private val list: ArrayList<LDGameInfo>?
) : Function0<Unit> {

    override fun invoke() = callback(list)
}
