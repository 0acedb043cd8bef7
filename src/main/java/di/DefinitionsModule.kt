/*
 * Registers use cases with Koin, each built by calling a matching factory object with the Koin
 * scope and the request's parameters. factory definitions create a new instance on every
 * injection. The data repository provider is a single, reachable under both its implementation
 * type and its interface. The repository it hands out is a second single, so provider.get() runs
 * once and every injection shares that repository.
 */
package di

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.builder.DslFactory
import app.repository.ServerDrivenLocalDataRepository
import app.repository.ServerDrivenLocalDataRepositoryProvider
import app.repository.ServerDrivenLocalDataRepositoryProviderImpl
import app.usecase.AodPlaylistUseCase
import app.usecase.AppLaunchCountUseCase
import app.usecase.ChangePasswordUseCase
import app.usecase.ClearLocalHistoryUseCase
import app.usecase.ClearRecentSearchesUseCase
import app.usecase.DownloadUseCase
import app.usecase.ForgotPasswordUseCase
import app.usecase.GetUserEmailUseCase
import app.usecase.GroupSelectionUseCase
import app.usecase.IncrementAppStartUseCase
import app.usecase.UploadListeningHistoryUseCase
import app.usecase.ListeningHistoryUpdater
import app.usecase.LogOutUseCase2
import app.usecase.LoggedStateUseCase
import app.usecase.PlayerActionUseCase
import app.usecase.StoryNavigationHandler
import app.usecase.UpdatePlayerContentListUseCase

/**
 * The use cases, the DslFactory and the server-driven data provider whose Koin definitions this
 * package holds, one factory each.
 */
val definitionsModule: Module = module {
    // Each Factory() instance is invoked as a function with this, the Koin scope, and it, the
    // ParametersHolder. It can therefore resolve its own dependencies and take parameters from the
    // call site.
    factory<AodPlaylistUseCase> { AodPlaylistUseCaseFactory()(this, it) }
    factory<AppLaunchCountUseCase> { AppLaunchCountUseCaseFactory()(this, it) }
    factory<ChangePasswordUseCase> { ChangePasswordUseCaseFactory()(this, it) }
    factory<ClearLocalHistoryUseCase> { ClearLocalHistoryUseCaseFactory()(this, it) }
    factory<ClearRecentSearchesUseCase> { ClearRecentSearchesUseCaseFactory()(this, it) }
    factory<DownloadUseCase> { DownloadUseCaseFactory()(this, it) }
    factory<DslFactory> { DslFactoryFactory()(this, it) }
    factory<ForgotPasswordUseCase> { ForgotPasswordUseCaseFactory()(this, it) }
    factory<GetUserEmailUseCase> { GetUserEmailUseCaseFactory()(this, it) }
    factory<GroupSelectionUseCase> { GroupSelectionUseCaseFactory()(this, it) }
    factory<IncrementAppStartUseCase> { IncrementAppStartUseCaseFactory()(this, it) }
    factory<ListeningHistoryUpdater> { ListeningHistoryUpdaterFactory()(this, it) }
    factory<LogOutUseCase2> { LogOutUseCase2Factory()(this, it) }
    factory<LoggedStateUseCase> { LoggedStateUseCaseFactory()(this, it) }
    factory<PlayerActionUseCase> { PlayerActionUseCaseFactory()(this, it) }
    // bind makes get<ServerDrivenLocalDataRepositoryProvider>() resolve this same single instance,
    // which the repository definition after it relies on.
    single<ServerDrivenLocalDataRepositoryProviderImpl> { ServerDrivenLocalDataRepositoryProviderImplFactory()(this, it) } bind ServerDrivenLocalDataRepositoryProvider::class
    // The one local data store the provider hands out, for the savers that take it directly.
    single<ServerDrivenLocalDataRepository> { get<ServerDrivenLocalDataRepositoryProvider>().get() }
    factory<StoryNavigationHandler> { StoryNavigationHandlerFactory()(this, it) }
    factory<UpdatePlayerContentListUseCase> { UpdatePlayerContentListUseCaseFactory()(this, it) }
    factory<UploadListeningHistoryUseCase> { UploadListeningHistoryUseCaseFactory()(this, it) }
}
