// Stand-in for RWidgetHelper's RLinearLayout (com.ruffian.library.widget): a LinearLayout whose helper draws rounded state backgrounds.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RLinearLayout extends LinearLayout {
    private final RBaseHelper helper;

    public RLinearLayout(Context context) { this(context, null); }
    public RLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); helper = new RBaseHelper(this, attrs); }
    public RLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); helper = new RBaseHelper(this, attrs); }

    public RBaseHelper getHelper() { return helper; }
}
