/*
 * Shows a dismissible announcement banner that fades in and out through an AnimatorSet. Once its
 * layout is inflated, the view hides itself in onFinishInflate, so showAnnouncement must come
 * after inflation. That call starts the fade-in, fills the text and sets up the click handlers.
 * Two flags stop a second run of the same animation from starting while one is in progress, and
 * they are cleared when it ends or is cancelled. Tapping the content area or the action text calls
 * the caller's callback, while the close icon only starts the fade-out.
 */
package com.ld.common.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.view2.disableOnClick
import com.ld.common.databinding.ViewAnnouncementBinding
import me.kang.engine.hideView
import me.kang.engine.showView

/**
 * 利用AnimatorSet类实现动画显示
 */
class AnnouncementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This is assigned only in onFinishInflate, which runs after XML inflation, so calling
     * showAnnouncement on a view built purely in code would touch an uninitialised lateinit
     * property and throw.
     */
    private lateinit var binding: ViewAnnouncementBinding

    /**
     * This is true from the start of a show animation until it ends or is cancelled, and a
     * showWithAnimation call in that window returns at once instead of stacking a second animator.
     */
    private var isExecuteShowAnim = false
    /**
     * This guards the hide animation in the same way, but it is independent of the show flag, so a
     * show and a hide can be in progress at the same time.
     */
    private var isExecuteHideAnim = false

    /**
     * 显示带有动画的View
     */
    private fun showWithAnimation() {
        if (isExecuteShowAnim) return
        isExecuteShowAnim = true

        // 创建透明度动画
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.5f, 1f)
        // 创建位移动画
        val translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, 0f)

        // 使用AnimatorSet组织动画
        val animatorSet = AnimatorSet()
        animatorSet.play(alphaAnimator).with(translationAnimator) // 同时执行多个动画
        animatorSet.duration = 200 // 设置动画时长为200毫秒

        // 监听动画状态，在动画结束后显示View
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // This runs once the 200 ms set finishes: the view is passed to showView only now,
            // then the listener detaches itself and the guard is cleared so a later call can
            // animate again.
            override fun onAnimationEnd(animation: Animator) {
                showView(this@AnnouncementView)
                animatorSet.removeListener(this)
                isExecuteShowAnim = false
            }

            // Cancel is routed to the end handler so the guard is still reset; otherwise a
            // cancelled run would leave isExecuteShowAnim true and every later show call would
            // return early.
            override fun onAnimationCancel(animation: Animator) {
                onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animatorSet.start() // 开始动画
    }


    /**
     * 使用动画隐藏View
     */
    private fun hideWithAnimation() {
        if (isExecuteHideAnim) return
        isExecuteHideAnim = true

        // 创建透明度动画
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        // 创建位移动画
        val translationAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f, 0f)

        // 使用AnimatorSet组织动画
        val animatorSet = AnimatorSet()
        animatorSet.play(alphaAnimator).with(translationAnimator) // 同时执行多个动画
        animatorSet.duration = 200 // 设置动画时长为200毫秒

        // 监听动画状态，在动画结束后隐藏View
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The view is passed to hideView only after the fade to alpha 0 completes, and then
            // the hide guard is cleared.
            override fun onAnimationEnd(animation: Animator) {
                hideView(this@AnnouncementView)
                animatorSet.removeListener(this)
                isExecuteHideAnim = false
            }

            override fun onAnimationCancel(animation: Animator) {
                // Routing cancel through the end handler clears isExecuteHideAnim even when the
                // fade is interrupted.
                onAnimationEnd(animation)
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        animatorSet.start() // 开始动画
    }

    /**
     * The text is set right after the fade-in starts, so it is already in place before alpha
     * reaches 1. Each call replaces the three click listeners rather than adding more.
     */
    fun showAnnouncement(
        content: String,
        checkCallback: () -> Unit
    ) {
        showWithAnimation()
        binding.tvContent.text = content
        binding.tvClick.setOnClickListener {
            it.disableOnClick()
            checkCallback.invoke()
        }
        binding.rclNotificationContainer.setOnClickListener {
            it.disableOnClick()
            checkCallback.invoke()
        }
        // The close icon only fades the banner out and does not call checkCallback.
        binding.ivNoticeClose.setOnClickListener {
            it.disableOnClick()
            hideWithAnimation()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Passing true attaches the inflated layout as a child of this view; hideView then keeps
        // the banner hidden until showAnnouncement is called.
        binding = ViewAnnouncementBinding.inflate(LayoutInflater.from(context), this, true)
        hideView(this)
    }

}
