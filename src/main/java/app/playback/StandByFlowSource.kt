/*
 * Turns the repository's stand-by states into a flow that re-emits the current state periodically,
 * unless its timer is off, restarting on each new state.
 */
package app.playback

import app.player.SleepTimer
import app.player.StandBy
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest
import domain.PlaybackRepository

class StandByFlowSource(
    private val currentStandByRepository: PlaybackRepository,
) {
    fun standByFlow(): Flow<StandBy> {
        return currentStandByRepository
            .getStandByState()
            .transformLatest { standBy ->
                val flow = flow {
                    emit(standBy)
                    // A TimerOff state is emitted once and never repeated.
                    if (standBy.type is SleepTimer.TimerOff) return@flow
                    collectStandBy(collector = this, standBy)
                }
                emitAll(flow)
            }
    }

    // Re-emits the same stand-by state after every delay until the collector is cancelled.
    private suspend fun collectStandBy(
        collector: FlowCollector<StandBy>,
        standBy: StandBy,
    ) {
        while (true) {
            delay(tolerance)
            collector.emit(standBy)
        }
    }
}
