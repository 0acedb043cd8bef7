/*
 * Creates GetLayoutHighlightUseCase from a layout repository, the recent-search highlight use case
 * and the download list loader, passed positionally in that order.
 */
package app.di9

import app.repository.LayoutRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecase.DownloadListLoader
import app.usecase.GetLayoutHighlightUseCase
import app.usecase.RecentSearchHighlightUseCase

/**
 * Koin definition lambda for GetLayoutHighlightUseCase. It depends on DownloadListLoader, which
 * DownloadListLoaderFactory provides when registered.
 */
class GetLayoutHighlightUseCaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        var layoutDelegate = scope.get<LayoutRepository>()
        var layoutStart = scope.get<RecentSearchHighlightUseCase>()
        var jumpState = scope.get<DownloadListLoader>()
        // Arguments are positional, so their order must match the constructor: LayoutRepository,
        // then RecentSearchHighlightUseCase, then DownloadListLoader.
        return GetLayoutHighlightUseCase(layoutDelegate, layoutStart, jumpState)
    }
}
