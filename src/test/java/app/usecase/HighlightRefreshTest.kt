/*
 * Builds the highlights mapper from its use cases with a fixed clock and stub repositories, where
 * only the layout fetch is reached; that fetch records the requested highlight id and always
 * throws. A page with two dynamic highlights is transformed: one valid until an hour before the
 * fixed time, one valid until an hour after it. Only the expired one must be fetched, and its
 * failed fetch must raise its retry count from 0 to 1 while the fresh one keeps 0.
 */
package app.usecase

import app.builder.ContentSection
import app.builder.HighlightDynamicOrStatic
import app.builder.HighlightRequest
import app.layout5.HighlightContainerBuilder
import app.layout5.LayoutBuilder
import app.repository.DownloadLayoutRepository
import app.repository.DownloadListStateRepository
import app.repository.DownloadMetadataRepository
import app.repository.LayoutRepository
import app.repository.RecentSearchHighlightRepository
import app.repository.RecentSearchListRepository
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Parameters
import fr.talviren.domain.models.ScreenModule
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

// N3: a page's dynamic highlight is fetched again from the layout API once it has expired; when
// that fails the highlight stays and counts one more attempt, so the next retry waits longer.
class HighlightRefreshTest {

    /**
     * Fixed current time returned by the clock; each highlight's validity instant is compared with
     * it.
     */
    private val now = Instant.parse("2026-12-13T10:00:00Z")
    /**
     * Highlight ids passed to fetchLayout, in call order.
     */
    private val fetched = mutableListOf<String>()

    private val layoutRepository = object : LayoutRepository {
        // Stubs that are not part of this path throw, so any unexpected call fails the test.
        override suspend fun fetchLayoutBuilder(request: LayoutRequest.Remote): LayoutBuilder = error("unused")
        override suspend fun fetchContentSection(remote: LayoutRequest.Remote): ContentSection = error("unused")
        override suspend fun fetchLayout(request: HighlightRequest.Remote): HighlightContainerBuilder? {
            fetched += request.id
            // Always failing drives the path where the highlight is kept and its retry count is
            // raised.
            throw IllegalStateException("network down")
        }
    }

    /**
     * Only the layout repository and the clock matter here; downloads and recent searches are
     * given empty lists.
     */
    private fun highlightsMapper(): HighlightsMapper {
        val downloads = DownloadListLoader(
            object : DownloadListStateRepository { override val downloads = emptyList<String>() },
            object : DownloadMetadataRepository {
                override suspend fun fetchDownloadMetadata(id: String) = error("unused")
                override suspend fun parseDownloadMetadata(id: String) = error("unused")
            },
            object : DownloadLayoutRepository {
                override fun verticalLayout(downloadMetadataList: List<app.update.DownloadMetadata>) = error("unused")
                override fun templateLayout(downloadMetadataList: List<app.update.DownloadMetadata>) = error("unused")
                override fun downloadsPage(downloadMetadataList: List<app.update.DownloadMetadata>) = error("unused")
                override fun horizontalLayout(downloadMetadataList: List<app.update.DownloadMetadata>) = error("unused")
            },
        )
        val recentSearches = RecentSearchHighlightUseCase(
            object : RecentSearchListRepository { override val recentSearches = emptyList<String>() },
            object : RecentSearchHighlightRepository { override fun highlight(searches: List<String>) = error("unused") },
        )
        // Reads the test's now property, so every call returns the same instant.
        val clock = object : Clock { override fun now() = this@HighlightRefreshTest.now }
        return HighlightsMapper(
            GetHighlightsUseCase(
                ActiveHighlightUseCase(clock),
                ApplyDownloadHighlightUseCase(downloads),
                GetLayoutHighlightUseCase(layoutRepository, recentSearches, downloads),
            )
        )
    }

    /**
     * A horizontal pager with no items, whose dynamic refresh request shares its id and starts at
     * zero retries.
     */
    private fun module(id: String, validUntil: Instant) = ScreenModule.ItemsScreenModule.HorizontalPager(
        id = id,
        refreshInfo = HighlightDynamicOrStatic.Dynamic(
            HighlightRequest.Remote(id, Parameters(id, emptyMap(), emptyMap(), emptyList()), validUntil, null, false),
            retryCount = 0,
        ),
        items = emptyList(),
    )

    @Test
    fun expiredHighlightIsRefetchedAndCountsTheFailedAttempt() = runBlocking {
        val page = ContentSection.DefaultSection(
            null, null,
            listOf(module("expired", Instant.parse("2026-12-13T09:00:00Z")), module("fresh", Instant.parse("2026-12-13T11:00:00Z"))),
            isLazyContent = false, isEnabled = true,
        )

        // The cast fails the test unless the section comes back as a default section.
        val refreshed = highlightsMapper().transformHighlights(page) as ContentSection.DefaultSection

        assertEquals(listOf("expired"), fetched)
        // Retry counts follow the page order: the expired highlight first, the fresh one second.
        assertEquals(listOf(1, 0), refreshed.highlights.map { (it.refreshInfo as HighlightDynamicOrStatic.Dynamic).retryCount })
    }
}
