/*
 * Fetches diffusions from the Cruiser API through the injected CruiserClient, with four suspend
 * methods that look them up by id, by show, by latest date across shows, or by search term. Each
 * method sends a field selection and a list of related records to include, catches only
 * CruiserException, logs it and rethrows it wrapped in DataException. Any other exception passes
 * through unchanged. The companion holds the field selections, one shared by the three diffusion
 * lookups and a lazily built one for search.
 */
package com.talviren.data.echoes.diffusion

import com.talviren.util.ErrorLogger
import com.talviren.android.cruiserapi.common.exception.CruiserException
import com.talviren.android.cruiserapi.publicapi.model.Diffusion
import com.talviren.android.cruiserapi.publicapi.model.Manifestation
import com.talviren.android.cruiserapi.publicapi.model.ResultItem
import com.talviren.android.cruiserapi.publicapi.model.Show
import com.talviren.android.cruiserapi.publicapi.model.Taxonomy
import com.talviren.android.cruiserapi.publicapi.model.request.QueryFields
import com.talviren.android.cruiserapi.publicapi.model.request.ReqInclude
import com.talviren.android.cruiserapi.publicapi.model.request.ReqSort
import com.talviren.domain.exception.DataException
import java.util.Date
import javax.inject.Inject
import com.talviren.data.access.webservice.CruiserClient

class DiffusionDatastore @Inject constructor(private val cruiser: CruiserClient) {

    /**
     * The include array is passed as a single argument here, while the other lookups spread theirs
     * with the spread operator into a vararg parameter.
     */
    suspend fun getDiffusionsByIds(ids: List<String>): List<Diffusion> {
        try {
            return cruiser.api.getDiffusionsByIdsSuspend(
                ids,
                queryFields,
                arrayOf(
                    ReqInclude.MANIFESTATION,
                    ReqInclude.SHOW,
                    ReqInclude.SERIES,
                    ReqInclude.THEME,
                    ReqInclude.STATION
                )
            )
        } catch (e: CruiserException) {
            ErrorLogger.log("Error when getting diffusions by shows from cruiser.", e)
            // Wrapping the exception keeps the Cruiser exception as the cause, so callers only
            // need to handle DataException for API failures.
            throw DataException(e)
        }
    }

    /**
     * Paging is by offset and page size. The sort and the excludeInstanciatedDiffusions flag are
     * forwarded unchanged, so their meaning is set by the API.
     */
    suspend fun getDiffusionsByShowId(
        showId: String,
        offset: Int,
        pageSize: Int,
        sort: ReqSort,
        excludeInstanciatedDiffusions: Boolean
    ): List<Diffusion> {
        try {
            return cruiser.api.getDiffusionsByShowSortedSuspend(
                showId,
                offset,
                pageSize,
                sort,
                excludeInstanciatedDiffusions,
                queryFields,
                *arrayOf(
                    ReqInclude.MANIFESTATION,
                    ReqInclude.SHOW,
                    ReqInclude.SERIES,
                    ReqInclude.STATION,
                    ReqInclude.THEME
                )
            )
        } catch (e: CruiserException) {
            ErrorLogger.log("Error when getting diffusions by show with id: $showId from cruiser.", e)
            throw DataException(e)
        }
    }

    /**
     * Unlike getDiffusionsByShowId, paging here is by page number and items per page, and only
     * diffusions relative to the after date are asked for across all given shows.
     */
    suspend fun getLatestDiffusionsByShowIds(
        showIds: List<String>,
        itemsPerPage: Int,
        page: Int,
        after: Date
    ): List<Diffusion> {
        try {
            return cruiser.api.getLatestDiffusionsByShowsSuspend(
                showIds,
                itemsPerPage,
                page,
                after,
                queryFields,
                *arrayOf(
                    ReqInclude.MANIFESTATION,
                    ReqInclude.SHOW,
                    ReqInclude.SERIES,
                    ReqInclude.THEME,
                    ReqInclude.STATION
                )
            )
        } catch (e: CruiserException) {
            ErrorLogger.log("Error when getting latest diffusions by shows from cruiser.", e)
            throw DataException(e)
        }
    }

    /**
     * Returns ResultItem values rather than Diffusion, because the includes ask for shows, show
     * themes, diffusions and their shows and manifestations together. It uses the search field
     * set, not queryFields.
     */
    suspend fun searchDiffusionsByShowId(
        term: String,
        stationId: String,
        offset: Int,
        pageSize: Int
    ): List<ResultItem> {
        try {
            return cruiser.api.getDiffusionsBySearchKeySuspend(
                term,
                stationId,
                offset,
                pageSize,
                QUERY_FIELDS_SHOWS_AND_DIFFUSIONS_SEARCH,
                arrayOf(
                    ReqInclude.SHOW,
                    ReqInclude.SHOW_THEME,
                    ReqInclude.DIFFUSION,
                    ReqInclude.DIFFUSION_SHOW,
                    ReqInclude.DIFFUSION_MANIFESTATION,
                    ReqInclude.STATION
                )
            )
        } catch (e: CruiserException) {
            ErrorLogger.log("Error when searching diffusions by show id from cruiser.", e)
            throw DataException(e)
        }
    }

    companion object {

        /**
         * Built when the companion is first initialized and reused by every diffusion lookup. It
         * limits Diffusion, Show and Manifestation to the listed properties.
         */
        private val queryFields: QueryFields = QueryFields.get()
            .add(Diffusion::class.java, "title", "startTime", "createdTime", "mainImage", "standfirst")
            .add(Show::class.java, "title", "kind", "businessReference", "talvirenCategory", "visuals")
            .add(Manifestation::class.java, "duration", "url", "principal", "type", "mediaType", "isDeleted", "isDownloadable", "isStreamable", "mainPodcast")

        /**
         * Private and read only by QUERY_FIELDS_SHOWS_AND_DIFFUSIONS_SEARCH below. The lazy
         * delegate builds it once, on first access.
         */
        private val QUERY_FIELDS_SHOWS_SEARCH: QueryFields by lazy {
            QueryFields.get()
                .add(ResultItem::class.java, "id")
                .add(Show::class.java, "title", "kind", "visuals", "radioMetadata")
                .add(Taxonomy::class.java, "name")
        }

        val QUERY_FIELDS_SHOWS_AND_DIFFUSIONS_SEARCH: QueryFields by lazy {
            // Adds Diffusion fields, including endTime and visuals, to the show search selection.
            // The lazy delegate runs this add call once, on first access.
            QUERY_FIELDS_SHOWS_SEARCH.add(Diffusion::class.java, "title", "startTime", "endTime", "visuals")
        }
    }
}
