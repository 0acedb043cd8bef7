/*
 * Wraps the domain paging flow as a cold UI paging flow: each collect subscribes to upstream
 * again, and a ShowsMappingCollector maps every emitted PagingData before it reaches the caller.
 */
package com.talviren.radio.talviren.android.screen.alphabeticalshows.tab

import androidx.paging.PagingData

import com.talviren.domain.show.usecase.GetAlphabeticalShowsUseCase.ListItem
import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.model.AlphabeticalShowsTabUiModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms the Flow<PagingData<ListItem>> into Flow<PagingData<AlphabeticalShowsTabUiModel>>
 */
class ShowsMappingFlow(
    private val upstream: Flow<PagingData<ListItem>>,
    private val model: AlphabeticalShowsTabViewModel,
) : Flow<PagingData<AlphabeticalShowsTabUiModel>> {
    override suspend fun collect(collector: FlowCollector<PagingData<AlphabeticalShowsTabUiModel>>) {
        // Suspends until upstream completes; upstream errors reach the caller unchanged.
        upstream.collect(ShowsMappingCollector(collector, model))
    }
}
