package com.dravevel.router.inject.instance

/**
 * How a definition hands out instances: one shared, or a new one each time.
 */
enum class Kind {
    SINGLETON,
    FACTORY,
}
