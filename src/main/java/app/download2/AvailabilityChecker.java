package app.download2;

import kotlin.coroutines.Continuation;

import xi.k_2;
import xi.l_2;

/**
 * 可用性检查器，挂起并返回是否可用。
 */
public interface AvailabilityChecker {
    /**
     * From Java, this returns either the Boolean result or the coroutine suspension marker.
     */
    @l_2 Object checkAvailable(@k_2 Continuation<? super Boolean> continuation);
}
