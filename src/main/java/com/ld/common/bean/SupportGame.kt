/*
 * Holds a supported game's name and icon; @Parcelize generates its Parcelable code.
 */
package com.ld.common.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SupportGame(
    val gameName: String,
    val icon: String,
): Parcelable
