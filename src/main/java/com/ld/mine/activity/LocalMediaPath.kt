/*
 * Gives a media item's real path, or its plain path when the real path is null.
 */
package com.ld.mine.activity

import com.luck.picture.lib.entity.LocalMedia

val LocalMedia.realMediaPath: String
    get() = this.realPath ?: this.path
