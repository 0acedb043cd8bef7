/*
 * Sends an analytics click event for the play control on a schedule day item. The event is wrapped
 * as a schedule click, tagged with the screen's station, and carries no diffusion date.
 */
package com.talviren.radio.talviren.android.screen.schedule.day

import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic

/**
 * emission is sent as the child podcast title and may be null. The station id comes from paramsOf,
 * not from the caller.
 */
fun ScheduleDayViewModel.trackScheduleDayItemTrackPlayerClick(
    isPlaying: Boolean,
    showKind: String,
    podcastUuid: Long?,
    diffusionDurationInMillis: Long,
    diffusionTitle: String,
    podcastTitle: String,
    emission: String?
) {
    // A true value gives PLAY_STOP and a false value gives PLAY_PAUSE; both Boolean cases are
    // covered, so no else branch is needed.
    val action = when (isPlaying) {
        true -> DiffusionClickAnalytic.Action.PLAY_STOP
        false -> DiffusionClickAnalytic.Action.PLAY_PAUSE
    }
    // isPlaying is also sent as the live flag; the built click data has no podcast uuid.
    screenDependencies.trackDiffusionClick.trackClick(
        DiffusionClickAnalytic.Schedule(
            data = DiffusionClickAnalytic.DiffusionClickAnalyticData(
                action = action,
                stationId = paramsOf.stationId,
                diffusionTitle = diffusionTitle,
                diffusionDurationInMillis = diffusionDurationInMillis,
                diffusionDate = null,
                podcastTitle = podcastTitle,
                childPodcastTitle = emission,
                showKind = showKind,
            ),
            isLive = isPlaying
        )
    )
}
