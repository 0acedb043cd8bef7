/*
 * Routes one schedule-grid result. A success is emitted into the LiveData scope. An empty or
 * failed result emits nothing and instead posts a retry snackbar on the main dispatcher.
 */
package com.talviren.radio.talviren.android.screen.schedule.day

import androidx.lifecycle.LiveDataScope
import com.talviren.domain.schedule.GetScheduleGridForStationUseCase
import kotlinx.coroutines.withContext
import resource.DataResource as ScheduleGridResult

internal suspend fun ScheduleDayViewModel.handleUiModel(
    uiModelFlow: LiveDataScope<GetScheduleGridForStationUseCase.GetScheduleGridForStationWrapper?>,
    uiModel: ScheduleGridResult<GetScheduleGridForStationUseCase.GetScheduleGridForStationWrapper>
) {
    when (uiModel) {
        is ScheduleGridResult.Success -> uiModelFlow.emit(uiModel.data)
        is ScheduleGridResult.Empty -> withContext(coroutineDispatcherProvider.main) {
            showGridEmptyErrorSnack()
        }
        is ScheduleGridResult.Failure -> withContext(coroutineDispatcherProvider.main) {
            showDefaultErrorSnack()
        }
    }
}
