/*
 * Adapts two player state streams into progress updates. The clip player's state feeds
 * clip-playlist progress, and the main player's state feeds plain progress. Each stream is wrapped
 * in a small Flow that passes every PlayerState through its mapper and emits only non-null
 * results, which filters out states the mapper ignores. Players are read lazily from their
 * providers.
 */
package app.content

import app.mapper.PlaybackProgressMapper
import app.mapper.ProgressStateMapper
import app.player.PlayerState
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.repository.ProgressUpdatesRepository

class PlaybackProgressSource(
    private val playerProvider: PlayerProvider,
    private val clipPlayerProvider: ClipPlayerProvider,
    private val progressUpdateMapper: ProgressStateMapper,
    private val clipProgressUpdateMapper: PlaybackProgressMapper,
) : ProgressUpdatesRepository {

    /**
     * lazy defers reading the providers until a flow is first built, and the same player instance
     * is reused for every later flow.
     */
    private val clipPlayer by lazy { clipPlayerProvider.clipPlayer }
    private val player by lazy { playerProvider.player }

    /**
     * This flow reads from the clip player, while clipProgressFlow below reads from the main
     * player.
     */
    override fun playerProgressFlow(): Flow<StateUpdate.ClipPlaylistProgress> =
        PlayerProgressFlow(
            source = clipPlayer.state,
            mapper = clipProgressUpdateMapper
        )

    override fun clipProgressFlow(): Flow<StateUpdate.Progress> =
        ClipProgressFlow(
            source = player.getPlayerState(),
            mapper = progressUpdateMapper
        )

    private class PlayerProgressFlow(
        private val source: Flow<PlayerState>,
        private val mapper: PlaybackProgressMapper,
    ) : Flow<StateUpdate.ClipPlaylistProgress> {
        override suspend fun collect(collector: FlowCollector<StateUpdate.ClipPlaylistProgress>) {
            // Each collect starts a fresh collection of source, and a null mapping emits nothing;
            // for example, three states that map to value, null and value produce two emissions.
            source.collect { event ->
                mapper.map(event)?.let { collector.emit(it) }
            }
        }
    }

    private class ClipProgressFlow(
        private val source: Flow<PlayerState>,
        private val mapper: ProgressStateMapper,
    ) : Flow<StateUpdate.Progress> {
        override suspend fun collect(collector: FlowCollector<StateUpdate.Progress>) {
            // Works the same way as PlayerProgressFlow, using the progress mapper.
            source.collect { event ->
                mapper.map(event)?.let { collector.emit(it) }
            }
        }
    }
}
