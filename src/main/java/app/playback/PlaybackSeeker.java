package app.playback;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.time.Duration;

import app.renderer.ContentRenderer;

import app.player.StateResult;

import kotlin.Unit;

/**
 * Seeks relative to the current position by adding an offset to the progress reported in the
 * playback window.
 */
public final class PlaybackSeeker {
    public final Object seekBy(ContentRenderer contentRenderer, long offset, Continuation continuation) {
        // The renderer's current state is read once; a later state change does not affect this
        // call.
        StateResult value = (StateResult) contentRenderer.i().getValue();
        // Outside a PlaybackUpdate there is no position to seek from, so the call completes
        // without seeking.
        if (value instanceof StateResult.PlaybackUpdate) {
            Object result = contentRenderer.b(Duration.M(((StateResult.PlaybackUpdate) value).getPlaybackWindow().getProgressInWindow(), offset), continuation);
            // Hands the suspension marker back to the caller, otherwise completes with Unit.
            return result == IntrinsicsKt.g() ? result : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
