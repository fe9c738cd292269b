/*
 * Shows a floating panel that lists panel functions for a script, sized and placed from the
 * script's mode and the panel and screen orientations. createLayoutParams sets the layout params
 * first, then attachView binds the view, wires the adapter and applies the style, which fills the
 * list. Screen, orientation, touch and display-mode changes recompute panelSize, restyle or
 * rebuild the list, and push new window dimensions through updateWindowSize. Compact mode comes
 * from the two orientations and feeds the size, the list items and the item spacing.
 */
package app.syrenex

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.core.DisplayMode
import com.dalmeren.auto.core.OrientationMode
import com.dalmeren.auto.core.window.panel.PanelFuncListAdapter
import com.dalmeren.auto.databinding.AutoFloatMainPanelViewBinding
import com.ld.common.R
import com.ld.common.ui.widget.TransparentDecoration
import auto.config.AutoConfigManager
import auto.script.Script
import app.auto.resolveIntDimension
import floatwindow.BaseFloatWindow
import floatwindow.computePanelSize
import floatwindow.placePanel
import floatwindow.scalePanel
import panelfunc.PanelFunc
import panelfunc.PanelFuncBuilder

class FloatMainPanel(
    context: Context,
    private val script: Script
) : BaseFloatWindow(context) {

    // 面板尺寸
    private var panelSize = Pair(0, 0)
    /**
     * Created in attachView; the null-safe calls in refreshFuncList do nothing before then.
     */
    private var funcAdapter: PanelFuncListAdapter? = null
    /**
     * The decoration added last, kept so applyPanelStyle can remove it before adding a new one and
     * spacings do not stack.
     */
    private var itemDecoration: RecyclerView.ItemDecoration? = null
    /**
     * Bound in attachView; applyPanelStyle reads it, so any path reaching applyPanelStyle must
     * come after attachView.
     */
    private lateinit var mBinding: AutoFloatMainPanelViewBinding

    override fun isLocked(): Boolean {
        return false
    }

    override fun id(): String = ""

    /**
     * The panel's length is panelSize.second along its main axis: the height when portrait and the
     * width when landscape, with the other side wrapping its content. This is also where panelSize
     * is first computed.
     */
    override fun createLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = super.createLayoutParams()
        panelSize = computePanelSize(script.autoMode, isCompactMode(), isTouchEnabled)
        if (isPortraitMode) {
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = panelSize.second
        } else {
            layoutParams.width = panelSize.second
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        placePanel(script, isPortraitMode, panelSize, layoutParams)
        return layoutParams
    }

    override fun createView(): View {
        return LayoutInflater.from(context)
            .inflate(com.dalmeren.auto.R.layout.auto_float_main_panel_view, null)
    }

    override fun setTouchable(touchable: Boolean) {
        // An unchanged touch state returns early and skips the rebuild and resize; a change
        // matters because both the list items and the computed size depend on isTouchEnabled.
        if (isTouchEnabled == touchable) return
        super.setTouchable(touchable)
        // 重新构建列表
        refreshFuncList()
        updateWindowSize()
    }

    override fun attachView(view: View) {
        mBinding = AutoFloatMainPanelViewBinding.bind(view)
        funcAdapter = PanelFuncListAdapter()
        mBinding.recyclerView.adapter = funcAdapter
        funcAdapter?.setItemClickListener { item: PanelFunc, position: Int ->
            runPanelFunc(item, position)
        }
        // Styling ends by filling the list through refreshFuncList, so items only appear once the
        // adapter above is in place.
        applyPanelStyle()
    }

    // 屏幕变化时按新旧尺寸调整面板位置
    override fun onScreenChanged(state: Int) {
        // The previous size is kept so scalePanel receives both the old and the new size along
        // with the current params.
        val oldSize = panelSize
        panelSize = computePanelSize(script.autoMode, isCompactMode(), isTouchEnabled)
        scalePanel(script, isPortraitMode, isPortraitScreen, oldSize, panelSize, layoutParams)
        applyPanelStyle()
        updateWindowSize()
    }

    // 横竖屏适配
    override fun onOrientationChanged(orientationMode: OrientationMode) {
        panelSize = computePanelSize(script.autoMode, isCompactMode(), isTouchEnabled)
        placePanel(script, isPortraitMode, panelSize, layoutParams)
        applyPanelStyle()
        updateWindowSize()
    }

    // 显示模式适配
    override fun onDisplayModeChanged(displayMode: DisplayMode) {
        applyPanelStyle()
    }

    // 执行面板功能
    private fun runPanelFunc(item: PanelFunc, position: Int) {
        item.execute()
    }

    override fun onPositionChanged(x: Int, y: Int) {
        // 保存面板位置
        script.panel.x = x
        script.panel.y = y
    }

    override fun onAttached() {
    }

    // 判断是否为紧凑模式
    private fun isCompactMode(): Boolean {
        // Compact only in ADVANCED mode when panel and screen orientation differ; for example, a
        // landscape panel on a portrait screen returns true, and any other mode returns false.
        if (script.autoMode == AutoMode.ADVANCED) {
            if (!isPortraitMode && isPortraitScreen) return true
            if (isPortraitMode && !isPortraitScreen) return true
        }
        return false
    }

    // 更新窗口尺寸
    private fun updateWindowSize() {
        // Recomputed here as well, because callers such as setTouchable do not refresh panelSize
        // before calling.
        panelSize = computePanelSize(script.autoMode, isCompactMode(), isTouchEnabled)
        if (isPortraitMode) {
            layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams?.height = panelSize.second
        } else {
            layoutParams?.width = panelSize.second
            layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        refreshLayout()
    }

    // 刷新功能列表
    private fun refreshFuncList() {
        val items = PanelFuncBuilder.build(script.autoMode, script, isTouchEnabled)
        funcAdapter?.setCompact(isCompactMode())
        funcAdapter?.replaceItems(items)
    }

    // 应用面板样式
    private fun applyPanelStyle() {
        // 根据显示模式设置悬浮窗的背景色
        val globalConfig = AutoConfigManager.config
        // The dark display mode tints the background with the black colour resource, and every
        // other mode uses the white one.
        val bgColorList: ColorStateList = when (globalConfig.displayMode) {
            DisplayMode.DARK -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_90_black))
            else -> ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_90_white))
        }
        mBinding.root.backgroundTintList = bgColorList

        // 重新设置Padding
        val padding12 = 12.resolveIntDimension()
        // The list orientation comes from the global config: portrait gives a vertical list padded
        // left and right, otherwise a horizontal list padded top and bottom.
        val orientation: Int = if (globalConfig.orientationMode == OrientationMode.PORTRAIT) {
            mBinding.root.setPadding(padding12, 0, padding12, 0)
            RecyclerView.VERTICAL
        } else {
            mBinding.root.setPadding(0, padding12, 0, padding12)
            RecyclerView.HORIZONTAL
        }

        // 重新设置间距
        val itemSpace = if (isCompactMode()) 12.resolveIntDimension() else 18.resolveIntDimension()
        // Removes the previous decoration first; each call then adds a fresh one with the current
        // spacing, 12 in compact mode and 18 otherwise, both resolved through resolveIntDimension.
        if (mBinding.recyclerView.itemDecorationCount > 0 && itemDecoration != null) {
            mBinding.recyclerView.removeItemDecoration(itemDecoration!!)
        }
        itemDecoration = TransparentDecoration(itemSpace, 12.resolveIntDimension())
        mBinding.recyclerView.addItemDecoration(itemDecoration!!)
        // A new layout manager is set on every call so the list follows the orientation chosen
        // above.
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context, orientation, false)
        refreshFuncList()
    }
}
