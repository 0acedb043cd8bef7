package app.enums

import app.player.StandBy

// Runs the stand-by check of the controller; the received value itself is not used.
internal class PlaybackStarter(private val controller: PlayerController) : suspend (StandBy) -> Unit {

    /**
     * Every emitted stand-by value triggers the same check, so repeated values run it repeatedly.
     */
    override suspend fun invoke(standBy: StandBy) {
        controller.runStandByCheck()
    }
}
