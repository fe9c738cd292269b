/*
 * An image view that the user drags inside its parent and that snaps to the nearer side edge when
 * released. Touch events move it and clamp it to the parent bounds, and a short press fires a
 * click callback. Each snap animation ends by storing the position as fractions of the parent size
 * and reporting them to the drag listener. onLayout turns those fractions back into pixels, so a
 * position given through setXYPosition, or saved before a relayout, is restored and snapped again.
 */
package com.ld.common.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

public class DragFloatActionButton extends androidx.appcompat.widget.AppCompatImageView {

    private int lastX;
    private int lastY;
    private ViewGroup parent;
    private int parentHeight;
    private int parentWidth;
    /**
     * These hold the position as fractions of the parent width and height. The -1 default makes
     * onLayout skip positioning until a ratio is set or a snap finishes.
     */
    private float cacheXRatio = -1.0f;
    private float cacheYRatio = -1.0f;

    public static void refreshDragPosition(DragFloatActionButton dragFloatActionButton) {
        dragFloatActionButton.updateDragViewPosition();
    }

    private DragChangeListener mDragChangeListener;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void moveHide(int lastX) {
        // The side is chosen by comparing the given x with half the parent width. With a 1080 px
        // parent, 600 snaps right and 400 snaps left.
        if (lastX >= parentWidth / 2) {
            // Animates by the distance to the right edge, so the view ends with its right side
            // flush with the parent.
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500).xBy(parentWidth - getWidth() - getX())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            refreshDragPosition(DragFloatActionButton.this);
                        }
                    })
                    .start();

        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    refreshDragPosition(DragFloatActionButton.this);
                }
            });
            animator.start();
        }
    }

    private void updateDragViewPosition() {
        // Skipped until the parent has been measured, which also avoids dividing by zero.
        if (parentWidth > 0 && parentHeight > 0) {
            cacheXRatio = (getX() / (float) parentWidth);
            cacheYRatio = (getY() / (float) parentHeight);
            if (mDragChangeListener != null) {
                // The listener gets fractions, not pixels; for example, x of 540 in a 1080 px
                // parent is reported as 0.5.
                mDragChangeListener.onDragChanged(cacheXRatio, cacheYRatio);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ViewParent pViewGroup = getParent();
        if (pViewGroup == null) {
            return;
        }
        parent = (ViewGroup) pViewGroup;
        parentHeight = parent.getHeight();
        parentWidth = parent.getWidth();
        float cx = cacheXRatio * parentWidth;
        float cy = cacheYRatio * parentHeight;
        // The view moves only when the x fraction is non-negative, maps inside the parent, and y
        // also lands inside it. Each restore that passes this check also starts a snap animation.
        if (cacheXRatio >= 0 && cx <= parentWidth && cy >= 0 && cy <= parentHeight) {
            setX(cx);
            setY(cy);
            lastX = (int) cx;
            lastY = (int) cy;
            moveHide(lastX);
        }
    }

    private int downX = 0;
    private int downY = 0;
    private int upX = 0;
    private int upY = 0;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                ViewParent pViewGroup = getParent();
                // Both the running position and the press origin start at the raw screen point.
                // MOVE updates the running position, and UP compares against the press origin.
                lastX = rawX;
                downX = rawX;
                lastY = rawY;
                downY = rawY;
                if (pViewGroup != null) {
                    // 告诉父控件, 有我处理就可以了, 不需要你拦截了
                    pViewGroup.requestDisallowInterceptTouchEvent(true);
                    parent = (ViewGroup) pViewGroup;
                    parentHeight = parent.getHeight();
                    parentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Raw screen coordinates keep the delta correct while the view itself moves under
                // the finger.
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                float x = getX() + dx;
                float y = getY() + dy;

                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }
                // Zero dp converts to zero px, so the bottom limit equals the parent height minus
                // the view height.
                double dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        0, getResources().getDisplayMetrics());
                if (y < 0) {
                    y = 0;
                } else if (y > parentHeight - getHeight() - dimension) {
                    y = (float) (parentHeight - getHeight() - dimension);
                }

                setX(x);
                setY(y);

                lastX = rawX;
                lastY = rawY;

                break;

            case MotionEvent.ACTION_UP:
                upX = (int) motionEvent.getRawX();
                upY = (int) motionEvent.getRawY();
                // Movement is measured from the down point. If neither axis moved more than 10 px,
                // the gesture counts as a click, and the view still snaps afterwards.
                int difX = Math.abs(Math.abs(upX) - Math.abs(downX));
                int difY = Math.abs(Math.abs(upY) - Math.abs(downY));
                int difMax = Math.max(difX, difY);
                if (difMax <= 10) {
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                }
                // Passes the touch point in parent coordinates: the view's x plus the finger's
                // offset inside the view.
                moveHide((int) (getX() + motionEvent.getX()));
                break;
            default:
                break;
        }

        // Consuming every event keeps MOVE and UP coming to this view after DOWN.
        return true;
    }

    private DragClickListener onClickListener;

    public void setDragChangeListener(DragChangeListener dragChangeListener) {
        this.mDragChangeListener = dragChangeListener;
    }

    public void setOnClickListener(DragClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Takes fractions of the parent size, not pixels. requestLayout makes onLayout apply them and
     * then snap to a side.
     */
    public void setXYPosition(float x, float y) {
        cacheXRatio = x;
        cacheYRatio = y;
        requestLayout();
    }

    public interface DragChangeListener {
        void onDragChanged(float x, float y);
    }

    public interface DragClickListener {
        void onClick();
    }
}
