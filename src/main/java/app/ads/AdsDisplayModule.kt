/*
 * Koin wiring for the navigation interstitial.
 */
package app.ads

import ads.StateProvider
import mng.interstitial.InterstitialStateHolder
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/** The navigation interstitial: one state holder seen by navigation, shown over the current activity. */
val adsDisplayModule: Module = module {
    // Created at start so that it registers its lifecycle callbacks before any activity resumes.
    single(createdAtStart = true) { CurrentActivityProvider(get()) }
    single { InterstitialStateHolder() } bind StateProvider::class
    single<AdsDisplayer> { InterstitialAdsDisplayer(get(), get()) }
}
