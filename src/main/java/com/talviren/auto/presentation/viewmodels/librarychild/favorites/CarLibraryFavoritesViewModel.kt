/*
 * Builds the car browser's list of favorite shows. start runs through runWithNetwork with an empty
 * list as its default. Inside, it reads one favorites result and maps up to 30 shows to media
 * items. Each item carries the favorite order and a car URI that nests the show id under the
 * destination's own URI.
 */
package com.talviren.auto.presentation.viewmodels.librarychild.favorites

import android.support.v4.media.MediaBrowserCompat
import podcast.CarPodcastMapper
import com.talviren.domain.library.usecase.GetFavoriteShowsAndOrderUseCase
import com.talviren.domain.utils.usecase.RunWithNetworkUseCase
import com.talviren.auto.domain.navigation.CarNavigationTarget.ExpressionsDestination
import com.talviren.auto.domain.navigation.CarNavigationTarget.LibraryChildDestination
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import com.talviren.auto.domain.usecase.BuildCarUriUseCase

internal class CarLibraryFavoritesViewModel @Inject constructor(
    private val getFavoriteShowsAndOrderUseCase: GetFavoriteShowsAndOrderUseCase,
    private val buildCarUriUseCase: BuildCarUriUseCase,
    private val runWithNetworkUseCase: RunWithNetworkUseCase,
    private val mapper: CarPodcastMapper,
) {

    suspend fun start(destination: LibraryChildDestination.Shows): List<MediaBrowserCompat.MediaItem> =
        runWithNetworkUseCase.runWithNetwork(emptyList()) {
            // first() reads only the current emission, so later favorites changes do not affect
            // this call. getOrNull turns a failed result into the empty list, as does a null shows
            // list.
            getFavoriteShowsAndOrderUseCase()
                .first()
                .getOrNull()
                ?.let { favorite ->
                    favorite.shows
                        ?.take(30)
                        ?.map { podcast ->
                            mapper(
                                podcast,
                                buildCarUri(buildCarUriUseCase(destination), podcast.id),
                                favorite.order,
                            )
                        }
                        ?: emptyList<MediaBrowserCompat.MediaItem>()
                }
                ?: emptyList<MediaBrowserCompat.MediaItem>()
        }

    /**
     * mediaId is the destination's URI. It is passed again through buildCarUriUseCase, wrapped
     * with the podcast id as an expressions destination.
     */
    private fun buildCarUri(mediaId: String, podcastId: String): String =
        buildCarUriUseCase(ExpressionsDestination(mediaId, podcastId))
}
