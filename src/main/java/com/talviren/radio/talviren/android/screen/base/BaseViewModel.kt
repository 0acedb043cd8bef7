/*
 * Gives screen ViewModels a common set of services drawn from one ViewModelDependencies object:
 * params and dependencies read at construction, dispatcher-bound coroutine launchers that all
 * attach the provider's exception handler, analytics helpers, and a favourite-show toggle that
 * reports through a snackbar event and a sync request. Construction reads provider.paramsFactory
 * once, so a factory must assign it first. A locale-change receiver is registered on the
 * application context in init and unregistered in onCleared, and it forwards each broadcast to the
 * overridable onLocaleChanged.
 */
package com.talviren.radio.talviren.android.screen.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.talviren.domain.utils.CoroutineDispatcherProvider
import image.ImageUrlProvider
import com.talviren.analytics.AnalyticAction
import com.talviren.domain.analytic.usecase.FavoriteTrackEvent
import com.talviren.domain.analytic.usecase.TrackFavoriteUseCase
import com.talviren.domain.analytic.usecase.TrackUseCase
import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase
import com.talviren.domain.show.usecase.ToggleFavoriteShowUseCase
import com.talviren.echoes.core.domain.analytic.enums.ViewScreen
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase
import com.talviren.presentation.common.workmanager.SyncContext
import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R
import com.talviren.radio.talviren.android.utils.NightModeUtils
import com.talviren.radio.talviren.android.utils.mvvm.MutableLiveEvent
import com.talviren.radio.talviren.android.work.SyncWorkScheduler
import com.talviren.domain.settings.model.UserPreferenceEntity
import javax.inject.Inject
import com.talviren.domain.analytic.model.PageType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base for screen ViewModels. It wires shared dependencies, a locale-change hook, coroutine
 * launching with one shared exception handler, and favourite-show toggling.
 * P is the screen's params type and D its dependencies bundle, both handed in through the provider.
 */
abstract class BaseViewModel<P, D>(protected val provider: ViewModelDependencies) : ViewModel() {

    /**
     * Created on first access; screens observe it to show the message built in
     * toggleFavouriteShow.
     */
    val snackContentUiModelLiveEvent: MutableLiveEvent<SnackContentUiModel> by lazy {
        MutableLiveEvent()
    }

    val context: Context = provider.context

    protected val applicationContext: Context = provider.context.applicationContext

    protected val resources: Resources = provider.context.resources

    /**
     * Calls paramsFactory once per instance; if nothing assigned it, reading the lateinit property
     * throws UninitializedPropertyAccessException. P is erased, so this cast checks nothing and a
     * wrong type fails only where params is used as P.
     */
    @Suppress("UNCHECKED_CAST")
    protected val params: P = provider.paramsFactory() as P

    /**
     * Same object as dependencies, kept untyped.
     */
    protected val value: Any? = provider.value

    /**
     * The screen's dependencies bundle: the provider's value, cast to D.
     */
    @Suppress("UNCHECKED_CAST")
    protected val dependencies: D = provider.value as D

    val coroutineDispatcherProvider = provider.coroutineDispatcherProvider

    protected val imageUrlProvider: ImageUrlProvider = provider.imageUrlProvider

    protected val workManager: SyncWorkScheduler = provider.workManager

    /**
     * Must stay above init: property initializers and init blocks run in source order, so init
     * would otherwise read this property before it is assigned.
     */
    private val localeChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onLocaleChanged()
        }
    }

    /**
     * The application context outlives this ViewModel and holds the receiver, which references
     * this instance, so onCleared must unregister it.
     */
    init {
        applicationContext.registerReceiver(
            localeChangeReceiver,
            IntentFilter(Intent.ACTION_LOCALE_CHANGED)
        )
    }

    /**
     * Every launcher funnels here; the handler is added last, so uncaught exceptions from block go
     * to the provider's handler, and the job is cancelled with viewModelScope when the ViewModel
     * is cleared.
     */
    private fun launchCoroutine(
        block: suspend CoroutineScope.() -> Unit,
        context: CoroutineContext
    ): Job =
        viewModelScope.launch(context + provider.coroutineExceptionHandler) {
            block()
        }

    /**
     * Runs off the main thread, on the default dispatcher, like [track].
     */
    protected fun launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
        launchCoroutine(block, coroutineDispatcherProvider.default)

    /**
     * Runs on the io dispatcher; callers switch back to the main dispatcher themselves.
     */
    protected fun launchTask(block: suspend CoroutineScope.() -> Unit): Job =
        launchCoroutine(block, coroutineDispatcherProvider.io)

    fun scheduleSync(context: SyncContext) {
        workManager.schedule(context)
    }

    /**
     * Main dispatcher; toggleFavouriteShow resolves to this member, not the CoroutineScope
     * extension.
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        launchCoroutine(block, coroutineDispatcherProvider.main)

    fun launchOnDefault(block: suspend CoroutineScope.() -> Unit): Job =
        launchCoroutine(block, coroutineDispatcherProvider.default)

    /**
     * The liveData builder runs block on the main dispatcher once the LiveData becomes active;
     * observers get values only through emit on the scope, and block's result U is dropped.
     */
    protected fun <T : Any, U> asLiveData(block: suspend LiveDataScope<T>.() -> U): LiveData<T> {
        return liveData(coroutineDispatcherProvider.main + provider.coroutineExceptionHandler) {
            block()
        }
    }

    /**
     * Called from the receiver's onReceive for each locale-change broadcast; the default does
     * nothing.
     */
    open fun onLocaleChanged() = Unit

    /**
     * Sends the screen view; screens override it to send their own screen or extra data.
     */
    open fun onTrackViewScreen(viewScreen: ViewScreen?) {
        // A null viewScreen is passed to exec unchanged.
        provider.baseUseCases.trackViewScreen.exec(viewScreen)
    }

    /**
     * Pairs with the registration in init, and runs before the superclass cleanup.
     */
    override fun onCleared() {
        applicationContext.unregisterReceiver(localeChangeReceiver)
        super.onCleared()
    }

    /**
     * Runs toggle, tracking, optional snackbar and sync in that order inside one main-dispatcher
     * coroutine; silentLiveEvent only suppresses the snackbar, not tracking or syncing.
     */
    protected fun toggleFavouriteShow(
        showId: String,
        showTitle: String,
        webUrl: String?,
        standFirst: String?,
        path: String?,
        imageUrl: String?,
        landingPageType: String?,
        stationId: String,
        pageType: PageType?,
        silentLiveEvent: Boolean
    ) {
        launch {
            // The returned flag is the state after toggling: true means the show is now a
            // favourite.
            val isShowFavorite = provider.baseUseCases.toggleFavoriteShow.toggleFavorite(
                showId,
                showTitle,
                webUrl,
                standFirst,
                path,
                imageUrl,
                landingPageType,
                stationId
            )

            // Tracking waits for the toggle, so the event records the new state, not the old one.
            provider.baseUseCases.trackFavorite.invoke(
                pageType,
                FavoriteTrackEvent(
                    isFavorite = isShowFavorite,
                    channelId = stationId,
                    showTitle = showTitle,
                    webUrl = webUrl,
                    standFirst = standFirst
                )
            )

            if (!silentLiveEvent) {
                // Example: toggleFavorite returns false, so the removed message is chosen and
                // showTitle fills its placeholder.
                val message = if (isShowFavorite) {
                    R.string.snackbar_favorite_show_added
                } else {
                    R.string.snackbar_favorite_show_removed
                }
                // showTitle is the format argument of the chosen string resource. The event is
                // posted on the main dispatcher: MutableLiveEvent.post sets the LiveData value.
                withContext(coroutineDispatcherProvider.main) {
                    snackContentUiModelLiveEvent.post(
                        SnackContentUiModel.WithoutAction(
                            applicationContext.getString(message, showTitle)
                        )
                    )
                }
            }
            // Requested after every toggle, silent or not.
            scheduleSync(SyncContext.ON_FAVORITE_UPDATE)
        }
    }

    /**
     * Runs on the default dispatcher; the returned Job lets callers wait for or cancel the send.
     */
    protected fun track(action: AnalyticAction): Job = launchOnDefault {
        provider.baseUseCases.trackUseCase.track(action)
    }

    protected fun applyThemePreference(newThemePreference: UserPreferenceEntity.Theme) {
        // Sends the chosen preference together with NightModeUtils.isDarkTheme for the application
        // context.
        provider.baseUseCases.trackUserProperties.updateThemePreference(
            newThemePreference,
            NightModeUtils.isDarkTheme(applicationContext)
        )
    }

    /**
     * One bundle carries everything a BaseViewModel reads while constructing; value becomes both
     * its value and its dependencies.
     */
    open class ViewModelDependencies @Inject constructor(
        val context: Context,
        val baseUseCases: BaseUseCases,
        val value: Any?,
        val workManager: SyncWorkScheduler,
        val coroutineDispatcherProvider: CoroutineDispatcherProvider,
        val imageUrlProvider: ImageUrlProvider,
        val coroutineExceptionHandler: CoroutineExceptionHandler
    ) {
        /**
         * Read once per ViewModel construction, so a factory must assign it before the ViewModel
         * is built; a later assignment affects only ViewModels built afterwards.
         */
        lateinit var paramsFactory: () -> Any?
    }

    /**
     * Use cases every screen shares; BaseViewModel reaches each through provider.baseUseCases.
     */
    data class BaseUseCases @Inject constructor(
        val trackUseCase: TrackUseCase,
        val toggleFavoriteShow: ToggleFavoriteShowUseCase,
        val trackFavorite: TrackFavoriteUseCase,
        val trackUserProperties: TrackUserPropertiesUseCase,
        val trackViewScreen: TrackViewScreenUseCase
    )
}
