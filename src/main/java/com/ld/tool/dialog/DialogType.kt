/*
 * Integer codes distinguishing a plain dialog from a confirm dialog.
 */
package com.ld.tool.dialog

object DialogType {
    const val TYPE_NORMAL = 0
    const val TYPE_CONFIRM = 1
}
