// Stand-in for RWidgetHelper's REditText (com.ruffian.library.widget): an EditText whose helper draws rounded state backgrounds.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class REditText extends EditText {
    private final RTextViewHelper helper;

    public REditText(Context context) { this(context, null); }
    public REditText(Context context, AttributeSet attrs) { super(context, attrs); helper = new RTextViewHelper(this, attrs); }
    public REditText(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); helper = new RTextViewHelper(this, attrs); }

    public RTextViewHelper getHelper() { return helper; }
}
