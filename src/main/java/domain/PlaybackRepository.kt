/*
 * Stand-by state kept in a flow. The getter returns the MutableStateFlow itself, so holders can
 * both observe it and set it.
 */
package domain

import app.player.StandBy
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the current stand-by (sleep timer) state.
 */
interface PlaybackRepository {
    fun updateStandBy(standBy: StandBy)
    fun getStandByState(): MutableStateFlow<StandBy>
}
