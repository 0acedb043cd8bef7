/*
 * Backs the player interaction repository with one in-memory shared flow of UserAction values.
 * send delegates to publish and interactions delegates to getEvents, so both interface paths reach
 * the same flow.
 */
package app.media2;

import app.player.UserAction;

import domain.PlayerInteractionRepository;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * Every publish goes into the single events stream made in the constructor, and getEvents exposes
 * that stream read-only.
 */
public final class EventFlow implements PlayerInteractionRepository {

    private final MutableSharedFlow<UserAction> events;

    public EventFlow() {
        // There is no replay and no extra buffer. emit suspends until every current subscriber has
        // taken the event, and returns at once when there are none. A collector that subscribes
        // later never sees earlier events.
        this.events = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
    }

    public Flow<UserAction> getEvents() {
        return FlowKt.asSharedFlow(this.events);
    }

    public Object publish(final UserAction event, kotlin.coroutines.Continuation $completion) {
        Object result = this.events.emit(event, $completion);
        // The suspension marker is passed back unchanged so that the caller's coroutine suspends;
        // any other result means emit finished, and Unit is returned.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public Object send(final UserAction action, kotlin.coroutines.Continuation $completion) {
        return publish(action, $completion);
    }

    @Override
    public Flow<UserAction> interactions() {
        return getEvents();
    }
}
