/*
 * Copies the CONTAINER_PATH route parameter into a ContainerActivity's fragmentPath; other targets
 * and a null value leave it unset, so initView falls back to its other sources.
 */
package com.ld.common.arch.base.android

import androidx.annotation.Keep
import route.param.RouteParamParser
import rf.ExposedApi

@Keep
object `ContainerActivity__LRouter$$Autowired` {
    @JvmStatic
    @ExposedApi
    fun autowiredInject(target: Any) {
        if (target is ContainerActivity) {
            val path = RouteParamParser.getTypedParam<String>(target, "CONTAINER_PATH", String::class.java)
            if (path != null) {
                target.fragmentPath = path
            }
        }
    }
}
