/*
 * Hands a show item and navigator to onFavoriteItemClick, always passing openIfEnabled as true.
 */
package com.talviren.radio.talviren.android.screen.search

import com.talviren.radio.talviren.android.screen.search.model.SearchItemUiModel
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

internal suspend fun SearchViewModel.startListeningToUserAuthentication(item: SearchItemUiModel.Show, navigator: AppNavigator) {
    onFavoriteItemClick(item = item, navigator = navigator, openIfEnabled = true)
}
