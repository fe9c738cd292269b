/*
 * Describes one tap target of a script: its position, its action settings and a center computed
 * from the configured point scale.
 */
package auto.script

import app.auto.resolveIntDimension
import auto.config.AutoConfigManager
import com.dalmeren.auto.core.ClickPointAction
import com.dalmeren.auto.core.TimeUnit
import java.util.UUID

class ClickPoint(script: Script) {
    val pointId: String = UUID.randomUUID().toString()

    // 位置
    var posX: Int = 0
    var posY: Int = 0

    var enabled: Boolean = false

    val size: Int = resolveIntDimension(42)

    // 辅助字段
    var times: Int = 1
    var action: ClickPointAction = ClickPointAction.CLICK
    var interval: Long = 10
    var note: String = ""

    // 动作行为
    var holdTime: Long = script.actionInterval
    var holdUnit: TimeUnit = script.actionIntervalUnit
    var loopCount: Int = 1
    var delay: Long = script.inClickInterval
    var delayUnit: TimeUnit = script.inClickIntervalUnit

    val centerX: Float
        get() = posX + size * AutoConfigManager.config.pointScale / 2
    val centerY: Float
        get() = posY + size * AutoConfigManager.config.pointScale / 2
}
