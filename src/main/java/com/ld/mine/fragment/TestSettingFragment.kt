/*
 * Debug settings screen that shows device and user identifiers with copy buttons, and lets the
 * tester switch environments and web domains. The environment choice is read from and written to
 * SPUtils under ENVIRONMENT_KEY, and the build's release flag is used when nothing is saved. The
 * displayed web domain follows the same environment rule unless DOMAIN_KEY holds an override.
 * refreshDomainName runs at startup and again each time the domain dialog closes.
 */
package com.ld.mine.fragment

import android.os.Bundle
import android.widget.RadioGroup
import env.AppEnv
import constants.CacheKeys
import com.blankj.utilcode.util.SPUtils
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ui.dialog.DebugWebViewDialog
import com.ld.common.utils.ClipboardHelper
import com.ld.common.utils.DeviceUtils
import com.ld.mine.R
import com.ld.mine.databinding.FragmentTestSettingBinding
import com.ld.mine.viewmodel.MineViewModel
import app.view2.ToastUtils2
import session.UserSession

class TestSettingFragment : ViewBindingFragment<MineViewModel, FragmentTestSettingBinding>(
    FragmentTestSettingBinding::inflate
) {
    
    override fun initView(savedInstanceState: Bundle?) {
        // 设置标题
        binding.titleBar.titleText.text = "测试配置"
        
        // 返回按钮
        binding.titleBar.backButton.setOnClickListener {
            // Finishes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
        
        // 获取设备信息
        val deviceUtils = DeviceUtils
        val deviceId = deviceUtils.getDeviceId()
        val androidId = deviceUtils.getAndroidId(requireContext())
        val googleId = deviceUtils.readStoredGoogleAdId()
        val uid = UserSession.uid

        // The Mac and DeviceId rows both show the value from getDeviceId().
        binding.tvMac.text = "Mac:$deviceId"
        binding.tvAndroidId.text = "AndroidId:$androidId"
        binding.tvGoogleId.text = "GoogleId:$googleId"
        binding.tvDeviceId.text = "DeviceId:$deviceId"
        binding.tvUid.text = "中台UID:$uid"
        
        // 复制图标点击事件
        binding.ivCopyMac.setOnClickListener {
            // Each copy button copies the value captured when the view was built, not a freshly
            // read one.
            ClipboardHelper.copyToClipboard(context, deviceId)
        }
        
        binding.ivCopyAndroidId.setOnClickListener {
            ClipboardHelper.copyToClipboard(context, androidId)
        }
        
        binding.ivCopyGoogleId.setOnClickListener {
            ClipboardHelper.copyToClipboard(context, googleId)
        }
        
        binding.ivCopyDeviceId.setOnClickListener {
            ClipboardHelper.copyToClipboard(context, deviceId)
        }
        
        binding.ivCopyUid.setOnClickListener {
            ClipboardHelper.copyToClipboard(context, uid)
        }
        
        // 环境切换配置
        val sessionIsProduct = AppEnv.instance.current().isRelease()
        // A saved value overrides the build flag: null or empty falls back to isRelease(), "pro"
        // means production, and any other string, such as "test", means test.
        val isProduct = SPUtils.getInstance().getString(CacheKeys.ENVIRONMENT_KEY).let {
            if (it.isNullOrEmpty()) {
                sessionIsProduct
            } else {
                it == "pro"
            }
        }
        // The radios are checked before the listener is attached, so setting the initial state
        // does not write the preference or show the toast.
        binding.rbTest.isChecked = !isProduct
        binding.rbProduct.isChecked = isProduct

        // Only the stored preference changes here, and the toast asks for a restart because
        // nothing is re-read until then.
        binding.rgEnvironment.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            if (checkedId == R.id.rbProduct) {
                SPUtils.getInstance().put(CacheKeys.ENVIRONMENT_KEY, "pro")
            } else {
                SPUtils.getInstance().put(CacheKeys.ENVIRONMENT_KEY, "test")
            }
            ToastUtils2.show("修改之后请重启app，谢谢合作！")
        }

        // 网页地址配置点击事件
        binding.tvWebConfig.setOnClickListener {
            val dialog = DebugWebViewDialog(requireContext())
            // Refreshes on dismiss so the label picks up any domain saved while the dialog was
            // open.
            dialog.setOnDismissListener { dialog ->
                // 弹窗关闭后刷新域名显示
                refreshDomainName()
            }
            dialog.show()
        }

        // 初始化域名显示
        refreshDomainName()

    }

    /**
     * 刷新网页域名显示
     */
    fun refreshDomainName() {
        // 获取当前域名
        val sessionIsProduct = AppEnv.instance.current().isRelease()
        // Uses the same fallback rule as initView, so both must be changed together.
        val currentEnv = SPUtils.getInstance().getString(CacheKeys.ENVIRONMENT_KEY)
        val isProductCurrentEnv = if (currentEnv.isNullOrEmpty()) {
            sessionIsProduct
        } else {
            currentEnv == "pro"
        }
        
        // A saved domain is used as is; otherwise the default is picked by environment, so an
        // empty DOMAIN_KEY with "pro" saved shows the h5-app address.
        val domainName = SPUtils.getInstance().getString(CacheKeys.DOMAIN_KEY).let {
            if (it.isNullOrEmpty()) {
                if (isProductCurrentEnv) {
                    "https://h5-app.example"
                } else {
                    "https://pre-prod-h5-app.example"
                }
            } else {
                it
            }
        }
        binding.tvWebDomain.text = "当前网页域名：$domainName"
    }
}
