/*
 * Search navigation arguments: the shared-element start color and whether the transition begins at
 * a search item.
 */
package com.talviren.radio.talviren.android.screen.search.navigation

import androidx.annotation.ColorRes
import com.talviren.radio.talviren.android.screen.base.navigator.dto.NavigationDto

class NavigationSearchDto(
    @ColorRes val sharedElementStartColorResId: Int = 0,
    val isTransitionFromSearchItem: Boolean = true
) : NavigationDto()
