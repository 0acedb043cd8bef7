/*
 * Koin modules that wire the car browse stack. serviceModule holds one shared PageRegistry and one
 * LibraryCallback, exposed as CarLibraryCallback, which is built over a CarBrowseTree. Mappers,
 * the tree and style hints are factories, so each get() makes a fresh instance. coreModule adds a
 * single artwork translator built from the Android Context, plus the metadata builder for playable
 * media.
 */
package app.car.browse

import android.content.Context
import artwork.ArtworkUriMapper
import artwork.ArtworkUriTranslator
import artwork.createTranslator
import artwork.PassthroughArtworkUriMapper
import artwork.TranslatingArtworkUriMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import media.mapping.PlaylistMapper
import org.koin.dsl.bind
import org.koin.dsl.module
import app.di14.MediaMetadataBuilder

val serviceModule = module {
    single { PageRegistry() }
    factory { CarPageMapper(get(), get(), get()) }
    factory { PlaylistMapper(get()) }
    // Each of the six constructor arguments is resolved by type from the loaded modules.
    factory { CarBrowseTree(get(), get(), get(), get(), get(), get()) }
    factory { ContentStyleHints() }
    factory { PassthroughArtworkUriMapper() } bind ArtworkUriMapper::class
    // The player's session callback (app.ads.bridge.MediaLibrarySessionCallback) stays the
    // session's MediaLibrarySession.Callback and hands the browse calls on to this one.
    single {
        createBrowseService(get())
    } bind CarLibraryCallback::class
    // A factory, so every injection gets a separate scope with its own SupervisorJob.
    factory { CoroutineScope(SupervisorJob()) }
}

val coreModule = module {
    single<ArtworkUriTranslator> { createTranslator(context = get<Context>()) }
    factory { TranslatingArtworkUriMapper(get()) } bind ArtworkUriMapper::class
    factory { MediaItemMapper(get()) } bind MediaMetadataBuilder::class
}

private fun createBrowseService(
    browseTree: CarBrowseTree,
): LibraryCallback {
    // The callback is a single, so this one scope lives as long as it does; the SupervisorJob
    // keeps one failed child from cancelling the others.
    val coroutineScope = CoroutineScope(SupervisorJob())
    return LibraryCallback(coroutineScope, browseTree)
}
