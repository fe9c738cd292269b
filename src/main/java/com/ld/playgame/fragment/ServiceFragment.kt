/*
 * Shows a service dialog whose service row, when tapped, gets a Facebook URL from the
 * ContactProvider and opens it in a browser.
 */
package com.ld.playgame.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ld.common.arch.base.android.BaseDialogFragment
import com.ld.common.utils.BrowserUtils
import com.ld.playgame.databinding.FragmentServiceBinding
import provider.ContactProvider
import provider.ProviderManager

class ServiceFragment : BaseDialogFragment() {
    private lateinit var mBinding: FragmentServiceBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the activity's inflater instead of the one passed in; mBinding is
        // lateinit, so initView throws if it runs before this assignment.
        mBinding = FragmentServiceBinding.inflate(LayoutInflater.from(requireActivity()), container, false)
        return mBinding.root
    }

    override fun initView(view: View?) {
        mBinding.llService.setOnClickListener {
            // The provider is looked up again on every click rather than held in a field.
            var faceBook = ProviderManager.get(ContactProvider::class.java).getFacebookUrl()
            BrowserUtils.openBrowser(requireActivity(), faceBook)
        }
    }
}
