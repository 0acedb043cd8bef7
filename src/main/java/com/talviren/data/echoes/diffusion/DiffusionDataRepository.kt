/*
 * Loads diffusions from the datastore and turns them into domain entities, each carrying a station
 * entity built from its station id. The search methods first drop diffusions that have no
 * streamable manifestation or no station id, while the by-ids lookup maps everything it gets. A
 * diffusion whose mapping throws DomainException is logged and skipped, so the rest of the list
 * still comes back. Every public method rethrows DataException as DomainException.
 */
package com.talviren.data.echoes.diffusion

import com.talviren.android.cruiserapi.publicapi.model.Diffusion
import com.talviren.android.cruiserapi.publicapi.utils.DiffusionUtils
import com.talviren.data.echoes.station.StationProvider
import com.talviren.domain.exception.DataException
import com.talviren.domain.exception.DomainException
import com.talviren.util.ErrorLogger
import java.util.Calendar
import java.util.Comparator
import java.util.TimeZone
import javax.inject.Inject
import kg.DiffusionRepository
import diffusion.DiffusionEntity
import md.ReqSortParser
import com.talviren.domain.model.ConceptReleasesResponse

/**
 * DataRepository of DiffusionDto
 */
internal class DiffusionDataRepository @Inject constructor(
    private val diffusionDatastore: DiffusionDatastore,
    private val stationProvider: StationProvider,
    private val diffusionEntityMapper: DiffusionEntity.Mapper
) : DiffusionRepository {

    // Sorts diffusions by start time in descending order (most recent to least recent)
    private class StartTimeComparator : Comparator<Diffusion> {
        override fun compare(a: Diffusion, b: Diffusion): Int {
            // Negating both start times puts later diffusions first: times 200 and 100 become -200
            // and -100, so 200 sorts ahead of 100.
            return compareValues(-a.startTime, -b.startTime)
        }
    }

    private suspend fun filterAndMapToDiffusionDto(
        input: List<Diffusion>
    ): List<DiffusionEntity> =
        input.filter { DiffusionUtils.hasStreamableManifestationAvailable(it.manifestations) && !it.station?.id.isNullOrEmpty() }
            .map {
                try {
                    // The !! assertions hold because the filter above keeps only diffusions whose
                    // station id is non-null and non-empty.
                    val stationEntity = stationProvider.buildStationEntity(it.station!!.id!!)
                    diffusionEntityMapper.map(it, stationEntity)
                } catch (e: DomainException) {
                    val errorMessage = "Cannot map cruiser diffusion : ${e.message}"
                    ErrorLogger.log(errorMessage)
                    // Returning null lets mapNotNull below drop this diffusion instead of failing
                    // the whole list.
                    null
                }
            }
            .mapNotNull { it }

    override suspend fun getLatestDiffusions(
        ids: List<String>,
        limit: Int,
        offset: Int
    ): ConceptReleasesResponse {
        // get diffusions from one month ago
        val calendar =
            Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris")).apply {
                // The cutoff is one month before now in Paris time, and it is passed to the
                // datastore as a Date.
                add(Calendar.MONTH, -1)
                set(Calendar.HOUR, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
        return try {
            val diffusionList =
                diffusionDatastore.getLatestDiffusionsByShowIds(ids, limit, offset, calendar.time)
            // sort the diffusions, most recent first
            val sortedList = diffusionList.sortedWith(StartTimeComparator())
            // The end flag below counts the list before filtering, so entries dropped here do not
            // signal the end early: 30 fetched with 5 dropped still returns 25 items with the flag
            // false.
            val mappedList = filterAndMapToDiffusionDto(sortedList)
            // Fewer than 30 diffusions are taken as the end of the releases.
            ConceptReleasesResponse(mappedList, sortedList.size < 30)
        } catch (e: DataException) {
            throw DomainException("Error when trying to get new releases diffusions", e)
        }
    }

    override suspend fun searchDiffusionsByShowId(
        showId: String,
        sort: String,
        isLiveStream: String,
        query: String?,
        limit: Int,
        offset: Int
    ): ConceptReleasesResponse {
        // A blank show id is rejected before any datastore call.
        if (showId.isEmpty()) {
            throw DomainException("searchDiffusionsByShowId method without show id not implemented")
        }
        return try {
            val diffusions = if (query.isNullOrEmpty()){
                // Without a text query, the sort string is parsed and the caller's limit and
                // offset are passed straight through.
                val sortParsed = ReqSortParser.parse(sort)
                diffusionDatastore.getDiffusionsByShowId(showId, limit, offset, sortParsed, true)
            } else {
                // Text search only serves the first page; any later page logs a message and
                // returns an empty response instead of throwing.
                if (offset > 0) {
                    val errorMessage =
                        "searchDiffusionsByShowId is only used when offset = 0 for now"
                    ErrorLogger.log(errorMessage)
                    return ConceptReleasesResponse.empty()
                }
                // The search ignores the caller's limit and always asks for up to 90 results from
                // offset 0; each hit is unwrapped to its diffusion.
                diffusionDatastore.searchDiffusionsByShowId(
                    showId,
                    query,
                    90,
                    0
                ).map { it.diffusion }
            }

            val mappedDiffusions = filterAndMapToDiffusionDto(diffusions)
            ConceptReleasesResponse(mappedDiffusions, diffusions.size < 30)
        } catch (e: DataException) {
            throw DomainException("Error when trying to search diffusions by show id", e)
        }
    }

    /**
     * Unlike the search methods, this does not filter on streamability and reports no end flag;
     * results keep the datastore's order, minus any entries whose mapping failed.
     */
    override suspend fun getListOfDiffusionsByIds(ids: List<String>): List<DiffusionEntity> {
        return try {
            val diffusionList = diffusionDatastore.getDiffusionsByIds(ids)
            diffusionList.map {
                try {
                    val stationEntity = stationProvider.buildStationEntity(it.station.id!!)
                    diffusionEntityMapper.map(it, stationEntity)
                } catch (e: DomainException) {
                    val errorMessage = "Cannot map cruiser diffusion : ${e.message}"
                    ErrorLogger.log(errorMessage)
                    null
                }
            }.mapNotNull { it }
        } catch (e: DataException) {
            throw DomainException("Error when trying to get diffusions by ids: $ids", e)
        }
    }

}
