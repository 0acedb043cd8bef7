package app.playback

import app.player.PlayerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import playback.error.PlaybackError

/**
 * Wraps a throwable as a single player error state so callers can merge it into a state flow.
 * The throwable is kept inside a BasePlayerConnectionError, so every failure passed here is
 * reported as a connection error.
 */
fun Throwable.toErrorFlow(): Flow<PlayerState> =
    flowOf(PlayerState.Error(PlaybackError.BasePlayerConnectionError(this)))
