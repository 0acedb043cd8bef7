/*
 * Assembles a DynamicPlayAndDuration zone from a button, a progress value and the player's current
 * state. Each setter stores the transform's result, or null if it throws, so a failed set also
 * clears an earlier value. build must come after both are set; it then looks up the playback state
 * for the progress id.
 */
package app.layout5

import app.builder.Button2
import app.builder.ContentZone
import app.builder.ContentPlaybackState
import app.builder.Progress.ProgressValue
import app.repository.PlayerStateRepository

class PlayAndDurationBuilder(
    private val playerStateRepository: PlayerStateRepository,
) {
    private var button: Button2? = null
    private var progress: ProgressValue? = null

    fun setButton(block: () -> Button2) {
        applyButton(Unit) { block() }
    }

    fun <T> applyButton(value: T, transform: (T) -> Button2) {
        button = runCatching { transform(value) }
            .getOrNull()
    }

    fun setProgress(block: () -> ProgressValue) {
        applyProgress(Unit) { block() }
    }

    fun <T> applyProgress(value: T, transform: (T) -> ProgressValue) {
        progress = runCatching { transform(value) }
            .getOrNull()
    }

    fun build(): ContentZone.DynamicPlayAndDuration {
        // A missing or failed button or progress makes build throw IllegalArgumentException rather
        // than return a partial zone.
        val button = button ?: throw IllegalArgumentException("DynamicPlayAndDurationBuilder button must not be null")
        val progress = progress ?: throw IllegalArgumentException("DynamicPlayAndDurationBuilder progress must not be null")
        val contentPlaybackState = resolvePlayerState(progress.id)

        return ContentZone.DynamicPlayAndDuration(
            contentPlaybackState = contentPlaybackState,
            progress = progress,
            button = button,
        )
    }

    private fun resolvePlayerState(contentId: String): ContentPlaybackState {
        // A new mapper is made on each call, and the repository state is read at build time.
        val playbackStateMapper = PlaybackStateMapper()
        return playbackStateMapper.toPlayerState(contentId, playerStateRepository.getCurrentState())
    }
}
