/*
 * Shows a home screen of game sections as stacked custom views in a scroll container, and passes
 * scroll show/hide events to the enclosing HomeFragment's face view. initData asks the view model
 * to fetch the game list. initViewObservable watches the resulting LiveData and rebuilds the
 * container on each emission, adding a footer at the end. The HomeFragment is found lazily by
 * searching the activity's fragment manager, so the first result, even null, is kept for good.
 */
package com.ld.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.ld.common.arch.base.android.ViewBindingFragment
import com.ld.common.ui.ObservableScrollView
import com.ld.home.HomeFragment
import com.ld.home.R
import com.ld.home.databinding.FragmentHomeStyle1Binding
import com.ld.home.view.HotGameStyle1Layout
import com.ld.home.view.HotGameStyle2Layout
import com.ld.home.view.HotGameStyle3Layout
import com.ld.home.viewmodel.HomeGameViewModel

class HomeFragmentStyle1 :
    ViewBindingFragment<HomeGameViewModel, FragmentHomeStyle1Binding>(FragmentHomeStyle1Binding::inflate) {

    /**
     * Scans the activity's top-level fragments for the first HomeFragment. It is first evaluated
     * in a scroll callback, and a null found then is never looked up again.
     */
    private val homeFragment by lazy {
        var fragment: Fragment? = null
        activity?.supportFragmentManager?.run {
            for (f in fragments) {
                if (f is HomeFragment) {
                    fragment = f
                    break
                }
            }
        }
        fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Show and hide only reach HomeFragment when its face view exists and is visible;
        // runCatching swallows any exception those calls throw.
        binding.scrollView.setOnScrollStatusListener(object :
            ObservableScrollView.OnScrollStatusListener {
            override fun onScrollShow() {
                runCatching {
                    // The lazy value is typed Fragment?, so the is-check and the explicit cast are
                    // needed; a failed lookup turns the callback into a no-op.
                    if (homeFragment is HomeFragment) {
                        val home = homeFragment as HomeFragment
                        home.faceView?.let { faceView ->
                            if (faceView.visibility == View.VISIBLE) {
                                home.showFace(faceView)
                            }
                        }
                    }
                }
            }

            override fun onScrollHide() {
                runCatching {
                    if (homeFragment is HomeFragment) {
                        val home = homeFragment as HomeFragment
                        home.faceView?.let { faceView ->
                            if (faceView.visibility == View.VISIBLE) {
                                home.hideFace(faceView)
                            }
                        }
                    }
                }
            }

        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.getHomeGameLiveData().observe(this) { data ->
            if (!data.isNullOrEmpty() && !isDetached) {
                // Clearing first makes each emission replace the sections rather than append
                // duplicates. A null or empty list skips this block, so the previous views remain.
                binding.gameContainer.removeAllViews()
                for (gameData in data) {
                    // The section's type picks its layout; unknown types are skipped
                    when (gameData.type) {
                        1 -> {
                            // With no activity attached, return@observe stops the rebuild midway,
                            // leaving the container partly filled and without the footer.
                            binding.gameContainer.addView(HotGameStyle2Layout(activity ?: return@observe).apply {
                                setData(gameData)
                            })
                        }
                        2 -> {
                            // This branch attaches the view before calling setData, whereas types
                            // 1 and 4 set data before adding.
                            val layout = HotGameStyle1Layout(activity ?: return@observe)
                            binding.gameContainer.addView(layout)
                            layout.setData(gameData)
                        }
                        4 -> {
                            binding.gameContainer.addView(HotGameStyle3Layout(activity ?: return@observe).apply {
                                setData(gameData)
                            })
                        }
                    }
                }
                // Inflated last and attached to the container, so the footer always sits below
                // every section.
                LayoutInflater.from(context).inflate(R.layout.bottom_view, binding.gameContainer, true)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Starts the fetch whose result arrives through the LiveData observed in
        // initViewObservable.
        viewModel.getGameList()
    }
}
