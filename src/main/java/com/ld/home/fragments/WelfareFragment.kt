/*
 * Shows a vertical list of welfare rows. onCreateView inflates the binding, fills 21 placeholder
 * WelfareItem objects, sets a LinearLayoutManager and the fragment's adapter on the RecyclerView,
 * and passes the list to setList.
 */
package com.ld.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ld.home.adapter.WelfareAdapter
import com.ld.home.databinding.FragmentWelfareBinding
import com.ld.home.model.WelfareItem

class WelfareFragment : Fragment() {


    private var binding: FragmentWelfareBinding? = null
    private var adapter :WelfareAdapter = WelfareAdapter()



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWelfareBinding.inflate(inflater, container, false)

        val welfareItems = ArrayList<WelfareItem>()
        // 0..20 is inclusive, so the list holds 21 items.
        for (i in 0..20) {
            welfareItems.add(WelfareItem())
        }
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
            // The qualifier is needed because inside apply the bare name adapter refers to the
            // RecyclerView's own adapter property.
            adapter = this@WelfareFragment.adapter
        }
        adapter.setList(welfareItems)

        return binding?.root
    }
}
