/*
 * Relays idle append statuses to observers: append emits into a shared flow with no replay or
 * buffer, and appendStatuses hands out a read-only view of the same flow.
 */
package app.content;

import kotlin.coroutines.Continuation;

import fr.talviren.domain.models.Appendable;

import app.repository.HighlightToAppendRepository;

public final class SharedEventBus implements HighlightToAppendRepository {
    private final kotlinx.coroutines.flow.MutableSharedFlow events = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    @Override
    public Object append(Appendable.AppendStatus.Idle idleStatus, Continuation continuation) {
        Object result = this.events.emit(idleStatus, continuation);
        // Passes the suspension marker up while a collector is still receiving; otherwise Unit
        // signals that the status was delivered.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public kotlinx.coroutines.flow.Flow appendStatuses() {
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.events);
    }
}
