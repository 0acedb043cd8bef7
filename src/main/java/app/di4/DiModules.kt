/*
 * Builds the app's Koin module. It first includes the common modules, then registers ID,
 * telemetry, storage and monitoring providers, mostly as singletons bound to interfaces so callers
 * resolve them by interface type. getModule returns this one prebuilt module.
 */
package app.di4

import android.content.Context
import com.russhwolf.settings.Settings
import com.russhwolf.settings.SharedPreferencesSettings
import device.DeviceInterfaceProvider
import app.hitcache.Labeled
import monitor.AutoMonitorFactory
import network.ConnectionMonitorFactory
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import app.player.api.PlayerSettingsProvider
import app.player.api.PlayerStateProvider
import app.player.api.QueueProvider
import app.telemetry.AppInfoProvider
import app.telemetry.ConnectionStateProvider
import telemetry.DeviceQueueProvider
import java.io.File

private val module = module {
    includes(commonModules())

    // One shared instance backs Labeled, yet each label() call still yields a new value.
    singleOf(::UuidIdProvider) { bind<Labeled>() }

    singleOf(::AppInfoProvider) { bind<PlayerSettingsProvider>() }

    singleOf(::DeviceQueueProvider) { bind<QueueProvider>() }

    // The hit-cache path sits under the app-private filesDir and needs a Context that can be
    // resolved from the graph.
    single { File(get<Context>().filesDir, "kirby-hits").toOkioPath() }

    single { FileSystem.SYSTEM }

    // Registered as a factory, so each injection gets a new instance.
    factoryOf(::DeviceInterfaceProvider)

    singleOf(ConnectionMonitorFactory::create)

    singleOf(AutoMonitorFactory::create)

    singleOf(::ConnectionStateProvider) { bind<PlayerStateProvider>() }

    // Settings is backed by the SharedPreferences file named kirby-sp.
    single<Settings> { SharedPreferencesSettings.Factory(get()).create("kirby-sp") }
}

fun getModule(): Module = module
