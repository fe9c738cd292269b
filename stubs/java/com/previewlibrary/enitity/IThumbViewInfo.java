// Stand-in for the preview library's IThumbViewInfo (com.previewlibrary.enitity): an image the previewer shows, with
// the bounds of its thumbnail; k is the short form of the video address.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();
    Rect getBounds();
    String k();
    @Override default int describeContents() { return 0; }
}
