package com.talviren.radio.talviren.android.screen.starteddiffusions

import androidx.paging.PagingData

import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes PagingData of Diffusion items as PagingData of StartedDiffusionListItem; each collect runs one
 * upstream collection through DiffusionsMapCollector.
 */
class DiffusionsMapFlow(
    private val flow: Flow<PagingData<StartedDiffusionListItem.Diffusion>>,
    private val viewModel: StartedDiffusionsViewModel,
) : Flow<PagingData<StartedDiffusionListItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<StartedDiffusionListItem>>) {
        flow.collect(DiffusionsMapCollector(collector, viewModel))
    }
}
