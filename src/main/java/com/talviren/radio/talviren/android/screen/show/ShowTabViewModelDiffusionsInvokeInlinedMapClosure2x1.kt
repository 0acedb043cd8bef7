/*
 * Adapts a flow of paged ShowScreenItem values into paged DTOs, running analytics side effects
 * during the mapping. Each collected PagingData is mapped through PagingDataMapper with the view
 * model's mapper, and the result is emitted downstream.
 */
package com.talviren.radio.talviren.android.screen.show

import androidx.paging.PagingData
import com.talviren.domain.utils.extension.AnalyticsExtensions
import com.talviren.radio.talviren.android.screen.show.data.dto.DiffusionOrShowScreenDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import vi.PagingDataMapper
import zc.ShowScreenItem

class ShowTabViewModelDiffusionsInvokeInlinedMapClosure2x1(
    private val flow: Flow<PagingData<ShowScreenItem>>,
    private val model: ShowTabViewModel
) : Flow<PagingData<DiffusionOrShowScreenDto>> {

    override suspend fun collect(collector: FlowCollector<PagingData<DiffusionOrShowScreenDto>>) {
        flow.collect { data ->
            val item = PagingDataMapper.map(data) { showScreenItem ->
                if (showScreenItem is ShowScreenItem.ShowItem) {
                    val showId = showScreenItem.show.id
                    AnalyticsExtensions.track(model.analytics, showId)
                }

                model
                    .useCases.mapper().toDto(showScreenItem)
                    .also { dto ->
                        if (dto is DiffusionOrShowScreenDto.Diffusion) {
                            // Only Diffusion DTOs reach onceTracker, so other DTO kinds are not
                            // recorded by it.
                            model.onceTracker.track(dto)
                        }
                    }
            }
            // One mapped PagingData is emitted for each PagingData received, in arrival order.
            collector.emit(item)
        }
    }
}
