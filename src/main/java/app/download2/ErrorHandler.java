package app.download2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import xi.k_2;
import xi.l_2;

/**
 * 错误处理器接口，用于处理下载过程中捕获到的异常。
 */
public interface ErrorHandler {
    /**
     * NoopErrorHandler is one implementation, and it ignores every argument.
     */
    @l_2 Object onError(@k_2 String url, @k_2 Throwable throwable, @l_2 AvailabilityChecker checker, @k_2 Continuation<? super Unit> continuation);
}
