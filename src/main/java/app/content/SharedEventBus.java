package app.content;

import Eg.d_2;

import fr.talviren.domain.models.Appendable;

import yf.HighlightToAppendRepository;

public final class SharedEventBus implements HighlightToAppendRepository {
    private final dh.z_2 events = dh.G_2.b(0, 0, null, 7, null);

    @Override
    public Object emit(Appendable.AppendStatus.IdleStatus idleStatus, d_2 continuation) {
        Object result = this.events.emit(idleStatus, continuation);
        return result == Fg.b_2.g() ? result : zg.K_2.a;
    }

    @Override
    public dh.f_2 getEvents() {
        return dh.h_2.b(this.events);
    }
}
