/*
 * Bridges a flow to a channel. Each collected value is read as a number, boxed as an Int and sent
 * on the held channel.
 */
package app.download2;

import kotlin.coroutines.jvm.internal.Boxing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * 将收集到的整数值转发到通道。
 */
public final class ChannelEmitter implements FlowCollector {
    public final SendChannel channel;

    public ChannelEmitter(SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public final Object emit( Object value,  Continuation continuation) {
        Object result = this.channel.send(Boxing.boxInt(((Number) value).intValue()), continuation);
        // Passes the suspend marker on when the send has to wait. Otherwise the send has completed
        // and emit reports Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
