/*
 * Supplies MediaDownloader to Koin, combining the Downloader, the event reporter, the metadata
 * store and the local media repository from the scope.
 */
package app.playback

import domain.Downloader
import domain.LocalMediaRepository
import domain.MetadataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for MediaDownloader; all four dependencies come from the scope and none from
 * params.
 */
class MediaDownloaderProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    /**
     * Each call builds a new MediaDownloader. The lookups run in order, so when several bindings
     * are missing, the error reports the first of the four.
     */
    fun create(scope: Scope, params: ParametersHolder): Any {
        val downloader = scope.get<Downloader>(Downloader::class, null, null)
        // This is the ReportEventUseCase type that the download handler and queue providers also
        // resolve.
        val reporter = scope.get<ReportEventUseCase>(ReportEventUseCase::class, null, null)
        val store = scope.get<MetadataStore>(MetadataStore::class, null, null)
        val localMediaRepository = scope.get<LocalMediaRepository>(LocalMediaRepository::class, null, null)
        // Argument order follows the constructor: downloader, reporter, metadata store, then local
        // media repository.
        return MediaDownloader(downloader, reporter, store, localMediaRepository)
    }
}
