/*
 * A MagicIndicator pager title that runs the parent's selected and deselected handling and then
 * sets fake bold on its paint in both cases, so the tab text is bold whether or not it is
 * selected.
 */
package com.ld.home.adapter;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.jetbrains.annotations.NotNull;

public final class CustomArticlePagerTitleView extends SimplePagerTitleView {
    public CustomArticlePagerTitleView(@NotNull Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        getPaint().setFakeBoldText(true);
    }
}
