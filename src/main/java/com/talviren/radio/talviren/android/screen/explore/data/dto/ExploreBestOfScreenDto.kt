/*
 * Gives the best-of section three possible states: loading, error, or success carrying its
 * categories. Because the class is sealed, a when over it can be exhaustive.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

sealed class ExploreBestOfScreenDto : ExploreScreenDto {
    class ExploreBestOfLoadingScreenDto : ExploreBestOfScreenDto()
    class ExploreBestOfErrorScreenDto : ExploreBestOfScreenDto()
    data class ExploreBestOfSucceedScreenDto(
        val items: List<ExploreBestOfCategoryScreenDto>,
    ) : ExploreBestOfScreenDto()
}
