/*
 * Shows the three click modes as selectable cards and marks one as in use. bindItem picks each
 * row's title, description and picture from the AutoMode value. It then compares that value with
 * selectedMode to set the in-use badge and the selection state. setSelectedMode stores the chosen
 * mode and redraws every row, so callers change the highlight only through it; until it is called,
 * no row is marked.
 */
package com.dalmeren.auto.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.StringUtils
import com.dalmeren.auto.core.AutoMode
import com.dalmeren.auto.databinding.AutoModeListItemBinding
import com.ld.common.R
import com.ld.common.ext.debouncingClick
import com.ld.common.ext.hide
import com.ld.common.ext.show
import com.ld.common.ui.adapter.BaseVbRecyclerAdapter
import app.ui.dialog.AutoDialogs

class AutoModeListAdapter : BaseVbRecyclerAdapter<AutoMode, AutoModeListItemBinding>() {

    /**
     * Null until setSelectedMode runs; rows compare against it with ==, so null matches no mode.
     */
    private var selectedMode: AutoMode? = null

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): AutoModeListItemBinding = AutoModeListItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    )

    @SuppressLint("SetTextI18n")
    override fun bindItem(
        binding: AutoModeListItemBinding,
        data: AutoMode,
        position: Int
    ) {
        val title: String
        val msg: String
        // The when covers each AutoMode case with no else, so title and msg are definitely
        // assigned; a new mode needs its own branch here.
        when (data) {
            AutoMode.SINGLE -> {
                title = binding.root.context.getString(R.string.auto_mode_single_click)
                msg = binding.root.context.getString(R.string.auto_mode_single_click_desc)
                binding.ivMode.setImageResource(com.dalmeren.auto.R.drawable.auto_img_mode_sigle_click)
            }

            AutoMode.MULTI -> {
                title = binding.root.context.getString(R.string.auto_mode_multi_click)
                msg = binding.root.context.getString(R.string.auto_mode_multi_click_desc)
                binding.ivMode.setImageResource(com.dalmeren.auto.R.drawable.auto_img_mode_multi_click)
            }

            AutoMode.ADVANCED -> {
                title = binding.root.context.getString(R.string.auto_mode_advanced)
                msg = binding.root.context.getString(R.string.auto_mode_advanced_desc)
                binding.ivMode.setImageResource(com.dalmeren.auto.R.drawable.auto_img_mode_advanced)
            }
        }

        binding.tvTitle.text = title
        binding.tvDesc.text = msg

        // Both branches set the badge and isSelected, since a recycled row may still carry the
        // state of the mode it showed before.
        if (selectedMode == data) {
            binding.layoutInUse.show()
            binding.tvInUse.text = StringUtils.getString(R.string.auto_mode_in_use) + " "
            binding.layoutMode.isSelected = true
        } else {
            binding.layoutInUse.hide()
            binding.layoutMode.isSelected = false
        }

        binding.ivQuestion.debouncingClick {
            // The sample dialog needs a FragmentActivity; from any other context the tap does
            // nothing.
            if (binding.ivQuestion.context is FragmentActivity) {
                AutoDialogs.showClickerSample(binding.ivQuestion.context as FragmentActivity, data)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedMode(mode: AutoMode) {
        selectedMode = mode
        this.notifyDataSetChanged()
    }
}
