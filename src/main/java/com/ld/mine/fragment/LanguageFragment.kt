/*
 * Lists a fixed set of languages, marks the one in effect and switches the app language after a
 * confirm dialog. On start, initView picks the marked entry from the app's stored language,
 * matched by language code, or, when none is stored, from the configuration locale matched by
 * display name, and sets its isCheck before handing the list to the adapter. selectedLanguage
 * links that first mark to later clicks, whose confirm callback moves the check, applies the
 * locale and writes two settings values.
 */
package com.ld.mine.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import constants.CacheKeys
import com.blankj.utilcode.util.LanguageUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ext.showCommonTipsInFragment
import com.ld.common.utils.ContentKeyProvider
import com.ld.mine.databinding.MineFragmentLanguageBinding
import com.ld.mine.viewmodel.MineViewModel
import settings.AppSettings
import java.util.Locale

/**
 * 设置中语言界面
 */
class LanguageFragment : ViewBindingFragment<MineViewModel, MineFragmentLanguageBinding>(
    MineFragmentLanguageBinding::inflate
) {

    /**
     * Built once per fragment, and the same objects go to the adapter, so flipping isCheck on them
     * changes what the adapter draws.
     */
    private val languageList: ArrayList<LanguageInfo> by lazy {
        arrayListOf(
            LanguageInfo("English", Locale("en", "US")),
            LanguageInfo("\u7e41\u4e2d", Locale("zh", "TW")),
            LanguageInfo("\ud55c\uad6d\uc5b4", Locale("ko", "KR")),
            LanguageInfo("\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22", Locale("th", "TH")),
            LanguageInfo("Indonesia", Locale("in", "ID")),
            LanguageInfo("Ti\u1ebfng Vi\u1ec7t", Locale("vi", "VN")),
            LanguageInfo("P\u0443\u0441\u0441\u043a\u0438\u0439", Locale("ru", "RU"))
        )
    }
    /**
     * Stays null when no entry matches the current language, and then no row starts checked.
     */
    private var selectedLanguage: LanguageInfo? = null
    private val mLanguageAdapter: LanguageAdapter = LanguageAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener {
            requireActivity().finish()
        }
        binding.rvLanguage.apply {
            adapter = mLanguageAdapter
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        mLanguageAdapter.setOnItemClickListener { _, _, position ->
            val selectedLanguageInfo = mLanguageAdapter.getItem(position)
            // The check moves to the clicked entry only once the dialog is confirmed.
            // On confirm, apply the chosen locale, or the system language if it is null, then save
            // the switch flag and display name.
            showCommonTipsInFragment(
                message = getString(R.string.mine_switch_language),
                rightCallback = {
                    selectedLanguage?.isCheck = false
                    selectedLanguage = selectedLanguageInfo
                    selectedLanguageInfo.isCheck = true
                    mLanguageAdapter.notifyDataSetChanged()
                    val locale = selectedLanguage?.locale
                    locale?.let { LanguageUtils.applyLanguage(it, true) } ?: LanguageUtils.applySystemLanguage(true)
                    AppSettings.getInstance()
                        .putInt(CacheKeys.KEY_LANGUAGE_SWITCH, 0)
                    AppSettings.getInstance().putString("KEY_SEL_LANGUAGE_NAME", selectedLanguage?.languageName)
                }
            )
        }
        val currentLocale = LanguageUtils.getAppContextLanguage()
        val defaultLocal = resources.configuration.locale
        selectedLanguage = if (currentLocale == null) {
            var systemLanguage: LanguageInfo? = null
            for (languageInfo in languageList) {
                // The configuration language code is turned into a name by ContentKeyProvider and
                // compared with languageName, so an entry is chosen only on an exact name match.
                if (ContentKeyProvider.getLanguageName(defaultLocal.language) == languageInfo.languageName) {
                    systemLanguage = languageInfo
                    break
                }
            }
            systemLanguage
        } else {
            // 用户有手动设置语言的情况
            var userRefLanguage: LanguageInfo? = null
            for (languageInfo in languageList) {
                // Only the language code is compared; e.g. a stored zh-CN locale still selects the
                // entry built with zh-TW.
                if (languageInfo.locale?.language == currentLocale.language) {
                    userRefLanguage = languageInfo
                    break
                }
            }
            userRefLanguage
        }
        // Set before setList so the first binding already shows the check.
        selectedLanguage?.isCheck = true
        mLanguageAdapter.setList(languageList)
    }
}
