/*
 * Runs ListeningRepository against an in-memory ZenretoService that returns a fixed history and
 * records whatever is uploaded. fetchHistory maps Update items to ProgressUpdate and Delete items
 * to DeleteUpdate, and drops Unsupported ones. upload turns each ProgressUpdate into a
 * ListeningPayload and returns the service's boolean.
 */
package app.content

import app.builder.ContentUpdate
import app.mapper.ListeningHistoryMapper
import app.mapper.ListeningResponseMapper
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import zenreto.Platform
import zenreto.ZenretoRequest
import zenreto.ZenretoService
import zenreto.models.ListeningHistoryItemResponse
import zenreto.models.ListeningPayload
import kotlin.time.Duration.Companion.seconds

// The remote listening history the library syncs with: read from and sent to the layout API.
class ListeningRepositoryTest {
    /**
     * Collects the payloads of every sendListenings call, so the final assertion sees all of them
     * in order.
     */
    private val sent = mutableListOf<ListeningPayload>()

    private val zenreto = object : ZenretoService {
        // Unsupported sits between the two kept items, so an expected list of two shows it is
        // dropped without reordering the rest; actionDate 1_000 becomes the instant at 1000 ms and
        // positionCurseur 90 becomes 90 seconds.
        override suspend fun fetchListenings(platform: Platform) = listOf(
            ListeningHistoryItemResponse.Update(actionDate = 1_000, expressionUuid = "a", positionCurseur = 90),
            ListeningHistoryItemResponse.Unsupported("other"),
            ListeningHistoryItemResponse.Delete(actionDate = 2_000, expressionUuid = "b"),
        )

        override suspend fun sendListenings(platform: Platform, listenings: List<ListeningPayload>): Boolean {
            sent += listenings
            return true
        }

        // Calls the repository is not expected to make throw, so any such call fails the test.
        override suspend fun search(request: ZenretoRequest) = error("unused")
        override suspend fun fetchHighlight(request: ZenretoRequest) = error("unused")
        override suspend fun fetchLayout(request: ZenretoRequest) = error("unused")
        override suspend fun fetch(request: ZenretoRequest) = error("unused")
        override suspend fun fetchMetadata(platform: Platform, id: String) = error("unused")
        override suspend fun send(request: ZenretoRequest) = error("unused")
    }

    private val repository = ListeningRepository(zenreto, ListeningResponseMapper(), ListeningHistoryMapper())

    @Test
    fun fetchKeepsUpdatesAndDeletesAndUploadSendsEachProgress() = runBlocking {
        assertEquals(
            listOf(
                ContentUpdate.ProgressUpdate("a", Instant.fromEpochMilliseconds(1_000), 90.seconds),
                ContentUpdate.DeleteUpdate("b", Instant.fromEpochMilliseconds(2_000)),
            ),
            repository.fetchHistory(),
        )

        // One progress at 3000 ms; the assertion compares only the uuid and action date of what
        // was sent.
        val uploaded = repository.upload(listOf(ContentUpdate.ProgressUpdate("c", Instant.fromEpochMilliseconds(3_000), 5.seconds)))

        assertEquals(true, uploaded)
        assertEquals(listOf("c" to 3_000L), sent.map { it.expressionUuid to it.actionDate })
    }
}
