/*
 * Supplies MediaDownloadHandler to Koin from four scope bindings: MediaRepositoryFetcher,
 * Downloader, ReportEventUseCase and MetadataStore.
 */
package app.playback

import domain.Downloader
import domain.MetadataStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory for MediaDownloadHandler; MediaRepositoryFetcher comes from MediaRepositoryFetcherFactory.
 */
class MediaDownloadHandlerProvider : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = create(scope, params)
    fun create(scope: Scope, params: ParametersHolder): Any {
        // Go by the types: parser holds the MediaRepositoryFetcher, loader the Downloader, useCase
        // the ReportEventUseCase and downloader the MetadataStore.
        val parser = scope.get<MediaRepositoryFetcher>(MediaRepositoryFetcher::class, null, null)
        val loader = scope.get<Downloader>(Downloader::class, null, null)
        // ReportEventUseCaseProvider resolves only the event repository and Mapper, so this lookup
        // cannot cycle back here.
        val useCase = scope.get<ReportEventUseCase>(ReportEventUseCase::class, null, null)
        val downloader = scope.get<MetadataStore>(MetadataStore::class, null, null)
        // The order is fetcher, downloader, reporter, then metadata store, which differs from
        // MediaDownloader's order in MediaDownloaderProvider.
        return MediaDownloadHandler(parser, loader, useCase, downloader)
    }
}
