package floatwindow

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.widget.FrameLayout
import auto.config.AutoConfigManager
import com.dalmeren.auto.core.DisplayMode
import com.dalmeren.auto.core.OrientationMode
import kotlin.math.abs

/**
 * A floating window of the auto-clicker, laid over other apps by the accessibility service: the
 * subclass makes its view and layout params; this class adds and removes it, lets the user drag
 * it (reporting the new place through [onPositionChanged]), and tells it when the script plays
 * ([setTouchable]); a window that lets touches pass through while playing sets that itself.
 */
abstract class BaseFloatWindow(val context: Context) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var root: View? = null

    var layoutParams: WindowManager.LayoutParams? = null
        private set

    /** True while the script is playing. */
    var isTouchEnabled = false
        private set

    /** The panel is set to list its functions in a column. */
    val isPortraitMode: Boolean get() = AutoConfigManager.config.orientationMode == OrientationMode.PORTRAIT

    val isPortraitScreen: Boolean
        get() = context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

    abstract fun id(): String

    abstract fun isLocked(): Boolean

    abstract fun createView(): View

    abstract fun attachView(view: View)

    open fun createLayoutParams(): WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY
        format = PixelFormat.TRANSLUCENT
        flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        gravity = Gravity.TOP or Gravity.START
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    fun show() {
        if (root != null) return
        val view = createView()
        val frame = DragFrame(context).apply { addView(view) }
        root = frame
        attachView(view)
        val params = createLayoutParams()
        layoutParams = params
        windowManager.addView(frame, params)
        onAttached()
    }

    fun dismiss() {
        val view = root ?: return
        root = null
        runCatching { windowManager.removeView(view) }
        onDetach()
    }

    /** Applies changed layout params to the shown window. */
    fun refreshLayout() {
        val view = root ?: return
        layoutParams?.let { runCatching { windowManager.updateViewLayout(view, it) } }
    }

    open fun setTouchable(touchable: Boolean) {
        isTouchEnabled = touchable
        refreshLayout()
    }

    open fun refresh() {}

    open fun setAlpha(alpha: Float) {
        root?.alpha = alpha
    }

    open fun onConfigChanged() {}

    open fun onPositionChanged(x: Int, y: Int) {}

    open fun onAttached() {}

    open fun onDetach() {}

    open fun onScreenChanged(state: Int) {}

    /** The screen turned; by default the window is told through [onScreenChanged]. */
    open fun syncPosition(changed: Int) = onScreenChanged(changed)

    open fun onOrientationChanged(orientationMode: OrientationMode) {}

    open fun applyOrientation(orientationMode: OrientationMode) = onOrientationChanged(orientationMode)

    open fun onDisplayModeChanged(displayMode: DisplayMode) {}

    open fun applyDisplayMode(displayMode: DisplayMode) = onDisplayModeChanged(displayMode)

    /** Takes a touch that moves past the touch slop as a drag of the whole window. */
    @SuppressLint("ViewConstructor")
    private inner class DragFrame(context: Context) : FrameLayout(context) {
        private val slop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startX = 0
        private var startY = 0
        private var dragging = false

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startX = this@BaseFloatWindow.layoutParams?.x ?: 0
                    startY = this@BaseFloatWindow.layoutParams?.y ?: 0
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> dragging = dragging || abs(event.rawX - downX) > slop || abs(event.rawY - downY) > slop
            }
            return dragging
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(event: MotionEvent): Boolean {
            val params = this@BaseFloatWindow.layoutParams ?: return false
            when (event.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    dragging = dragging || abs(event.rawX - downX) > slop || abs(event.rawY - downY) > slop
                    params.x = startX + (event.rawX - downX).toInt()
                    params.y = startY + (event.rawY - downY).toInt()
                    refreshLayout()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    if (dragging) onPositionChanged(params.x, params.y)
                    dragging = false
                }
            }
            return true
        }
    }
}
