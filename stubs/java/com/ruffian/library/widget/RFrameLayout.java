// Stand-in for RWidgetHelper's RFrameLayout (com.ruffian.library.widget): a FrameLayout whose helper draws rounded state backgrounds.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RFrameLayout extends FrameLayout {
    private final RBaseHelper helper;

    public RFrameLayout(Context context) { this(context, null); }
    public RFrameLayout(Context context, AttributeSet attrs) { super(context, attrs); helper = new RBaseHelper(this, attrs); }
    public RFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); helper = new RBaseHelper(this, attrs); }

    public RBaseHelper getHelper() { return helper; }
}
