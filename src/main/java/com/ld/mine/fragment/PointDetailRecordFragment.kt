/*
 * Shows point records for either the income scene or the other scene, chosen by a boolean
 * argument. initView requests the first page from the view model. initViewObservable collects the
 * view model's event flow and renders each CoinRecordsLoaded result. It replaces the list on a
 * fresh load and appends while the adapter's load-more module reports loading. Each page's size
 * then decides whether load-more ends or stays open.
 */
package com.ld.mine.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.bean.CoinCodeType
import com.ld.common.bean.CoinScene
import com.ld.common.ext.launchFlowFragment
import com.ld.mine.adapter.PointsUseRecordAdapter
import com.ld.mine.databinding.FragmentPointDetailRecordBinding
import com.ld.mine.viewmodel.MineEvent
import com.ld.mine.viewmodel.MineViewModel

class PointDetailRecordFragment : ViewBindingFragment<MineViewModel, FragmentPointDetailRecordBinding>(
    FragmentPointDetailRecordBinding::inflate
) {

    companion object {
        const val ARG_IS_INCOME = "IS_INCOME"
        /**
         * The flag goes into the arguments Bundle, so it survives when the framework recreates the
         * fragment through its no-argument constructor.
         */
        fun newInstance(isIncome: Boolean): PointDetailRecordFragment {
            val fragment = PointDetailRecordFragment()
            val bundle = Bundle()
            bundle.putBoolean(ARG_IS_INCOME, isIncome)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * If the arguments or the key are missing, the result is false, so the fragment then acts as
     * the non-income list.
     */
    private val isIncome by lazy { arguments?.getBoolean(ARG_IS_INCOME) == true }
    private val adapter by lazy {
        PointsUseRecordAdapter()
    }
    private val startPage = 1
    private val pageSize = 20

    override fun initViewObservable() {
        launchFlowFragment {
            viewModel.eventFlow.collect {
                when (it) {
                    is MineEvent.CoinRecordsLoaded -> {
                        // A null records list is ignored, which leaves both the adapter contents
                        // and the load-more state unchanged.
                        it.records?.let {
                            // The first response arrives while load-more is idle, so it replaces
                            // the list. Responses that arrive while load-more is loading are
                            // appended after the existing items.
                            if (adapter.loadMoreModule.isLoading) {
                                adapter.addData(it)
                            } else {
                                adapter.setList(it)
                            }
                            // A page shorter than pageSize means there is nothing more to load
                            if (it.size < pageSize) {
                                adapter.loadMoreModule.loadMoreEnd()
                            } else {
                                // A full page of exactly 20 items only completes the current load,
                                // which leaves load-more open for the next page.
                                adapter.loadMoreModule.loadMoreComplete()
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.b.layoutManager = LinearLayoutManager(requireContext())
        binding.b.adapter = adapter
        // Only startPage is requested here. The scene picks recharge records when isIncome is true
        // and resume records otherwise, both under the EASY_SCORE coin type.
        viewModel.getCoinRecord(
            CoinCodeType.EASY_SCORE.type,
            if (isIncome) CoinScene.SCENE_RECHARGE.scene else CoinScene.SCENE_RESUME.scene,
            startPage, pageSize
        )
    }

}
