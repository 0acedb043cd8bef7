/*
 * Supplies ApplicationComponent's bindings from the Application handed to the constructor: Context
 * is bound to it, and most providers build their object from that Context. Every provider is
 * @Singleton, so each runs at most once per component and later requests get the same object; the
 * matching factory classes call these methods and throw if one returns null.
 */
package com.talviren.radio.talviren.android.application

import android.app.Application
import android.content.Context
import com.atinternet.tracker.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.talviren.android.cruiserapi.common.utils.CruiserUtils
import com.talviren.android.imageloader.ImageLoader
import com.talviren.android.imageloader.glide.ImageLoaderGlide
import com.talviren.echoes.core.BuildConfig
import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef
import com.talviren.echoes.core.data.access.webservice.kirby.KirbyApi
import com.talviren.echoes.core.data.appconfiguration.config.AppConfigurationConfig
import com.talviren.echoes.core.domain.ad.config.AdConfig
import com.talviren.echoes.core.domain.analytic.config.AnalyticConfig
import com.talviren.echoes.core.domain.appshortcut.config.AppShortcutConfig
import com.talviren.echoes.core.domain.common.config.IntentLinkConfig
import com.talviren.echoes.core.domain.player.catalog.PlayableItemCatalog
import com.talviren.echoes.core.domain.player.provider.EchoesMediaProvider
import com.talviren.echoes.core.domain.versionchecker.config.VersionCheckerConfig
import com.talviren.player.PlayerConnector
import com.talviren.player.provider.implementation.action.StandardMediaCustomActionProvider
import com.talviren.player.provider.implementation.browser.StandardMediaBrowserItemProvider
import com.talviren.player.provider.implementation.queue.StandardMediaQueueProvider
import com.talviren.player.provider.implementation.repository.StandardItemsRepository
import com.talviren.radio.talviren.android.application.config.AppAdConfig
import com.talviren.radio.talviren.android.application.config.AppAnalyticConfig
import com.talviren.radio.talviren.android.application.config.AppAppConfigurationConfig
import com.talviren.radio.talviren.android.application.config.AppAppShortcutConfig
import com.talviren.radio.talviren.android.application.config.AppIntentLinkConfig
import com.talviren.radio.talviren.android.application.config.AppVersionCheckerConfig
import com.talviren.radio.talviren.android.application.preferences.AppDefaultSharedPreferencesDef
import com.talviren.radio.talviren.android.screen.player.style.PlayerExpandedViewStyles
import com.talviren.radio.talviren.android.screen.player.style.PlayerStickyViewStyles
import com.talviren.radio.talviren.android.service.player.EchoesPlayerService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.Interceptor

/**
 * The application-wide bindings of [ApplicationComponent]: the app's configurations of the echoes
 * core, the SDK clients and the player pieces. The component keeps one instance of each.
 */
@Module
class ApplicationModule(private val application: Application) {

    /**
     * Any Context injected from this graph is the Application, never an activity, so objects built
     * from it may live as long as the app.
     */
    @Provides
    @Singleton
    fun provideContext(): Context = application

    /**
     * Built from the Context bound above, like the other providers here that take a Context.
     */
    @Provides
    @Singleton
    fun provideDefaultSharedPreferencesDef(context: Context): DefaultSharedPreferencesDef =
        AppDefaultSharedPreferencesDef(context)

    /**
     * Needs nothing from the graph; the same holds for the version checker config below.
     */
    @Provides
    @Singleton
    fun provideAppConfigurationConfig(): AppConfigurationConfig = AppAppConfigurationConfig()

    /**
     * getInstance hands back Firebase's shared instance; this binding only makes it injectable.
     */
    @Provides
    @Singleton
    fun provideFirebaseAnalytics(context: Context): FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    @Provides
    @Singleton
    fun provideAtLibTracker(context: Context): Tracker = Tracker(context)

    /**
     * KirbyApi has no provider in this module; the rest of the graph supplies it.
     */
    @Provides
    @Singleton
    fun provideAnalyticConfig(
        context: Context,
        atLibTracker: Tracker,
        kirbyApi: KirbyApi,
        firebaseAnalytics: FirebaseAnalytics,
    ): AnalyticConfig = AppAnalyticConfig(context, atLibTracker, kirbyApi, firebaseAnalytics)

    /**
     * Points the connector at EchoesPlayerService, the service ApplicationComponent also injects.
     */
    @Provides
    @Singleton
    fun providePlayerConnector(context: Context): PlayerConnector =
        PlayerConnector(context, EchoesPlayerService::class.java)

    @Provides
    @Singleton
    fun provideMediaProvider(context: Context, playableItemCatalog: PlayableItemCatalog): EchoesMediaProvider {
        // The browser and custom actions read the same items.
        val itemsRepository = StandardItemsRepository()
        // The repository is created inside the method, so a second call would pair a second
        // repository with a second provider; @Singleton keeps it to one of each per component. The
        // queue provider reads only resources, not the repository.
        return EchoesMediaProvider(
            context,
            StandardMediaBrowserItemProvider(context.resources, itemsRepository),
            StandardMediaCustomActionProvider(itemsRepository),
            StandardMediaQueueProvider(context.resources),
            playableItemCatalog,
        )
    }

    /**
     * These three configs take the application Context and are created on first request.
     */
    @Provides
    @Singleton
    fun provideAppShortcutConfig(context: Context): AppShortcutConfig = AppAppShortcutConfig(context)

    @Provides
    @Singleton
    fun provideIntentLinkConfig(context: Context): IntentLinkConfig = AppIntentLinkConfig(context)

    @Provides
    @Singleton
    fun provideAdConfig(context: Context): AdConfig = AppAdConfig(context)

    /**
     * Takes no Context: getInstance returns the instance of the default Firebase app.
     */
    @Provides
    @Singleton
    fun provideFirebaseRemoteConfig(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @Provides
    @Singleton
    fun provideVersionCheckerConfig(): VersionCheckerConfig = AppVersionCheckerConfig()

    /**
     * One image loader, built from the application Context, is shared by everything that injects
     * ImageLoader.
     */
    @Provides
    @Singleton
    fun provideImageLoader(context: Context): ImageLoader = ImageLoaderGlide.newInstance(context)

    /**
     * Both style holders are built once from the application Context and then reused.
     */
    @Provides
    @Singleton
    fun providePlayerExpandedViewStyles(context: Context): PlayerExpandedViewStyles = PlayerExpandedViewStyles(context)

    @Provides
    @Singleton
    fun providePlayerStickyViewStyles(context: Context): PlayerStickyViewStyles = PlayerStickyViewStyles(context)

    /**
     * Adds the x-token header the broadcaster's API expects, with the token
     * [com.talviren.echoes.core.data.access.webservice.Cruiser] uses.
     */
    @Provides
    @Singleton
    fun provideOkHttpXTokenInterceptor(context: Context): Interceptor = Interceptor { chain ->
        chain.proceed(
            chain.request().newBuilder()
                .header(CruiserUtils.HEADER_TOKEN_NAME, BuildConfig.CRUISER_API_TOKEN)
                .build(),
        )
    }
}
