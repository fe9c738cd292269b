/*
 * Collects a game suggestion from three text inputs and sends it through the view model, closing
 * the screen once the view model posts a submit result. A text watcher on the name input recolors
 * the submit button as that field becomes empty or non-empty. The coloring does not disable the
 * button, so the click handler checks the name again. Submitting shows a loading indicator that is
 * hidden only when the observed result arrives.
 */
package com.ld.game.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.game.R
import com.ld.game.databinding.ActivityGameSuggestionBinding
import com.ld.game.viewmodel.GameCollectSuggestionViewModel

/**
 * description：游戏征集建议
 */
@Route(path = "/module_game/game_collect_suggestion")
class GameSuggestionActivity : ViewBindingActivity<GameCollectSuggestionViewModel, ActivityGameSuggestionBinding>(
    ActivityGameSuggestionBinding::inflate
) {
    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.backView.setOnClickListener {
            finish()
        }
        binding.gameNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Highlight the submit button only while a game name is entered
                if (s != null) {
                    // The colors are reapplied on every text change. Until the first edit, the
                    // button keeps whatever look the layout gives it.
                    if (s.toString().isNotEmpty()) {
                        binding.submitButton.setTextColor(resources.getColor(com.ld.common.R.color.color_111111))
                        binding.submitButton.helper.backgroundColorNormal = resources.getColor(com.ld.common.R.color.color_FCDC2A)
                    } else {
                        binding.submitButton.setTextColor(resources.getColor(com.ld.common.R.color.color_969696))
                        binding.submitButton.helper.backgroundColorNormal = resources.getColor(com.ld.common.R.color.color_3D3D3D)
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.submitButton.setOnClickListener {
            // A null text becomes an empty string. An untouched name field then fails the
            // emptiness check and shows the hint toast instead of submitting.
            val gameName = binding.gameNameInput.text?.toString() ?: ""
            if (!TextUtils.isEmpty(gameName)) {
                // Link and area are optional. When blank, they are passed on as empty strings.
                val gameLink = binding.gameLinkInput.text?.toString() ?: ""
                val area = binding.areaInput.text?.toString() ?: ""
                showLoading()
                viewModel.collectGameSuggestion(gameName, gameLink, area)
            } else {
                ToastUtils.showShort(resources.getString(R.string.alert_edit_game_name))
            }
        }
    }

    override fun observeViewModel() {
        // Any emission, whatever its value, hides the loading indicator, shows the success toast
        // and finishes the activity.
        viewModel.getSubmitSuggestion().observe(this) {
            hideLoading()
            ToastUtils.showShort(resources.getString(R.string.toast_submit_success))
            finish()
        }
    }
}
