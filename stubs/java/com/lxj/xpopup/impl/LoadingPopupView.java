// Stand-in for XPopup's LoadingPopupView (com.lxj.xpopup.impl): a spinning progress indicator in the middle of the
// window.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import com.lxj.xpopup.core.BasePopupView;

public class LoadingPopupView extends BasePopupView {
    public LoadingPopupView(Context context) { super(context); }

    @Override protected View createImplView() { return new ProgressBar(getContext()); }
}
