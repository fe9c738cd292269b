/*
 * Shows a centered, non-dimming loading dialog with a frame animation and a message label.
 * onCreate inflates the layout and fills the public messageView and loadingAnimation fields. show
 * starts the animation after the base show, and dismiss stops it after the base dismiss.
 * setMessage uses messageView, so it needs onCreate to have run, which Dialog does on first show.
 */
package com.ld.common.arch.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ld.base.mui.R;

import com.blankj.utilcode.util.ScreenUtils;

public class LoadingDialog extends Dialog {

    public AnimationDrawable loadingAnimation;
    public TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.Loading);
    }

    // Dismisses only while the hosting activity is still alive
    public void dismissSafely() {
        if (isShowing()) {
            // Dialog wraps the passed context in a themed ContextWrapper, so getBaseContext
            // recovers the original, such as the hosting Activity.
            Context context = ((ContextWrapper) getContext()).getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dismiss();
                }
            } else {
                // A base context that is not an Activity has no lifecycle state to check, so the
                // dialog dismisses directly.
                dismiss();
            }
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void startAnimation() {
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    public void stopAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stopAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setCanceledOnTouchOutside(false);


        View layout = LayoutInflater.from(getContext()).inflate(com.ld.common.R.layout.view_loading, null);
        ImageView imageView = (ImageView) layout.findViewById(com.ld.common.R.id.loading_img_iv);
        messageView = (TextView) layout.findViewById(com.ld.common.R.id.tv_loading_name);

        // The ImageView's drawable must be an AnimationDrawable, or this cast throws.
        loadingAnimation = (AnimationDrawable) imageView.getDrawable();

        setContentView(layout);
        if(getWindow()!=null&&getWindow().getAttributes()!=null) {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // The width is half the screen width, so a 1080 px wide screen gives 540.
            params.width = (int) (ScreenUtils.getScreenWidth() * 0.5f);
            params.gravity = Gravity.CENTER;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void show() {
        super.show();
        startAnimation();
    }
}
