package injection

import app.account2.AccountErrorMapper
import app.account2.AccountEventProcessor
import app.account2.AccountViewModel
import account.ui.AccountStateMapperFactory
import ads.navigation.AdsNavigationController
import bottomsheet.viewmodel.BottomSheetViewModel
import com.talviren.presentation.viewmodels.account.state.AccountStateReducer
import com.talviren.presentation.viewmodels.layout.state.LayoutReducer
import consent.didomi.consentModule
import app.consent3.ConsentFlowHolder
import app.dates.LocalDateFlow
import app.ui.dialog.DialogViewModel
import app.edition.EditionStateMachine
import app.edition.EditionViewModel
import app.auth2.EpgViewModel
import action.handlers.ConsentResetHandler
import action.handlers.EditionActionHandler
import action.handlers.getModule as handlersModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import app.layout2.LayoutPrefetchPlanner
import app.layout2.LayoutPresenter
import presentation.onboarding.OnboardingViewModel
import app.layout2.StoryViewModel
import app.player.library.OfflineLibraryPresenter
import app.player.library.RemoteLibraryPresenter
import ui.mapper.module as mapperModule
import app.navigation2.NavigationActions
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import app.injection.AppGraph
import app.injection.ScreenHandlers
import app.injection.createModule
import app.playeractions.CachedRepository
import app.playeractions.OfflineRepository
import app.startup.AppCoroutineScope
import app.search.SearchViewModel
import app.analytics.tracking.AnalyticsHitReporter
import app.ui.model.uiKoinModule as uiModelModule
import app.dates.MessagePusher
import app.dates.PushMessageHandler
import app.startup2.AndroidMainView
import org.koin.dsl.bind
import ui.mapper.MessageUiMapper

/**
 * includes pulls in the listed modules' definitions; a later definition of the same type and
 * qualifier overrides an earlier one, subject to Koin's override setting.
 */
val appModule = module {
    // Include existing module configurations
    includes(handlersModule())
    includes(mapperModule)
    includes(consentModule())
    includes(uiModelModule)
    includes(createModule())

    // factoryOf registers a fresh instance per injection, so reducers, mappers and handlers carry
    // no state between consumers.
    factoryOf(::LayoutReducer)
    factoryOf(::LayoutPrefetchPlanner)
    factoryOf(::ConsentResetHandler)
    factoryOf(::NavigationActions)
    factoryOf(::AccountStateReducer)
    factoryOf(::AccountErrorMapper)
    factoryOf(::AccountEventProcessor)
    factoryOf(::EditionActionHandler)
    factoryOf(::EditionStateMachine)
    factoryOf(::AppGraph)
    // The open screens' handlers, forwarded to dispatchers resolved without a screen's own.
    singleOf(::ScreenHandlers)
    factoryOf(::AdsNavigationController)

    // The player interactions are observed in the app-wide scope; the activity starts and stops
    // the observation. Their dispatcher, like the messages', has no screen of its own.
    factory {
        val appScope = get<AppCoroutineScope>()
        CachedRepository(appScope, get { get<ScreenHandlers>().parameters(appScope) }, get())
    }

    // One message handler: the main view shows its output, and every action handler pushes
    // through it as MessagePusher.
    single {
        val appScope = get<AppCoroutineScope>()
        PushMessageHandler(appScope, get(), get(), lazy { get<MessageUiMapper> { get<ScreenHandlers>().parameters(appScope) } }, get())
    } bind MessagePusher::class
    singleOf(::AndroidMainView)

    // The remaining products take the screen's CoroutineScope, passed with parametersOf by the
    // screen that shows them (navigation.createScreen, LayoutModal). It is read from the
    // parameters by hand: Koin resolves a definition (the app-wide scope) before a parameter.
    factory { p -> OfflineRepository(get(), p.get(), get(), get()) }
    // These two build their action dispatcher themselves, over the screen's scope.
    factory { params ->
        val scope = params.get<CoroutineScope>()
        AccountViewModel(AccountStateMapperFactory { get<ScreenHandlers>().parameters(scope) }, get(), get(), get(), get(), get(), scope, get { get<ScreenHandlers>().parameters(scope) }, get(), get(), get(), get())
    }
    factory { params ->
        val scope = params.get<CoroutineScope>()
        ConsentFlowHolder(get { get<ScreenHandlers>().parameters(scope) }, scope, get())
    }
    factory { p -> RemoteLibraryPresenter(p.get(), get(), get()) }
    factory { p -> OfflineLibraryPresenter(p.get(), get()) }
    factory { p -> SearchViewModel(p.get(), get(), get(), get()) }
    factory { p -> EpgViewModel(p.get(), get(), get(), get()) }
    factory { p -> LayoutPresenter(p.get(), get(), get()) }
    factory { p -> OnboardingViewModel(get(), p.get(), get(), get()) }
    factory { p -> StoryViewModel(get(), p.get(), get(), get(), get(), get()) }
    factory { p -> DialogViewModel(p.get(), get(), get()) }
    factoryOf(::BottomSheetViewModel)
    factory { p -> EditionViewModel(p.get(), get(), get(), get(), get(), get(), get()) }

    factory { AccountStateMapperFactory() }

    // Singleton with its own scope; SupervisorJob keeps one failed child from cancelling the others
    single { LocalDateFlow(CoroutineScope(SupervisorJob())) }

    // A single reporter is shared by every consumer.
    singleOf(::AnalyticsHitReporter)
}
