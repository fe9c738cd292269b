// Stand-in for RWidgetHelper's RImageView (com.ruffian.library.widget): an ImageView clipped to its rounded or circular shape.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RImageView extends ImageView {
    private final RBaseHelper helper;

    public RImageView(Context context) { this(context, null); }
    public RImageView(Context context, AttributeSet attrs) { super(context, attrs); helper = new RBaseHelper(this, attrs); }
    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); helper = new RBaseHelper(this, attrs); }

    public RBaseHelper getHelper() { return helper; }
}
