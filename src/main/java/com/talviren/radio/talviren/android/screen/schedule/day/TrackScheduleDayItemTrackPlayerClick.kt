package com.talviren.radio.talviren.android.screen.schedule.day

import com.talviren.domain.analytic.usecase.DiffusionClickAnalytic

fun ScheduleDayViewModel.trackScheduleDayItemTrackPlayerClick(
    isPlaying: Boolean,
    showKind: String,
    podcastUuid: Long?,
    diffusionDurationInMillis: Long,
    diffusionTitle: String,
    podcastTitle: String,
    emission: String?
) {
    // A click while playing is tracked as stop, otherwise as pause.
    val action = when (isPlaying) {
        true -> DiffusionClickAnalytic.Action.PLAY_STOP
        false -> DiffusionClickAnalytic.Action.PLAY_PAUSE
    }
    // The unnamed null fills the slot between podcastTitle and emission; isPlaying is also sent as
    // isReplay.
    dependencies.trackDiffusionClickUseCase.trackClick(
        DiffusionClickAnalytic.ScheduleAnalytic(
            diffusionClickData = DiffusionClickAnalytic.DiffusionClickData(
                action = action,
                station = paramsOf.stationId,
                showKind = showKind,
                podcastUuid = podcastUuid,
                diffusionDurationInMillis = diffusionDurationInMillis,
                diffusionTitle = diffusionTitle,
                podcastTitle = podcastTitle,
                null,
                emission = emission,
            ),
            isReplay = isPlaying
        )
    )
}
