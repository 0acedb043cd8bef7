package com.talviren.radio.talviren.android.screen.alphabeticalshows.tab

import androidx.paging.PagingData

import com.talviren.domain.show.usecase.GetAlphabeticalShowsUseCase.ListItem
import com.talviren.domain.utils.extension.mapWithContext
import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.model.AlphabeticalShowsTabUiModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms the PagingData from domain layer [ListItem] into UI [AlphabeticalShowsTabUiModel]
 * items. Maps a single value.
 */
class ShowsMappingCollector(
    private val downstream: FlowCollector<PagingData<AlphabeticalShowsTabUiModel>>,
    private val model: AlphabeticalShowsTabViewModel,
) : FlowCollector<PagingData<ListItem>> {
    /**
     * Each upstream PagingData is mapped with model.mapShowItem on the default dispatcher
     * of model.coroutineDispatcherProvider. The result is emitted downstream as one new PagingData
     * per upstream value.
     */
    override suspend fun emit(value: PagingData<ListItem>) {
        downstream.emit(
            value.mapWithContext(
                model.coroutineDispatcherProvider.default,
                model::mapShowItem,
            ),
        )
    }
}
