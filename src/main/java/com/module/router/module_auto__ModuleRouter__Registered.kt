/*
 * Registers a single route with LRouter, mapping /auto/main to a target class name; the
 * interceptor, initializer, autowiring and definition hooks do nothing.
 */
package com.module.router

import androidx.annotation.Keep
import com.dravevel.router.LRouter
import com.dravevel.router.ModuleRouter
import com.dravevel.router.core.RouteMeta

@Keep
class module_auto__ModuleRouter__Registered : ModuleRouter {

    companion object {
        @JvmStatic
        val INSTANCE = module_auto__ModuleRouter__Registered()
    }

    override fun addInterceptor() {}
    override fun registerInitializer() {}
    override fun injectAutowired(obj: Any?) {}

    @Keep
    override fun initDefinition() {}

    /**
     * Calling this again calls registerRoute again with the same path; nothing here guards against
     * repeats.
     */
    override fun registerRouter() {
        LRouter.registerRoute(
            RouteMeta(
                "/auto/main",
                "",
                0,
                "com.dalmeren.auto.AutoMainFragment"
            )
        )

    }

    override fun childModule(): MutableList<ModuleRouter> {
        val moduleRouters = mutableListOf<ModuleRouter>()
        return moduleRouters
    }

}
