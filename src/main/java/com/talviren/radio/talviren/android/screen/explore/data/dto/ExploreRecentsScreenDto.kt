/*
 * Sealed states of the recents section: loading, error, or success carrying the recent diffusions;
 * ExploreList.setRecents turns each into a row.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

sealed class ExploreRecentsScreenDto : ExploreScreenDto {
    class ExploreRecentsLoadingScreenDto : ExploreRecentsScreenDto()

    class ExploreRecentsErrorScreenDto : ExploreRecentsScreenDto()

    data class ExploreRecentsSucceedScreenDto(
        val diffusions: List<ExploreRecentDiffusionScreenDto>
    ) : ExploreRecentsScreenDto()
}
