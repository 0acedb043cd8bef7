/*
 * Keeps a short list of recent search inputs in the datastore and runs show-only or
 * show-and-diffusion searches, turning raw results into domain entities. A search first fetches
 * items and rethrows data failures as DomainException. It then drops diffusions that lack a
 * station id, a show id or a streamable manifestation, and shows that lack a station id. The
 * remaining items are mapped with a station entity built from their station id: shows whose
 * station cannot be built are dropped silently, and diffusions whose mapping throws
 * DomainException are dropped with a debug log.
 */
package com.talviren.data.echoes.search

import com.talviren.android.cruiserapi.publicapi.utils.DiffusionUtils
import com.talviren.data.echoes.station.StationProvider
import com.talviren.domain.exception.DataException
import com.talviren.domain.exception.DomainException
import com.talviren.domain.search.usecase.SearchUseCase.SearchResult
import com.talviren.util.ErrorLogger
import search.SearchRepository
import xe.Show as ShowEntity
import javax.inject.Inject
import kotlin.Throws
import diffusion.DiffusionEntity

class SearchDataRepository @Inject constructor(
    private val searchDatastore: SearchDatastore,
    private val stationProvider: StationProvider,
    private val showEntityMapper: ShowEntity.Mapper,
    private val diffusionEntityMapper: DiffusionEntity.Mapper,
) : SearchRepository {

    override fun addRecentSearchEvent(searchInput: String) {
        val newList = searchDatastore.getRecentSearchInputs().toMutableList().apply {
            // Remove previous searches containing the input
            removeIf { it.contains(searchInput) }
            // The newest input goes first and the list is capped at five by dropping the last
            // entry; for example stored ["cat", "dog"] with input "ca" removes "cat", since it
            // contains "ca", and gives ["ca", "dog"].
            add(0, searchInput)
            if (size > 5) {
                removeAt(lastIndex)
            }
        }
        searchDatastore.setRecentSearchInputs(newList)
    }

    override fun getRecentSearches(): List<String> {
        return searchDatastore.getRecentSearchInputs()
    }

    @Throws(DomainException::class)
    override suspend fun search(searchKey: String, showsOnly: Boolean): SearchResult {
        val searchResultItems = try {
            if (showsOnly) searchDatastore.searchShows(searchKey, 20)
            else searchDatastore.searchShowsAndDiffusions(searchKey, 20, 100)

        } catch (e: DataException) {
            throw DomainException(
                "Error when trying to search shows and diffusions with searchKey $searchKey",
                e
            )
        }
        val diffusions = searchResultItems.mapNotNull {
            it.diffusion?.let { diffusion ->
                if (diffusion.station?.id.isNullOrEmpty() || diffusion.show?.id.isNullOrEmpty()
                    || !DiffusionUtils.hasStreamableManifestationAvailable(diffusion.manifestations)
                ) return@let null
                return@let diffusion
            }
        }
        val shows = searchResultItems
            .mapNotNull {
                it.show?.let { show ->
                    if (show.station?.id.isNullOrEmpty()) return@let null
                    return@let show
                }
            }

        val showEntities = shows.mapNotNull { show ->
            stationProvider.buildStationEntity(show.station.id)?.let { station ->
                showEntityMapper.map(show, station)
            }
        }

        // Unlike shows, a diffusion is still mapped when buildStationEntity returns null, because
        // the mapper receives that null directly; a DomainException from the mapper skips only
        // that one diffusion rather than failing the whole search.
        val diffusionEntities = diffusions.mapNotNull { diffusion ->
            try {
                diffusionEntityMapper.map(
                    diffusion = diffusion,
                    station = stationProvider.buildStationEntity(diffusion.station.id)
                )
            } catch (e: DomainException) {
                ErrorLogger.debug("Cannot map cruiser diffusion : ${e.message}")
                return@mapNotNull null
            }
        }

        return SearchResult(
            showEntities = showEntities,
            diffusionEntities = diffusionEntities
        )
    }
}
