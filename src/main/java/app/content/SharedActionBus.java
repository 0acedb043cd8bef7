/*
 * Broadcasts player search failures to observers through one shared flow. report turns a search
 * target into a failure value and passes it to emit. observeFailures exposes that same flow
 * read-only, so reporters and observers only meet through the actions field.
 */
package app.content;

import kotlin.coroutines.Continuation;

import app.builder.SearchTarget;
import fr.talviren.domain.models.PlayerSearchFailure;

import app.storage.PlayerSearchFailureRepository;

public final class SharedActionBus implements PlayerSearchFailureRepository {
    /**
     * With no replay and no buffer, a failure emitted while nobody collects is dropped, late
     * collectors never see earlier values, and emit suspends until every current collector has
     * taken the value.
     */
    private final kotlinx.coroutines.flow.MutableSharedFlow actions = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    // A podcast search fails with its name, which is searched again; a live search has no name, so it
    // only clears.
    @Override
    public Object report(SearchTarget searchTarget, Continuation continuation) {
        PlayerSearchFailure failure = searchTarget instanceof SearchTarget.Podcasts
                ? new PlayerSearchFailure.Failed(((SearchTarget.Podcasts) searchTarget).getName())
                : PlayerSearchFailure.Cleared.INSTANCE;
        return emit(failure, continuation);
    }

    public Object emit(PlayerSearchFailure failure, Continuation continuation) {
        Object result = this.actions.emit(failure, continuation);
        // The COROUTINE_SUSPENDED marker is returned as is so the caller suspends; any other
        // result means emission finished, reported as Unit.
        return result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : kotlin.Unit.INSTANCE;
    }

    @Override
    public kotlinx.coroutines.flow.Flow observeFailures() {
        return kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.actions);
    }
}
