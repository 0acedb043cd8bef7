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
internal class DefinitionY : (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> LayoutRouter {
    override fun invoke(factory: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): LayoutRouter {
        // LibraryLayoutSource and SearchLayoutLoader, resolved here, themselves resolve
        // LayoutUpdateCoordinator too, so all three must be registered before this runs. Arguments
        // are named, so reordering them does not change which dependency goes where.
        return LayoutRouter(
            libraryLayoutSource = factory.get<LibraryLayoutSource>(),
            layoutUpdateCoordinator = factory.get<LayoutUpdateCoordinator>(),
            searchLayoutLoader = factory.get<SearchLayoutLoader>(),
            epgLayoutLoader = factory.get<EpgLayoutLoader>(),
            downloadListFlowProvider = factory.get<DownloadListFlowProvider>(),
            downloadLayoutUseCase = factory.get<DownloadLayoutUseCase>(),
            onBoardingUpdatesUseCase = factory.get<OnBoardingUpdatesUseCase>(),
            updatesFlowProvider = factory.get<UpdatesFlowProvider>(),
            observeLayoutSettingsUseCase = factory.get<ObserveLayoutSettingsUseCase>(),
            promoteUseCase = factory.get<PromoteUseCase>(),
            offlineLibraryFlowProvider = factory.get<OfflineLibraryFlowProvider>(),
            layoutImageDetailUseCase = factory.get<LayoutImageDetailUseCase>(),
        )
    }
}
