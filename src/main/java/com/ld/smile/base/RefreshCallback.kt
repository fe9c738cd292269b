/*
 * Handles the answer to a captcha refresh: a new captcha replaces the fragment's one, and a
 * failure is shown as a toast.
 */
package com.ld.smile.base

import com.ld.smile.bean.CaptchaBean
import com.ld.smile.internal.LDCallback
import com.ld.smile.internal.LDException
import com.ld.smile.util.LDUtil

/**
 * Shows a refreshed captcha in its dialog, or the error.
 */
internal class RefreshCallback(private val fragment: LDNormalVerifyFragment) : LDCallback<CaptchaBean> {
    override fun done(result: CaptchaBean?, error: LDException?) {
        if (result != null) {
            fragment.setCaptchaBean(result)
            // The views are redrawn only while the fragment has a view, but the bean is set either
            // way.
            if (fragment.view != null) fragment.refreshViews()
        } else {
            LDUtil.toast(error?.message ?: "")
        }
    }
}
