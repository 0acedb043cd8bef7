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
internal class DefinitionY : (Mi.a_2, Ji.a_2) -> LayoutRouter {
    override fun invoke(factory: Mi.a_2, parameters: Ji.a_2): LayoutRouter {
        // LibraryLayoutSource and SearchLayoutLoader, resolved here, themselves resolve
        // LayoutUpdateCoordinator too, so all three must be registered before this runs. Arguments
        // are named, so reordering them does not change which dependency goes where.
        return LayoutRouter(
            libraryLayoutSource = factory.d(LibraryLayoutSource::class, null, null),
            layoutUpdateCoordinator = factory.d(LayoutUpdateCoordinator::class, null, null),
            searchLayoutLoader = factory.d(SearchLayoutLoader::class, null, null),
            epgLayoutLoader = factory.d(EpgLayoutLoader::class, null, null),
            downloadListFlowProvider = factory.d(DownloadListFlowProvider::class, null, null),
            downloadLayoutUseCase = factory.d(DownloadLayoutUseCase::class, null, null),
            onBoardingUpdatesUseCase = factory.d(OnBoardingUpdatesUseCase::class, null, null),
            updatesFlowProvider = factory.d(UpdatesFlowProvider::class, null, null),
            observeLayoutSettingsUseCase = factory.d(ObserveLayoutSettingsUseCase::class, null, null),
            promoteUseCase = factory.d(PromoteUseCase::class, null, null),
            offlineLibraryFlowProvider = factory.d(OfflineLibraryFlowProvider::class, null, null),
            layoutImageDetailUseCase = factory.d(LayoutImageDetailUseCase::class, null, null),
        )
    }
}
