package com.ld.home.adapter;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.jetbrains.annotations.NotNull;

/**
 * Both overrides run the superclass step first, then force fake-bold paint, so the title is drawn
 * bold either way.
 */
public final class CustomArticlePagerTitleView extends SimplePagerTitleView {
    public CustomArticlePagerTitleView(@NotNull Context context) {
        super(context);
    }

    @Override
    public void a(int i, int i2) {
        super.a(i, i2);
        getPaint().setFakeBoldText(true);
    }

    @Override
    public void c(int i, int i2) {
        super.c(i, i2);
        getPaint().setFakeBoldText(true);
    }
}
