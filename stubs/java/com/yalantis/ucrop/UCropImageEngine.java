// Stand-in for the uCrop fork's UCropImageEngine (com.yalantis.ucrop): how the cropper loads images.
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {
    interface OnCallbackListener<T> { void onCall(T data); }

    void loadImage(Context context, String url, ImageView imageView);
    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);
}
