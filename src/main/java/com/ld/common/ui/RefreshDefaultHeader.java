/*
 * A pull-to-refresh header for the smart refresh layout: a vertical stack of a loading icon over a
 * small caption. The layout drives it through RefreshHeader callbacks: onStateChanged sets the
 * caption and, on Refreshing, the active icon; onStartAnimator spins the icon; onFinish stops the
 * spin and restores the idle icon. The constructors end in the three-argument one, which builds
 * the children and the animation.
 */
package com.ld.common.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.common.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

@SuppressLint("RestrictedApi")
public class RefreshDefaultHeader extends LinearLayout implements RefreshHeader {

    private ImageView mProgressView;

    private TextView mHeaderText;

    private RotateAnimation mRotate;

    public RefreshDefaultHeader(@NonNull Context context) {
        this(context, null);
    }

    private void initAnim() {
        // Pivots at half the view's own width and height, so the icon turns about its center, one
        // full 0 to 360 turn every 2000 ms at constant speed until onFinish cancels it.
        mRotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        mRotate.setInterpolator(lin);
        mRotate.setDuration(2000);//设置动画持续周期
        mRotate.setRepeatCount(Animation.INFINITE);//设置重复次数
        mRotate.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        mRotate.setStartOffset(10);//执行前的等待时间
    }


    private void initView(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        //进度条 显示
        mHeaderText = new TextView(context);
        mHeaderText.setTextColor(context.getResources().getColor(R.color.color_656565));
        mHeaderText.setTextSize(10f);
        mProgressView = new ImageView(context);
        mProgressView.setImageResource(R.mipmap.ic_loading_nor);
        // Children stack top to bottom: spacer, icon, spacer, text, spacer. Sizes go through
        // SmartUtil.dp2px.
        addView(new View(context), SmartUtil.dp2px(10), SmartUtil.dp2px(10));
        addView(mProgressView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(new View(context), SmartUtil.dp2px(5), SmartUtil.dp2px(5));
        addView(mHeaderText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        addView(new View(context), SmartUtil.dp2px(5), SmartUtil.dp2px(5));

        initAnim();

        // The fixed children take 40dp (10 + 20 + 5 + 5); the caption adds its own height, and
        // 45dp is the floor for the whole header.
        setMinimumHeight(SmartUtil.dp2px(45));
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Asks the layout to move this header by translation while the content is dragged.
        return SpinnerStyle.Translate;
    }

    /**
     * Init, drag progress and release need no response here; all visual changes happen in
     * onStateChanged, onStartAnimator and onFinish.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgressView.startAnimation(mRotate);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {

        // Cancel stops the running rotation, then clearAnimation detaches it so the icon is drawn
        // unrotated even though fillAfter kept the last frame.
        if (mProgressView.getAnimation() != null)
            mProgressView.getAnimation().cancel();
        mProgressView.clearAnimation();
        mProgressView.setImageResource(R.mipmap.ic_loading_nor);

        // Zero tells the layout this header needs no extra time before closing.
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The three pre-refresh states share one caption; states not listed change neither caption
        // nor icon, leaving onFinish to reset the icon.
        switch (newState) {
            case None:
            case PullDownToRefresh:
            case ReleaseToRefresh:
                mHeaderText.setText(this.getContext().getString(R.string.loosen_refresh));
                break;
            case Refreshing:
                mHeaderText.setText(this.getContext().getString(R.string.refreshing));
                // Switches to the active icon; onFinish swaps back to ic_loading_nor.
                mProgressView.setImageResource(R.mipmap.ic_loading);
                mProgressView.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public void setPrimaryColors(int... colors) {
        // Only the first color is used, as the background; null or empty input leaves it
        // unchanged.
        if (colors != null && colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // Reports false, so this header never opens itself automatically.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    public RefreshDefaultHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Passes -1 as defStyleAttr; only the three-argument constructor calls initView, so every
        // path builds the children once.
        this(context, attrs, -1);
    }

    public RefreshDefaultHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
