/*
 * Wraps a router interceptor with a priority so that holders sort with the highest priority first.
 */
package router

import com.dravevel.router.core.LRouterInterceptor

/**
 * 拦截器持有者
 *
 * @param priority 优先级
 * @property interceptor LRouterInterceptor 拦截器
 */
class RouterInterceptorHolder(
    private val priority: Byte,
    val interceptor: LRouterInterceptor
) : Comparable<RouterInterceptorHolder> {

    /**
     * Same ordering as the initializer holder: equal interceptors give 0, then reversed priority,
     * then identity hash codes for ties.
     */
    override fun compareTo(other: RouterInterceptorHolder): Int {
        return if (other.interceptor == interceptor) 0 else {
            val byPriority = other.priority.compareTo(priority)
            if (byPriority != 0) byPriority
            else System.identityHashCode(interceptor).compareTo(System.identityHashCode(other.interceptor))
        }
    }
}
