// Stand-in for PhotoView (com.github.chrisbanes.photoview): an image view whose picture is fitted in the
// centre and can be zoomed (pinch, or a double tap between 1x and 2.5x) and panned within its bounds; a single
// tap on the picture is told to the OnPhotoTapListener.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoView(Context context) { this(context, null); }
    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Scale types set later are ignored, unlike PhotoView, which uses FIT_CENTER only by
        // default and honours others such as CENTER_CROP.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDown(MotionEvent e) { return true; }
            // Panning follows the finger only, with no fling, unlike PhotoView, which keeps the
            // picture gliding after a quick swipe.
            @Override public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                zoom.postTranslate(-dx, -dy);
                show();
                return true;
            }
            @Override public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // The zoom jumps between 1x and 2.5x, unlike PhotoView, whose double tap animates
                // through its default 1x, 1.75x and 3x in turn.
                zoomBy((scale > 1.01f ? 1f : DOUBLE_TAP_SCALE) / scale, e.getX(), e.getY());
                return true;
            }
            @Override public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF picture = displayRect();
                if (photoTapListener != null && picture != null && picture.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - picture.left) / picture.width(),
                            (e.getY() - picture.top) / picture.height());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) { photoTapListener = listener; }

    /** The picture is always fitted in the centre; the view draws it through its own matrix. */
    @Override public void setScaleType(ScaleType scaleType) { super.setScaleType(ScaleType.MATRIX); }

    public float getScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom == null) return; // set from the layout's attributes, before this view's fields
        zoom.reset();
        fit();
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Above 1x the parent is kept from taking any touch, unlike PhotoView, which by default
        // lets the parent take a drag that pushes past the picture's edge.
        if (getScale() > 1.01f && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void zoomBy(float factor, float x, float y) {
        float scale = getScale();
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoom.postScale(target / scale, target / scale, x, y);
        show();
    }

    private void fit() {
        Drawable d = getDrawable();
        base.reset();
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        show();
    }

    /** Keeps the zoomed picture over the view (or centred where it is smaller) and draws it. */
    private void show() {
        RectF picture = displayRect();
        if (picture != null) {
            float dx = picture.width() <= getWidth() ? (getWidth() - picture.width()) / 2 - picture.left
                    : Math.min(0, -picture.left) + Math.max(0, getWidth() - picture.right);
            float dy = picture.height() <= getHeight() ? (getHeight() - picture.height()) / 2 - picture.top
                    : Math.min(0, -picture.top) + Math.max(0, getHeight() - picture.bottom);
            zoom.postTranslate(dx, dy);
        }
        shown.set(base);
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) return null;
        shown.set(base);
        shown.postConcat(zoom);
        rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        shown.mapRect(rect);
        return rect;
    }
}
