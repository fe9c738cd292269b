/*
 * Totals the award claimed by a batch and, when the total is positive, passes it as a string to
 * the configured receive-success dialog action. It then calls the callback with null whatever
 * happened. Amounts are summed per package name, and each status with applyStatus 1 adds its
 * package's sum.
 */
package com.ld.growing.event

import com.ld.growing.LDAwardReceiveStatus
import com.ld.growing.LDGameInfo
import com.ld.growing.LDGrowing
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDLog
import kotlinx.coroutines.CoroutineScope

internal class ReceiveSuccessDialogAction(
    private val scope: CoroutineScope,
    private val callback: (e: LDException?) -> Unit,
    private val games: List<LDGameInfo>,
    private val statuses: List<LDAwardReceiveStatus>
) : Function0<Unit> {

    override fun invoke() {
        var totalError: Throwable? = null
        try {
            // Nothing is computed or shown when there is no config or no dialog action.
            LDGrowing.getGrowingConfig()?.receiveSuccessDialogAction?.let { act ->
                //领取总数可能不等于game总数
                val awardAmountMap = games.groupBy { it.packageName }.mapValues { entry ->
                    var total = 0
                    // Several games can share a package name, so their amounts are added together,
                    // e.g. 50 and 30 give 80. Each amount is converted with toInt first.
                    entry.value.forEach {
                        total += it.awardAmount.toInt()
                    }
                    total
                }
                val successList = ArrayList<LDAwardReceiveStatus>()
                statuses.forEach {
                    if (it.applyStatus == 1) {
                        successList.add(it)
                    }
                }
                //本次全部领取数
                var total = 0
                // A package with no matching game adds nothing, and two successful statuses for
                // the same package count its sum twice.
                successList.forEach {
                    awardAmountMap[it.packageName]?.let { amount ->
                        total += amount
                    }
                }
                LDLog.e("receiveSuccessDialogAction -> total：$total")
                if (total > 0) {
                    act.invoke(total.toString())
                }
            }
        } catch (t: Throwable) {
            // Any failure here, including one inside the dialog action, is only logged, so the
            // callback below still runs.
            totalError = t
        }
        if (null != totalError) {
            totalError.printStackTrace()
            LDLog.e("receiveSuccessDialogAction -> error：$totalError")
        }
        callback.invoke(null)
    }
}
