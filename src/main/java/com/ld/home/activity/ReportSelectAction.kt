/*
 * Takes the option number picked in the report dialog and sends it as text, together with the
 * session token and comment id, as comment feedback.
 */
package com.ld.home.activity

import com.ld.home.api.FirstLevelBean
import session.UserSession

class ReportSelectAction(
    private val activity: CommentDetailActivity,
    private val bean: FirstLevelBean) :
    (Int) -> Unit {
    override fun invoke(data: Int) {
        activity.viewModel.sendCommentFeedback(
            activity,
            UserSession.token,
            data.toString(),
            bean.id
        )
    }
}
