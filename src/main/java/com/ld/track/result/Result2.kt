/*
 * Sealed outcome: Success carries a body, Error carries an ApiException2.
 */
package com.ld.track.result

import com.ld.track.net.ApiException2

sealed class Result2<out R> {

    data class Success<out T>(val body: T) : Result2<T>()


    data class Error(val error: ApiException2) : Result2<Nothing>()

}
