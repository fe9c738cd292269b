/*
 * Builds bottom-sheet or side-panel settings dialogs by wrapping a subclass's view binding in a
 * shared frame with a title bar, a close button and a delete/save footer. onCreate inflates the
 * shared layout and sets up the window from the animation style and orientation. initViews then
 * creates the subclass binding, puts its root in baseContainer, wires the shared buttons, sizes
 * them and finally calls setupContent. Subclasses supply the title, the binding, the content setup
 * and the save action, and may override the width, animation style, window params and delete
 * action. BOTTOM style, or AUTO in portrait, fills the screen from the bottom; otherwise the
 * dialog docks at the bottom end with a fixed width.
 */
package com.dalmeren.auto.ui.dialog

import android.accessibilityservice.AccessibilityService
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.auto.resolveFloatDimension
import app.auto.resolveIntDimension
import app.auto.setTextSizeDp
import com.ld.common.R
import com.ld.common.utils.LogUtils
import com.ld.common.ext.show
import com.ld.smile.util.LDLog
import com.ruffian.library.widget.RLinearLayout
import com.dalmeren.auto.R as AutoR

/**
 * dialogContext is kept apart from the Dialog context because setWindowManagerType checks whether
 * it is an AccessibilityService to pick an overlay window type.
 */
abstract class AutoSetBaseVbDialog<VB : ViewBinding>(
    protected val dialogContext: Context
) : Dialog(dialogContext, R.style.AutoOverlayDialog) {

    companion object {
        const val DEFAULT_WIDTH_DP = 150
    }

    /**
     * Assigned only in initViews, so reading binding before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _binding: VB
    val binding: VB
        get() = _binding
    /**
     * These view references stay null until initViews runs; the ones fetched with findViewById
     * also stay null if the layout lacks that id.
     */
    protected var titleLayout: LinearLayout? = null
    protected var titleView: TextView? = null
    protected var closeView: ImageView? = null
    private var bottomLayout: LinearLayout? = null
    protected var deleteView: ImageView? = null
    var saveView: TextView? = null

    /**
     * Read only for side-panel placement, where the result is written straight into the window
     * width.
     */
    open fun getDialogWidth(): Int = resolveIntDimension(375)

    open fun onDeleteClick() {
    }

    open fun getAnimationStyle(): DialogAnimationStyle = DialogAnimationStyle.AUTO

    private fun getAnimationRes(): Int {
        return when (getAnimationStyle()) {
            DialogAnimationStyle.RIGHT -> R.style.RightInOutAnimation
            DialogAnimationStyle.BOTTOM -> R.style.BottomInOutAnimation
            // AUTO follows the current orientation: portrait slides from the bottom and landscape
            // from the right, matching the placement chosen in configureWindowParams.
            DialogAnimationStyle.AUTO -> if (isPortrait()) R.style.BottomInOutAnimation else R.style.RightInOutAnimation
        }
    }

    abstract fun getTitle(): String
    abstract fun createBinding(): VB
    abstract fun setupContent()
    abstract fun onSave()

    /**
     * setContentView must run before initViews, because initViews looks up the shared ids inside
     * auto_dialog_base.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AutoR.layout.auto_dialog_base)
        setCancelable(true)
        setupWindow()
        initViews()
    }

    override fun show() {
        try {
            super.show()
        } catch (e: Throwable) {
            // A failed show is logged instead of thrown, so the caller gets no exception and the
            // dialog simply does not appear.
            LDLog.e(e.message ?: "show set dialog fail ", e)
            LogUtils.debug("An error has occurred")
        }
    }

    private fun setupWindow() {
        window?.let { win ->
            win.setWindowManagerType()
            val params = win.attributes
            configureWindowParams(params)
            win.attributes = params
            win.setWindowAnimations(getAnimationRes())
        }
    }

    @Suppress("DEPRECATION")
    private fun Window.setWindowManagerType() {
        // Only an AccessibilityService context changes the window type. TYPE_ACCESSIBILITY_OVERLAY
        // needs API 26 (O), so older versions fall back to TYPE_SYSTEM_ALERT. Any other context
        // keeps the default dialog window type.
        if (dialogContext is AccessibilityService) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setType(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY)
            } else {
                setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
            }
        }
    }

    open fun configureWindowParams(params: WindowManager.LayoutParams) {
        // Bottom placement resizes the window for the soft keyboard, while side placement pans
        // instead; both use full height.
        if (isBottomStyle()) {
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        } else {
            params.gravity = Gravity.BOTTOM or Gravity.END
            params.width = getDialogWidth()
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    private fun isBottomStyle(): Boolean {
        // && binds tighter than ||, so this reads as BOTTOM, or AUTO while in portrait.
        return getAnimationStyle() == DialogAnimationStyle.BOTTOM ||
                getAnimationStyle() == DialogAnimationStyle.AUTO && isPortrait()
    }

    private fun isPortrait(): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    private fun initViews() {
        // createBinding runs only after the window is set up, and its root replaces whatever
        // baseContainer already held.
        _binding = createBinding()
        requireViewById<LinearLayout>(AutoR.id.baseContainer).apply {
            removeAllViews()
            addView(binding.root)
        }

        val radius = resolveFloatDimension(16f)
        requireViewById<RLinearLayout>(AutoR.id.layoutPack).apply {
            // params is the same object as layoutParams, so the height set below lands on it.
            // Reassigning layoutParams at the end makes the view apply the change.
            val params = layoutParams as FrameLayout.LayoutParams
            params.gravity = Gravity.BOTTOM
            // Portrait wraps the content and rounds the two top corners; landscape fills the
            // height and rounds the two left corners.
            if (isPortrait()) {
                this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                helper.setCornerRadiusTopLeft(radius)
                helper.setCornerRadiusTopRight(radius)
            } else {
                this.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                helper.setCornerRadiusTopLeft(radius)
                helper.setCornerRadiusBottomLeft(radius)
            }
            layoutParams = params
        }

        requireViewById<View>(AutoR.id.dialog_root).setOnClickListener {
            dismiss()
        }

        titleLayout = findViewById(AutoR.id.layoutTitle)
        titleView = requireViewById<TextView>(AutoR.id.tv_title).apply {
            text = getTitle()
        }
        closeView = findViewById(AutoR.id.iv_close)
        closeView?.setOnClickListener {
            dismiss()
        }

        bottomLayout = findViewById(AutoR.id.layoutBottom)
        deleteView = findViewById(AutoR.id.iv_delete)
        deleteView?.setOnClickListener {
            onDeleteClick()
        }
        saveView = findViewById(AutoR.id.tv_save)
        saveView?.setOnClickListener {
            onSave()
        }

        // Sizes are applied before setupContent, so a subclass can still change these views in
        // setupContent without being overwritten.
        applyViewSizes()
        setupContent()
    }

    private fun applyViewSizes() {
        titleLayout?.let {
            it.layoutParams.height = resolveIntDimension(48)
            it.setPaddingRelative(
                resolveIntDimension(12), 0,
                resolveIntDimension(12), 0
            )
        }
        titleView?.let {
            (it.layoutParams as LinearLayout.LayoutParams).setMargins(
                resolveIntDimension(36), resolveIntDimension(2),
                resolveIntDimension(12), 0
            )
            it.setTextSizeDp(16f)
        }
        closeView?.layoutParams?.let {
            it.width = resolveIntDimension(14)
            it.height = resolveIntDimension(14)
        }
        bottomLayout?.let {
            (it.layoutParams as LinearLayout.LayoutParams).apply {
                height = resolveIntDimension(48)
                val m = resolveIntDimension(18)
                setMargins(m, m, m, m)
            }
        }
        deleteView?.let {
            (it.layoutParams as LinearLayout.LayoutParams).apply {
                width = resolveIntDimension(48)
                height = resolveIntDimension(48)
                marginEnd = resolveIntDimension(12)
            }
        }
        saveView?.setTextSizeDp(16f)
    }

    fun hideDeleteView(){
        deleteView?.show()
    }
}
