/*
 * Carries one app update record (forced flag, download URL, description, version number and name,
 * network status value, optional extra info) between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order. The
 * nullable id and extra each get an int marker first: 0 means null, 1 means a value follows.
 */
package com.ld.common.bean

import android.os.Parcel
import android.os.Parcelable

data class UpdateBean(
    val id: Int?,
    var forced: Int,//1强制，0普通
    val channel: String?,
    val packageUrl: String,//下载地址
    val content: String,//更新描述
    val version: Int,//版本code
    val versionCode: String,//版本名字
    val androidNetworkStatus: Int,
    val extra: UpdateExtraInfo?
) : Parcelable {

    /**
     * True only when forced is exactly 1, so any other value, such as 2, counts as a normal
     * update.
     */
    val isForce
        get() = forced == 1

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        dest.writeInt(forced)
        dest.writeString(channel)
        dest.writeString(packageUrl)
        dest.writeString(content)
        dest.writeInt(version)
        dest.writeString(versionCode)
        dest.writeInt(androidNetworkStatus)
        if (extra == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The extra fields are written inline with no header of their own, so they must be
            // read right after the marker 1.
            extra.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateBean> = Creator()
    }

    class Creator : Parcelable.Creator<UpdateBean> {
        override fun createFromParcel(parcel: Parcel): UpdateBean {
            // The reads mirror writeToParcel step by step. Each readString()!! throws a
            // NullPointerException if that slot holds null.
            return UpdateBean(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else UpdateExtraInfo.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<UpdateBean?> {
            return arrayOfNulls(size)
        }
    }
}
