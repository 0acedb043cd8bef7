/*
 * Converts a concept response into a concept entity, attaching a favourite flag and timestamp
 * supplied by the caller. It yields null when the response lacks an id or a title.
 */
package com.talviren.data.access.webservice.mapi.model.response

import javax.inject.Inject
import la.ConceptEntity
import la.ConceptEntityTimestamp

/**
 * Mapper to transform a [ConceptResponse] into a [ConceptEntity]
 */
class ConceptResponseMapper @Inject constructor() {

    /**
     * Id and title are the only required fields, and all other fields pass through as nullable
     * values. isSerie is true only when serieIds holds at least one id, so both null and an empty
     * list give false.
     */
    fun from(
        conceptResponse: ConceptResponse,
        isFavourite: Boolean,
        timestamp: Long,
    ): ConceptEntity? =
        if (conceptResponse.id != null && conceptResponse.title != null) {
            // The bare null goes by position to the parameter between mainImageUrl and
            // squareImageUrl, and isCoherenceSlice is always false here.
            ConceptEntity(
                id = conceptResponse.id,
                title = conceptResponse.title,
                presentationType = conceptResponse.presentationType,
                theme = conceptResponse.theme,
                websiteUrl = conceptResponse.websiteUrl,
                summary = conceptResponse.summary,
                mainImageUrl = conceptResponse.assets?.mainImageUrl,
                null,
                squareImageUrl = conceptResponse.assets?.squareImageUrl,
                stationId = conceptResponse.stationId,
                parentConceptId = conceptResponse.parentConceptId,
                isSerie = !(conceptResponse.serieIds.isNullOrEmpty()),
                isCoherenceSlice = false,
                timestamp = ConceptEntityTimestamp(isFavourite, timestamp)
            )
        } else {
            // An incomplete response becomes null instead of an exception, so callers receive no
            // entity for it.
            null
        }
}
