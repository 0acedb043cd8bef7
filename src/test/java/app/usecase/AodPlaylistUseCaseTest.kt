package app.usecase

import org.junit.Assert.assertEquals
import org.junit.Test

// Play on an episode list (N7): the queue is a window of the list starting at the episode tapped.
class AodPlaylistUseCaseTest {

    private val useCase = AodPlaylistUseCase()
    private val episodes = (0 until 80).map { "aod$it" }

    @Test
    fun episodePastTheFiftiethStartsTheQueue() {
        val playlist = useCase.getAodPlaylist("aod60", episodes)

        assertEquals(episodes.subList(60, 80), playlist)
    }

    @Test
    fun episodeMissingFromTheListPlaysAlone() {
        assertEquals(listOf("aod99"), useCase.getAodPlaylist("aod99", episodes))
    }
}
