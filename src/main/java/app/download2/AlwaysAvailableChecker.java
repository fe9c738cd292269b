package app.download2;

import jf.a_2;

import kotlin.coroutines.Continuation;

import xi.k_2;
import xi.l_2;

/**
 * 始终可用的检查器，不进行任何实际的可用性校验。
 */
public final class AlwaysAvailableChecker implements AvailabilityChecker {
    public AlwaysAvailableChecker() {
    }

    /**
     * The continuation is ignored and the answer depends only on the constant true.
     */
    @Override
    @l_2
    public Object checkAvailable(@k_2 Continuation<? super Boolean> continuation) {
        return a_2.a(true);
    }
}
