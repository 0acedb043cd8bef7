/*
 * Highlights section in one of three states: loading, error, or succeeded with a list of
 * diffusions; the class is sealed, so a when over it can cover every state.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

sealed class ExploreHighlightsScreenDto : ExploreScreenDto {

    /**
     * Carries no data; as a plain class, equality is by identity.
     */
    class ExploreHighlightsLoadingScreenDto : ExploreHighlightsScreenDto()

    class ExploreHighlightsErrorScreenDto : ExploreHighlightsScreenDto()

    data class ExploreHighlightsSucceedScreenDto(
        val diffusions: List<ExploreHighlightDiffusionScreenDto>
    ) : ExploreHighlightsScreenDto()

}
