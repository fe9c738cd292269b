/*
 * Reads the stored silence flag, which defaults to false when unset.
 */
package com.ld.playgame.viewmodel

import settings.AppSettings as SpUtils

internal object IsSilenceProvider : () -> Boolean {
    override fun invoke() = SpUtils.getInstance().getBoolean("key_is_silence", false)
}
