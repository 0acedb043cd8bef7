package app.playback

import playerdata.ContentRenderer
import app.repository.ContentListRepository
import player.PlayerState
import app.player.StateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.runBlocking
import playback.error.PlaybackError

class PlayerStateRenderer(
    private val reporter: ReportEventUseCase,
    private val buildPlayerStateUseCase: BuildPlayerStateUseCase,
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
            renderer.stateFlow()
        }.onFailure {
            // Blocks the calling thread until the connection error is reported, so the report
            // completes before the failure result is returned.
            runBlocking {
                reporter(PlaybackError.BasePlayerConnectionError(it))
            }
        }

    private fun Flow<StateResult>.applyContentList() =
        combine(contentListRepository.observeContentList()) { state, rawList ->
            state to rawList
        }

    private fun Flow<Pair<StateResult, Map<String, ContentMetaData>>>.applyPlayerState() =
        scan<Pair<StateResult, Map<String, ContentMetaData>>, PlayerState>(PlayerState.Idle.instance) { previous, current ->
            buildPlayerStateUseCase.load(
                current.first,
                (previous as? PlayerState.Playback)?.playlist,
                current.second
            )
        }
}
