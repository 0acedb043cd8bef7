/*
 * Starts the app's SDKs and per-session work in three phases, each run in a scope the caller
 * supplies. onCreateApp runs at process creation, onResumeApp on each resume and onStartSession
 * for each new session scope. Because the scopes come from the caller, their lifetime decides when
 * this work is cancelled.
 */
package com.talviren.radio.talviren.android.application

import android.app.Application
import rgpd.ToggleRgpdUseCase
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.history.usecase.SynchronizeCrossDeviceListeningHistoryUseCase
import com.talviren.radio.talviren.android.application.initializers.AdjustInitializer
import com.talviren.radio.talviren.android.application.initializers.AmplitudeInitializer
import com.talviren.radio.talviren.android.application.initializers.PlayerInitializer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import xl.BatchInitializer
import xl.DidomiInitializer
import xl.FavoritesInitializer
import xl.FirebaseInitializer

/**
 * This class is responsible for initializing the application.
 */
class AppInitializer @Inject constructor(
    private val adjustInitializer: AdjustInitializer,
    private val amplitudeInitializer: AmplitudeInitializer,
    private val didomiInitializer: DidomiInitializer,
    private val batchInitializer: BatchInitializer,
    private val firebaseInitializer: FirebaseInitializer,
    private val favoritesInitializer: FavoritesInitializer,
    private val toggleRgpdUseCase: ToggleRgpdUseCase,
    private val playerInitializer: PlayerInitializer,
    private val dispatchers: CoroutineDispatcherProvider,
    private val synchronizeCrossDeviceListeningHistoryUseCase: SynchronizeCrossDeviceListeningHistoryUseCase,
) {

    fun onCreateApp(
        initSdkScope: CoroutineScope,
        application: Application,
    ) {
        // Each launch is separate, so Batch, Adjust with Firebase, and Didomi start concurrently
        // and none waits for another; in a SupervisorJob scope, which EchoesApplication passes, a
        // failure in one does not cancel the rest.
        initSdkScope.launch(dispatchers.io) {
            batchInitializer.initialize(application)
        }

        initSdkScope.launch(dispatchers.io) {
            // Adjust and Firebase share one coroutine, so Firebase starts only after
            // adjustInitializer.initialize returns, and an exception thrown there skips Firebase.
            adjustInitializer.initialize(application)
            firebaseInitializer.initialize(application)
        }

        initSdkScope.launch(dispatchers.io) {
            didomiInitializer.initialize(application)
        }
    }

    /**
     * Is triggered every time the app is reopened, so it has to be seen as a resume function.
     * This is usually called by listening to [Lifecycle.Event.ON_RESUME]
     */
    fun onResumeApp(processScope: CoroutineScope) {
        // Launched on every call, so the cross-device history sync repeats each time the app comes
        // back to the foreground.
        processScope.launch { synchronizeCrossDeviceListeningHistoryUseCase() }
    }

    /**
     * Is triggered every time a new session scope is provided.
     */
    fun onStartSession(sessionScope: CoroutineScope) {
        // The toggle is launched on the main dispatcher and is not awaited, so it may finish after
        // the synchronous favorites and player setup below.
        sessionScope.launch(dispatchers.main) {
            toggleRgpdUseCase(false)
        }

        favoritesInitializer.initialize()
        // Favorites and the player are initialized on the caller's thread before this method
        // returns, while the toggle above is still pending.
        playerInitializer.initSession(sessionScope)

        amplitudeInitializer.registerAutoSession(sessionScope)
    }
}
