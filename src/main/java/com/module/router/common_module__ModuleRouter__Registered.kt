/*
 * Registers four routes with LRouter, all under /module_web or /Common, each mapped to a target
 * class name string. Unlike the other hooks, injectAutowired forwards to the ContainerActivity
 * autowiring helper. Routes are added only when registerRouter runs, and childModule reports no
 * child routers.
 */
package com.module.router

import androidx.annotation.Keep
import com.dravevel.router.LRouter
import com.dravevel.router.ModuleRouter
import com.dravevel.router.core.RouteMeta
import com.ld.common.arch.base.android.`ContainerActivity__LRouter$$Autowired`

@Keep
class common_module__ModuleRouter__Registered : ModuleRouter {

    companion object {
        @JvmStatic
        val INSTANCE = common_module__ModuleRouter__Registered()
    }

    /**
     * A null obj returns at once; any Exception from the injection helper is caught and dropped,
     * so a failed or mismatched injection gives the caller no signal.
     */
    override fun injectAutowired(obj: Any?) {
        obj ?: return
        try {
            `ContainerActivity__LRouter$$Autowired`.autowiredInject(obj)
        } catch (ex: Exception) {
        }
    }
    override fun registerInitializer() {}
    override fun addInterceptor() {}

    @Keep
    override fun initDefinition() {}

    /**
     * Calls run in the order of the target class names, not of the paths.
     */
    override fun registerRouter() {
        LRouter.registerRoute(
            RouteMeta(
                "/Common/Container",
                "",
                0,
                "com.ld.common.arch.base.android.ContainerActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_web/fragment/gift/web",
                "",
                0,
                "com.ld.common.web.ui.GiftWebFragment"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_web/fragment/web",
                "",
                0,
                "com.ld.common.web.ui.WebFragment"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_web/v2/web",
                "",
                0,
                "com.ld.common.web.ui.WebV2Activity"
            )
        )

    }

    override fun childModule(): MutableList<ModuleRouter> {
        val moduleRouters = mutableListOf<ModuleRouter>()
        return moduleRouters
    }

}
