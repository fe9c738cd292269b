/*
 * No-op exception callback that discards any LDException it receives.
 */
package com.ld.growing.event

import com.ld.smile.internal.LDException

internal object IgnoreExceptionCallback : Function1<LDException, Unit> {
    override fun invoke(p1: LDException) = Unit
}
