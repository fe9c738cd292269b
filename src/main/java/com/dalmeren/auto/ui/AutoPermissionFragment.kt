/*
 * Asks the user to enable DalmeRenAccessibilityService. The back button finishes the host
 * activity, and the open button sends the user to the system accessibility settings. While the
 * service is enabled, the button is disabled and dimmed to 0.4 alpha. initView sets this state,
 * and every onResume sets it again, so it updates after the user returns from settings.
 */
package com.dalmeren.auto.ui

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.dalmeren.auto.AutoMainViewModel
import com.dalmeren.auto.core.DalmeRenAccessibilityService
import com.dalmeren.auto.databinding.AutoFragmentRequestPermissionBinding
import com.ld.common.R
import com.ld.common.arch.base.android.ViewBindingFragment
import app.auto.AutoServicesUtil

class AutoPermissionFragment : ViewBindingFragment<AutoMainViewModel, AutoFragmentRequestPermissionBinding>(AutoFragmentRequestPermissionBinding::inflate) {
    /**
     * Recomputed on every read. requireContext throws if the fragment is not attached.
     */
    val isAccessibilityEnabled: Boolean
        // 检查无障碍服务是否开启
        get() {
            return AutoServicesUtil.isServiceEnabled(requireContext(), DalmeRenAccessibilityService::class.java)
        }

    // 刷新按钮状态
    fun refreshButtonState() {
        // The property is read twice here, and each read queries the service state again.
        binding.btnOpenAccessibility.isEnabled = !isAccessibilityEnabled
        binding.btnOpenAccessibility.setAlpha(if (isAccessibilityEnabled) 0.4f else 1.0f)
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.titleBar.titleText.text = StringUtils.getString(R.string.auto_permission_title)
        binding.titleBar.backButton.setOnClickListener({ this.closeActivity(it) })

        refreshButtonState()
        binding.btnOpenAccessibility.setOnClickListener({ this.requestAccessibilityPermission(it) })
    }

    override fun onResume() {
        super.onResume()
        refreshButtonState()
    }

    companion object {
        private fun AutoPermissionFragment.closeActivity(view: View) {
            // The activity is null once the fragment is detached, and then the back tap does
            // nothing.
            if (activity != null) {
                activity!!.finish()
            }
        }

        private fun AutoPermissionFragment.requestAccessibilityPermission(view: View) {
            AutoServicesUtil.openAccessibilitySettings(requireActivity())
        }
    }
}
