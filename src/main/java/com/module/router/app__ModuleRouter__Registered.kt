/*
 * Registers one route with LRouter, mapping /module_main/main to a target class name; every other
 * ModuleRouter hook is empty and childModule reports no child routers.
 */
package com.module.router

import androidx.annotation.Keep
import com.dravevel.router.LRouter
import com.dravevel.router.ModuleRouter
import com.dravevel.router.core.RouteMeta

@Keep
class app__ModuleRouter__Registered : ModuleRouter {

    companion object {
        @JvmStatic
        val INSTANCE = app__ModuleRouter__Registered()
    }

    override fun addInterceptor() {}
    override fun registerInitializer() {}
    override fun injectAutowired(obj: Any?) {}

    @Keep
    override fun initDefinition() {}

    override fun registerRouter() {
        LRouter.registerRoute(
            RouteMeta(
                "/module_main/main",
                "",
                0,
                "com.pellevan.cloudphonenet.MainActivity"
            )
        )

    }

    /**
     * A fresh empty list is built on each call, so this module has no children.
     */
    override fun childModule(): MutableList<ModuleRouter> {
        val moduleRouters = mutableListOf<ModuleRouter>()
        return moduleRouters
    }

}
