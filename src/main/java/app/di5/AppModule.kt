/*
 * Builds the Koin module for an Android context. It includes appModule, registers the given
 * context, and wraps the context's cache and files directories as path types.
 */
package app.di5

import android.content.Context
import app.di6.CacheDirectoryPath
import app.di14.PlaylistProvider
import app.di14.appModule
import org.koin.core.module.Module
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import player.storage.StorageDirectoryPath
import app.playlist.PlaylistSearchHandler

fun createModule(context: Context): Module = module {
    includes(appModule)

    single<Context> { context }
    // Each path is read from the captured context when Koin first resolves that single.
    single { CacheDirectoryPath(context.cacheDir.path) }
    single { StorageDirectoryPath(context.filesDir.absolutePath) }
    // One PlaylistSearchHandler instance also answers lookups for PlaylistProvider.
    singleOf(::PlaylistSearchHandler) { bind<PlaylistProvider>() }
}
