/*
 * Wraps a router initializer with a priority and an async flag so that holders can be sorted with
 * the highest priority first.
 */
package router

import com.dravevel.router.core.LRouterInitializer

/**
 * 初始化器持有者
 *
 * @param priority 优先级
 * @property routerInitializer LRouterInitializer 初始化器
 */
class RouterInitializerHolder(
        private val priority: Byte,
        private val async:Boolean,
        val routerInitializer: LRouterInitializer
) : Comparable<RouterInitializerHolder> {

    val isAsync:Boolean
    get() {
        return async
    }

    override fun toString(): String {
        return """
            priority=$priority,async=$async
        """.trimIndent()
    }

    /**
     * The same initializer gives 0; otherwise priorities compare reversed, so priority 5 sorts
     * before 3 (3.compareTo(5) is negative), and equal priorities fall back to identity hash
     * codes.
     */
    override fun compareTo(other: RouterInitializerHolder): Int {
        return if (other.routerInitializer == routerInitializer) 0 else {
            val byPriority = other.priority.compareTo(priority)
            if (byPriority != 0) byPriority
            else System.identityHashCode(routerInitializer).compareTo(System.identityHashCode(other.routerInitializer))
        }
    }
}
