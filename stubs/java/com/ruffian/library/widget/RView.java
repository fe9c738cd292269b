// Stand-in for RWidgetHelper's RView (com.ruffian.library.widget): a View whose helper draws rounded state backgrounds.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RView extends View {
    private final RBaseHelper helper;

    public RView(Context context) { this(context, null); }
    public RView(Context context, AttributeSet attrs) { super(context, attrs); helper = new RBaseHelper(this, attrs); }
    public RView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); helper = new RBaseHelper(this, attrs); }

    public RBaseHelper getHelper() { return helper; }
}
