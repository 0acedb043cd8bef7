/*
 * Converts a raw live-info response into a domain LiveInfo, or logs the response and returns null
 * when the refresh delay or the current item is missing. The public from reads the delay first and
 * then hands the item to the private overload. That overload collapses the three per-line id sets
 * into single ids and picks a favorite type.
 */
package com.talviren.data.access.webservice.liveapi.model

import com.talviren.domain.liveinfo.model.LiveInfo
import com.talviren.domain.liveinfo.model.LiveInfoItemEntity
import com.talviren.domain.liveinfo.model.LiveInfoItemEntity.FavoriteType
import com.talviren.util.ErrorLogger
import java.time.Instant
import javax.inject.Inject
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class LiveInfoResponseMapper @Inject constructor() {

    fun from(response: LiveInfoResponse): LiveInfo? {
        // Delay to refresh parsing
        val delayToRefresh =
            if (response.delayToRefresh != null) {
                // For example, 30000 becomes a 30-second Duration.
                response.delayToRefresh.toDuration(DurationUnit.MILLISECONDS)
            } else {
                // ERROR LOGGING
                ErrorLogger.log("from() parsing FAILED (delayToRefresh is NULL). Response = $response")
                // Returning here means a missing delay alone rejects the response, even when a
                // valid item is present.
                return null
            }

        // LiveInfoItemEntity parsing
        val now = from(response.now)
        // Can't get any data without `now`, even if we have the `delayToRefresh` info
        if (now == null) {
            // ERROR LOGGING
            ErrorLogger.log("from.now() parsing FAILED (now or now.firstLine is NULL). Response = $response")
            return null
        }

        return LiveInfo(
            now = now,
            delayToRefresh = delayToRefresh,
        )
    }

    /**
     * Only a missing item or first line rejects it; secondLine, cover, ids and times may all stay
     * null.
     */
    private fun from(response: LiveInfoItemResponse?): LiveInfoItemEntity? {
        // Mandatory field: firstLine
        if (response == null || response.firstLine == null) {
            return null
        }

        // Start and end times are read as epoch seconds, unlike delayToRefresh, which is read as
        // milliseconds.
        return LiveInfoItemEntity(
            firstLine = response.firstLine,
            secondLine = response.secondLine,
            cover = response.cover,
            conceptId = getConceptId(response),
            expressionId = getExpressionId(response),
            songId = getTrackId(response),
            favoriteType = getFavoriteType(response),
            startTime = response.startTime?.let { Instant.ofEpochSecond(it) },
            endTime = response.endTime?.let { Instant.ofEpochSecond(it) },
        )
    }

    @Suppress("RedundantNullableReturnType")
    private fun getFavoriteType(response: LiveInfoItemResponse): FavoriteType? {
        // Favorite concept takes precedence over favorite song
        val favoriteConceptId = response.secondLineConceptUuid
        // Only the first line's song id counts here, while the concept id comes from the second
        // line.
        val songId = response.firstLineSongUuid
        // With both ids set, the result is Concept; with neither set, it is null.
        return when {
            favoriteConceptId != null -> FavoriteType.Concept(id = favoriteConceptId)
            songId != null -> FavoriteType.Song(id = songId)
            else -> null
        }
    }

    private fun getConceptId(response: LiveInfoItemResponse): String? {
        val conceptIds = listOf(
            response.firstLineConceptUuid,
            response.secondLineConceptUuid,
            response.thirdLineConceptUuid,
        )

        // Ids are taken in line order, so a first-line id hides later ones; the result is null
        // only when all three are null.
        return conceptIds.firstNotNullOfOrNull { it }
    }

    private fun getTrackId(response: LiveInfoItemResponse): String? {
        val trackIds = listOf(
            response.firstLineSongUuid,
            response.secondLineSongUuid,
            response.thirdLineSongUuid,
        )

        // Same first-non-null order as getConceptId.
        return trackIds.firstNotNullOfOrNull { it }
    }

    private fun getExpressionId(response: LiveInfoItemResponse): String? {
        val expressionIds = listOf(
            response.firstLineExpressionUuid,
            response.secondLineExpressionUuid,
            response.thirdLineExpressionUuid,
        )

        // Chosen independently of the concept and song ids.
        return expressionIds.firstNotNullOfOrNull { it }
    }
}
