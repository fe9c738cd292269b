package app.download2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import xi.k_2;
import xi.l_2;

/**
 * 空操作错误处理器，不执行任何操作，仅作为默认实现。
 */
public final class NoopErrorHandler implements ErrorHandler {
    /**
     * This always returns Unit and never suspends. The url, the throwable and the checker are all
     * ignored.
     */
    @Override
    @l_2  public Object onError(@k_2 String url, @k_2 Throwable throwable, @l_2 AvailabilityChecker checker, @k_2 Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
