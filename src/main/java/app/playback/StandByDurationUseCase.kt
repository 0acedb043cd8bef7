/*
 * Builds the sleep-timer choices for the current stream. The repository's durations come first as
 * DurationTimer entries, followed by end-of-program and off where they apply. resolve is the
 * public entry, and it pairs that list with the current StandBy selection.
 */
package app.playback

import domain.StandByItemsSource
import app.player.Media.StreamType
import app.player.PlayerState
import app.player.SleepTimer
import app.player.SleepTimer.DurationTimer
import app.player.SleepTimer.EndOfProgramTimer
import app.player.SleepTimer.TimerOff
import app.player.StandBy
import app.player.StandByList
import app.player.requireCurrentItem

class StandByDurationUseCase(
    private val standByDurationsRepository: StandByItemsSource,
) {

    private fun computeStandByItems(
        streamType: StreamType,
        standBy: StandBy
    ): List<SleepTimer> {
        val durationTimers = loadStandByDurations()

        // Live streams offer no end-of-program timer; "off" is only offered while a timer is set
        val endOfProgramTimer =
            if (streamType is StreamType.LiveStreamType) null else EndOfProgramTimer
        val timerOff = if (standBy.type is TimerOff) null else TimerOff

        // For example, two stored durations, a stream that isn't live and a current type other
        // than TimerOff give two DurationTimers, then EndOfProgramTimer, then TimerOff.
        return durationTimers + listOfNotNull(
            endOfProgramTimer,
            timerOff
        )
    }

    private fun loadStandByDurations(): List<DurationTimer> {
        return standByDurationsRepository.getItems()
            .map { DurationTimer(it) }
    }

    private fun PlayerState.toPlayback(): StreamType =
        (this as PlayerState.Playback).requireCurrentItem().streamType

    /**
     * Any exception, such as the cast failing when the state is not Playback, gives an empty list
     * with TimerOff selected instead of the current value.
     */
    fun resolve(playerState: PlayerState, current: StandBy): StandByList {
        return runCatching {
            val items = computeStandByItems(playerState.toPlayback(), current)
            StandByList(items, current)
        }.getOrDefault(
            StandByList(emptyList(), StandBy(TimerOff))
        )
    }

}
