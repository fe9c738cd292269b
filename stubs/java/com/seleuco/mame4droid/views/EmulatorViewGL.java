// Stand-in for MAME4droid's EmulatorViewGL (com.seleuco.mame4droid.views): a plain view in the emulator's layouts; there is no
// emulator to draw or take input.
package com.seleuco.mame4droid.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EmulatorViewGL extends View {
    public EmulatorViewGL(Context context) { super(context); }
    public EmulatorViewGL(Context context, AttributeSet attrs) { super(context, attrs); }
}
