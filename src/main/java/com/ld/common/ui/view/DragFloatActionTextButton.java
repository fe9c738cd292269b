/*
 * A text view with the same drag-and-snap behaviour: dragging moves it within its parent, release
 * slides it to the closer left or right edge, and a press that barely moves fires a click
 * callback. When a snap animation ends, the position is saved as fractions of the parent size, and
 * onLayout maps those fractions back to pixels and snaps again. Unlike the fractions it stores,
 * the drag listener here receives the view's pixel coordinates.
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

public class DragFloatActionTextButton extends androidx.appcompat.widget.AppCompatTextView {

    private int lastX;
    private int lastY;
    private ViewGroup parent;
    private int parentHeight;
    private int parentWidth;
    /**
     * -1 marks that no position is saved, so onLayout leaves the view where it is until
     * setXYPosition or a finished snap fills these in.
     */
    private float cacheXRatio = -1;
    private float cacheYRatio = -1;

    public static void refreshDragPosition(DragFloatActionTextButton dragFloatActionButton) {
        dragFloatActionButton.updateDragViewPosition();
    }

    private DragChangeListener mDragChangeListener;

    public DragFloatActionTextButton(Context context) {
        super(context);
    }

    public DragFloatActionTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private void moveHide(int lastX) {
        // An x at or beyond the middle of the parent goes right, and anything less goes left. For
        // an 800 px parent the split point is 400.
        if (lastX >= parentWidth / 2) {
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500).xBy(parentWidth - getWidth() - getX())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            refreshDragPosition(DragFloatActionTextButton.this);
                        }
                    })
                    .start();

        } else {
            // Animates the x property from its current value to 0, which is the parent's left
            // edge.
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    refreshDragPosition(DragFloatActionTextButton.this);
                }
            });
            animator.start();
        }
    }

    private void updateDragViewPosition() {
        if (parentWidth > 0 && parentHeight > 0) {
            // getX returns a float, so this is float division: x of 270 in a 1080 px parent stores
            // 0.25.
            cacheXRatio = getX() / parentWidth;
            cacheYRatio = getY() / parentHeight;
            if (mDragChangeListener != null) {
                // Reports getX and getY in pixels, while the cache just above holds fractions.
                mDragChangeListener.onDragChanged( getX(),  getY());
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
        // Turns the fractions back into pixels for the current parent size; for example, 0.25 of
        // 1080 is 270.
        float cx = cacheXRatio * parentWidth;
        float cy = cacheYRatio * parentHeight;
        if (cacheXRatio >= 0 && cx <= parentWidth && cy >= 0 && cy <= parentHeight) {
            setX(cx);
            setY(cy);
            // Keeps the running touch reference in step with the restored position before the
            // snap.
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

                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // The new position is the current one plus the finger's raw delta since the last
                // event. It is then clamped so the whole view stays inside the parent horizontally
                // and between the top and bottom edges vertically.
                float x = getX() + dx;
                float y = getY() + dy;
                if (x < 0) {
                    x = 0;
                } else if (x > parentWidth - getWidth()) {
                    x = parentWidth - getWidth();
                }
                // With 0 dp this margin is 0 px, which leaves the lower bound at the parent height
                // minus the view height.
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
                // A click is a press whose up point lies within 10 px of the down point on both
                // axes. The snap below runs either way.
                int difX = Math.abs(Math.abs(upX) - Math.abs(downX));
                int difY = Math.abs(Math.abs(upY) - Math.abs(downY));
                int difMax = Math.max(difX, difY);
                if (difMax <= 10) {
                    if (onClickListener != null) {
                        onClickListener.onClick();
                    }
                }
                // The snap side is decided by the finger's x in parent coordinates, not by the
                // view's left edge.
                moveHide((int) (getX() + motionEvent.getX()));
                break;
            default:
                break;
        }

        // Returning true claims the gesture, so its later events reach this view.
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
     * Expects fractions of the parent, such as 0.5 for the middle. The relayout applies them and
     * then snaps.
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
