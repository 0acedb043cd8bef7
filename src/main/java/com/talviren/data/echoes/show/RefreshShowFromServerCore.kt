/*
 * Refreshes one show from the cruiser API and reconciles it with the copy stored through the DAO.
 * A not-found status deletes the stored row and yields NotFound, and any other API error yields an
 * Exception failure. On success the fetched concept keeps the stored pin flag and needs a
 * buildable station. It is written together with its parent show only when it differs from what is
 * stored, and it is returned combined with the station as Success.
 */
package com.talviren.data.echoes.show

import com.talviren.android.cruiserapi.common.exception.CruiserException
import com.talviren.android.cruiserapi.publicapi.model.request.ReqInclude
import java.net.HttpURLConnection.HTTP_NOT_FOUND
import com.talviren.util.ErrorLogger
import xe.Show as ShowEntity
import com.talviren.domain.show.ShowRepository
import com.talviren.domain.station.Station

private suspend fun ShowDataRepository.refreshShowFromServerCore(
    showId: String,
): ShowRepository<ShowEntity> {
    ErrorLogger.log("refreshShowFromServer with showId $showId")

    val cruiserData = try {
        cruiser.api().getShow(
            showId,
            null,
            ShowDataRepository.QUERY_FIELDS_FOR_SHOWS,
            ReqInclude.SHOW,
            ReqInclude.PRODUCER,
            ReqInclude.THEME,
            ReqInclude.STATION
        )
    } catch (e: CruiserException) {
        ErrorLogger.log("Error when getting show with id: $showId from cruiser.", e)
        return when (e.httpStatusCode) {
            HTTP_NOT_FOUND -> {
                ErrorLogger.log("Concept id: $showId is not found on cruiser.", e)
                // The stale stored row is removed before NotFound is returned.
                showDao.deleteById(showId)
                ShowRepository.Failure.NotFound
            }

            else -> ShowRepository.Failure.Exception(e)
        }
    }

    val existingShow = showDao.findById(showId)
    var showConcept =
        conceptDtoMapper.toConcept(
            cruiserData,
            isPinned = existingShow?.isPinned
        )
    // A missing station fails the refresh before anything is written.
    val station: Station = stationProvider.buildStationEntity(cruiserData.station.id)
        ?: return ShowRepository.Failure.Exception(Exception("StationDto is null!"))

    // Try to save all data - if different from the one we already had
    if (existingShow != showConcept) {
        val conceptsToInsert = buildList {
            cruiserData.show
                ?.let { parentShow ->
                    parentShow.station?.id?.let {
                        // The parent is written only when it has a station id and differs from its
                        // stored copy. It keeps its stored favorite and pin state.
                        val existingParent = showDao.findById(parentShow.id)
                        val parentConcept = conceptDtoMapper.toConcept(
                            conceptDto = parentShow,
                            favoriteState = existingParent?.favoriteState,
                            isPinned = existingParent?.isPinned
                        )
                        if (existingParent != parentConcept)
                            add(parentConcept)

                    }
                }

            // The stored favorite state replaces the fetched one only inside this branch. The
            // comparison above ran before the replacement, and when nothing differed the returned
            // concept keeps the mapper's favorite state.
            existingShow?.favoriteState?.let { favoriteState ->
                showConcept = showConcept.copy(favoriteState = favoriteState)
            }
            add(showConcept)
        }
        showDao.insertOrReplaceAll(conceptsToInsert)
    }
    return ShowRepository.Success(
        conceptDtoMapper.updateConcept(
            concept = showConcept,
            station = station
        )
    )
}
