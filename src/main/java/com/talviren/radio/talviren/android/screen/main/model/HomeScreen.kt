/*
 * Lists the home tabs, each tied to its bottom navigation menu item id, and picks a tab from a
 * consume type: LIVE gives RADIO, and any other value gives PODCASTS.
 */
package com.talviren.radio.talviren.android.screen.main.model

import androidx.annotation.IdRes
import com.talviren.domain.userprofile.model.ConsumeType
import com.talviren.radio.talviren.android.R

enum class HomeScreen(@IdRes val bottomNavigationMenuItemId: Int) {
    PODCASTS(R.id.navigation_podcasts),
    RADIO(R.id.navigation_radio),
    SEARCH(R.id.navigation_browse),
    LIBRARY(R.id.navigation_library);

    object ConsumeTypeMapper {
        fun fromConsumeType(screenType: ConsumeType): HomeScreen = if (screenType == ConsumeType.LIVE) RADIO else PODCASTS
    }
}
