/*
 * Maps each DiffusionStateInfo from a flow through the view model's mapper, together with the
 * StationDto fixed at construction, and emits the resulting DiffusionDtoWrapper into the LiveData
 * scope.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import com.talviren.domain.station.model.StationDto
import androidx.lifecycle.LiveDataScope
import fe.DiffusionStateInfo
import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val collector: LiveDataScope<DiffusionViewModel.DiffusionDtoWrapper>,
    private val viewModel: DiffusionViewModel,
    private val station: StationDto,
) :
    FlowCollector<DiffusionStateInfo> {
    override suspend fun emit(value: DiffusionStateInfo) {
        collector.emit(viewModel.dependencies.mapper().map(value, station))
    }
}
