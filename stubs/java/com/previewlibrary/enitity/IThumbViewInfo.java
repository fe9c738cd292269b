// Stand-in for the preview library's IThumbViewInfo (com.previewlibrary.enitity): an image the previewer shows, with
// the bounds of its thumbnail and its video address.
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();
    Rect getBounds();
    String getVideoUrl();
    @Override default int describeContents() { return 0; }
}
