/*
 * Exposes the player's download storage through four download repository interfaces. Each call
 * reads or writes through one lazily obtained PlayerController. Raw states are mapped through the
 * Monitor, and metadata is stored as JSON text.
 */
package app.content

import dto.ContentMetadata
import fr.talviren.domain.models.StateUpdate
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import app.mapper.ContentMapper
import app.mapper.Monitor
import app.update.DownloadMetadata
import app.storage.DownloadState
import app.enums.PlayerController
import app.repository.DownloadRepository
import app.repository.DownloadUpdatesRepository
import app.repository.DownloadListStateRepository
import app.repository.DownloadStateRepository
import app.storage.deleteMetadata
import app.storage.getAllDownloads
import app.storage.getDownloadState
import app.storage.observeDownloads
import app.storage.saveMetadata
import kotlin.time.Duration.Companion.seconds

class ContentRepository(
    private val playerProvider: PlayerProvider,
    private val stateMapper: Monitor,
    private val serializer: Json,
    private val metadataMapper: ContentMapper
) : DownloadStateRepository, DownloadUpdatesRepository, DownloadListStateRepository, DownloadRepository {

    /**
     * The controller is taken from playerProvider on first use and then reused, so a later change
     * of playerProvider.player is not picked up here.
     */
    private val database by lazy {
        createDatabase()
    }

    private fun createDatabase(): PlayerController {
        return playerProvider.player
    }

    override fun getDownloadState(id: String): app.builder.DownloadState {
        val state = database.getDownloadState(id)
        return stateMapper.mapDownloadState(state)
    }

    override val downloads: List<String>
        get() = database.getAllDownloads().toList()

    override fun deleteById(id: String) {
        database.deleteMetadata(id)
    }

    override fun observeAll(): Flow<StateUpdate> {
        // Emits one StateUpdate per download the storage emits, with its state already mapped and
        // no debouncing or de-duplication.
        return database.observeDownloads().map { download ->
            StateUpdate.Download(download.id, stateMapper.mapDownloadState(download))
        }
    }

    // Re-reads the whole download list at most once per second after a change
    @OptIn(FlowPreview::class)
    override fun observeAllDebounced(): Flow<List<String>> {
        return database
            .observeDownloads()
            .debounce(1.seconds)
            .map {
                // The emitted item is ignored and the full list is read again, and
                // distinctUntilChanged then drops a list equal to the last one sent.
                database.getAllDownloads()
            }
            .distinctUntilChanged()
    }

    override fun saveMetadata(id: String, metadata: DownloadMetadata) {
        // Metadata goes through ContentMapper into the ContentMetadata DTO and is stored as a JSON
        // string under the id.
        database.saveMetadata(
            id,
            serializer.encodeToString(ContentMetadata.serializer(), metadataMapper.map(metadata))
        )
    }
}
