/*
 * Smooth-scrolls so the comment section sits just below the title bar: with y 800 and a bar height
 * of 120, it scrolls to 680.
 */
package com.ld.home.activity

class ScrollToCommentAction(private val activity:CommentDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            binding.scrollView.smoothScrollTo(
                    0,
                    binding.layoutComment.y.toInt() - binding.titleBar.height
                )
        }
    }
}
