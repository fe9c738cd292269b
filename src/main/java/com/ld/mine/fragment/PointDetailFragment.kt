/*
 * Shows two point-record lists, one created with true and one with false, and switches between
 * them only through the checked-change listener, because swiping is turned off. The list is filled
 * in init, before initView passes it to CommonFragmentStateAdapter. Index 0 holds the true
 * instance and index 1 the false one, and the listener depends on that order.
 */
package com.ld.mine.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ui.adapter.CommonFragmentStateAdapter
import com.ld.mine.R
import com.ld.mine.databinding.FragmentPointDetailBinding
import com.ld.mine.viewmodel.MineViewModel
import com.ld.common.R as CommonR

class PointDetailFragment : ViewBindingFragment<MineViewModel, FragmentPointDetailBinding>(
    FragmentPointDetailBinding::inflate
) {

    private val fragments = arrayListOf<Fragment>()

    init {
        fragments.add(PointDetailRecordFragment.newInstance(true))
        fragments.add(PointDetailRecordFragment.newInstance(false))
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.e.b.setOnClickListener {
            requireActivity().finish()
        }
        binding.e.e.text = getString(CommonR.string.my_points_details_title_text)
        binding.f.adapter =
            CommonFragmentStateAdapter(fragments, requireActivity())
        // The offscreen limit equals the list size, which is 2, so both pages can be created and
        // kept, and switching does not rebuild them.
        binding.f.offscreenPageLimit = fragments.size
        binding.f.isUserInputEnabled = false
        binding.b.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbIncome) {
                binding.f.setCurrentItem(0)
            } else {
                binding.f.setCurrentItem(1)
            }
        }
    }
}
