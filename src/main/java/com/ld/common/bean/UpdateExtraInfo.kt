/*
 * Holds an announcement notice and its popup frequency type, and parcels both strings in a fixed
 * order. The companion names the allowed popupType values. It also picks one text out of a JSON
 * object of string pairs, using the key from ContentKeyProvider.
 */
package com.ld.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.ld.common.utils.ContentKeyProvider

data class UpdateExtraInfo(
    val notice: String,//公告
    val popupType: String //ONLY_ONE-只弹一次 ONCE_DAY-一天弹一次 EVERY_TIME-每次进入提醒
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notice)
        dest.writeString(popupType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateExtraInfo> = Creator()
        const val ONLY_ONE = "ONLY_ONE"
        const val ONCE_DAY = "ONCE_DAY"
        const val EVERY_TIME = "EVERY_TIME"
        /**
         * Parses json into a string-to-string map and returns the entry for the provider's key.
         * For example, {"a":"x"} with key "a" gives "x". A missing key, or a parse that yields
         * null, gives null.
         */
        fun getUpdateContent(json: String?): String? {
            val maps = GsonUtils.fromJson<Map<String, String>?>(
               json,
                object : TypeToken<Map<String, String>>() {}.type
            )
            return maps?.get(ContentKeyProvider.instance.key())
        }
    }

    class Creator : Parcelable.Creator<UpdateExtraInfo> {
        /**
         * The read order must match writeToParcel: notice first, then popupType.
         */
        override fun createFromParcel(parcel: Parcel): UpdateExtraInfo {
            return UpdateExtraInfo(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UpdateExtraInfo?> {
            return arrayOfNulls(size)
        }
    }

}
