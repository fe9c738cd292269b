/*
 * Registers six /play_game routes with LRouter, each pairing a path with a target class name
 * string, and leaves every other ModuleRouter hook empty. Registrations follow the order of the
 * target class names rather than of the paths, and childModule reports no child routers.
 */
package com.module.router

import androidx.annotation.Keep
import com.dravevel.router.LRouter
import com.dravevel.router.ModuleRouter
import com.dravevel.router.core.RouteMeta

@Keep
class module_game__ModuleRouter__Registered : ModuleRouter {

    companion object {
        @JvmStatic
        val INSTANCE = module_game__ModuleRouter__Registered()
    }

    override fun addInterceptor() {}
    override fun registerInitializer() {}
    override fun injectAutowired(obj: Any?) {}

    @Keep
    override fun initDefinition() {}

    override fun registerRouter() {
        LRouter.registerRoute(
            RouteMeta(
                "/play_game/cloud/game_buy",
                "",
                0,
                "com.ld.game.CloudGameBuyActivity"
            )
        )
        // The path's last segment, module_game, does not echo the target class name.
        LRouter.registerRoute(
            RouteMeta(
                "/play_game/module_game",
                "",
                0,
                "com.ld.game.CloudGameControlActivity"
            )
        )
        // This path differs from /play_game/game/details below only by the cloud segment; the two
        // lead to different classes.
        LRouter.registerRoute(
            RouteMeta(
                "/play_game/cloud/game/details",
                "",
                0,
                "com.ld.game.CloudGameDetailsActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/play_game/main",
                "",
                0,
                "com.ld.game.CloudGameMainFragment"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/play_game/game/details",
                "",
                0,
                "com.ld.game.MobileGameDetailsActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/play_game/game_search",
                "",
                0,
                "com.ld.game.SearchActivity"
            )
        )

    }

    override fun childModule(): MutableList<ModuleRouter> {
        val moduleRouters = mutableListOf<ModuleRouter>()
        return moduleRouters
    }

}
