package app.media2;

import app.player.UserAction;

import data.ApiClient;
import dh.G_2;
import dh.f_2;
import dh.z_2;

/**
 * Every publish goes into the single events stream made in the constructor, and getEvents exposes
 * that stream through dh.h_2.b.
 */
public final class EventFlow implements ApiClient {

    private final z_2 events;

    public EventFlow() {
        this.events = G_2.b(0, 0, null, 7, null);
    }

    @Override
    public f_2 getEvents() {
        return dh.h_2.b(this.events);
    }

    @Override
    public Object publish(final UserAction event, kotlin.coroutines.Continuation $completion) {
        Object result = this.events.emit(event, $completion);
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }
}
