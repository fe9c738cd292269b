/*
 * Two int state codes: idle is 0 and active is 1.
 */
package com.ld.common.event;

public final class EventState {
    public static final int stateIdle = 0;

    public static final int stateActive = 1;
}
