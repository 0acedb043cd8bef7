/*
 * Assembles LayoutRouter, the widest definition here, from twelve use cases. Each fills one named
 * constructor slot: library, remote, search, EPG, downloads, downloads edition, onboarding, local
 * updates, settings, promote, offline library and image-detail layouts. Every dependency is a
 * factory registration in Features, so resolving the router constructs each of them anew along
 * with their own subgraphs. A failure to resolve any one of them aborts the whole lookup.
 */
package app.di9

import app.usecase.DownloadLayoutUseCase
import app.usecase.DownloadListFlowProvider
import app.usecase.EpgLayoutLoader
import app.usecase.LayoutImageDetailUseCase
import app.usecase.LayoutRouter
import app.usecase.LayoutUpdateCoordinator
import app.usecase.LibraryLayoutSource
import app.usecase.ObserveLayoutSettingsUseCase
import app.usecase.OfflineLibraryFlowProvider
import app.usecase.OnBoardingUpdatesUseCase
import app.usecase.PromoteUseCase
import app.usecase.SearchLayoutLoader
import app.usecase.UpdatesFlowProvider

/**
 * Builds LayoutRouter from twelve dependencies, each resolved by class with null qualifier and
 * parameters.
 */
internal class LayoutRouterDefinition : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> LayoutRouter {
    /**
     * For example, getRemoteLayoutUseCase receives one LayoutUpdateCoordinator here, while
     * getLibraryLayoutUseCase receives a LibraryLayoutSource holding another, so state kept inside
     * a coordinator is not shared between those two paths.
     */
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LayoutRouter {
        // LibraryLayoutSource and SearchLayoutLoader, resolved here, themselves resolve
        // LayoutUpdateCoordinator too, so all three must be registered before this runs. Arguments
        // are named, so reordering them does not change which dependency goes where.
        return LayoutRouter(
            getLibraryLayoutUseCase = factory.get<LibraryLayoutSource>(),
            getRemoteLayoutUseCase = factory.get<LayoutUpdateCoordinator>(),
            searchLayoutUseCase = factory.get<SearchLayoutLoader>(),
            getEpgLayoutUseCase = factory.get<EpgLayoutLoader>(),
            getDownloadsLayoutUseCase = factory.get<DownloadListFlowProvider>(),
            getDownloadsEditionLayoutUseCase = factory.get<DownloadLayoutUseCase>(),
            getOnBoardingLayoutUseCase = factory.get<OnBoardingUpdatesUseCase>(),
            getLocalUpdatesForUpdatableUseCase = factory.get<UpdatesFlowProvider>(),
            getSettingsLayoutUseCase = factory.get<ObserveLayoutSettingsUseCase>(),
            getPromoteLayoutUseCase = factory.get<PromoteUseCase>(),
            getOfflineLibraryLayoutUseCase = factory.get<OfflineLibraryFlowProvider>(),
            getImageDetailsUseCase = factory.get<LayoutImageDetailUseCase>(),
        )
    }
}
