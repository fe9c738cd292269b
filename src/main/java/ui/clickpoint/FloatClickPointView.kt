/*
 * Shows one click point of a script as a floating overlay window whose side is the point's size
 * times the configured point scale. createView inflates the layout and assigns the binding, and
 * attachView then sets up the pulse animator, the tap handler and the icons. Dragging writes the
 * new position back into the point. setTouchable switches the window between pass-through and
 * tappable, and a tap opens the settings dialog for the point.
 */
package ui.clickpoint

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import app.auto.resolveIntDimension
import app.auto.setTextSizeDp
import app.ui.PulseAnimator
import app.ui.dialog.AutoDialogs
import auto.config.AutoConfigManager
import auto.script.ClickPoint
import auto.script.Script
import com.dalmeren.auto.R
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.core.ClickPointAction
import com.dalmeren.auto.core.DisplayMode
import com.dalmeren.auto.core.OrientationMode
import com.dalmeren.auto.databinding.AutoFloatClickPointViewBinding
import com.ld.common.ext.hide
import com.ld.common.ext.show
import floatwindow.BaseFloatWindow
import floatwindow.arrangePoint
import floatwindow.mirrorPoint

class FloatClickPointView(
    context: Context,
    val script: Script,
    val point: ClickPoint
) : BaseFloatWindow(context) {

    lateinit var mBinding: AutoFloatClickPointViewBinding

    var timer : PulseAnimator? = null

    companion object {
        /**
         * This is the tap handler that attachView puts on the point icon. It opens the settings
         * dialog for the view's own script and point.
         */
        fun onClickPoint(clickView: FloatClickPointView, view: View) {
            AutoDialogs.showPointSet(clickView.context, clickView.script, clickView.point)
        }
    }

    fun lockWindow() {
        // FLAG_NOT_TOUCHABLE lets touches fall through to whatever is below, so a locked point
        // can't be tapped or dragged.
        layoutParams?.flags = (WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) //透传
        refreshLayout()
    }

    fun unlockWindow() {
        // These are the same flags without FLAG_NOT_TOUCHABLE, so the window takes touches again.
        // refreshLayout pushes the flags to the window.
        layoutParams?.flags = (WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        refreshLayout()
    }

    /**
     * 按缩放比例调整点击点图标/label/文字大小。
     * 只改图标/字体大小，不影响窗口宽高（宽高由 createLayoutParams 单独控制）。
     */
    fun applyScale(scale: Float) {
        // 点击点图标
        val iconSize = (30.resolveIntDimension() * scale).toInt()
        val iconLp = mBinding.ivPoint.layoutParams
        iconLp.width = iconSize
        iconLp.height = iconSize
        // label 图标
        val labelSize = (18.resolveIntDimension() * scale).toInt()
        val labelLp = mBinding.ivLabel.layoutParams
        labelLp.width = labelSize
        labelLp.height = labelSize
        // times 文字
        mBinding.tvPoint.setTextSizeDp(13f * scale)
    }

    fun refreshIcons() {
        // Single mode shows the icon alone. Every other mode also shows the times count and, for
        // every action except CLICK, an action label.
        val labelMode = script.autoMode
        val displayMode = AutoConfigManager.config.displayMode
        if (labelMode == AutoMode.SINGLE) {
            //单次模式
            val iconRes = if (displayMode == DisplayMode.DARK) {
                R.drawable.auto_ic_point_single_dark
            } else {
                R.drawable.auto_ic_point_single_light
            }
            mBinding.ivPoint.setImageResource(iconRes)
            mBinding.tvPoint.hide()
            mBinding.ivLabel.hide()
        } else {
            //多次模式
            val iconRes = if (displayMode == DisplayMode.DARK) {
                R.drawable.auto_ic_point_multi_dark
            } else {
                R.drawable.auto_ic_point_multi_light
            }
            mBinding.ivPoint.setImageResource(iconRes)
            mBinding.tvPoint.show()
            mBinding.ivLabel.show()
            // Example: a HOME point in multi mode shows the multi icon, the home label and its
            // times value, while a CLICK point hides the label.
            when (point.action) {
                ClickPointAction.CLICK -> {
                    mBinding.ivLabel.hide()
                }

                ClickPointAction.HOME -> {
                    mBinding.ivLabel.setImageResource(R.drawable.auto_ic_point_label_home)
                }

                ClickPointAction.LAUNCHER -> {
                    mBinding.ivLabel.setImageResource(R.drawable.auto_ic_point_label_launcher)
                }

                ClickPointAction.BACK -> {
                    mBinding.ivLabel.setImageResource(R.drawable.auto_ic_point_label_back)
                }
            }
            mBinding.tvPoint.setText(point.times.toString())
        }

    }

    override fun refresh() {
        // A refresh only restarts the pulse animation. Icons and sizes are left as they are.
        timer?.start()
    }

    override fun setAlpha(alpha: Float) {
        // Here alpha scales the window size instead of fading it. With point.size 120 and alpha
        // 0.5, the window becomes 60x60, while the icons keep the configured pointScale.
        val realSize = (point.size * alpha).toInt()
        layoutParams?.width = realSize
        layoutParams?.height = realSize
        applyScale(AutoConfigManager.config.pointScale)
        refreshLayout()

    }

    override fun syncPosition(changed: Int) {
        // mirrorPoint gets the point, the current orientation and the params, and refreshLayout
        // then applies whatever it changed.
        mirrorPoint(point, isPortraitScreen, layoutParams)
        refreshLayout()
    }

    override fun createLayoutParams(): WindowManager.LayoutParams {
        val params = super.createLayoutParams()
        val pointAlpha = AutoConfigManager.config.pointScale
        // Example: point.size 100 with pointScale 0.8 gives an 80x80 window. toInt truncates, so
        // 0.85 would give 85, not a rounded value.
        val realSize = (point.size * pointAlpha).toInt()
        params.height = realSize
        params.width = realSize
        // A point that is not yet enabled gets a position from arrangePoint before posX and posY
        // are read. onPositionChanged sets enabled after the user moves it.
        if (!point.enabled) {
            arrangePoint(point)
        }
        params.x = point.posX
        params.y = point.posY
        return params
    }

    override fun createView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.auto_float_click_point_view, null)
        // mBinding is assigned only here, so any earlier use of the lateinit property throws.
        mBinding = AutoFloatClickPointViewBinding.bind(view)
        applyScale(AutoConfigManager.config.pointScale)
        return view
    }

    override fun attachView(view: View) {
        timer = PulseAnimator(view, 300L)
        mBinding.ivPoint.setOnClickListener {
            onClickPoint(this, it)
        }

        refreshIcons()
    }

    override fun onConfigChanged() {
        // A config change only rewrites the times text. Icons follow the display mode through
        // applyDisplayMode.
        mBinding.tvPoint.setText(point.times.toString())
    }

    override fun onPositionChanged(posX: Int, posY: Int) {
        // Storing the dragged position in the shared point keeps it with the script, and
        // createLayoutParams places the window from it next time.
        point.posX = posX
        point.posY = posY
        point.enabled = true
    }

    override fun applyOrientation(orientationMode: OrientationMode) {
        //No need to change
    }

    override fun isLocked(): Boolean {
        // This returns the base flag as it is. After setTouchable(true), this reports true and the
        // window is in pass-through mode.
        return this.isTouchEnabled
    }

    override fun onDetach() {
        timer?.reset()
    }

    override fun id(): String {
        return point.pointId
    }

    override fun setTouchable(touchable: Boolean) {
        super.setTouchable(touchable)
        // A true argument disables the icon and makes the window pass-through, and false
        // re-enables both.
        mBinding.ivPoint.isEnabled = !touchable
        if (touchable) {
            lockWindow()
        } else {
            unlockWindow()
        }
    }

    override fun applyDisplayMode(displayMode: DisplayMode) {
        refreshIcons()
    }

}
