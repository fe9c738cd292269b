/*
 * Holds an image URL and title as an entry for the preview library, with no bounds and an empty
 * video URL. It is written to a Parcel as url then title and read back in the same order through
 * CREATOR, so both sides must keep that order.
 */
package com.ld.game.view

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import com.previewlibrary.enitity.IThumbViewInfo

class UrlInfo : IThumbViewInfo {

    override fun getBounds(): Rect? = null
    private var url: String = ""
    override fun getVideoUrl(): String = ""

    var title: String = ""

    constructor(imageUrl: String) {
        this.url = imageUrl
    }

    private constructor(parcel: Parcel) {
        // A null string read from the parcel becomes the text "null" through toString().
        this.url = parcel.readString().toString()
        this.title = parcel.readString().toString()
    }

    override fun getUrl(): String = url

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<UrlInfo> {
        override fun createFromParcel(parcel: Parcel): UrlInfo = UrlInfo(parcel)

        override fun newArray(size: Int): Array<UrlInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
}
