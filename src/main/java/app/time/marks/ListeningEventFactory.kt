package app.time.marks

import builder.listening
import app.layout5.ContentUpdateBuilder
import fr.talviren.domain.models.StateUpdate
import clock.Clock

class ListeningEventFactory(
    private val clock: Clock
) {
    fun createListeningEvent(progressUpdate: StateUpdate.Progress) =
        listening { applyListening(progressUpdate, this) }.build()

    private fun applyListening(progress: StateUpdate.Progress, builder: ContentUpdateBuilder) {
        builder.contentId = progress.contentId
        // Stamps the event with the injected clock, so tests can fix the time; duration comes from
        // elapsed playback state.
        builder.updateTime = clock.now()
        builder.duration = progress.state.elapsed()
    }
}
