/*
 * Shows the report dialog on the activity's fragment manager and passes the user's choice to a
 * ReportSelectAction for this comment bean.
 */
package com.ld.home.activity

import com.ld.home.api.FirstLevelBean
import com.ld.home.dialog.ReportDialog

class ReportClickAction(private val activity: CommentDetailActivity, private val bean:FirstLevelBean) : () -> Unit {
    override fun invoke() {
        activity.run {
            ReportDialog.show(supportFragmentManager,ReportSelectAction(this,bean))
        }
    }
}
