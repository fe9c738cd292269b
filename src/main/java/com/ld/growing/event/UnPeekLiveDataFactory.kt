/*
 * Builds a new UnPeekLiveData of Any that is set to accept null values.
 */
package com.ld.growing.event

import com.ld.smile.util.UnPeekLiveData

internal object UnPeekLiveDataFactory : Function0<UnPeekLiveData<Any>> {
    override fun invoke() = UnPeekLiveData.Builder<Any>().setAllowNullValue(true).create()
}
