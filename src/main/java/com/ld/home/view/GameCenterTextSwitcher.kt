/*
 * A TextSwitcher that cycles through a list of strings, sliding each new line up from below while
 * it fades in. startScroll shows the entry at textNum, then checks after layout whether the line
 * fits. A line that fits waits three seconds in loopStartScroll before advancing. A line that
 * overflows turns on its marquee after one second, and the marquee listener set in makeView then
 * calls loopStartScroll. textNum, curText and job are shared between the main thread and these
 * coroutines, and detaching cancels all pending work.
 */
package com.ld.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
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

class GameCenterTextSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextSwitcher(context, attrs), ViewSwitcher.ViewFactory {

    /**
     * SupervisorJob keeps one failed child from cancelling the others, and onDetachedFromWindow
     * cancels only the children, so the scope stays usable after reattaching.
     */
    private val viewScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }

    private var onTextSwitcher: OnTextChangedListener? = null
    private var job: Job? = null
    private val textList = CopyOnWriteArrayList<String>()
    /**
     * Holds the string last shown, so setTexts can skip a restart when the same entry would appear
     * again.
     */
    private var curText = ""
    /**
     * Reduced modulo the list size before indexing, so a list of 3 with textNum 4 shows index 1.
     */
    private var textNum = 0

    init {
        // 创建进入和退出的动画
        val animIn = TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f, Animation.ABSOLUTE, 0.0f)
        animIn.duration = 200
        val animOut = TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.RELATIVE_TO_PARENT, -1.0f)
        animOut.duration = 200
        val alphaIn = AlphaAnimation(0.0f, 1.0f).apply { duration = 200 }
        val alphaOut = AlphaAnimation(1.0f, 0.0f).apply { duration = 200 }

        // 使用AnimationSet将滑动动画和透明度动画组合在一起
        val animationSetIn = AnimationSet(true)
        animationSetIn.addAnimation(animIn)
        animationSetIn.addAnimation(alphaIn)
        animationSetIn.duration = 200

        val animationSetOut = AnimationSet(true)
        animationSetOut.addAnimation(animOut)
        animationSetOut.addAnimation(alphaOut)
        animationSetOut.duration = 200

        // 设置进入和退出动画
        inAnimation = animationSetIn
        outAnimation = animationSetOut
        // The switcher calls makeView to build its two child views.
        setFactory(this)
    }

    /**
     * 取消文本滚动
     */
    private fun cancelJob() {
        job?.cancel()
    }

    private fun isTextOverflow(textView: TextView): Boolean {
        // For example, 320px of text in a 300px view with 10px padding per side leaves 280px, so
        // it overflows.
        val textWidth = textView.paint.measureText(textView.text.toString())
        val boundsWith = textView.width - textView.paddingLeft - textView.paddingRight
        return textWidth > boundsWith
    }

    private fun loopStartScroll() {
        // Cancelling first leaves at most one pending advance.
        cancelJob()
        job = viewScope.launch(Dispatchers.IO) {
            delay(3000)
            launch(Dispatchers.Main) {
                if (textList.isNotEmpty()) {
                    // With 3 entries and textNum 2, the next index is (2+1)%3 = 0.
                    textNum = (textNum + 1) % textList.size
                    startScroll()
                }
            }
        }
    }

    fun clearText() {
        stopScroll()
        setText("")
    }

    override fun makeView(): View {
        val textView = GradientMarqueeTextView(context)
        textView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView.setOnMarqueeListener { loopStartScroll() }
        return textView
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A null job gives null rather than true, so only a cancelled job, such as one cancelled
        // on detach, resumes.
        if (textList.isNotEmpty() && job?.isCancelled == true) {
            startScroll()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops delayed callbacks from touching the view after it leaves the window, and the
        // listener must be set again afterwards.
        job?.cancel()
        viewScope.coroutineContext.cancelChildren()
        onTextSwitcher?.let {
            onTextSwitcher = null
        }
    }

    /* 按当前子view 的尺寸测量*/
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // super.onMeasure runs first, then this view is sized to the current child, clamped by
        // resolveSize.
        val child = currentView
        if (null != child) {
            // 通过getChildMeasureSpec方法获取子视图的测量规格
            val childWidthMeasureSpec = getChildMeasureSpec(
                widthMeasureSpec,
                paddingLeft + paddingRight,
                child.layoutParams.width
            )
            // 通过getChildMeasureSpec方法获取子视图的测量规格
            val childHeightMeasureSpec = getChildMeasureSpec(
                heightMeasureSpec,
                paddingTop + paddingBottom,
                child.layoutParams.height
            )
            // 测量子视图
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
            val childHeight = child.measuredHeight
            val childWidth = child.measuredWidth
            // 设置视图的测量尺寸
            setMeasuredDimension(resolveSize(childWidth, widthMeasureSpec), resolveSize(childHeight, heightMeasureSpec))
        } else {
            // 如果子view == null, 继续调用父类的onMeasure
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setOnTextSwitcher(listener: OnTextChangedListener) {
        onTextSwitcher = listener
    }

    fun setTexts(texts: List<String>) {
        this.textList.clear()
        this.textList.addAll(texts)
        // Compares against the entry at the old index, and only on a difference restarts from 0.
        if (this.textList.isNotEmpty() && curText != this.textList[textNum % this.textList.size]) {
            textNum = 0;
            startScroll()
        }
    }

    fun startScroll() {
        cancelJob()
        if (textList.isNotEmpty()) {
            // Stores the raw index on the shown child.
            currentView.tag = textNum
            (currentView as? GradientMarqueeTextView)?.resetScroll()
            curText = textList[textNum % textList.size]
            setText(curText)
            // The listener receives textNum unreduced.
            onTextSwitcher?.let { it.onTextChanged(textNum) }
        }
        // Posting defers the overflow check until the new text has been laid out, so widths are
        // known.
        post {
            (currentView as? GradientMarqueeTextView)?.let { child ->
                if (isTextOverflow(child as TextView)) {
                    child.resetScroll()
                    // This delay is not stored in job, so only cancelChildren on detach stops it.
                    viewScope.launch(Dispatchers.IO) {
                        delay(1000)
                        launch(Dispatchers.Main) {
                            child.setMarqueeEnabled(true)
                        }
                    }
                } else {
                    loopStartScroll()
                }
            }
        }
    }

    fun stopScroll() {
        // Does not cancel job, but a pending advance then finds the list empty and does nothing.
        curText = ""
        textList.clear()
        textNum = 0
    }

    // text数据发生变化的时候
    interface OnTextChangedListener {
        fun onTextChanged(index: Int)
    }

}
