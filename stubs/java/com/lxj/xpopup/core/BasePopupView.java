// Stand-in for XPopup's BasePopupView (com.lxj.xpopup.core): a full-window layer over the activity holding the popup's
// layout; a tap outside the layout or back dismisses it. It is a LifecycleOwner, resumed while shown.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    protected View popupImplView;
    public boolean hasShadowBg = true;
    public int offsetX, offsetY;
    public View atView;
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    protected int getImplLayoutId() { return 0; }
    /** The popup's content when it has no layout resource. */
    protected View createImplView() { return new FrameLayout(getContext()); }
    protected void onCreate() {}
    protected void onDismiss() {}
    /** Where the content sits and how big it is. */
    protected FrameLayout.LayoutParams implLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public View getPopupImplView() { return popupImplView; }
    @Override public Lifecycle getLifecycle() { return lifecycle; }

    public Activity getActivity() {
        Context c = getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /**
     * Adds the layer at once with no entry animation, whereas XPopup by default animates the popup
     * in and fades its shadow.
     */
    public BasePopupView show() {
        Activity activity = getActivity();
        if (getParent() != null || activity == null || activity.isFinishing()) return this;
        if (popupImplView == null) {
            int layout = getImplLayoutId();
            popupImplView = layout != 0 ? LayoutInflater.from(getContext()).inflate(layout, this, false) : createImplView();
            popupImplView.setClickable(true);
            addView(popupImplView, implLayoutParams());
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            onCreate();
        }
        setBackgroundColor(hasShadowBg ? 0x7F000000 : 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        return this;
    }

    public void dismiss() {
        if (getParent() == null) return;
        ((ViewGroup) getParent()).removeView(this);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onDismiss();
    }

    /**
     * This always dismisses at once, whereas XPopup's smartDismiss hides a showing soft keyboard
     * first.
     */
    public void smartDismiss() { dismiss(); }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) dismiss();
        return true;
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
        return true;
    }
}
