/*
 * Sealed, so a when over a page's analytics must handle both ListContent and MapContent; the two
 * share only the id.
 */
package com.talviren.domain.analytic.model

/**
 * What a template page reports when it is viewed, named by [id]. A ListContent page carries the
 * highlights shown with the hybrid recommendation that chose them (and the station its selected
 * station module names); a MapContent page carries properties sent as they are.
 */
sealed class HybridRecommendationAnalyticsEntity {
    abstract val id: String

    /**
     * The three station fields default to null, so pages with no selected station module leave
     * them out.
     */
    data class ListContent(
        override val id: String,
        val blockId: String?,
        val blockName: String?,
        val ids: List<String>,
        val names: List<String>,
        val recommendation: String?,
        val testGroup: Boolean?,
        val wave: String?,
        val stationId: String? = null,
        val stationIsLive: Boolean? = null,
        val stationTitle: String? = null,
    ) : HybridRecommendationAnalyticsEntity()

    /**
     * Holds only string values, so the page converts any other type before building it.
     */
    data class MapContent(
        override val id: String,
        val content: Map<String, String>,
    ) : HybridRecommendationAnalyticsEntity()
}
