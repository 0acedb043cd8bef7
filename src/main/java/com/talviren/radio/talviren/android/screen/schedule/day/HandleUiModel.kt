package com.talviren.radio.talviren.android.screen.schedule.day

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.withContext
import result.ScheduleGridResult

internal suspend fun ScheduleDayViewModel.handleUiModel(
    uiModelFlow: LiveDataScope<Any?>,
    uiModel: ScheduleGridResult
) {
    // Only success data reaches observers; empty and error results keep the last emitted value and
    // show a snack.
    when (uiModel) {
        is ScheduleGridResult.Success -> uiModelFlow.emit(uiModel.data)
        is ScheduleGridResult.Empty -> withContext(coroutineDispatcherProvider.main()) {
            showGridEmptyErrorSnack()
        }
        is ScheduleGridResult.Error -> withContext(coroutineDispatcherProvider.main()) {
            showDefaultErrorSnack()
        }
    }
}
