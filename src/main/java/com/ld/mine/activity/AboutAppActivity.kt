/*
 * Shows the about screen: on setup it fills the title and version, wires each row to open a web
 * page, show the update dialog or copy text, and reports each tap through the view model's
 * trackClick. Config values come from ServiceLocator once, while the view is built, so later taps
 * use those captured values. A page view is reported on every resume.
 */
package com.ld.mine.activity

import appconfig.AppConfig
import service.ServiceLocator
import update.UpdateDialog
import android.os.Bundle
import android.widget.LinearLayout
import androidx.core.view.isVisible
import config.UrlConfig
import com.blankj.utilcode.util.ClipboardUtils
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingActivity
import com.ld.common.arouter.ActivityARouterHelper
import com.ld.common.ext.setMultiClickListener
import com.ld.common.utils.ClipboardHelper
import com.ld.mine.databinding.ActivityAboutAppBinding
import com.ld.mine.viewmodel.AboutAppViewModel
import com.ld.smile.internal.LDIdentifiers
import me.kang.engine.show
import app.view2.ToastUtils2

class AboutAppActivity :
    ViewBindingActivity<AboutAppViewModel, ActivityAboutAppBinding>(ActivityAboutAppBinding::inflate) {

    override fun isEdgeToEdgeEnabled(): Boolean {
        return true
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.titleText.text = getString(R.string.my_about_us_titlt_text)
        binding.titleBar.backButton.setOnClickListener {
            finish()
        }
        // The version label is a fixed string and is not read from the installed package.
        binding.version.text = "Version 8.1.7"
        binding.tvUserAgree.setOnClickListener {
            ActivityARouterHelper.launchWebV2(
                resources.getString(R.string.user_agreement_title),
                UrlConfig.getUserAgreementUrl()
            )
            viewModel.trackClick("user_policy")
        }
        binding.privacyText.setOnClickListener {
            ActivityARouterHelper.launchWebV2(
                resources.getString(R.string.privacy_policy_title),
                UrlConfig.getPrivacyPolicyUrl()
            )
            viewModel.trackClick("privacy_policy")
        }
        // Read once here; the click below opens whatever URL was returned at setup.
        val discordUrl = ServiceLocator.get(AppConfig::class.java).getDiscordUrl()
        binding.discordLayout.setOnClickListener {
            ActivityARouterHelper.launchWebV2(url = discordUrl)
            viewModel.trackClick("discord")
        }
        val updateBean = ServiceLocator.get(AppConfig::class.java).getUpdateBean()
        // The marker shows only when an update bean exists and its version is above 132, e.g. 133
        // shows it, while 132 or a null bean leaves it hidden.
        if (updateBean != null && updateBean.version > 132) {
            binding.ivNewVersion.show()
        }
        // 检查更新
        binding.checkUpdateLayout.setOnClickListener {
            // The marker's visibility acts as the has-update flag, so the dialog opens only under
            // the same condition set above; otherwise the latest-version toast appears.
            if (binding.ivNewVersion.isVisible) {
                updateBean?.let {
                    ServiceLocator.get(UpdateDialog::class.java).show(this, updateBean)
                }
            } else {
                ToastUtils2.show(getString(R.string.common_update_latest_version))
            }

            viewModel.trackClick("check_update")
        }

        // Posting waits until after layout, because lineCount is 0 before the text is laid out; if
        // the privacy label wraps, the agreement row is stacked vertically.
        binding.privacyText.post {
            if (binding.privacyText.lineCount > 1) {
                binding.agreePrivacyLayout.orientation = LinearLayout.VERTICAL
            }
        }

        binding.emailLayout.setOnClickListener {
            // Copies whatever text the email view currently displays.
            ClipboardHelper.copyToClipboard(this@AboutAppActivity, binding.emailText.text.toString())
            viewModel.trackClick("email")
        }
        // A multi-click listener with count 5 on the app icon copies the advertising ID to the
        // clipboard, with no toast or tracking.
        binding.ivAppIcon.setMultiClickListener(5, onClick = {
            ClipboardUtils.copyText(LDIdentifiers.getAdvertId())
        })
    }

    override fun onResume() {
        super.onResume()
        // Placed in onResume so each return to this screen counts as a view, not only the first
        // creation.
        viewModel.trackViewPage()
    }


}
