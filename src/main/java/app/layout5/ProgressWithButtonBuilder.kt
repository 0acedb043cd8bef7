/*
 * Assembles a ProgressWithButton zone from a button and a progress value, each supplied through a
 * block. It adds a playback state mapped from the repository's current player state. The
 * repository is read only inside build, so the state reflects the moment of building.
 */
package app.layout5

import app.builder.Button
import app.builder.LayoutZone
import app.builder.ContentPlaybackState
import app.builder.Progress
import app.repository.PlayerStateRepository

class ProgressWithButtonBuilder(private val playerStateRepository: PlayerStateRepository) {
    private var button: Button? = null
    private var progress: Progress.ProgressValue? = null

    /**
     * A fresh PlaybackStateMapper is created on each call, with the progress id as the key for the
     * mapping.
     */
    private fun createContentAction(id: String): ContentPlaybackState {
        return PlaybackStateMapper().toPlayerState(id, playerStateRepository.getCurrentState())
    }

    fun build(): LayoutZone.ProgressWithButton {
        val button = requireNotNull(this.button) { "ProgressWithButtonBuilder button must not be null" }
        val progress = requireNotNull(this.progress) { "ProgressWithButtonBuilder progress must not be null" }
        return LayoutZone.ProgressWithButton(
            contentPlaybackState = createContentAction(requireNotNull(progress).id),
            progress = progress,
            button = button
        )
    }

    // A failing block leaves the button unset.
    fun setButton(id: Any?, block: Function1<Any?, Any?>) {
        // runCatching also catches a ClassCastException from the cast, so a block that returns
        // another type stores null and build then throws.
        button = runCatching { block(id) as Button? }.getOrNull()
    }

    // A failing block leaves the progress unset.
    fun setProgress(id: Any?, block: Function1<Any?, Any?>) {
        progress = runCatching { block(id) as Progress.ProgressValue? }.getOrNull()
    }
}
