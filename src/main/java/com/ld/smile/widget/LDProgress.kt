/*
 * Draws a thin horizontal bar whose filled width follows mCurrentProgress (0 to 100). The bar
 * advances by time, not by the exact values a caller reports. setWebProgress is the entry point: 0
 * to 94 starts a linear run toward 95 on the first call, and any other value starts the finishing
 * sequence, which eases to 95, fills to 100 while fading, and then hides the view. The state and
 * isShow fields choose the branch, and every animator writes mCurrentProgress through one shared
 * update listener that triggers dispatchDraw. Durations come from companion fields that
 * onSizeChanged scales to the view's width.
 */
package com.ld.smile.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

class LDProgress @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Starts as the screen width and becomes the measured width in onSizeChanged. It is read by
     * offerLayoutParams and by the gradient setColor.
     */
    private var mTargetWidth = 0
    /**
     * Pixel height, 1dp unless setHeight changes it. It is used by offerLayoutParams, by onMeasure
     * under AT_MOST, and by later gradients.
     */
    private var mTargetHeight = 0

    /**
     * Progress state: UN_START, STARTED or FINISH
     */
    private var state = 0

    /**
     * Whether the progress is being shown
     */
    private var isShow = false
    private var mPaint: Paint? = Paint()
    /**
     * Either the uniform run or the finishing set, kept so a new run, reset or detach can cancel
     * it.
     */
    private var mAnimator: Animator? = null
    /**
     * Fill percentage from 0 to 100, which dispatchDraw turns into a width.
     */
    private var mCurrentProgress = 0f
    private var mColor = Color.parseColor(WEB_PROGRESS_COLOR)

    init {
        mPaint!!.isAntiAlias = true
        mPaint!!.color = mColor
        mPaint!!.isDither = true
        mPaint!!.strokeCap = Paint.Cap.SQUARE
        mTargetWidth = context.resources.displayMetrics.widthPixels
        mTargetHeight = dip2px(WEB_PROGRESS_DEFAULT_HEIGHT.toFloat())
    }

    /**
     * Rounds to the nearest pixel: at density 2.75, 1dp gives 2.75 + 0.5 = 3.25, truncated to 3.
     */
    private fun dip2px(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Shared by the uniform and finishing animators: each frame copies the animated value into
     * mCurrentProgress and requests a redraw.
     */
    private val mAnimatorUpdateListener =
        ValueAnimator.AnimatorUpdateListener { animation ->
            mCurrentProgress = animation.animatedValue as Float
            invalidate()
        }

    //end progress
    private val mAnimatorListenerAdapter: AnimatorListenerAdapter =
        object : AnimatorListenerAdapter() {
            // Only the finishing set registers this listener, and it also fires when that set is
            // cancelled.
            override fun onAnimationEnd(animation: Animator) {
                doEnd()
            }
        }

    private fun doEnd() {
        if (state == FINISH) {
            // The 95→100 animator leaves exactly 100 only when it runs to its end. After a cancel
            // the value is lower, so the bar is neither hidden nor reset.
            if (mCurrentProgress == 100f) {
                // Hides the bar and restores the progress and the alpha that the fade left at 0.1,
                // ready for the next show.
                visibility = GONE
                mCurrentProgress = 0f
                this.alpha = 1.0f
            }
        }
        //reset the state
        state = UN_START
    }

    /**
     * Finish the animation
     */
    private fun finshAnimation() {
        val animator3: ValueAnimator?
        val animator4: Animator
        //first run up to 95% if it is not reached yet
        if (mCurrentProgress < 95f) {
            animator3 = ValueAnimator.ofFloat(
                mCurrentProgress, 95f
            )
            animator3.interpolator = DecelerateInterpolator()
            // The duration shrinks with the distance already covered. From 50 the factor is 1 -
            // 0.5 - 0.05 = 0.45, so with the 450 ms maximum the ease to 95 lasts about 202 ms.
            val scaleProgress = 1.0f - mCurrentProgress / 100f - 0.05f
            animator3.duration =
                (CURRENT_MAX_DECELERATE_SPEED_DURATION * scaleProgress).toLong()
            animator3.addUpdateListener(mAnimatorUpdateListener)
        } else {
            animator3 = null
        }

        // Fades the whole view from alpha 1 to 0.1 through its alpha property.
        animator4 = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.1f)
        animator4.duration = DO_END_ALPHA_DURATION.toLong()

        val animator5: ValueAnimator = ValueAnimator.ofFloat(
            95f, 100f
        ).setDuration(DO_END_PROGRESS_DURATION.toLong())
        //finish the progress
        animator5.addUpdateListener(mAnimatorUpdateListener)
        var animatorSet = AnimatorSet()
        // The fade (650 ms) and the 95→100 fill (500 ms) run side by side, so this set ends after
        // 650 ms.
        animatorSet.playTogether(animator4, animator5)
        if (animator3 != null) {
            val animatorSet2 = AnimatorSet()
            // When the bar was below 95, the ease to 95 runs first and the fade and fill follow
            // it.
            animatorSet2.play(animatorSet).after(animator3)
            animatorSet = animatorSet2
        }
        //finish
        animatorSet.addListener(mAnimatorListenerAdapter)
        animatorSet.start()
        mAnimator = animatorSet
    }

    /**
     * Set the progress to be finished
     */
    private fun setFinish() {
        // Because isShow becomes false, a later value below 95 calls show and starts a fresh run.
        isShow = false
        state = FINISH
    }

    /**
     * Set the progress
     */
    private fun setProgress(progress: Int) {
        setProgress(progress.toFloat())
    }

    /**
     * Set the progress, if it is not shown it will show the progress
     */
    private fun showAndSetProgress(progress: Int) {
        // The first call starts a run from 0, and the reported value itself is ignored.
        if (!isShow) {
            show()
            return
        }
        // Once showing, the value only keeps the view visible, since the bar advances by time.
        setProgress(progress)
    }

    /**
     * Starts the finishing animation once the progress reaches 95%
     */
    private fun setProgress(progress: Float) {
        // A 100 that arrives before any run has started hides the bar without animating.
        if (state == UN_START) {
            if (progress == 100f) {
                visibility = GONE
                return
            }
        }
        if (this.visibility == GONE) {
            this.visibility = VISIBLE
        }
        // Values below 95, including negatives passed on by setWebProgress, change nothing
        // further.
        if (progress < 95f) {
            return
        }
        // A finish already under way is not restarted. For example, 98 then 100 starts one
        // finishing set, and the second call sees FINISH.
        if (state != FINISH) {
            startAnim(true)
        }
    }

    /**
     * Start animation
     *
     * @param start true to finish up to 100, false to run uniformly up to 95
     */
    private fun startAnim(start: Boolean) {
        val targetProgress = if (start) 100f else 95f
        // Cancelling a finishing set fires doEnd, which resets state to UN_START before this
        // method sets STARTED.
        if (mAnimator != null) {
            //stop all animations
            if (mAnimator!!.isStarted) {
                mAnimator!!.cancel()
            }
        }
        // An exact 0 becomes a tiny positive value before the animators use it as their start, and
        // it still draws no visible fill.
        mCurrentProgress = if (mCurrentProgress == 0f) 0.00000001f else mCurrentProgress

        //reset the transparency
        alpha = 1.0f

        if (!start) {
            //uniform speed up to 95
            startAnimation(targetProgress)
        } else {
            //internally judges whether 95 is reached
            finshAnimation()
        }
        //start
        state = STARTED
    }

    private fun startAnimation(targetProgress: Float) {
        val animator = ValueAnimator.ofFloat(mCurrentProgress, targetProgress)
        // At 0 the factor is 0.95, so on a full-width bar the run to 95 takes 8000 × 0.95 = 7600
        // ms.
        val scaleProgress = 1.0f - mCurrentProgress / 100f - 0.05f
        animator.interpolator = LinearInterpolator()
        animator.duration =
            (CURRENT_MAX_UNIFORM_SPEED_DURATION * scaleProgress).toLong()
        animator.addUpdateListener(mAnimatorUpdateListener)
        animator.start()
        mAnimator = animator
    }

    override fun onDraw(canvas: Canvas) {
        // drawing is done in dispatchDraw
    }

    /**
     * A ViewGroup calls dispatchDraw even when it skips onDraw. Because super is not called, child
     * views of this layout are not drawn.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // At progress 40 on a 1080 px wide view, the fill spans 432 px.
        val progress = mCurrentProgress / 100f * width
        canvas.drawRect(
            0f, 0f, progress, height.toFloat(), mPaint!!
        )
    }

    /**
     * Hide the progress bar
     */
    fun hide() {
        // 100 takes the finishing path: an animated hide if a run has started, and an immediate
        // hide otherwise.
        setWebProgress(100)
    }

    /**
     * Returns the default layout parameters
     *
     * @return
     */
    fun offerLayoutParams(): LayoutParams {
        return LayoutParams(mTargetWidth, mTargetHeight)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling a finishing set here still runs doEnd through its end listener.
        if (mAnimator != null) {
            if (mAnimator!!.isStarted) {
                mAnimator!!.cancel()
                mAnimator = null
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measureUnspecified = MeasureSpec.getMode(widthMeasureSpec)
        val suggestWidth = MeasureSpec.getSize(widthMeasureSpec)
        val heightUnspecified = MeasureSpec.getMode(heightMeasureSpec)
        val suggestHeight = MeasureSpec.getSize(heightMeasureSpec)
        // An AT_MOST width is capped at the screen width, while EXACTLY and UNSPECIFIED use the
        // given size as is.
        val finalWidth = if (measureUnspecified == MeasureSpec.AT_MOST) minOf(
            suggestWidth, context.resources.displayMetrics.widthPixels
        ) else suggestWidth
        // A wrap-content height falls back to mTargetHeight.
        val finalHeight = if (heightUnspecified == MeasureSpec.AT_MOST) mTargetHeight else suggestHeight
        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mTargetWidth = this.measuredWidth
        val screenWidth = context.resources.displayMetrics.widthPixels
        //scale the durations to the view width
        if (mTargetWidth >= screenWidth) {
            // These are companion fields, so every LDProgress shares the durations set by
            // whichever instance was sized last.
            CURRENT_MAX_DECELERATE_SPEED_DURATION = MAX_DECELERATE_SPEED_DURATION
            CURRENT_MAX_UNIFORM_SPEED_DURATION =
                MAX_UNIFORM_SPEED_DURATION
            return
        }
        // A 540 px bar on a 1080 px screen gives 0.5, so the uniform maximum becomes 4000 ms and
        // the decelerate maximum 225 ms.
        val widthRatio = mTargetWidth.toFloat() / screenWidth
        CURRENT_MAX_UNIFORM_SPEED_DURATION =
            (MAX_UNIFORM_SPEED_DURATION * widthRatio).toInt()
        CURRENT_MAX_DECELERATE_SPEED_DURATION =
            (MAX_DECELERATE_SPEED_DURATION * widthRatio).toInt()
    }

    fun reset() {
        // Clears the fill without redrawing, hiding or changing isShow, and a cancelled finishing
        // set still runs doEnd.
        mCurrentProgress = 0f
        if (mAnimator != null) {
            if (mAnimator!!.isStarted) mAnimator!!.cancel()
        }
    }


    /**
     * 设置进度条颜色
     *
     * @param color 进度条颜色
     */
    fun setColor(color: Int) {
        mColor = color
        // A gradient from setColor(Int, Int) stays on the paint, and while a shader is set the
        // paint draws with it instead of this color.
        mPaint!!.color = mColor
    }

    /**
     * 设置进度条颜色
     *
     * @param color 进度条颜色
     */
    fun setColor(color: String?) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse.
        setColor(Color.parseColor(color))
    }

    /**
     * 设置进度条渐变颜色
     *
     * @param colorStart 起始颜色,左边
     * @param colorEnd   结束颜色,右边
     */
    fun setColor(colorStart: Int, colorEnd: Int) {
        // The gradient runs diagonally from the top-left corner to the current mTargetWidth and
        // mTargetHeight; before layout that width is the screen width. CLAMP repeats the end
        // colors beyond those bounds.
        val shader: Shader = LinearGradient(
            0f,
            0f,
            mTargetWidth.toFloat(),
            mTargetHeight.toFloat(),
            colorStart,
            colorEnd,
            Shader.TileMode.CLAMP
        )
        mPaint!!.shader = shader
    }

    /**
     * 设置进度条渐变颜色
     *
     * @param colorStart 起始颜色,左边
     * @param colorEnd   结束颜色,右边
     */
    fun setColor(colorStart: String?, colorEnd: String?) {
        setColor(Color.parseColor(colorStart), Color.parseColor(colorEnd))
    }

    /**
     * 设置进度条高度
     *
     * @param height 高度，单位DP
     */
    fun setHeight(height: Int): LDProgress {
        // Only stores the pixel height for later measuring and gradients; it does not request a
        // new layout.
        mTargetHeight = dip2px(height.toFloat())
        return this
    }

    /**
     * 设置Web进度条
     */
    fun setWebProgress(progress: Int) {
        // 0 to 94 starts or continues the run. 95 and above, and negatives, take the finishing
        // path and mark the bar finished.
        if ((progress >= 0) && (progress < 95)) {
            showAndSetProgress(progress)
        } else {
            setProgress(progress)
            setFinish()
        }
    }

    /**
     * Show starting progress
     */
    fun show() {
        isShow = true
        //in case the start is invoked after reset
        this.visibility = VISIBLE
        // Restarts from the left edge even if a run is already under way.
        mCurrentProgress = 0f
        startAnim(false)
    }

    companion object {
        const val MAX_UNIFORM_SPEED_DURATION = 8 * 1000
        const val MAX_DECELERATE_SPEED_DURATION = 450
        const val DO_END_PROGRESS_DURATION = 500
        const val DO_END_ALPHA_DURATION = 650

        //uniform duration, scaled to the view width
        private var CURRENT_MAX_UNIFORM_SPEED_DURATION = MAX_UNIFORM_SPEED_DURATION

        //decelerate duration, scaled to the view width
        private var CURRENT_MAX_DECELERATE_SPEED_DURATION = MAX_DECELERATE_SPEED_DURATION
        const val WEB_PROGRESS_DEFAULT_HEIGHT = 1
        const val WEB_PROGRESS_COLOR = "#FEE35D"
        const val UN_START = 0x00 //not start
        const val STARTED = 0x01 //Start
        const val FINISH = 0x02
    }
}
