// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes.photoview): told of a tap on the picture,
// with where it fell as a fraction (0..1) of the picture's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
