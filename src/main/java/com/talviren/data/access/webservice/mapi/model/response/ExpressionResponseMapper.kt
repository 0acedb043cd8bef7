/*
 * Turns a raw ExpressionResponse, plus its optional concept, into an ExpressionEntity, or into
 * null when required fields are missing.
 */
package com.talviren.data.access.webservice.mapi.model.response

import javax.inject.Inject
import la.ConceptEntityTimestamp
import expression.ExpressionEntity

class ExpressionResponseMapper @Inject constructor() {

    /**
     * conceptResponse contributes only its square image URL and may be null; isFavourite and
     * timestamp are stored unchanged in a ConceptEntityTimestamp.
     */
    fun from(
        response: ExpressionResponse,
        conceptResponse: ConceptResponse?,
        isFavourite: Boolean,
        timestamp: Long,
    ): ExpressionEntity? =
        with(response) {
            // an expression without id, title, station or concept is not mapped
            if (
                id != null &&
                title != null &&
                stationId != null &&
                conceptId != null
            ) {
                // A missing startTime or durationInSeconds becomes 0L, so a response without
                // "duration" maps to a zero length, while missing image URLs stay null.
                ExpressionEntity(
                    id,
                    stationId,
                    conceptId,
                    title,
                    summary,
                    streamUrl,
                    downloadUrl,
                    startTime ?: 0L,
                    durationInSeconds ?: 0L,
                    websiteUrl,
                    assets?.mainImageUrl,
                    conceptResponse?.assets?.squareImageUrl,
                    ConceptEntityTimestamp(isFavourite, timestamp),
                )
            } else null
        }
}
