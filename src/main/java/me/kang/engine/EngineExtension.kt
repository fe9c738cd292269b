/*
 * Shared Android helpers: view visibility and enabled toggles, flag-based image or text choice,
 * resource lookups through the utility library, calendar time helpers, and coroutine wrappers that
 * turn thrown exceptions into result values. formatTimeAgo builds its relative label from
 * getTodayStart, getYear and getWeekOfYear. netScope passes a request's outcome to handleResult
 * and reports exceptions through onFailed. requestHttp, launchRequestHttp and safeAsync wrap work
 * in kotlin.Result instead.
 */
package me.kang.engine

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import me.kang.engine.http.handleResult
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

fun @receiver:ColorInt Int.getColorRes(): Int = ColorUtils.getColor(this)

/**
 * Any string parseColor rejects, such as "#12", yields the transparent color.
 */
fun String.parseColorOrTransparent(): Int =
    runCatching { Color.parseColor(this) }.getOrElse { ColorUtils.getColor(android.R.color.transparent) }

fun @receiver:DrawableRes Int.loadDrawable(): Drawable = ResourceUtils.getDrawable(this)


fun View.show() {
    visibility = View.VISIBLE
}

/**
 * A true flag picks validRes and false picks nullRes.
 */
fun ImageView.setImageByFlag(flag: Boolean, @DrawableRes nullRes: Int, @DrawableRes validRes: Int) =
    setImageResource(if (flag) validRes else nullRes)

fun @receiver:StringRes Int.getStringRes(): String = StringUtils.getString(this)

fun TextView.setTextByFlag(flag: Boolean, nullRes: Int, validRes: Int) {
    text = if (flag) validRes.getStringRes() else nullRes.getStringRes()
}

// 控件设置不可用
fun View.disable() {
    isEnabled = false
}

// 控件设置可用
fun View.enable() {
    isEnabled = true
}

fun getStringResIn(@StringRes id: Int, context: Context): String = context.getString(id)

// postion: 1 上, 2 下, 3 右, 其他为左
fun TextView.setDrawableAt(@DrawableRes icon: Int, postion: Int = 0) {
    // Only the chosen side gets the icon; the other three get 0, which removes any drawable
    // already set there. The default position 0 falls through to the left side.
    val rightIcon = if (postion == 3) icon else 0
    val leftIcon = if (postion != 1 && postion != 2 && postion != 3) icon else 0
    val topIcon = if (postion == 1) icon else 0
    val bottomIcon = if (postion == 2) icon else 0
    setCompoundDrawablesWithIntrinsicBounds(
        leftIcon, topIcon, rightIcon,
        bottomIcon
    )
}

// 获取今天开始的时间戳
fun getTodayStart(): Long {
    // Calendar.getInstance uses the default time zone, so this is local midnight.
    val calendar = Calendar.getInstance()
    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.MILLISECOND] = 0
    return calendar.timeInMillis
}

// 获取周数
fun getWeekOfYear(time: Long): Int {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = time
    }
    // Week numbering follows the default locale's first day of week.
    return calendar[Calendar.WEEK_OF_YEAR]
}

// 获取年份
fun getYear(time: Long): Int {
    val calendar = Calendar.getInstance().apply {
        timeInMillis = time
    }
    return calendar[Calendar.YEAR]
}
fun View.hide() {
    visibility = View.GONE
}

// 设置控件不可见
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

// 设置屏幕常亮
fun Activity.keepScreenOn() {
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
}

// 请求失败或结果处理异常时，以 -1 和异常信息回调 onFailed
inline fun <reified T> netScope(
    scope: CoroutineScope,
    crossinline block: suspend () -> me.kang.engine.http.Result<T>,
    noinline onSuccess: ((T) -> Unit)? = null,
    noinline onEmpty: (() -> Unit)? = null,
    noinline onFailed: ((me.kang.engine.http.Result<*>) -> Unit)? = null
) {
    // Exceptions thrown by block or inside handleResult's callbacks land in onFailure, which
    // reports code -1 with the exception message, or "Server error" when it has none.
    scope.launch {
        runCatching {
            block().handleResult(onSuccess, onEmpty, onFailed)
        }.onFailure { e ->
            onFailed?.invoke(me.kang.engine.http.Result(-1, e.message ?: "Server error", null))
        }
    }
}

fun <T> ComponentActivity.observeFlow(flow: Flow<T>, observer: (T) -> Unit) {
    lifecycleScope.launch {
        // Collection runs in lifecycleScope and stops when that scope is cancelled; isActive skips
        // values that arrive after cancellation.
        flow.collect { value ->
            if (isActive) observer(value)
        }
    }
}

fun formatTimeAgo(timeStr: String): String {
    // timeStr is parsed with TimeUtils' default pattern.
    val time = TimeUtils.string2Millis(timeStr)
    val currentTime = System.currentTimeMillis()
    val diffTime = currentTime - time

    // 定义时间常量
    val oneDay = 24 * 60 * 60 * 1000
    // oneDay (86,400,000) fits in Int, but 365 days is 31,536,000,000, so oneYear is widened to
    // Long first.
    val oneYear = 365 * oneDay.toLong()

    // 计算具体时间
    val todayStart = getTodayStart()

    // 90 minutes is 5,400,000 ms, which falls below oneDay and gives 5,400,000 / 3,600,000 =
    // "1小时前". Day labels count local midnights rather than elapsed hours: at 10:00, a time of
    // 08:00 yesterday is 26 hours back and gives "1天前".
    return when {
        // 1 小时之内
        diffTime < 60 * 60 * 1000 -> {
            "${diffTime / (60 * 1000)}分钟前"
        }
        // 1-24 小时之前
        diffTime < oneDay -> {
            "${diffTime / (60 * 60 * 1000)}小时前"
        }
        // 1-7 天之前
        time >= todayStart - oneDay -> {
            "1天前"
        }
        // Each branch steps back one more midnight, so a time between the start of two days ago
        // and the start of yesterday gives "2天前".
        time >= todayStart - oneDay*2 -> {
            "2天前"
        }
        time >= todayStart - oneDay*3 -> {
            "3天前"
        }
        time >= todayStart - oneDay*4 -> {
            "4天前"
        }
        time >= todayStart - oneDay*5-> {
            "5天前"
        }
        time >= todayStart - oneDay*6 -> {
            "6天前"
        }
        time >= todayStart - oneDay*7 -> {
            "7天前"
        }
        // 超过一年
        diffTime >= oneYear -> {
            // Years are counted by calendar year. Jan 1 to Dec 31 of a leap year is 365 days but
            // the same year, so a difference of 0 is shown as 1.
            val yearDiff = getYear(currentTime) - getYear(time)
            "${if(yearDiff == 0) 1 else yearDiff}年前"
        }
        // 同一年内按周数计算
        getYear(time) == getYear(currentTime) -> {
            "${getWeekOfYear(currentTime) - getWeekOfYear(time)}周前"
        }
        // 跨年按天数折算周数
        else -> {
            "${((diffTime / oneDay) / 7)}周前"
        }
    }
}

/**
 * The date is fixed to 1970-01-01 in the local zone, so at UTC+8 the call toTimeMillis(8, 0)
 * returns 0.
 */
fun toTimeMillis(hour: Int, minute: Int, second: Int = 0): Long {
    val calendar = Calendar.getInstance()
    // Calendar months are zero-based, so 0 is January; only the hour, minute and second come from
    // the arguments, and milliseconds are cleared.
    calendar.set(1970, 0, 1, hour, minute, second)
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

/**
 * Any exception from block is held in kotlin.Result rather than thrown.
 */
suspend fun <T> requestHttp(block : suspend () -> T): Result<T> {
    return runCatching {
        block()
    }
}

fun <T> CoroutineScope.launchRequestHttp(
    context: CoroutineContext = EmptyCoroutineContext,
    block : suspend () -> T,
    onCompleted : suspend (Result<T>) -> Unit
){
    // onCompleted runs in the same coroutine, whether block succeeded or failed.
    launch(context) {
        val result = kotlin.runCatching {
            block()
        }
        onCompleted(result)
    }
}
fun <T> CoroutineScope.safeAsync(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend () -> T
): Deferred<Result<T>> = async(context) {
    runCatching {
        block()
    }
}

fun setOnClickListeners(clickListener: View.OnClickListener, vararg view: View) {
    // Every view gets the same listener; an empty vararg does nothing.
    view.forEach { v ->
        v.setOnClickListener(clickListener)
    }
}
