/*
 * Shows one message's title, body and formatted creation time in a bottom sheet that the user
 * cannot swipe away.
 */
package com.ld.mine.dialog

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ld.common.R
import com.ld.common.bean.MessageBean
import com.ld.common.ext.dpToPxInt
import com.ld.mine.databinding.MineDialogMessageDetailBinding

class MessageDetailDialog(context: Context, data: MessageBean) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    private val binding: MineDialogMessageDetailBinding = MineDialogMessageDetailBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // The sheet opens at 500 dp and can grow to 708 dp, and because it is not hideable,
        // dragging it down does not close it.
        behavior.peekHeight = 500f.dpToPxInt()
        behavior.maxHeight = 708f.dpToPxInt()
        behavior.isHideable = false

        binding.titleText.text = data.title
        binding.contentText.text = data.body
        binding.timeText.text = TimeUtils.millis2String(data.createTime)
        binding.closeButton.setOnClickListener { dismiss() }
    }
}
