package com.talviren.radio.talviren.android.screen.alphabeticalshows.tab

import com.talviren.radio.talviren.android.screen.alphabeticalshows.tab.model.AlphabeticalShowsTabUiModel

import kotlinx.coroutines.CoroutineScope

import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

internal class StartListeningToUserAuthenticationCallback(
    private val model: AlphabeticalShowsTabViewModel,
    private val item: AlphabeticalShowsTabUiModel.Show,
    private val appNavigator: AppNavigator,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Always calls onShowItemFavouriteClick with true for the captured item. The CoroutineScope passed in is
     * not used.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.onShowItemFavouriteClick(item, appNavigator, true)
    }
}
