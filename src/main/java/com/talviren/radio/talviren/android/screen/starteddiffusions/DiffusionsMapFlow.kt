package com.talviren.radio.talviren.android.screen.starteddiffusions

import androidx.paging.x_2

import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Exposes x_2 of Diffusion items as x_2 of StartedDiffusionListItem; each collect runs one
 * upstream collection through DiffusionsMapCollector.
 */
class DiffusionsMapFlow(
    private val flow: Flow<x_2<StartedDiffusionListItem.Diffusion>>,
    private val viewModel: StartedDiffusionsViewModel,
) : Flow<x_2<StartedDiffusionListItem>> {
    override suspend fun collect(collector: FlowCollector<x_2<StartedDiffusionListItem>>) {
        flow.collect(DiffusionsMapCollector(collector, viewModel))
    }
}
