package injection

import app.account2.AccountErrorMapper
import app.account2.AccountEventProcessor
import app.account2.AccountViewModel
import account.ui.AccountStateMapperFactory
import ads.navigation.AdsNavigationController
import analytics.AnalyticsTracker
import bottomsheet.viewmodel.BottomSheetViewModel
import channel.ChannelRepository
import com.talviren.presentation.viewmodels.account.state.AccountStateReducer
import com.talviren.presentation.viewmodels.layout.state.LayoutStateReducer
import consent.didomi.consentModule
import app.consent3.ConsentFlowHolder
import app.dates.LocalDateFlow
import dates.datesModule
import app.ui.dialog.DialogViewModel
import app.edition.EditionStateMachine
import app.edition.EditionViewModel
import app.auth2.EpgViewModel
import action.handlers.ConsentResetHandler
import handlers.EditionActionHandler
import handlers.handlersModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.layout2.LayoutPrefetchPlanner
import app.layout2.LayoutPresenter
import app.layout2.LayoutViewModel2
import app.player.library.OfflineLibraryPresenter
import app.player.library.RemoteLibraryPresenter
import mapper.mapperModule
import app.navigation2.NavigationActions
import presentation.onboarding.OnboardingViewModel
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import repository.CachedRepository
import repository.OfflineRepository
import app.search.SearchViewModel
import app.analytics.tracking.AnalyticsHitReporter
import uimodel.uiModelModule

/**
 * includes pulls in the listed modules' definitions; a later definition of the same type and
 * qualifier overrides an earlier one, subject to Koin's override setting.
 */
val appModule = module {
    // Include existing module configurations
    includes(handlersModule)
    includes(mapperModule)
    includes(consentModule())
    includes(datesModule)
    includes(uiModelModule)
    includes(createModule())

    // factoryOf registers a fresh instance per injection, so reducers, mappers and handlers carry
    // no state between consumers.
    factoryOf(::LayoutStateReducer)
    factoryOf(::LayoutPrefetchPlanner)
    factoryOf(::ConsentResetHandler)
    factoryOf(::NavigationActions)
    factoryOf(::AccountStateReducer)
    factoryOf(::AccountErrorMapper)
    factoryOf(::AccountEventProcessor)
    factoryOf(::EditionActionHandler)
    factoryOf(::EditionStateMachine)
    factoryOf(::AppGraph)
    factoryOf(::AdsNavigationController)

    // Each resolution builds a new AppGraph, since it is registered with factoryOf, so graph
    // products share no state through it.
    factory<CachedRepository> { get<AppGraph>().createOnboardingViewModel() }

    factory<OfflineRepository> { get<AppGraph>().createLoginViewModel() }

    // The remaining AppGraph products need the caller's CoroutineScope passed as a parameter
    factory<AccountViewModel> { params -> get<AppGraph>().createAccountViewModel(params.get<CoroutineScope>()) }

    // The CoroutineScope comes from parametersOf at the call site; resolving without one makes
    // params.get fail, as no scope is bound in this module.
    factory<ConsentFlowHolder> { params -> get<AppGraph>().createMediaViewModel(params.get<CoroutineScope>()) }

    factory<RemoteLibraryPresenter> { params -> get<AppGraph>().createProfileViewModel(params.get<CoroutineScope>()) }

    factory<OfflineLibraryPresenter> { params -> get<AppGraph>().createSettingsViewModel(params.get<CoroutineScope>()) }

    factory<SearchViewModel> { params -> get<AppGraph>().createSearchResultsViewModel(params.get<CoroutineScope>()) }

    factory<ChannelRepository> { params -> get<AppGraph>().createTopicViewModel(params.get<CoroutineScope>()) }

    factory<OnboardingViewModel> { params -> get<AppGraph>().createSubscriptionViewModel(params.get<CoroutineScope>()) }

    factory<EpgViewModel> { params -> get<AppGraph>().createEpgViewModel(params.get<CoroutineScope>()) }

    factory<LayoutPresenter> { params -> get<AppGraph>().createPlayerViewModel(params.get<CoroutineScope>()) }

    factory<LayoutViewModel2> { params -> get<AppGraph>().createMenuViewModel(params.get<CoroutineScope>()) }

    factory<DialogViewModel> { params -> get<AppGraph>().createSearchHistoryViewModel(params.get<CoroutineScope>()) }

    factory<BottomSheetViewModel> { params -> get<AppGraph>().createFavoritesViewModel(params.get<CoroutineScope>()) }

    factory<EditionViewModel> { params -> get<AppGraph>().createActionViewModel(params.get<CoroutineScope>()) }

    // AnalyticsTracker is created anew for each request, so any state it holds is not shared
    // between consumers.
    factoryOf(::AnalyticsTracker)
    factoryOf(::AccountStateMapperFactory)

    // Singleton with its own scope; SupervisorJob keeps one failed child from cancelling the others
    single { LocalDateFlow(CoroutineScope(SupervisorJob())) }

    // A single reporter is shared by every consumer, unlike the per-request AnalyticsTracker
    // above.
    singleOf(::AnalyticsHitReporter)
}
