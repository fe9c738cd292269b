package com.ld.common.arouter

import android.os.Bundle
import com.dravevel.router.LRouter

object RouterCenter {
    /**
     * With a null bundle the with step is skipped and only the path is used.
     */
    @JvmStatic
    fun navigate(path: String, bundle: Bundle? = null) =
        LRouter.build(path)
            .let { if (bundle != null) it.with(bundle) else it }
            .navigation()

}
