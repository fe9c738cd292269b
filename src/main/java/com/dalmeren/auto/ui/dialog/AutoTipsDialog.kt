/*
 * Shows a confirm-style tip dialog with an optional title and message, a cancel and a sure button,
 * and an optional countdown that locks the sure button. Callers configure it through chained
 * setters that store text and listeners in fields. The views exist only after onCreate, which runs
 * on the first show(), so onCreate copies the stored values onto the freshly inflated views. Every
 * button click cancels the dialog first and then calls the matching listener. A CountDownTimer
 * created in onCreate drives the countdown; onStop cancels it and onStart starts it again until it
 * has finished.
 */
package com.dalmeren.auto.ui.dialog

import android.accessibilityservice.AccessibilityService
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.auto.resolveIntDimension
import app.auto.resolveIntScale
import app.auto.setBottomMargin
import app.auto.setHorizontalMargins
import app.auto.setMarginEnd2
import app.auto.setMarginStart2
import app.auto.setMargins2
import app.auto.setRoundedCornerRadius
import app.auto.setSize
import app.auto.setTextSize
import app.auto.setTopMargin
import app.auto.setViewHeight
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ColorUtils
import com.ld.common.R
import com.ruffian.library.widget.RConstraintLayout
import com.ruffian.library.widget.RTextView
import com.dalmeren.auto.R as AutoR

/**
 * Every constructor uses the SelectStyle theme and keeps the context in dialogContext, which later
 * chooses the window type and inflates the content.
 */
class AutoTipsDialog : Dialog {
    var dialogContext: Context? = null

    /**
     * 0 means full width; any other value becomes the window width in pixels when onCreate runs.
     */
    private var width = 0
    private var dialogLayout: RConstraintLayout? = null
    private var btnLayout: LinearLayout? = null
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var cancelButton: RTextView? = null
    private var sureButton: RTextView? = null
    private var closeView: ImageView? = null
    private var titleText: String? = null
    private var messageText: String? = null
    private var cancelText: String? = null
    private var sureText: String? = null
    private var cancelListener: View.OnClickListener? = null
    private var sureListener: View.OnClickListener? = null
    private var showCancel = true
    private var showSure = true
    /**
     * countdownRunning is true from the timer's first start until onFinish, and it decides whether
     * onStart restarts the timer.
     */
    private var countDownTimer: CountDownTimer? = null
    private var countdownEnabled = false
    private var countdownMillis: Long = 0
    private var countdownRunning = false

    /**
     * Called from onCreate after setContentView; a view whose id is missing from the layout is
     * skipped.
     */
    fun applyStyles() {
        dialogLayout?.let {
            it.setMarginStart2(resolveIntDimension(30))
            it.setMarginEnd2(resolveIntDimension(30))
            it.setRoundedCornerRadius(resolveIntDimension(16))
        }
        closeView?.let {
            it.setSize(resolveIntDimension(14), resolveIntDimension(14))
            it.setMargins2(resolveIntDimension(12))
        }
        titleView?.let {
            it.setHorizontalMargins(resolveIntDimension(25))
            it.setTopMargin(resolveIntDimension(20))
            it.setTextSize(resolveIntScale(16))
        }
        messageView?.let {
            it.setHorizontalMargins(resolveIntDimension(20))
            it.setTopMargin(resolveIntDimension(20))
            it.setTextSize(resolveIntScale(14))
        }
        btnLayout?.let {
            it.setHorizontalMargins(resolveIntDimension(20))
            it.setTopMargin(resolveIntDimension(40))
            it.setBottomMargin(resolveIntDimension(20))
        }
        cancelButton?.let {
            it.setViewHeight(resolveIntDimension(48))
            it.setTextSize(resolveIntScale(16))
            it.setRoundedCornerRadius(resolveIntDimension(24))
        }
        sureButton?.let {
            it.setViewHeight(resolveIntDimension(48))
            it.setMarginStart2(resolveIntDimension(12))
            it.setTextSize(resolveIntScale(16))
            it.setRoundedCornerRadius(resolveIntDimension(24))
        }
    }

    /**
     * super.cancel() runs first for every click, so the dialog is already closing when the
     * listener is called, and any cancel listener set on the dialog also fires. A null listener
     * just closes the dialog.
     */
    fun handleClick(view: View) {
        super.cancel()
        when (view.id) {
            AutoR.id.button_cancel -> cancelListener?.onClick(view)
            AutoR.id.button_sure -> sureListener?.onClick(view)
            AutoR.id.iv_close -> if (closeView != null) dismiss()
        }
    }

    /**
     * width is read only in onCreate, so this must be called before the first show().
     */
    fun setWidth(width: Int): AutoTipsDialog {
        this.width = width
        return this
    }

    fun setCancelListener(listener: View.OnClickListener?): AutoTipsDialog {
        cancelListener = listener
        return this
    }

    /**
     * Before onCreate the button is null and only the field is set, which onCreate later copies
     * into the view. After onCreate both are updated at once. The other text setters work the same
     * way.
     */
    fun setCancelText(@StringRes textId: Int): AutoTipsDialog {
        cancelButton?.setText(textId)
        cancelText = super.getContext().getString(textId)
        return this
    }

    fun setCancelText(text: String?): AutoTipsDialog {
        cancelButton?.text = text
        cancelText = text
        return this
    }

    fun setSureListener(listener: View.OnClickListener?): AutoTipsDialog {
        sureListener = listener
        return this
    }

    fun setSureText(@StringRes textId: Int): AutoTipsDialog {
        sureButton?.setText(textId)
        sureText = super.getContext().getString(textId)
        return this
    }

    fun setSureText(text: String?): AutoTipsDialog {
        sureButton?.text = text
        sureText = text
        return this
    }

    fun setMessage(@StringRes textId: Int): AutoTipsDialog {
        messageView?.setText(textId)
        messageText = super.getContext().getString(textId)
        return this
    }

    fun setMessage(text: String?): AutoTipsDialog {
        messageView?.text = text
        messageText = text
        return this
    }

    fun setTitleText(@StringRes textId: Int): AutoTipsDialog {
        titleView?.setText(textId)
        titleText = super.getContext().getString(textId)
        return this
    }

    /**
     * Unlike the resource overload, this one also makes the title visible when the view already
     * exists.
     */
    fun setTitleText(text: String?): AutoTipsDialog {
        titleView?.let {
            it.text = text
            it.visibility = View.VISIBLE
        }
        titleText = text
        return this
    }

    /**
     * Both buttons are shown and there is no countdown.
     */
    constructor(context: Context) : super(context, AutoR.style.SelectStyle) {
        showCancel = true
        showSure = true
        dialogContext = context
    }

    /**
     * No countdown; each button is shown only when its flag is true.
     */
    constructor(context: Context, cancelVisible: Boolean, sureVisible: Boolean) : super(context, AutoR.style.SelectStyle) {
        dialogContext = context
        showCancel = cancelVisible
        showSure = sureVisible
    }

    /**
     * When [countdownEnabled] is set, the sure button stays disabled and shows the remaining
     * seconds of [countdownMillis] until the countdown finishes.
     */
    constructor(context: Context, countdownMillis: Long, countdownEnabled: Boolean) : super(context, AutoR.style.SelectStyle) {
        // When countdownEnabled is false, countdownMillis is ignored.
        dialogContext = context
        this.countdownEnabled = countdownEnabled
        this.countdownMillis = countdownMillis
        showCancel = true
        showSure = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature is requested before setContentView, which Android requires for
        // window features.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = super.getWindow()
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            // For example, setWidth(600) gives a 600 px window, while the default 0 gives
            // MATCH_PARENT.
            if (width != 0) {
                layoutParams.width = width
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
            // Only an AccessibilityService context changes the window type, and the overlay type
            // needs API 26 (O); older versions use TYPE_SYSTEM_ALERT.
            dialogContext?.let { context ->
                if (context is AccessibilityService) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        window.setType(WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY)
                    } else {
                        @Suppress("DEPRECATION")
                        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
                    }
                }
            }
        }

        // Inflated with no parent, so the root gets its window layout from setContentView rather
        // than from a container.
        val contentView = LayoutInflater.from(dialogContext).inflate(AutoR.layout.auto_dialog_tips, null)
        dialogLayout = contentView.findViewById(AutoR.id.layout_dialog)
        btnLayout = contentView.findViewById(AutoR.id.layout_btn)
        cancelButton = contentView.findViewById(AutoR.id.button_cancel)
        sureButton = contentView.findViewById(AutoR.id.button_sure)
        titleView = contentView.findViewById(AutoR.id.title)
        messageView = contentView.findViewById(AutoR.id.textview)
        closeView = contentView.findViewById(AutoR.id.iv_close)
        // ClickUtils single debouncing ignores repeated taps in quick succession, so one burst of
        // taps dispatches handleClick only once.
        ClickUtils.applySingleDebouncing(closeView) {
            onCloseClick(it)
        }

        ClickUtils.applySingleDebouncing(cancelButton) {
            onCancelClick(it)
        }
        ClickUtils.applySingleDebouncing(sureButton) {
            onSureClick(it)
        }

        super.setContentView(contentView)
        applyStyles()

        // These !! calls throw NullPointerException if auto_dialog_tips lacks any of the looked-up
        // ids.
        cancelButton!!.setText(cancelText)

        // The title and message are made visible only when non-empty; otherwise their visibility
        // stays as the layout declares it.
        if (!titleText.isNullOrEmpty()) {
            titleView!!.visibility = View.VISIBLE
        }
        if (!messageText.isNullOrEmpty()) {
            messageView!!.visibility = View.VISIBLE
        }

        titleView!!.text = titleText
        messageView!!.text = messageText
        sureButton!!.text = sureText
        // Hidden buttons use GONE, so they take no space in the button row.
        cancelButton!!.visibility = if (showCancel) View.VISIBLE else View.GONE
        sureButton!!.visibility = if (showSure) View.VISIBLE else View.GONE

        if (countdownEnabled) {
            // Ticks every 1000 ms across countdownMillis. onTick first fires right after start, so
            // the sure button is disabled at once.
            countDownTimer = object : CountDownTimer(countdownMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    sureButton!!.isEnabled = false
                    // Integer division truncates the seconds: with sureText "OK" and 4300 ms left,
                    // the label reads OK(4s).
                    sureButton!!.text = sureText + "(" + millisUntilFinished / 1000 + "s)"
                    sureButton!!.setTextColor(ColorUtils.getColor(R.color.color_50_white))
                    sureButton!!.helper.setBackgroundColorNormal(ColorUtils.getColor(AutoR.color.auto_color_F2F5F5))
                }

                // Restores the enabled colours that the non-countdown branch uses, and clears
                // countdownRunning so onStart no longer restarts the timer.
                override fun onFinish() {
                    sureButton!!.isEnabled = true
                    sureButton!!.text = sureText
                    sureButton!!.setTextColor(ColorUtils.getColor(R.color.color_white))
                    sureButton!!.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_btn_black_1))
                    countdownRunning = false
                    countDownTimer!!.cancel()
                }
            }
            countdownRunning = true
            countDownTimer!!.start()
        } else {
            sureButton!!.setTextColor(ColorUtils.getColor(R.color.color_white))
            sureButton!!.helper.setBackgroundColorNormal(ColorUtils.getColor(R.color.color_btn_black_1))
        }

        // Touches outside do not close the dialog, but the back key still can, because cancelable
        // keeps its default.
        super.setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        // CountDownTimer.start() always begins again from the full countdownMillis, so reopening
        // after onStop restarts the countdown instead of resuming it. This also happens on the
        // first onStart, right after onCreate started the timer.
        if (countdownRunning) {
            countDownTimer?.cancel()
            countDownTimer?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops ticks while the dialog is hidden; countdownRunning stays true, so the next onStart
        // restarts the timer.
        countDownTimer?.cancel()
    }

    override fun show() {
        try {
            // Any Throwable from super.show() is discarded without logging, so a failed show is
            // silent.
            super.show()
        } catch (_: Throwable) {
        }
    }

    /**
     * All three click paths go through handleClick, which tells them apart by view id.
     */
    private fun onCancelClick(view: View) {
        handleClick(view)
    }

    private fun onSureClick(view: View) {
        handleClick(view)
    }

    private fun onCloseClick(view: View) {
        handleClick(view)
    }
}
