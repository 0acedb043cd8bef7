/*
 * Checks the label and bar fraction made from one episode's progress, first with a stopped player
 * state for that episode and then with a playing one, both carrying the same id "ep1".
 */
package ui.mapper

import app.builder.PlaybackProgress
import app.builder.ContentPlaybackState
import app.builder.Progress
import kotlin.time.Duration.Companion.minutes
import org.junit.Assert.assertEquals
import org.junit.Test
import strings.Strings

// Server layout progress (N3): an episode card's listening progress becomes its label and bar.
class ProgressUiMapperTest {

    private val mapper = ProgressUiMapper(Strings())

    @Test
    fun startedEpisodeShowsRemainingTimeAndHeardShare() {
        val progress = Progress.ProgressValue("ep1", 60.minutes, PlaybackProgress.Started(15.minutes, 60.minutes))

        val stopped = mapper.mapProgress(progress, ContentPlaybackState.Stopped("ep1"))
        assertEquals("Reste 45 min", stopped.label)
        // 15 of 60 minutes heard leaves 45 minutes for the label and fills 15 / 60 = 0.25 of the
        // bar. The 0.001 tolerance absorbs float rounding.
        assertEquals(0.25f, stopped.progressUiModel.progress, 0.001f)

        // While the episode plays, the label says so instead of the remaining time.
        val playing = mapper.mapProgress(progress, ContentPlaybackState.PausableState.Pausable("ep1"))
        assertEquals("En cours de lecture", playing.label)
    }
}
