/*
 * Turns a media-browser URI from the car head unit into the list of media items to show. The URI
 * is parsed into a CarNavigationTarget and reported to the tracker. The target's type then picks
 * one injected view model or child navigator, whose start call builds the items. The navigator
 * holds no state of its own, so every request goes through start.
 */
package com.talviren.auto.presentation.viewmodels

import android.support.v4.media.MediaBrowserCompat
import com.talviren.auto.presentation.viewmodels.brandlives.CarBrandLivesViewModel
import com.talviren.auto.presentation.viewmodels.expressions.CarExpressionsViewModel
import com.talviren.auto.presentation.viewmodels.library.CarLibraryViewModel
import com.talviren.auto.presentation.viewmodels.live.CarLiveViewModel
import com.talviren.auto.presentation.viewmodels.livehome.CarLiveHomeViewModel
import com.talviren.auto.presentation.viewmodels.podcasts.CarPodcastsViewModel
import com.talviren.auto.presentation.viewmodels.podcasts.topconcepts.CarTopConceptsViewModel
import javax.inject.Inject
import jj.AndroidAutoTracker
import com.talviren.auto.domain.navigation.CarHeadUnitNavigator
import com.talviren.auto.domain.navigation.CarNavigationTarget
import com.talviren.auto.domain.usecase.ParseCarUriUseCase
import xa.CarHomeViewModel
import ya.LibraryChildNavigator

/**
 * Implements CarHeadUnitNavigator with one handler per destination type; each handler is called
 * only from its matching branch of start.
 */
class CarHeadUnitMainNavigator @Inject constructor(
    private val parseCarUriUseCase: ParseCarUriUseCase,
    private val homeViewModel: CarHomeViewModel,
    private val liveHomeViewModel: CarLiveHomeViewModel,
    private val liveViewModel: CarLiveViewModel,
    private val brandLivesViewModel: CarBrandLivesViewModel,
    private val libraryViewModel: CarLibraryViewModel,
    private val libraryChildNavigator: LibraryChildNavigator,
    private val podcastsViewModel: CarPodcastsViewModel,
    private val topConceptsViewModel: CarTopConceptsViewModel,
    private val carExpressionsViewModel: CarExpressionsViewModel,
    private val androidAutoTracker: AndroidAutoTracker,
) : CarHeadUnitNavigator {

    /**
     * The order is parse, then track, then delegate, so the tracker records the destination even
     * when the handler returns nothing or throws.
     */
    override suspend fun start(uri: String): List<MediaBrowserCompat.MediaItem> {
        val destination = parseCarUriUseCase.parse(uri)
        androidAutoTracker.track(destination)
        // The when is the return value and has no else branch, so a new destination type needs its
        // own branch before this compiles. Home, live home and library handlers receive only the
        // destination's id; the others receive the whole destination.
        return when (destination) {
            is CarNavigationTarget.HomeDestination -> homeViewModel.start(destination.id)
            is CarNavigationTarget.ExpressionsDestination -> carExpressionsViewModel.start(
                destination
            )

            is CarNavigationTarget.LiveHomeDestination -> liveHomeViewModel.start(
                destination.id
            )

            is CarNavigationTarget.LiveDestination -> liveViewModel.start(destination)
            is CarNavigationTarget.BrandLivesDestination -> brandLivesViewModel.start(destination)
            is CarNavigationTarget.LibraryDestination -> libraryViewModel.start(destination.id)
            is CarNavigationTarget.LibraryChildDestination -> libraryChildNavigator.start(destination)
            is CarNavigationTarget.PodcastsDestination -> podcastsViewModel.start(
                destination
            )

            is CarNavigationTarget.TopConceptsDestination -> topConceptsViewModel.start(
                destination
            )
        }
    }
}
