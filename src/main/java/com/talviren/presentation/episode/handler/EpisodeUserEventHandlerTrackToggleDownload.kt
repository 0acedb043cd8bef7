/*
 * Reports the Download promotion source through the handler's episode navigator; toggleDownload
 * runs it on Main.
 */
package com.talviren.presentation.episode.handler

import com.talviren.domain.analytic.usecase.TrackAccountPromotionScreenUseCase

internal fun trackToggleDownload(
    handler: EpisodeUserEventHandler,
) = handler.episodeNavigator.trackPromotionScreen(
    TrackAccountPromotionScreenUseCase.PromoteAccountTrackingSource.Download,
)
