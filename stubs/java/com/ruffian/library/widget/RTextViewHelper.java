// Stand-in for RWidgetHelper's text helper (com.ruffian.library.widget): the rounded state background of
// RBaseHelper plus text colours per state and a left icon.
package com.ruffian.library.widget;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper {
    private final Integer[] textColor = new Integer[4];

    public RTextViewHelper(TextView view, AttributeSet attrs) {
        super(view, attrs);
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.RWidget);
        int[] byState = {R.styleable.RWidget_text_color_normal, R.styleable.RWidget_text_color_pressed,
            R.styleable.RWidget_text_color_selected, R.styleable.RWidget_text_color_unable};
        for (int s = 0; s < 4; s++) if (a.hasValue(byState[s])) textColor[s] = a.getColor(byState[s], 0);
        Drawable left = a.getDrawable(R.styleable.RWidget_icon_normal_left);
        a.recycle();
        if (left != null) setIconNormalLeft(left);
        updateText();
    }

    public void setTextColorNormal(int color) { textColor[NORMAL] = color; updateText(); }
    public void setTextColorSelected(int color) { textColor[SELECTED] = color; updateText(); }

    public void setIconNormalLeft(Drawable icon) {
        Drawable[] d = ((TextView) view).getCompoundDrawablesRelative();
        ((TextView) view).setCompoundDrawablesRelativeWithIntrinsicBounds(icon, d[1], d[2], d[3]);
    }

    private void updateText() {
        if (textColor[NORMAL] == null && textColor[PRESSED] == null && textColor[SELECTED] == null && textColor[UNABLE] == null) return;
        int normal = textColor[NORMAL] != null ? textColor[NORMAL] : ((TextView) view).getCurrentTextColor();
        int[][] states = {STATES[UNABLE], STATES[PRESSED], STATES[SELECTED], STATES[NORMAL]};
        int[] colors = new int[4];
        int[] order = {UNABLE, PRESSED, SELECTED, NORMAL};
        for (int i = 0; i < 4; i++) colors[i] = textColor[order[i]] != null ? textColor[order[i]] : normal;
        ((TextView) view).setTextColor(new ColorStateList(states, colors));
    }
}
