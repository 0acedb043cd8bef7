/*
 * Builds a content update for a progress event, stamping it with the content id, the injected
 * clock's current time and the elapsed time from the progress state.
 */
package app.time.marks

import app.layout5.ContentUpdateBuilder
import fr.talviren.domain.models.StateUpdate
import kotlinx.datetime.Clock

class ListeningEventFactory(
    private val clock: Clock
) {
    fun createListeningEvent(progressUpdate: StateUpdate.Progress) =
        ContentUpdateBuilder().apply { applyListening(progressUpdate, this) }.build()

    private fun applyListening(progress: StateUpdate.Progress, builder: ContentUpdateBuilder) {
        builder.setContentId(progress.contentId)
        builder.setUpdateTime(clock.now())
        builder.setDuration(progress.state.elapsed())
    }
}
