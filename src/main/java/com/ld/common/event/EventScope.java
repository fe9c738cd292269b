package com.ld.common.event;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.e3;
import kotlinx.coroutines.f1_2;
import kotlinx.coroutines.z_2;

import xi.k_2;

/**
 * Built once in the static block; every coroutine started in this scope shares this context,
 * including the single job.
 */
public final class EventScope implements CoroutineScope {

    @k_2
    public static final EventScope instance;

    @k_2
    public static final z_2 job;

    @k_2
    public static final CoroutineContext scopeContext;

    @k_2
    @Override
    public CoroutineContext getCoroutineContext() {
        return scopeContext;
    }

    static {
        EventScope eventScope = new EventScope();
        instance = eventScope;
        job = e3.c(null, 1, null);
        scopeContext = f1_2.c().plus(job);
    }
}
