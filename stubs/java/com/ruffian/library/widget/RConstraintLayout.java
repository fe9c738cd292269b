// Stand-in for RWidgetHelper's RConstraintLayout (com.ruffian.library.widget): a ConstraintLayout whose helper draws rounded state backgrounds.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class RConstraintLayout extends ConstraintLayout {
    private final RBaseHelper helper;

    public RConstraintLayout(Context context) { this(context, null); }
    public RConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); helper = new RBaseHelper(this, attrs); }
    public RConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); helper = new RBaseHelper(this, attrs); }

    public RBaseHelper getHelper() { return helper; }
}
