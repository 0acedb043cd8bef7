/*
 * Adapts a flow of paged ShowScreenItem values into paged DTOs with the view model's mapper, doing
 * no analytics tracking.
 */
package com.talviren.radio.talviren.android.screen.show

import androidx.paging.PagingData
import androidx.paging.map
import com.talviren.radio.talviren.android.screen.show.data.dto.DiffusionOrShowScreenDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import zc.ShowScreenItem

class ShowTabViewModelSeriesInvokeInlinedMapClosure2x1(
    private val flow: Flow<PagingData<ShowScreenItem>>,
    private val model: ShowTabViewModel
) : Flow<PagingData<DiffusionOrShowScreenDto>> {

    override suspend fun collect(collector: FlowCollector<PagingData<DiffusionOrShowScreenDto>>) {
        // The androidx.paging map converts each item in a page with toDto.
        flow.collect { collector.emit(it.map { model.useCases.mapper().toDto(it) }) }
    }

}
