/*
 * Decides whether to ask a logged-in user for a Google Play in-app review and, if so, launches the
 * review flow on the held activity. Two time gates apply: at least delayMillis must have passed
 * since the first-launch date stored in AppSettings, and twice that since the last recorded
 * attempt. The task observes the activity's lifecycle and drops its reference on destroy, so the
 * asynchronous review callbacks re-check the activity before using it.
 */
package com.pellevan.cloudphonenet.dialog

import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.TimeUtils
import com.pellevan.cloudphonenet.MainActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.ld.common.dialogqueue.IDialogInterceptor
import com.ld.common.utils.LogUtils
import constants.CacheKeys
import settings.AppSettings
import session.UserSession

class GoogleReviewTask(var activity: MainActivity?) : IDialogInterceptor {
    private val tag = "GoogleReviewTask"

    // roughly one month
    private val delayMillis = 2626560000L

    init {
        activity?.lifecycle?.addObserver(this)
    }

    override fun intercept() {

        try {
            if (!UserSession.isLoggedIn()) {
                return
            }

            val firstLaunch = AppSettings.getInstance().getString(CacheKeys.KEY_FIRST_LAUNCH)
            // The stored first-launch value is parsed with the yyyyMMdd pattern, so the count
            // starts from the start of that day rather than the exact launch time.
            val firstLaunchMills = TimeUtils.string2Millis(firstLaunch, TimeUtils.getSafeDateFormat("yyyyMMdd"))
            val currentMills = System.currentTimeMillis()

            LogUtils.debug(tag, "firstLaunch $firstLaunch")
            LogUtils.debug(tag, "firstLaunchMills $firstLaunchMills")
            LogUtils.debug(tag, "currentMills $currentMills")

            if (currentMills - firstLaunchMills < delayMillis) {
                return
            }

            var lastShowTimestampGoogleReviewTime =
                AppSettings.getInstance().getLong("KEY_LAST_GOOGLE_REVIEW_TIME", 0L)
            // delayMillis is 2626560000 ms, about 30.4 days, so this gate requires about 60.8 days
            // since the last attempt.
            if (System.currentTimeMillis() - lastShowTimestampGoogleReviewTime < delayMillis * 2) {
                return
            }
            LogUtils.debug(tag, "addOnCompleteListener")
            // Saved before the review flow is requested, so a failed or unfinished request still
            // counts as an attempt and blocks retries for the next two windows.
            AppSettings.getInstance().putLong(
                "KEY_LAST_GOOGLE_REVIEW_TIME",
                System.currentTimeMillis()
            )
            activity?.let {
                val manager = ReviewManagerFactory.create(it)
                val request = manager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // We got the ReviewInfo object
                        val reviewInfo = task.result

                        // Checked again because onDestroy may have cleared activity while the
                        // request was pending.
                        activity?.let {
                            val flow = manager.launchReviewFlow(it, reviewInfo)
                            flow.addOnCompleteListener { _ ->
                                LogUtils.info(tag, "it exception " + flow.exception)
                                if (flow.isSuccessful) LogUtils.info(tag, "it result " + flow.result)
                                LogUtils.info(tag, "it isSuccessful " + flow.isSuccessful)
                                LogUtils.info(tag, "it isCanceled " + flow.isCanceled)
                            }
                            LogUtils.info(tag, "flow.isComplete " + flow.isComplete)
                        }
                    }
                }
            }

        } catch (t: Throwable) {

        }

    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Releases the activity so this task does not keep a destroyed activity reachable.
        activity = null
    }
}
