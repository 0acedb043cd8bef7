/*
 * Turns a search state into a UI model and emits it from a LiveData builder scope.
 */
package com.talviren.radio.talviren.android.screen.search

import androidx.lifecycle.LiveDataScope
import com.talviren.radio.talviren.android.screen.search.SearchViewModel.SearchState
import com.talviren.radio.talviren.android.screen.search.model.SearchUiModel

private suspend fun LiveDataScope<SearchUiModel>.emitSearchItems(
    viewModel: SearchViewModel,
    searchState: SearchState,
    hideLocalButton: Boolean,
) {
    // The view model's searchUiModelMapper does the conversion and also receives the
    // hideLocalButton flag.
    emit(viewModel.useCases.searchUiModelMapper.toUiModel(searchState, hideLocalButton))
}
