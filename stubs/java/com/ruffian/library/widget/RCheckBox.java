// Stand-in for RWidgetHelper's RCheckBox (com.ruffian.library.widget): a CheckBox whose helper draws rounded state backgrounds.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The library's RCheckBox uses RCheckHelper, which adds checked-state backgrounds and text
 * colours; this stub's RTextViewHelper has no checked state.
 */
public class RCheckBox extends CheckBox {
    private final RTextViewHelper helper;

    public RCheckBox(Context context) { this(context, null); }
    public RCheckBox(Context context, AttributeSet attrs) { super(context, attrs); helper = new RTextViewHelper(this, attrs); }
    public RCheckBox(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); helper = new RTextViewHelper(this, attrs); }

    public RTextViewHelper getHelper() { return helper; }
}
