package com.talviren.domain.analytic.model

/**
 * What a template page's "see more" link reports when clicked: the highlight it belongs to, its
 * position and the screen.
 */
data class LinkAnalyticsEntity(
    val meaId: String?,
    val meaName: String?,
    val meaType: String?,
    val screen: String?,
    val meaPosition: Int,
)
