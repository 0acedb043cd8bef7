/*
 * Screen item wrapping one highlight diffusion, which can be replaced after creation because the
 * field is a var.
 */
package com.talviren.radio.talviren.android.screen.explore.data.dto

data class ExploreHighlightScreenDto(var diffusion: ExploreHighlightDiffusionScreenDto) :
    ExploreScreenDto
