/*
 * Holds one script's settings and click points. Most timing and mode defaults are read from
 * AutoConfigManager.config each time a Script is built without those arguments.
 */
package auto.script

import auto.config.AutoConfigManager
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.core.ExecuteMode
import com.dalmeren.auto.core.TimeUnit
import java.util.UUID

/**
 * As a data class, equals and copy include points, and copy shares the same points list.
 */
data class Script(
    // UUID
    val id: String = UUID.randomUUID().toString(),

    // 脚本名称
    var name: String = "",

    // 自动模式
    var autoMode: AutoMode = AutoMode.SINGLE,

    // 点击点位
    var points: MutableList<ClickPoint> = mutableListOf(),

    // 开始延迟
    var startDelay: Long = AutoConfigManager.config.startDelay,
    var startDelayUnit: TimeUnit = AutoConfigManager.config.startDelayUnit,

    // 脚本点击点间隔
    var actionInterval: Long = AutoConfigManager.config.actionInterval,
    var actionIntervalUnit: TimeUnit = AutoConfigManager.config.actionIntervalUnit,

    // 执行模式
    var executeMode: ExecuteMode = AutoConfigManager.config.executeMode,

    // 长按时长
    var executeHold: Long = AutoConfigManager.config.executeHold,

    // 点位点击间隔
    var inClickInterval: Long = 1000,
    var inClickIntervalUnit: TimeUnit = TimeUnit.MS,

    // 脚本面板
    var panel: Panel = Panel(0, 0)
)
