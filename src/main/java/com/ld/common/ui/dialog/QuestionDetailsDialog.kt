/*
 * Shows a title and body in a bottom sheet that opens at a 500dp peek, can expand to 708dp and
 * cannot be swiped away because isHideable is false.
 */
package com.ld.common.ui.dialog

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ld.common.R
import com.ld.common.databinding.DialogQuestionDetailBinding
import com.ld.common.ext.dpToPxInt

class QuestionDetailsDialog(context: Context, title: String, content: String) :
    BottomSheetDialog(context, R.style.BottomSheetDialog) {


    private val binding: DialogQuestionDetailBinding =
        DialogQuestionDetailBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        behavior.peekHeight = 500f.dpToPxInt()
        behavior.maxHeight = 708f.dpToPxInt()
        behavior.isHideable = false

        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.btnClose.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Builds and shows the sheet in one call without returning it, so the caller keeps no
         * handle to dismiss it later.
         */
        fun show2(context: Context, title: String, content: String) {
            QuestionDetailsDialog(context, title, content).show()
        }
    }
}
