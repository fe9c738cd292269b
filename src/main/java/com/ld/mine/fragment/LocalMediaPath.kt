package com.ld.mine.fragment

import com.luck.picture.lib.entity.LocalMedia

/**
 * Uses realPath and falls back to path only when realPath is null.
 */
fun LocalMedia.getDisplayPath(): String {
    return this.realPath ?: this.path
}
