package app.playback;

import app.player.PlayerState;

import playback.error.PlaybackError;

import dh.Flow;

import dh.FlowKt;

/**
 * Wraps a throwable as a single player error state so callers can merge it into a state flow.
 */
public abstract class ErrorFlowKt {
    public static final Flow toErrorFlow(Throwable throwable) {
        return buildErrorFlow(throwable);
    }

    private static final Flow buildErrorFlow(Throwable throwable) {
        // The throwable is kept inside a BasePlayerConnectionError, so every failure passed here
        // is reported as a connection error.
        return FlowKt.G(new PlayerState.Error(new PlaybackError.BasePlayerConnectionError(throwable)));
    }
}
