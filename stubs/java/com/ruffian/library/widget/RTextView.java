// Stand-in for RWidgetHelper's RTextView (com.ruffian.library.widget): a TextView whose helper draws rounded state backgrounds and state text colours.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextView extends TextView {
    private final RTextViewHelper helper;

    public RTextView(Context context) { this(context, null); }
    public RTextView(Context context, AttributeSet attrs) { super(context, attrs); helper = new RTextViewHelper(this, attrs); }
    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); helper = new RTextViewHelper(this, attrs); }

    public RTextViewHelper getHelper() { return helper; }
}
