package routing

import qualifier.Qualifier

/**
 * Turns a route parameter key into the qualifier its definition is registered under.
 */
object RouteKeyFormatter {
    fun format(key: String): Qualifier = Qualifier(key.trim())
}
