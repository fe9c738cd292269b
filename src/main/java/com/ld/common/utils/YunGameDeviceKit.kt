package com.ld.common.utils

import android.graphics.Color
import com.ld.common.R
import com.ld.common.ui.view.DragFloatActionButton

object YunGameDeviceKit {

    /** 数据超过此毫秒未更新，按键变为半透明 */
    private var staleTimeout = 10_000

    /** 最后一次更新时间戳 */
    var lastUpdateTime: Long = 0

    // ═══════════════════════════════════════════════
    //  映射：数值 → 图标
    // ═══════════════════════════════════════════════

    /** WiFi 信号图标：≤100ms 绿色 / 100~400ms 黄色 / ≥400ms 红色 */
    fun wifiSignalIcon(ping: Long): Int = when {
        // Exactly 100 is green and exactly 400 is red; 101 to 399 is yellow.
        ping <= 100 -> R.drawable.ic_wifi_green
        ping >= 400 -> R.drawable.ic_wifi_red
        else -> R.drawable.ic_wifi_yellow
    }

    /** 丢包率图标：<10% 绿色 / 10~20% 黄色 / ≥21% 红色 */
    fun packageLossIcon(loss: Float): Int = when {
        // Yellow covers 10 up to but not including 21, so 20.5 is yellow and 21 is red.
        loss < 10f -> R.drawable.ic_package_loss_rate_green
        loss >= 21f -> R.drawable.ic_package_loss_rate_red
        else -> R.drawable.ic_package_loss_rate_yellow
    }

    /** FPS 图标：<18 红色 / 18~27 黄色 / ≥27 绿色 */
    fun fpsIcon(fps: Float): Int = when {
        // Exactly 18 is yellow and exactly 27 is green.
        fps < 18f -> R.drawable.ic_fps_red
        fps >= 27f -> R.drawable.ic_fps_green
        else -> R.drawable.ic_fps_yellow
    }

    /** Ping 颜色：≤100ms 绿色 / 100~400ms 黄色 / ≥400ms 红色 */
    fun pingColor(ping: Long): Int = when {
        // Same thresholds as wifiSignalIcon; keep the two in step.
        ping <= 100 -> Color.parseColor("#00D96C")    // 绿
        ping >= 400 -> Color.parseColor("#FF3344")     // 红
        else -> Color.parseColor("#FFBF00")            // 黄
    }

    // ═══════════════════════════════════════════════
    //  批量控制按键透明度：长时间未更新时半透明
    // ═══════════════════════════════════════════════

    /**
     * 根据数据是否过期，批量控制按键透明度
     * @param view 需要控制的按键
     *  - 数据 ≤ [staleTimeout] 未更新 → alpha = 1（正常）
     *  - 数据 > [staleTimeout] 未更新 → alpha = 0.3（半透明）
     */
    fun fadeButtons(vararg view: DragFloatActionButton) {
        if (view.isEmpty()) return
        // lastUpdateTime starts at 0, so buttons are faded until the first update. The comparison
        // is strict: exactly 10,000 ms old stays opaque.
        view.forEach { it.alpha = if (System.currentTimeMillis() - lastUpdateTime > staleTimeout) 0.3f else 1f }
    }
}
