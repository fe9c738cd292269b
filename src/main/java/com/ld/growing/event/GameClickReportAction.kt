/*
 * Reports a click on a game, using its direct link first, then its click URL, then an empty
 * string.
 */
package com.ld.growing.event

import com.ld.growing.LDGameInfo

internal class GameClickReportAction(private val info: LDGameInfo) : Function0<Unit> {

    override fun invoke() {
        val clickUrl = info.directLink ?: info.clickUrl ?: ""
        LDGameHelper.reportGameClick(info.replaceUrlArgs(clickUrl))
    }
}
