/*
 * Creates a new UnPeekLiveData of String on every call, with null values allowed.
 */
package com.ld.growing.event

import com.ld.smile.util.UnPeekLiveData

internal object BalanceLiveDataFactory : Function0<UnPeekLiveData<String>> {

    override fun invoke(): UnPeekLiveData<String> {
        return UnPeekLiveData.Builder<String>().setAllowNullValue(true).create()
    }
}
