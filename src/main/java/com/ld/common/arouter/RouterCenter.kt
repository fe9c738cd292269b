package com.ld.common.arouter

import android.os.Bundle
import com.dravevel.router.LRouter

object RouterCenter {
    /**
     * With a null bundle the g step is skipped and only the path is used.
     */
    @JvmStatic
    fun navigate(path: String, bundle: Bundle? = null) =
        LRouter.build(path)
            .let { if (bundle != null) it.g(bundle) else it }
            .u()

}
