/*
 * Holds the stand-by state in a state flow that starts with the sleep timer off.
 */
package app.media2

import app.player.SleepTimer
import app.player.StandBy
import domain.PlaybackRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class StandByStateRepository(private val coroutineScope: CoroutineScope) : PlaybackRepository {
    private val standByState = MutableStateFlow(StandBy(SleepTimer.TimerOff))
    override fun updateStandBy(standBy: StandBy) {
        // Emission runs in a launched coroutine, so the new value may not be visible right after
        // updateStandBy returns.
        coroutineScope.launch {
            getStandByState().emit(standBy)
        }
    }

    override fun getStandByState(): MutableStateFlow<StandBy> = standByState
}
