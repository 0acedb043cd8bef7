/*
 * Sits between a flow of diffusion pages and the list's collector, and re-emits each page
 * unchanged except for its element type.
 */
package com.talviren.radio.talviren.android.screen.starteddiffusions

import androidx.paging.PagingData
import androidx.paging.map
import com.talviren.radio.talviren.android.screen.starteddiffusions.model.StartedDiffusionListItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands each page of diffusions on as rows of the list; a diffusion is a row as it is, so the
 * view model is not asked for anything.
 */
internal class DiffusionsMapCollector(
    private val downstream: FlowCollector<PagingData<StartedDiffusionListItem>>,
    @Suppress("unused") private val viewModel: StartedDiffusionsViewModel,
) : FlowCollector<PagingData<StartedDiffusionListItem.Diffusion>> {
    override suspend fun emit(value: PagingData<StartedDiffusionListItem.Diffusion>) {
        // map with an identity lambda only re-types the PagingData to the list's row type; the
        // items and their order stay as they are.
        downstream.emit(value.map { it })
    }
}
