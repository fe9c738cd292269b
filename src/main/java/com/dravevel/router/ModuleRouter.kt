package com.dravevel.router

/**
 * One module's part of the router: its routes, definitions, initializers, interceptors and
 * autowired injection. The generated com.module.router.*__ModuleRouter__Registered classes
 * implement it.
 */
interface ModuleRouter {
    fun registerRouter()

    fun initDefinition()

    fun registerInitializer()

    fun addInterceptor()

    fun injectAutowired(obj: Any?)

    fun childModule(): MutableList<ModuleRouter>
}
