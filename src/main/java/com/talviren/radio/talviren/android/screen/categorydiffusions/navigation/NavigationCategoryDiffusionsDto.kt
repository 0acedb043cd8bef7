/*
 * Navigation payload that carries a category's id and two integer title values, built on
 * NavigationDto.
 */
package com.talviren.radio.talviren.android.screen.categorydiffusions.navigation

import com.talviren.radio.talviren.android.screen.base.navigator.NavigationDto

class NavigationCategoryDiffusionsDto(
    val id: Int,
    val title: Int,
    val bestOfFullTitle: Int
): NavigationDto()
