/*
 * Stores a game account as a Room row in table game_account, where Room generates the id on
 * insert. It also implements Parcelable: the secondary constructor reads the fields back in the
 * exact order writeToParcel writes them, and CREATOR builds instances through that constructor.
 * equals compares the exact class and all six fields.
 */
package com.ld.common.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 游戏账号
 */
@Entity(tableName = "game_account")
data class GameAccountBean(
    var uid: String,
    var type: Int,
    var account: String,
    var pwd: String,
    var note: String,
    @PrimaryKey(autoGenerate = true)
    val id: Long? = null,
) : Parcelable {
    /**
     * The fields must be read in the same order writeToParcel writes them. Each readString uses
     * !!, so a null string in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong()
    )

    /**
     * Compares the same six constructor fields that the generated hashCode uses, so equal objects
     * get equal hash codes.
     */
    override fun equals(other: Any?): Boolean {
        return if (other == null)
            false
        else if (other::class.java != GameAccountBean::class.java)
            false
        else {
            val samePlayerEntity = other as GameAccountBean
            uid == samePlayerEntity.uid &&
                    id == samePlayerEntity.id &&
                    type == samePlayerEntity.type &&
                    account == samePlayerEntity.account &&
                    pwd == samePlayerEntity.pwd &&
                    note == samePlayerEntity.note
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeInt(type)
        parcel.writeString(account)
        parcel.writeString(pwd)
        parcel.writeString(note)
        // Requires a non-null id, for example one that Room has already assigned. A null id throws
        // here.
        parcel.writeLong(id!!)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<GameAccountBean> {

        const val TYPE_GOOGLE = 0
        const val TYPE_FACE_BOOK = 1
        const val TYPE_TWITTER = 2

        override fun createFromParcel(parcel: Parcel): GameAccountBean {
            return GameAccountBean(parcel)
        }

        override fun newArray(size: Int): Array<GameAccountBean?> {
            return arrayOfNulls(size)
        }
    }
}
