/*
 * Reads whether the real-keyboard preference is on, defaulting to true when it was never stored.
 */
package com.ld.playgame.viewmodel

import keys.PrefKeys
import settings.AppSettings as SpUtils

internal object IsUseRealKeyboardProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return SpUtils.getInstance().getBoolean(PrefKeys.KEY_USE_REAL_KEYBOARD, true)
    }
}
