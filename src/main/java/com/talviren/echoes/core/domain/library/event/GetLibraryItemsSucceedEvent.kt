/*
 * Carries a successful library items result for one caller uid: its favourite shows as
 * FavouriteShowDto values, plus a download podcasts count.
 */
package com.talviren.echoes.core.domain.library.event

import com.talviren.echoes.core.domain.library.model.FavouriteShowDto

class GetLibraryItemsSucceedEvent(
    val callerUid: Int,
    val favouriteShows: List<FavouriteShowDto>,
    val downloadPodcastsCount: Int
)
