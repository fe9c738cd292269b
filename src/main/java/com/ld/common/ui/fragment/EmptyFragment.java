/*
 * Shows only the frg_empty_layout layout; initView, initData and initListener are left empty, so
 * the fragment loads no data and sets no listeners.
 */
package com.ld.common.ui.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ld.common.R;
import com.ld.common.arch.base.android.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.frg_empty_layout;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        //Empty
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
