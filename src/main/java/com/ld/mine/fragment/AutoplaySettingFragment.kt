/*
 * Stores one of three auto-play choices as an integer under one shared-preferences key and shows
 * which is active. Each option row is click-debounced and writes its own value, then
 * refreshOptionIcons rereads the stored value and gives the matching row the selected check icon
 * and the other two the default one. The stored preference is the only state the screen keeps.
 */
package com.ld.mine.fragment

import android.os.Bundle
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ClickUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.mine.databinding.FragmentAutoPlaySettingBinding
import com.ld.mine.viewmodel.MineViewModel

/**
 * desc   : 自动播放设置界面
 */
class AutoplaySettingFragment :
    ViewBindingFragment<MineViewModel, FragmentAutoPlaySettingBinding>(
        FragmentAutoPlaySettingBinding::inflate
    ) {

    override fun initView(savedInstanceState: Bundle?) {
        binding.mTopbarIl.titleText.text = getString(R.string.my_autoplay_on_homepage_game_details)
        binding.mTopbarIl.titleText.requestFocus()
        binding.mTopbarIl.backButton.setOnClickListener {
            requireActivity().finish()
        }
        // 加载当前自动播放设置选项
        refreshOptionIcons()
        // 0: 自动播放, 1: 仅 WiFi 下自动播放, -1: 关闭自动播放
        ClickUtils.applySingleDebouncing(binding.itemAutoPlay) {
            saveAutoPlaySetting(0)
        }
        ClickUtils.applySingleDebouncing(binding.itemAutoPlayWifi) {
            saveAutoPlaySetting(1)
        }
        ClickUtils.applySingleDebouncing(binding.itemTurnOffAutoPlay) {
            saveAutoPlaySetting(-1)
        }
    }

    private fun saveAutoPlaySetting(value: Int) {
        // Saving first and then refreshing keeps the icons tied to the stored value rather than to
        // the click itself.
        SPUtils.getInstance().put("key_sp_auto_play_set", value)
        refreshOptionIcons()
    }

    /**
     * Gives the selected drawable only when the values are equal; e.g. stored 1 with option 0
     * gives the default icon.
     */
    fun getCheckIconRes(currentValue: Int, optionValue: Int): Int {
        return if (currentValue == optionValue) {
            R.drawable.common_ic_check_selected
        } else {
            R.drawable.common_ic_check_default
        }
    }

    fun refreshOptionIcons() {
        // With nothing saved the default 1 applies, so the Wi-Fi row starts checked; a stored
        // value other than 0, 1 or -1 leaves all three rows unchecked.
        val currentValue = SPUtils.getInstance().getInt(
            "key_sp_auto_play_set",
            1
        )
        binding.itemAutoPlay.setSubImage(
            getCheckIconRes(currentValue, 0)
        )
        binding.itemAutoPlayWifi.setSubImage(
            getCheckIconRes(currentValue, 1)
        )
        binding.itemTurnOffAutoPlay.setSubImage(
            getCheckIconRes(currentValue, -1)
        )
    }
}
