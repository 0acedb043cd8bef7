/*
 * Turns a content renderer's state stream into a stream of player states, or into an error flow
 * when reading the renderer throws. Each state result is paired with the latest content-type map,
 * then folded with scan so each new player state is built with the previous playlist. A read
 * failure is first reported as a connection error.
 */
package app.playback

import domain.ContentRenderer
import domain.ContentListRepository
import app.player.PlayerState
import app.player.SaveTarget
import app.player.StateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError

class PlayerStateRenderer(
    private val reporter: ReportEventUseCase,
    private val buildPlayerStateUseCase: PlayerStateLoader,
    private val contentListRepository: ContentListRepository
) {
    fun render(renderer: ContentRenderer): Flow<PlayerState> =
        extractState(renderer)
            .fold(
                onFailure = { it.toErrorFlow() },
                onSuccess = {
                    it.applyContentList()
                        .applyPlayerState()
                }
            )

    private fun extractState(renderer: ContentRenderer) =
        runCatching {
            renderer.getRendererState()
        }.onFailure {
            // extractState is not a suspend function, so runBlocking holds the caller until the
            // report completes.
            runBlocking {
                reporter.reportEvent(PlaybackError.BasePlayerConnectionError(it))
            }
        }

    private fun Flow<StateResult>.applyContentList() =
        combine(contentListRepository.observeTypes()) { state, rawList ->
            state to rawList
        }

    private fun Flow<Pair<StateResult, Map<SaveTarget, Set<Any>>>>.applyPlayerState() =
        scan<Pair<StateResult, Map<SaveTarget, Set<Any>>>, PlayerState>(PlayerState.Idle) { previous, current ->
            buildPlayerStateUseCase.load(
                current.first,
                (previous as? PlayerState.Playback)?.playlist,
                current.second
            )
        }
}
