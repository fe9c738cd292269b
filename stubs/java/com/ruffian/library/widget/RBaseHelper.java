// Stand-in for RWidgetHelper's view helper (com.ruffian.library.widget): a rounded background with a fill and a
// border per state (normal, pressed, selected, disabled), and rounded clipping of the view's content.
package com.ruffian.library.widget;

import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RBaseHelper {
    static final int NORMAL = 0, PRESSED = 1, SELECTED = 2, UNABLE = 3;
    /**
     * Only these four states, with a plain colour and border each, exist here, whereas
     * RWidgetHelper also offers gradient fills and a ripple.
     */
    static final int[][] STATES = {{}, {android.R.attr.state_pressed}, {android.R.attr.state_selected}, {-android.R.attr.state_enabled}};

    protected final View view;
    private final Integer[] background = new Integer[4];
    private final Integer[] borderColor = new Integer[4];
    private final Integer[] borderWidth = new Integer[4];
    private final float[] corners = new float[4]; // top left, top right, bottom right, bottom left
    private boolean circle;
    private boolean styled;

    public RBaseHelper(View view, AttributeSet attrs) {
        this.view = view;
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.RWidget);
        int[][] byState = {
            {R.styleable.RWidget_background_normal, R.styleable.RWidget_border_color_normal, R.styleable.RWidget_border_width_normal},
            {R.styleable.RWidget_background_pressed, R.styleable.RWidget_border_color_pressed, R.styleable.RWidget_border_width_pressed},
            {R.styleable.RWidget_background_selected, R.styleable.RWidget_border_color_selected, R.styleable.RWidget_border_width_selected},
            {R.styleable.RWidget_background_unable, R.styleable.RWidget_border_color_unable, R.styleable.RWidget_border_width_unable}};
        for (int s = 0; s < 4; s++) {
            if (a.hasValue(byState[s][0])) background[s] = a.getColor(byState[s][0], 0);
            if (a.hasValue(byState[s][1])) borderColor[s] = a.getColor(byState[s][1], 0);
            if (a.hasValue(byState[s][2])) borderWidth[s] = a.getDimensionPixelSize(byState[s][2], 0);
        }
        float radius = a.getDimension(R.styleable.RWidget_corner_radius, 0);
        int[] corner = {R.styleable.RWidget_corner_radius_top_left, R.styleable.RWidget_corner_radius_top_right,
            R.styleable.RWidget_corner_radius_bottom_right, R.styleable.RWidget_corner_radius_bottom_left};
        for (int i = 0; i < 4; i++) corners[i] = a.getDimension(corner[i], radius);
        circle = a.getBoolean(R.styleable.RWidget_is_circle, false);
        styled = a.getIndexCount() > 0;
        a.recycle();
        if (styled) update();
    }

    public int getBackgroundColorNormal() { return or(background[NORMAL], 0); }
    public void setBackgroundColorNormal(int color) { background[NORMAL] = color; update(); }
    public int getBorderColorNormal() { return or(borderColor[NORMAL], 0); }
    public void setBorderColorNormal(int color) { borderColor[NORMAL] = color; update(); }
    public void setBorderWidthNormal(int width) { borderWidth[NORMAL] = width; update(); }
    public void setCornerRadiusTopLeft(float radius) { corners[0] = radius; update(); }
    public void setCornerRadiusTopRight(float radius) { corners[1] = radius; update(); }
    public void setCornerRadiusBottomLeft(float radius) { corners[3] = radius; update(); }

    private static int or(Integer value, int fallback) { return value != null ? value : fallback; }

    private GradientDrawable shape(int state) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(or(background[state], or(background[NORMAL], 0)));
        int width = or(borderWidth[state], or(borderWidth[NORMAL], 0));
        if (width > 0) d.setStroke(width, or(borderColor[state], or(borderColor[NORMAL], 0)));
        if (circle) d.setShape(GradientDrawable.OVAL);
        else if (corners[0] == corners[1] && corners[1] == corners[2] && corners[2] == corners[3]) d.setCornerRadius(corners[0]);
        else d.setCornerRadii(new float[] {corners[0], corners[0], corners[1], corners[1], corners[2], corners[2], corners[3], corners[3]});
        return d;
    }

    /** Rebuilds the background from the state colours and clips the content to the rounded shape. */
    protected void update() {
        styled = true;
        StateListDrawable list = new StateListDrawable();
        for (int s : new int[] {UNABLE, PRESSED, SELECTED, NORMAL})
            if (s == NORMAL || background[s] != null || borderColor[s] != null || borderWidth[s] != null)
                list.addState(STATES[s], shape(s));
        view.setBackground(list);
        if (circle || corners[0] + corners[1] + corners[2] + corners[3] > 0) {
            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override public void getOutline(View v, Outline outline) {
                    Drawable bg = v.getBackground();
                    if (bg != null) bg.getOutline(outline);
                    outline.setAlpha(1f);
                }
            });
            view.setClipToOutline(true);
        }
    }
}
