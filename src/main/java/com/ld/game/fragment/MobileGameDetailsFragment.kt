/*
 * Shows an app's description from a CollectionAppData passed in through the fragment arguments.
 * newInstance stores the data under DETAIL_INFO_KEY, and the lazy reader retrieves it on first
 * use. initView renders appContext as HTML with line breaks turned into <br>, and falls back to
 * the plain appSimpleDesc when appContext is empty or null.
 */
package com.ld.game.fragment

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import com.ld.common.appcenter.bean.CollectionAppData
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.game.databinding.FragmentGameDetailsBinding
import com.ld.game.viewmodel.GameDetailsViewModel
import java.util.regex.Pattern

class MobileGameDetailsFragment :
    ViewBindingFragment<GameDetailsViewModel, FragmentGameDetailsBinding>(
        FragmentGameDetailsBinding::inflate
    ) {

    /**
     * The argument is read once on first access, and a missing bundle or key yields null.
     */
    private val dataLazy: Lazy<CollectionAppData?> = lazy {
        arguments?.getSerializable(DETAIL_INFO_KEY) as CollectionAppData?
    }
    override fun initView(savedInstanceState: Bundle?) {
        if (!TextUtils.isEmpty(getDetailData()?.appInfo?.appContext)) {
            // Newlines are converted to <br> before parsing because HTML rendering collapses raw
            // line breaks into spaces.
            binding.b.setText(
                Html.fromHtml(
                    Pattern.compile("(\r\n|\n)").matcher(
                        getDetailData()?.appInfo?.appContext ?: ""
                    ).replaceAll("<br>")
                )
            )
        } else {
            // If both fields are absent, the text is set to an empty string.
            binding.b.setText(getDetailData()?.appInfo?.appSimpleDesc ?: "")
        }
    }

    fun getDetailData(): CollectionAppData? {
        return dataLazy.value
    }

    companion object {
        const val DETAIL_INFO_KEY = "detail_info"

        fun newInstance(
            data: CollectionAppData?
        ): MobileGameDetailsFragment {
            // The data goes through the arguments bundle, so it must be Serializable; a null value
            // is stored as is.
            val newInstance = MobileGameDetailsFragment()
            val arguments = Bundle()
            arguments.putSerializable(DETAIL_INFO_KEY, data)
            newInstance.arguments = arguments
            return newInstance
        }
    }
}
