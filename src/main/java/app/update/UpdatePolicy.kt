/*
 * Decides whether an update dialog should show, using the bean's force flag and popup type, and
 * records the last shown id and show time through SPUtils. A call to shouldShowUpdate can write
 * these values, so two calls in a row may give different answers.
 */
package app.update

import com.blankj.utilcode.util.SPUtils
import com.ld.common.bean.UpdateBean
import java.util.Calendar
import java.util.Date

object UpdatePolicy {
    private const val KEY_UPDATE_ID = "update_id"
    private const val KEY_DIALOG_SHOW_TIME = "update_dialog_show_time"

    fun shouldShowUpdate(updateBean: UpdateBean): Boolean {
        // A missing id hides the dialog; this runs before the isForce check, so even a forced
        // update without an id is not shown.
        val latestId = updateBean.id ?: return false

        val localId = SPUtils.getInstance().getInt(KEY_UPDATE_ID)
        if (updateBean.isForce) {
            return true // 强制更新始终弹窗
        }

        val popUpType = updateBean.extra?.popupType
        return when (popUpType) {
            "ONLY_ONE" -> {
                // The id is written when it differs from the stored one. The result compares the value read
                // beforehand. Example: nothing stored, id 5: -1 != 5, so show and store 5. The
                // next call reads 5, so hide.
                if (localId != latestId) {
                    SPUtils.getInstance().put(KEY_UPDATE_ID, latestId)
                }
                localId != latestId // 仅弹一次（与本地记录的id不一致时弹窗）
            }
            "ONCE_DAY" -> {
                // A missing time reads as -1, which is Date(-1) just before the epoch and so never
                // the same day as now; the first call therefore shows the dialog and stores the
                // time.
                val lastShowTime = SPUtils.getInstance().getLong(KEY_DIALOG_SHOW_TIME)
                val isSameDay = isSameDate(Date(lastShowTime), Date())
                if (lastShowTime == -1L || !isSameDay) {
                    SPUtils.getInstance().put(KEY_DIALOG_SHOW_TIME, System.currentTimeMillis())
                    SPUtils.getInstance().put(KEY_UPDATE_ID, latestId)
                }
                !isSameDay // 每天仅弹一次（非同一天才弹窗）
            }
            else -> {
                // A null extra, a null popupType or any other value always shows the dialog and
                // stores nothing.
                true
            }
        }
    }

    // 判断 Calendar 对象在天单位上是否相等
    private fun isSameCalendarDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        if (cal1 == null || cal2 == null) return false
        // Compares era, year and day of year in the default time zone of Calendar.getInstance, so
        // 23:59 and 00:01 the next day count as different days.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR))
    }

    // 判断 Date 对象在天单位上是否相等
    private fun isSameDate(date1: Date?, date2: Date?): Boolean {
        // Null dates never count as the same day.
        if (date1 == null || date2 == null) return false
        val cal1 = Calendar.getInstance().apply { time = date1 }
        val cal2 = Calendar.getInstance().apply { time = date2 }
        return isSameCalendarDay(cal1, cal2)
    }

}
