package app.content;

import kotlin.coroutines.Continuation;

import fr.talviren.domain.models.Appendable;

import yf.HighlightToAppendRepository;

public final class SharedEventBus implements HighlightToAppendRepository {
    private final dh.z_2 events = dh.G_2.b(0, 0, null, 7, null);

    @Override
    public Object emit(Appendable.AppendStatus.IdleStatus idleStatus, Continuation continuation) {
        Object result = this.events.emit(idleStatus, continuation);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public dh.f_2 getEvents() {
        return dh.h_2.b(this.events);
    }
}
