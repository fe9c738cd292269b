/*
 * Fragment for the VIP home page that gives BaseFragment only its layout resource; its view,
 * listener and page-created hooks are empty, so the layout is shown unchanged.
 */
package com.ld.home.fragments;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ld.common.arch.base.android.BaseFragment;
import com.ld.home.viewmodel.HomeGameViewModel;

public final class HomeVipPagerFragment extends BaseFragment<HomeGameViewModel> {

    @Override
    public int getLayoutId() {
        return com.ld.home.R.layout.fragment_home_vip;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onPageCreated(@Nullable Bundle savedInstanceState) {

    }
}
