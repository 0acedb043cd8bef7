/*
 * Sends a playlist diffusion-click analytic for the queue item behind a media browser ID. The ID
 * is reduced to a media ID, and the first matching playable item is fetched from the media
 * provider. Its extras are then mapped and tracked together with the item's title and duration.
 * Nothing is tracked when any of these steps yields null.
 */
package com.talviren.radio.talviren.android.service.player.binder

import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase
import com.talviren.domain.player.catalog.extra.PlayableItemExtras
import nj.MediaIdHelper
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun AppRFPlayerAutoBinder.trackQueueItem(
    mediaBrowserId: String,
    action: TrackDiffusionClickUseCase.DiffusionClickAnalytic.Action,
) {
    // A browser ID with no extractable media ID ends the call silently.
    val mediaId = MediaIdHelper.extractMediaId(mediaBrowserId) ?: return

    getAppRFPlayerAutoBinderInterface().mediaProvider.getItemsByMediaId(mediaId).firstOrNull()?.let { playableItem ->
        val extras =
            getAppRFPlayerAutoBinderInterface().playableItemExtrasMapper.map(playableItem.extras)
                ?: return
        getAppRFPlayerAutoBinderInterface().trackDiffusionClickUseCase.trackClick(
            TrackDiffusionClickUseCase.DiffusionClickAnalytic.PlaylistAnalytic(
                diffusionClickData = TrackDiffusionClickUseCase.DiffusionClickAnalytic.DiffusionClickData(
                    action = action,
                    stationId = extras.stationId,
                    sectionItemTitle = playableItem.title,
                    duration = playableItem.source.durationSec.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
                    diffusionDate = extras.diffusionStartEpochSecond,
                    podCast = extras.showTitle.orEmpty(),
                    childPodCast = (extras as? PlayableItemExtras.AodExtras)?.serieTitle,
                    showKind = extras.showKind,
                ),
            ),
        )
    }
}
