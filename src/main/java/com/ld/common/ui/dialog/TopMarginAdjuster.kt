/*
 * Runnable that BenefitDialog posts after r is laid out. It sets r's top margin to 2 dp when r
 * wraps past one line and the language is en, and to 7 dp in every other case.
 */
package com.ld.common.ui.dialog

import androidx.constraintlayout.widget.ConstraintLayout
import com.ld.common.ext.dpToPxInt
import com.ld.common.utils.ContentKeyProvider

internal class TopMarginAdjuster(private val dialog: BenefitDialog) : Runnable {
    override fun run() {
        val title = dialog.binding?.r ?: return
        val params = title.layoutParams as ConstraintLayout.LayoutParams
        val lineCount = dialog.binding?.r?.lineCount ?: 0
        params.topMargin = if (lineCount > 1) {
            // 判断是否为英语
            if (ContentKeyProvider.getLanguage() == "en") 2.dpToPxInt() else 7.dpToPxInt()
        } else {
            7.dpToPxInt()
        }
        title.layoutParams = params
    }
}
