/*
 * Sends a favorite click on a show item straight to listenUserAuthentication, passing the item and
 * navigator unchanged.
 */
package com.talviren.radio.talviren.android.screen.search

import com.talviren.radio.talviren.android.screen.search.model.SearchItemUiModel
import com.talviren.radio.talviren.android.screen.base.navigator.AppNavigator

internal suspend fun SearchViewModel.favoriteItemClick(item: SearchItemUiModel.Show, navigator: AppNavigator) {
    listenUserAuthentication(item = item, navigator = navigator)
}
