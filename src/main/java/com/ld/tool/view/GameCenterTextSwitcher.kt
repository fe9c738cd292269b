/*
 * A TextSwitcher that cycles through a list of strings, showing each in a GradientMarqueeTextView
 * with a 200 ms slide-up and fade transition. startScroll shows the current text, and after layout
 * it does one of two things: if the text is wider than the view, it turns on the child's marquee
 * after one second; if not, it calls loopStartScroll to move to the next text three seconds later.
 * The marquee listener on each child also calls loopStartScroll. textList, textNum and job are
 * shared by these paths, and both startScroll and loopStartScroll cancel the stored job first.
 */
package com.ld.tool.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GameCenterTextSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs),
    ViewSwitcher.ViewFactory {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others; the scope is
     * created on first use.
     */
    private val viewScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
    /**
     * Coroutines read this list while setTexts and stopScroll replace its contents, so a
     * copy-on-write list gives those reads a consistent snapshot.
     */
    private val textList = CopyOnWriteArrayList<String>()
    private var curText: String = ""
    private var textNum: Int = 0
    /**
     * Holds only the latest delay from loopStartScroll; the one-second marquee delay in
     * startScroll is not stored here, so cancelJob does not stop it.
     */
    private var job: Job? = null
    private var onTextSwitcher: OnTextSwitchListener? = null

    init {
        // 设置文本切换的动画
        val inTranslateAnim = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, +1f, Animation.ABSOLUTE, 0f
        ).apply { duration = 200 }

        val outTranslateAnim = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, -1f
        ).apply { duration = 200 }
        val inAlphaAnim = AlphaAnimation(0f, 1f).apply { duration = 200 }
        val outAlphaAnim = AlphaAnimation(1f, 0f).apply { duration = 200 }

        val setTextInAnim= AnimationSet(true).apply {
            addAnimation(inTranslateAnim)
            addAnimation(inAlphaAnim)
            duration=200
        }

        val setTextOutAnim= AnimationSet(true).apply {
            addAnimation(outTranslateAnim)
            addAnimation(outAlphaAnim)
            duration=200
        }

        inAnimation = setTextInAnim
        outAnimation= setTextOutAnim


        setFactory(this)
    }

    private fun cancelJob() {
        job?.cancel()
    }

    // 检查文本是否溢出
    private fun isTextOverflow(textView: TextView): Boolean {
        val paint = textView.paint
        val width = paint.measureText(textView.text.toString())
        // Example: text measuring 300 px in a 280 px view with 10 px padding on each side
        // overflows, because 300 > 260. A width of 0, as before layout, makes any text count as
        // overflowing.
        return width > textView.width - textView.paddingLeft - textView.paddingRight
    }

    private fun loopStartScroll() {
        cancelJob()
        // Waits three seconds off the main thread, then advances on Main. Example: with 3 texts
        // and textNum 2, (2 + 1) % 3 = 0 wraps to the first text. The emptiness check covers a
        // list cleared during the wait.
        job = viewScope.launch(Dispatchers.IO) {
            //需要放在子线程延时
            delay(3000L)
            launch(Dispatchers.Main) {
                if (textList.isNotEmpty()) {
                    // 内容切换
                    textNum = (textNum + 1) % textList.size
                    startScroll()
                }
            }
        }
    }

    fun clearText() {
        // stopScroll empties the list, so a pending job finds it empty and does not advance.
        stopScroll()
        setText("")

    }

    override fun makeView(): View {
        // 创建一个新的 TextView 作为滚动文本
        val textView = GradientMarqueeTextView(context)
        textView.layoutParams = FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        // Every child the factory creates restarts the three-second cycle from its marquee
        // callback.
        textView.setOnMarqueeListener {
            loopStartScroll()

        }
        return textView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only if a job was cancelled, as onDetachedFromWindow does. A null job or one
        // that finished normally does not trigger a restart.
        if (textList.isNotEmpty() && job?.isCancelled == true) {
            startScroll()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        job?.cancel()
        // Also stops the untracked coroutines, such as the marquee delay, while leaving the scope
        // usable after re-attach.
        viewScope.coroutineContext.cancelChildren()
        onTextSwitcher = null

    }

    /**
     * Sizes the switcher from the current child only. Example: an AT_MOST 500 px spec and a child
     * measuring 320 px resolve to 320.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val view = currentView
        if (view != null) {

            // 计算子View的测量规格
            val childWidthSpec = getChildMeasureSpec(
                widthMeasureSpec, paddingLeft + paddingRight, view.layoutParams.width
            )
            val childHeightSpec = getChildMeasureSpec(
                heightMeasureSpec, paddingTop + paddingBottom, view.layoutParams.height
            )

            // 测量子View
            view.measure(childWidthSpec, childHeightSpec)

            // 设置自身的尺寸
            setMeasuredDimension(
                resolveSize(view.measuredWidth, widthMeasureSpec),
                resolveSize(view.measuredHeight, heightMeasureSpec)
            )


        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * Enabling the marquee on text that fits schedules the next switch; disabling it cancels any
     * pending switch.
     */
    fun onSetMarqueeEnabled(isEnable: Boolean) {
        val view = currentView
        if (view is GradientMarqueeTextView) {
            viewScope.launch(Dispatchers.Main) {
                view.setMarqueeEnabled(isEnable)
                if (isEnable) {
                    val isOverflow = isTextOverflow(view)
                    if (!isOverflow) {
                        loopStartScroll()

                    }
                } else {
                    //停止
                    cancelJob()

                }
            }
        }
    }

    fun setOnTextSwitcher(listener: OnTextSwitchListener) {
        this.onTextSwitcher = listener

    }

    /**
     * Restarts from index 0 only when the current child's marquee is enabled; otherwise the new
     * list waits for the next startScroll.
     */
    fun setTexts(texts: List<String>) {
        textList.clear()
        textList.addAll(texts)

        val currentView = currentView
        if (textList.isNotEmpty()) {
            when (currentView) {
                is GradientMarqueeTextView -> {
                    if (currentView.marqueeEnabled) {
                        textNum = 0
                        startScroll()

                    }
                }

            }
        }

    }

    fun startScroll() {
        cancelJob()
        if (textList.isNotEmpty()) {
            currentView.tag = textNum
            val currentView = currentView
            if (currentView is GradientMarqueeTextView) {
                currentView.resetScroll()

            }
            // The modulo keeps an old index in range after the list shrinks. Example: textNum 4
            // with 3 texts shows index 1.
            curText = textList[(textNum) % textList.size]
            setText(curText)
            onTextSwitcher?.onTextSwitched(textNum)

        }
        // Runs after the switch, so currentView is the new child and its width reflects layout.
        post {

            //布局完成
            val currentView = currentView
            when (currentView) {
                is GradientMarqueeTextView -> {
                    val isOverflow = isTextOverflow(currentView)
                    if (isOverflow) {
                        currentView.resetScroll()
                        // Overflowing text pauses one second before scrolling; its next switch
                        // comes from the marquee listener.
                        viewScope.launch(Dispatchers.IO) {
                            delay(1000L)
                            launch(Dispatchers.Main) {
                                currentView.setMarqueeEnabled(true)
                            }

                        }
                    } else {
                        loopStartScroll()
                    }
                }


            }
        }

    }

    /**
     * Clears state only; the displayed text and any pending job are left alone.
     */
    fun stopScroll() {
        curText = ""
        textList.clear()
        textNum = 0

    }

    interface OnTextSwitchListener {
        fun onTextSwitched(index: Int)

    }
}
