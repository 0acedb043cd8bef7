/*
 * Wraps the category list shown in the first row of the explore list.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

data class ExploreSearchAndCategoriesScreenDto(
    var categories: List<CategoryScreenDto>
) : ExploreScreenDto
