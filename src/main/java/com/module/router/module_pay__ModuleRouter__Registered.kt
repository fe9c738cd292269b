/*
 * Registers five /module_pay routes with LRouter, each a path paired with a target class name
 * string; the other ModuleRouter hooks are empty and childModule reports no child routers.
 */
package com.module.router

import androidx.annotation.Keep
import com.dravevel.router.LRouter
import com.dravevel.router.ModuleRouter
import com.dravevel.router.core.RouteMeta

@Keep
class module_pay__ModuleRouter__Registered : ModuleRouter {

    companion object {
        @JvmStatic
        val INSTANCE = module_pay__ModuleRouter__Registered()
    }

    /**
     * These hooks are empty, so this module adds no interceptors or initializers.
     */
    override fun addInterceptor() {}
    override fun registerInitializer() {}
    override fun injectAutowired(obj: Any?) {}

    @Keep
    override fun initDefinition() {}

    override fun registerRouter() {
        // Registrations follow the alphabetical order of the target class names.
        LRouter.registerRoute(
            RouteMeta(
                "/module_pay/bill",
                "",
                0,
                "com.ld.pay.BillActivity"
            )
        )
        // The path wallet leads to MyWalletActivity; wallet_history is a separate path to a
        // different class.
        LRouter.registerRoute(
            RouteMeta(
                "/module_pay/wallet",
                "",
                0,
                "com.ld.pay.MyWalletActivity"
            )
        )
        // transfer_accounts and transfer_success are two distinct paths, each with its own target.
        LRouter.registerRoute(
            RouteMeta(
                "/module_pay/transfer_accounts",
                "",
                0,
                "com.ld.pay.TransferAccountsActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_pay/transfer_success",
                "",
                0,
                "com.ld.pay.TransferSuccessActivity"
            )
        )
        LRouter.registerRoute(
            RouteMeta(
                "/module_pay/wallet_history",
                "",
                0,
                "com.ld.pay.WalletHistoryActivity"
            )
        )

    }

    override fun childModule(): MutableList<ModuleRouter> {
        // Built fresh and left empty on every call.
        val moduleRouters = mutableListOf<ModuleRouter>()
        return moduleRouters
    }

}
