package com.talviren.radio.talviren.android.screen.schedule.day

import androidx.lifecycle.LiveDataScope

internal suspend fun ScheduleDayViewModel.scheduleGridCollector(
    uiModelFlow: LiveDataScope<Any?>,
    shouldShowLoader: Boolean
) {
    // A null value tells the observer to show the loader
    if (shouldShowLoader) {
        uiModelFlow.emit(null)
    }
    // Every result the use case emits is handled in order, so later emissions replace earlier
    // data.
    dependencies
        .getScheduleGridForStationUseCase(
            paramsOf.stationId,
            paramsOf.startDate,
            paramsOf.endDate,
            paramsOf.startDate.zone
        ).collect {
            handleUiModel(uiModelFlow, it)
        }
}
