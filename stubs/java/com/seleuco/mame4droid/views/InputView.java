// Stand-in for MAME4droid's InputView (com.seleuco.mame4droid.views): a plain view in the emulator's layouts; there is no
// emulator to draw or take input.
package com.seleuco.mame4droid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class InputView extends View {
    public InputView(Context context) { super(context); }
    public InputView(Context context, AttributeSet attrs) { super(context, attrs); }
}
