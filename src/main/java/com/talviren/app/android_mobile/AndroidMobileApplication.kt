/*
 * Sets up the application when the process starts. It builds the stored config, chooses
 * environment settings from the build type and, outside production, from saved overrides, and
 * bundles them into one EnvironmentConfig. That config and the Application are registered as Koin
 * singletons, and then appInit runs with the started container. Push notification styling and Rive
 * are set up last. AppConfig.buildType and dataStore are assigned first and then read back through
 * AppConfig.
 */
package com.talviren.app.android_mobile

import android.app.Application
import app.rive.runtime.kotlin.core.Rive
import com.batch.android.Batch
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import unnamed.AccountEnvironment
import unnamed.AppConfig
import unnamed.BackendConfig
import unnamed.BackendEnvironment
import unnamed.BuildType
import unnamed.ConfigStoreBuilder
import unnamed.ConfigStoreCodec
import unnamed.EnvironmentConfig
import unnamed.FetchMode
import unnamed.GatewayEnvironment
import unnamed.HostConfig
import unnamed.HostEnvironment
import unnamed.LoggingMode
import unnamed.OverrideKey
import unnamed.ProductionHost
import unnamed.ProductionStore
import unnamed.ReleaseChannel
import unnamed.ServiceEnvironment
import unnamed.SourceMode
import unnamed.StagingHost
import unnamed.StagingStore
import unnamed.StoreConfig
import unnamed.StoreEnvironment
import unnamed.ToolingMode
import unnamed.appInit
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class AndroidMobileApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        val productionBuildType = BuildType.Production
        val codec = ConfigStoreCodec()
        AppConfig.buildType = productionBuildType
        // Keeps the preferences file under the app's private files directory, whose absolute path
        // is also reused below for the backend config.
        AppConfig.dataStore = ConfigStoreBuilder(codec, filesDir.absolutePath)
            .build("rfconfig.preferences_pb", "datastore")
        val filesPath = filesDir.absolutePath
        val configManager = AppConfig.configManager
        val buildType = AppConfig.buildType

        // Production values are the defaults, and the build-type switch and the overrides below
        // replace them selectively.
        var toolingMode = ToolingMode.Production
        var backendEnvironment = BackendEnvironment.Production
        var loggingMode = LoggingMode.Production
        var serviceEnvironment = ServiceEnvironment.Production
        var releaseChannel = ReleaseChannel.Release
        var gatewayEnvironment = GatewayEnvironment.Production
        var storeEnvironment: StoreEnvironment = ProductionStore
        var storeKey = ""
        var hostEnvironment: HostEnvironment = ProductionHost
        val sourceMode = SourceMode.Remote
        var accountEnvironment = AccountEnvironment.Production
        var fetchMode = FetchMode.Remote
        var refreshInterval = 5.minutes
        var featureFlagEnabled = false

        // The choice is made by ordinal. Ordinal 0 keeps every default. Ordinal 1 changes only the
        // release channel and is the only case that yields isDebug true. Ordinal 2 moves tooling,
        // logging, service, gateway, store, host and backend to their debug or staging values and
        // selects the in-house channel, while the account environment and fetch mode stay
        // unchanged.
        val isDebug = when (buildType.ordinal) {
            0 -> false
            1 -> {
                releaseChannel = ReleaseChannel.Debug
                true
            }
            2 -> {
                toolingMode = ToolingMode.Debug
                loggingMode = LoggingMode.Debug
                serviceEnvironment = ServiceEnvironment.Staging
                gatewayEnvironment = GatewayEnvironment.Staging
                storeEnvironment = StagingStore
                hostEnvironment = StagingHost
                backendEnvironment = BackendEnvironment.Staging
                releaseChannel = ReleaseChannel.InHouse
                false
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // Non-production builds read their environment from the stored overrides
        val overrides = configManager.source.overrides
        // When the build type differs from production, each override reader replaces the value set
        // by the switch above, so stored overrides take precedence over build-type defaults. A
        // missing store key becomes an empty string.
        if (buildType != productionBuildType) {
            backendEnvironment = overrides.backendEnvironment()
            overrides.getValue(OverrideKey.BackendOverride)
            storeEnvironment = overrides.storeEnvironment()
            storeKey = overrides.getValue(OverrideKey.StoreKey) ?: ""
            serviceEnvironment = overrides.serviceEnvironment()
            toolingMode = overrides.toolingMode()
            loggingMode = overrides.loggingMode()
            gatewayEnvironment = overrides.gatewayEnvironment()
            hostEnvironment = overrides.hostEnvironment()
            releaseChannel = overrides.releaseChannel()
            accountEnvironment = overrides.accountEnvironment()
            fetchMode = overrides.fetchMode()
            // String.toBoolean returns true only for "true" in any letter case. An absent or
            // different value therefore leaves the flag off and the refresh at five minutes, while
            // ShortRefresh set to true lowers it to 20 seconds.
            val featureFlag = overrides.getValue(OverrideKey.FeatureFlag)?.toBoolean() ?: false
            val shortRefresh = overrides.getValue(OverrideKey.ShortRefresh)?.toBoolean() ?: false
            if (shortRefresh) {
                refreshInterval = 20.seconds
            }
            featureFlagEnabled = featureFlag
        }

        // isDebug is passed into the host, store and backend configs, so those three see debug
        // only for the ordinal-1 build type.
        val hostConfig = HostConfig(hostEnvironment, isDebug, 20)
        val storeConfig = StoreConfig(isDebug, storeEnvironment, storeKey)
        val backendConfig = BackendConfig(isDebug, backendEnvironment, filesPath)
        val environmentConfig = EnvironmentConfig(
            refreshInterval,
            loggingMode,
            backendConfig,
            toolingMode,
            gatewayEnvironment,
            hostConfig,
            serviceEnvironment,
            releaseChannel,
            accountEnvironment,
            storeConfig,
            featureFlagEnabled,
            fetchMode,
        )

        // The module exposes exactly two singletons: this Application instance and the assembled
        // environment config.
        val applicationModule: Module.() -> Unit = {
            single<Application> { this@AndroidMobileApplication }
            single { environmentConfig }
        }
        // startKoin installs a global container that KoinComponent classes, such as broadcast
        // receivers, resolve from later, and it can be started only once per process.
        val koinApplication = startKoin {
            modules(module(moduleDeclaration = applicationModule))
        }
        val koin = koinApplication.koin
        // Runs app initialisation before any activity: MainActivity resolves its view from the
        // modules appInit loads and the player it builds on the main thread.
        appInit(koin)

        Batch.Push.setSmallIconResourceId(R.drawable.vd_talviren_logo)
        // The hex literal exceeds the Int range, so Kotlin types it as a Long; toInt keeps the low
        // 32 bits as the signed ARGB int that the push library accepts.
        Batch.Push.setNotificationsColor(0xFF2B00E7.toInt())

        // Initialize Rive
        Rive.init(context = this)
    }
}
