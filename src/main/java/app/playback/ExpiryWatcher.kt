/*
 * Applies the stand-by timer to the player. `refresh` reads the current `StandBy` once and picks a
 * path by timer type. When a path decides the timer has run out, it writes a new default `StandBy`
 * back through the repository, sometimes pausing the renderer first. Any exception on the way is
 * returned inside the `Result` instead of being thrown.
 */
package app.playback

import domain.ContentRenderer
import domain.PlaybackRepository
import app.player.Media.StreamType
import app.player.Media.StreamType.LiveStreamType
import app.player.PlayerState
import app.player.SleepTimer.DurationTimer
import app.player.SleepTimer.EndOfProgramTimer
import app.player.SleepTimer.TimerOff
import app.player.StandBy
import app.player.remainingStandByTime
import app.player.requireCurrentItem
import kotlinx.datetime.Clock
import kotlin.time.Duration

class ExpiryWatcher(
    private val repository: PlaybackRepository,
    private val clock: Clock,
) {

    private suspend fun scheduleRefresh(renderer: ContentRenderer, standBy: StandBy) {
        val remaining = standBy.remainingStandByTime(clock.now())
        // A positive remaining time means the timer is still running. Zero or negative counts as
        // expired and goes on to the refresh.
        if (remaining > Duration.ZERO) return
        // The player is paused only when `isWithinOneSecond` holds. Otherwise the state is reset
        // without pausing.
        if (isWithinOneSecond(remaining)) renderer.pausePlayer()
        refreshSession()
    }

    private fun refreshSession() {
        // Replaces the stored stand-by with a default-constructed `StandBy`, dropping the one that
        // just fired.
        repository.updateStandBy(StandBy())
    }

    private suspend fun refreshIfExpired(renderer: ContentRenderer, playback: PlayerState.Playback) {
        val difference = timeBetweenMarks(playback.playbackWindow)
        if (isWithinOneSecond(difference)) {
            renderer.pausePlayer()
            refreshSession()
        } else if (difference.isPositive()) {
            refreshSession()
        }
    }

    private suspend fun handleState(renderer: ContentRenderer, state: PlayerState) {
        if (state !is PlayerState.Playback) return
        // `requireCurrentItem` runs inside `refresh`'s `runCatching`, so an exception it raises
        // becomes a failed `Result`. On-demand items are compared against their playback window,
        // while both live types refresh at once.
        when (state.requireCurrentItem().streamType) {
            is StreamType.OnDemand    -> refreshIfExpired(renderer, state)
            is LiveStreamType.Simple,
            is LiveStreamType.Anchored -> refreshSession()
        }
    }

    suspend fun refresh(
        renderer: ContentRenderer,
        state: PlayerState,
    ) = runCatching {
        // The value is read once, so a stand-by change made after this line is not seen until the
        // next call.
        val standBy = repository.getStandByState().value
        when (standBy.type) {
            is TimerOff -> Unit
            is DurationTimer      -> scheduleRefresh(renderer, standBy)
            is EndOfProgramTimer  -> handleState(renderer, state)
        }
    }
}
