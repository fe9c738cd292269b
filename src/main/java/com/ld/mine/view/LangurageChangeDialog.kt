/*
 * A full-width language picker anchored to the bottom of the screen, in which each row applies one
 * fixed Locale through LanguageUtils.applyLanguage, always passing true as the second argument.
 * The binding is inflated in onCreateView and the click handlers are wired in initView, so
 * initView depends on mBinding already being set. The close button only dismisses the dialog and
 * leaves the current language unchanged.
 */
package com.ld.mine.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LanguageUtils
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.mine.databinding.DialogLangurageChangeBinding
import java.util.Locale

/**
 * 语言切换弹框
 * @property mBinding DialogLangurageChangeBinding?
 */
class LangurageChangeDialog : BaseDialogFragment() {

    /**
     * Stays null until onCreateView runs, and every use goes through safe calls, so a listener
     * wired before inflation is skipped silently rather than crashing.
     */
    var mBinding: DialogLangurageChangeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment framework attaches the returned root
        // itself.
        mBinding = DialogLangurageChangeBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    /**
     * Eleven language rows plus close are bound by method reference, one handler each; a row
     * missing from the layout binding would fail to compile rather than be skipped.
     */
    override fun initView(rootView: View?) {
        mBinding?.close?.setOnClickListener(::onCloseClick)
        mBinding?.english?.setOnClickListener(::setLanguageEnglish)
        mBinding?.simplifiedChinese?.setOnClickListener(::setLanguageSimplifiedChinese)
        mBinding?.traditionalChinese?.setOnClickListener(::setLanguageTraditionalChinese)
        mBinding?.indonesian?.setOnClickListener(::setLanguageIndonesian)
        mBinding?.portuguese?.setOnClickListener(::setLanguagePortuguese)
        mBinding?.vietnamese?.setOnClickListener(::setLanguageVietnamese)
        mBinding?.thai?.setOnClickListener(::setLanguageThai)
        mBinding?.japanese?.setOnClickListener(::setLanguageJapanese)
        mBinding?.korean?.setOnClickListener(::setLanguageKorean)
        mBinding?.spanish?.setOnClickListener(::setLanguageSpanish)
        mBinding?.arabic?.setOnClickListener(::setLanguageArabic)
    }

    /**
     * Together with Gravity.BOTTOM from gravity(), this makes the dialog span the screen width
     * along the bottom edge.
     */
    override fun dialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    companion object {
        fun newInstance(): LangurageChangeDialog {
            return LangurageChangeDialog()
        }
    }


    private fun onCloseClick(v: View?) {
        dismiss()
    }

    /**
     * Locale.ENGLISH, JAPANESE and KOREAN carry only a language with no region, unlike the
     * explicitly built locales such as es_ES below.
     */
    private fun setLanguageEnglish(v: View?) {
        LanguageUtils.applyLanguage(Locale.ENGLISH, true)
    }

    private fun setLanguageSpanish(v: View?) {
        LanguageUtils.applyLanguage(Locale("es", "ES"), true)
    }

    private fun setLanguageArabic(v: View?) {
        LanguageUtils.applyLanguage(Locale("ar", ""), true)
    }

    private fun setLanguageSimplifiedChinese(v: View?) {
        // SIMPLIFIED_CHINESE is zh_CN and TRADITIONAL_CHINESE is zh_TW, so the two Chinese options
        // differ only by region.
        LanguageUtils.applyLanguage(Locale.SIMPLIFIED_CHINESE, true)
    }

    private fun setLanguageTraditionalChinese(v: View?) {
        LanguageUtils.applyLanguage(Locale.TRADITIONAL_CHINESE, true)
    }

    private fun setLanguageIndonesian(v: View?) {
        LanguageUtils.applyLanguage(Locale("id", "ID"), true)
    }

    private fun setLanguagePortuguese(v: View?) {
        // Uses the Brazil region (pt_BR), not Portugal.
        LanguageUtils.applyLanguage(Locale("pt", "BR"), true)
    }

    private fun setLanguageVietnamese(v: View?) {
        LanguageUtils.applyLanguage(Locale("vi", "VN"), true)
    }

    private fun setLanguageThai(v: View?) {
        LanguageUtils.applyLanguage(Locale("th", "TH"), true)
    }

    private fun setLanguageJapanese(v: View?) {
        LanguageUtils.applyLanguage(Locale.JAPANESE, true)
    }

    private fun setLanguageKorean(v: View?) {
        LanguageUtils.applyLanguage(Locale.KOREAN, true)
    }
}
