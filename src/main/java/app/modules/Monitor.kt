/*
 * Turns player clicks and actions into click hits and hands each to one analytics listener; states
 * other than playback are dropped without tracking.
 */
package app.modules

import analytics.ClickHit
import analytics.ClickHitMapper
import analytics3.AnalyticsListener
import app.player.PlayerAction
import app.player.PlayerState

class Monitor(
    private val playerViewClickEventMapper: ClickHitMapper,
    private val clickTracker: AnalyticsListener,
) {

    private fun trackEvent(event: ClickHit) {
        clickTracker.onEvent(event)
    }

    fun trackClick(state: PlayerState) {
        if (state is PlayerState.Playback) {
            trackEvent(playerViewClickEventMapper.forPlayerState(state))
        }
    }

    /**
     * viewType defaults to EXTENDED and is passed to the mapper unchanged.
     */
    fun trackAction(
        action: PlayerAction,
        state: PlayerState,
        viewType: PlayerMode = PlayerMode.EXTENDED,
    ) {
        if (state is PlayerState.Playback) {
            trackEvent(playerViewClickEventMapper.forAction(action, state, viewType))
        }
    }
}
