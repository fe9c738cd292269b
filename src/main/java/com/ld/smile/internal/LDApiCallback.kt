package com.ld.smile.internal

import com.ld.smile.bean.LDResult

/**
 * Like [LDApiOkCallback], but hands on the result's data: done(data, null) on success, done(null,
 * error) on every failure path of LDApiOkCallback.
 */
abstract class LDApiCallback<T> : LDApiOkCallback<T>() {
    private var data: T? = null

    abstract fun done(data: T?, error: LDException?)

    final override fun done(result: Boolean, e: LDException?) {
        done(if (result) data else null, e)
    }

    override fun onResponse(call: retrofit2.Call<LDResult<T>>, response: retrofit2.Response<LDResult<T>>) {
        data = response.body()?.data
        super.onResponse(call, response)
    }
}
