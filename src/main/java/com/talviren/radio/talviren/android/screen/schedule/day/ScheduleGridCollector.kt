/*
 * Loads the schedule grid for the screen's station and time window. It can first emit null as a
 * loader marker, then passes each collected result to handleUiModel.
 */
package com.talviren.radio.talviren.android.screen.schedule.day

import androidx.lifecycle.LiveDataScope
import com.talviren.domain.schedule.GetScheduleGridForStationUseCase

internal suspend fun ScheduleDayViewModel.scheduleGridCollector(
    uiModelFlow: LiveDataScope<GetScheduleGridForStationUseCase.GetScheduleGridForStationWrapper?>,
    shouldShowLoader: Boolean
) {
    // A null value tells the observer to show the loader
    if (shouldShowLoader) {
        uiModelFlow.emit(null)
    }
    // The window's zone is taken from startTime.
    screenDependencies
        .scheduleGridContent(
            paramsOf.stationId,
            paramsOf.startTime,
            paramsOf.endTime,
            paramsOf.startTime.zone
        ).collect {
            // Results are handled one at a time, in the order the flow emits them, until the flow
            // completes.
            handleUiModel(uiModelFlow, it)
        }
}
