package floatwindow

import android.view.WindowManager
import app.auto.resolveIntDimension
import auto.script.ClickPoint
import auto.script.Script
import com.blankj.utilcode.util.ScreenUtils
import com.dalmeren.auto.core.AutoMode
import panelfunc.PanelFuncBuilder

/**
 * The floating panel's size: its thickness across the function list, then its length along it
 * (each function's icon and the spacing between them, and the padding at both ends).
 */
fun computePanelSize(mode: AutoMode, compact: Boolean, touchEnabled: Boolean): Pair<Int, Int> {
    val count = PanelFuncBuilder.count(mode, touchEnabled)
    val icon = 26.resolveIntDimension()
    val space = if (compact) 12.resolveIntDimension() else 18.resolveIntDimension()
    val padding = 12.resolveIntDimension()
    return Pair(icon + 2 * padding, count * icon + (count - 1).coerceAtLeast(0) * space + 2 * padding)
}

/**
 * Puts the panel at the script's saved place, or, for a new script, at the middle of the right
 * edge (a column) or of the top edge (a row).
 */
fun placePanel(script: Script, portraitMode: Boolean, size: Pair<Int, Int>, params: WindowManager.LayoutParams?) {
    params ?: return
    if (script.panel.x == 0 && script.panel.y == 0) {
        val width = ScreenUtils.getScreenWidth()
        val height = ScreenUtils.getScreenHeight()
        if (portraitMode) {
            script.panel.x = width - size.first
            script.panel.y = (height - size.second) / 2
        } else {
            script.panel.x = (width - size.second) / 2
            script.panel.y = 0
        }
    }
    params.x = script.panel.x
    params.y = script.panel.y
}

/** Keeps the panel's middle where it was when its length changes from [old] to [new]. */
fun scalePanel(
    script: Script, portraitMode: Boolean, portraitScreen: Boolean,
    old: Pair<Int, Int>, new: Pair<Int, Int>, params: WindowManager.LayoutParams?,
) {
    params ?: return
    val shift = (old.second - new.second) / 2
    if (portraitMode) params.y += shift else params.x += shift
    val width = ScreenUtils.getScreenWidth()
    val height = ScreenUtils.getScreenHeight()
    params.x = params.x.coerceIn(0, (width - if (portraitMode) new.first else new.second).coerceAtLeast(0))
    params.y = params.y.coerceIn(0, (height - if (portraitMode) new.second else new.first).coerceAtLeast(0))
    script.panel.x = params.x
    script.panel.y = params.y
}

/** A new point starts in the middle of the screen. */
fun arrangePoint(point: ClickPoint) {
    point.posX = (ScreenUtils.getScreenWidth() - point.size) / 2
    point.posY = (ScreenUtils.getScreenHeight() - point.size) / 2
}

/**
 * The screen turned: the point moves to the same share of the new screen's width and height as
 * it had of the old one's.
 */
fun mirrorPoint(point: ClickPoint, portraitScreen: Boolean, params: WindowManager.LayoutParams?) {
    val width = ScreenUtils.getScreenWidth()
    val height = ScreenUtils.getScreenHeight()
    // The old screen is the new one turned a quarter.
    if (height > 0 && width > 0 && (portraitScreen == (height >= width))) {
        point.posX = (point.posX.toLong() * width / height).toInt()
        point.posY = (point.posY.toLong() * height / width).toInt()
    }
    params?.x = point.posX
    params?.y = point.posY
}
