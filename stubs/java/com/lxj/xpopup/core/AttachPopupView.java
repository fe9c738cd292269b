// Stand-in for XPopup's AttachPopupView (com.lxj.xpopup.core): a popup placed just below its anchor view, moved by the
// builder's offsets; below an anchor on the right half of the window it lines up with the anchor's right edge, so it
// stays on the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public abstract class AttachPopupView extends BasePopupView {
    public AttachPopupView(Context context) { super(context); }

    @Override protected FrameLayout.LayoutParams implLayoutParams() {
        FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        if (atView != null) {
            int[] at = new int[2];
            atView.getLocationInWindow(at);
            int windowWidth = atView.getRootView().getWidth();
            if (at[0] + atView.getWidth() / 2 > windowWidth / 2) {
                params.gravity = Gravity.TOP | Gravity.END;
                params.rightMargin = Math.max(0, windowWidth - at[0] - atView.getWidth());
            } else {
                params.leftMargin = at[0] + offsetX;
            }
            params.topMargin = at[1] + atView.getHeight() + offsetY;
        }
        return params;
    }
}
