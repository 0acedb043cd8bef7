/*
 * Ties AppInitializer to the process: SDK setup at creation, the resume hook through the process
 * lifecycle and the session hook through SessionScopeProvider. onCreate reads appInitializer,
 * sessionScopeProvider and processLifecycle after super.onCreate, so they must be injected by then
 * or the lateinit access throws. It also exposes the older Dagger graph, which is built lazily on
 * first access.
 */
package com.talviren.radio.talviren.android.application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.talviren.radio.talviren.android.application.session.SessionScopeProvider
import com.talviren.echoes.core.domain.analytic.usecase.TrackIsRfPodcastsInstalledUseCase
import com.talviren.echoes.core.domain.connectivity.usecase.StartListeningConnectivityChangeUseCase
import com.talviren.echoes.core.domain.connectivity.usecase.StopListeningConnectivityChangeUseCase
import com.talviren.echoes.core.domain.personalization.usecase.PersonalizationAppLaunchUseCase
import com.talviren.echoes.core.domain.player.usecase.PlayerInitializeUseCase
import com.talviren.echoes.core.domain.settings.usecase.SettingsCheckCastActivationUseCase
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncNotificationActivationUseCase
import com.talviren.echoes.core.domain.settings.usecase.SettingsSyncStreamingAutoPlayActivationUseCase
import com.talviren.echoes.core.domain.station.usecase.SyncStationsFromNetworkUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import vl.BaseApplication
import xl.SdkInitializer

open class EchoesApplication : BaseApplication() {

    @Inject
    lateinit var sessionScopeProvider: SessionScopeProvider

    @Inject
    lateinit var appInitializer: AppInitializer

    @Inject
    lateinit var processLifecycle: LifecycleOwner

    // The echoes core's use cases, set by EchoesApplication_MembersInjector (the Dagger generation
    // before the initializers above).
    lateinit var syncStationsFromNetworkUseCase: SyncStationsFromNetworkUseCase
    lateinit var settingsSyncNotificationActivationUseCase: SettingsSyncNotificationActivationUseCase
    lateinit var settingsSyncStreamingAutoPlayActivationUseCase: SettingsSyncStreamingAutoPlayActivationUseCase
    lateinit var settingsCheckCastActivationUseCase: SettingsCheckCastActivationUseCase
    lateinit var playerInitializeUseCase: PlayerInitializeUseCase
    lateinit var personalizationAppLaunchUseCase: PersonalizationAppLaunchUseCase
    lateinit var startListeningConnectivityChangeUseCase: StartListeningConnectivityChangeUseCase
    lateinit var stopListeningConnectivityChangeUseCase: StopListeningConnectivityChangeUseCase
    lateinit var trackIsRfPodcastsInstalledUseCase: TrackIsRfPodcastsInstalledUseCase

    /** The older app's Dagger graph, that its MVP screens and views inject themselves from. */
    val applicationComponent: ApplicationComponent by lazy {
        // Built on first access rather than in onCreate, with this application passed to the
        // module.
        DaggerApplicationComponent.builder().applicationModule(ApplicationModule(this)).build()
    }

    override fun onCreate() {
        // Called before super.onCreate, so it runs ahead of anything the base class does on
        // creation.
        SdkInitializer.init()
        super.onCreate()
        initializeApp()
        setupSessionScopeProvider()
        registerLifecycleObserver()
    }

    private fun initializeApp() {
        // A fresh scope with a SupervisorJob that is never stored or cancelled, so the SDK
        // coroutines live as long as the process and a failing child does not cancel its siblings.
        val initSdkScope = CoroutineScope(SupervisorJob())
        appInitializer.onCreateApp(initSdkScope, this)
    }

    private fun registerLifecycleObserver() {
        processLifecycle.lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // Each resume launches one history sync in the process lifecycle's own scope.
                    appInitializer.onResumeApp(processLifecycle.lifecycleScope)
                }
            },
        )
    }

    private fun setupSessionScopeProvider() {
        // AppInitializer receives each new session scope that the provider reports.
        sessionScopeProvider.registerStartListener(appInitializer::onStartSession)
    }
}
