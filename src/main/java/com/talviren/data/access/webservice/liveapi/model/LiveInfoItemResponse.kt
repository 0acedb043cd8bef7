/*
 * Holds one live item exactly as received, with nullable text, per-line concept, song and
 * expression ids, start and end times, and a cover.
 */
package com.talviren.data.access.webservice.liveapi.model

/**
 * Every field may be null; LiveInfoResponseMapper decides which gaps reject the item.
 */
data class LiveInfoItemResponse(
    val firstLine: String?,
    val firstLineConceptUuid: String?,
    val firstLineSongUuid: String?,
    val firstLineExpressionUuid: String?,
    val secondLine: String?,
    val secondLineConceptUuid: String?,
    val secondLineSongUuid: String?,
    val secondLineExpressionUuid: String?,
    val thirdLineConceptUuid: String?,
    val thirdLineSongUuid: String?,
    val thirdLineExpressionUuid: String?,
    val startTime: Long?,
    val endTime: Long?,
    val cover: String?
)
