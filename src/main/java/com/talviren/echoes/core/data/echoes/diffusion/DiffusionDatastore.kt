package com.talviren.echoes.core.data.echoes.diffusion

import com.talviren.android.cruiserapi.model.Diffusion
import com.talviren.android.cruiserapi.model.Manifestation
import com.talviren.android.cruiserapi.model.Show
import com.talviren.android.cruiserapi.ws.exception.CruiserException
import com.talviren.android.cruiserapi.ws.request.QueryFields
import com.talviren.android.cruiserapi.ws.request.ReqInclude
import com.talviren.echoes.core.data.access.webservice.Cruiser
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.utils.Log
import javax.inject.Inject

/**
 * Datastore for diffusions.
 *
 * @param cruiser The [Cruiser] instance to use.
 */
class DiffusionDatastore @Inject constructor(private val cruiser: Cruiser) {

    /**
     * The LOG_TAG constant below prefixes every warning this class logs when a Cruiser call fails.
     */
    companion object {
        private val LOG_TAG = DiffusionDatastore::class.java.simpleName

        /**
         * These names are sent to Cruiser as field selectors, so each must match the API field
         * name exactly; the show title uses the same "title" key, but under a different class.
         */
        private const val FIELD_DIFFUSION_CREATED_TIME = "createdTime"
        private const val FIELD_DIFFUSION_START_TIME = "startTime"
        private const val FIELD_DIFFUSION_TITLE = "title"
        private const val FIELD_DIFFUSION_MAIN_IMAGE = "mainImage"

        private const val FIELD_SHOW_BUSINESS_REFERENCE = "businessReference"
        private const val FIELD_SHOW_TALVIREN_CATEGORY = "talvirenCategory"
        private const val FIELD_SHOW_TITLE = "title"
        private const val FIELD_SHOW_VISUALS = "visuals"

        private const val FIELD_MANIFESTATION_DURATION = "duration"
        private const val FIELD_MANIFESTATION_URL = "url"
        private const val FIELD_MANIFESTATION_PRINCIPAL = "principal"
        private const val FIELD_MANIFESTATION_TYPE = "type"
        private const val FIELD_MANIFESTATION_MEDIA_TYPE = "mediaType"
        private const val FIELD_MANIFESTATION_IS_DELETED = "isDeleted"
        private const val FIELD_MANIFESTATION_IS_DOWNLOADABLE = "isDownloadable"
        private const val FIELD_MANIFESTATION_IS_STREAMABLE = "isStreamable"

        /**
         * Built once and shared by the three list queries, so a field added here is fetched by all
         * of them. Fields not listed are not requested and may come back unset.
         */
        private val QUERY_FIELDS_FOR_DIFFUSIONS = QueryFields
            .get()
            .add(
                Diffusion::class.java,
                FIELD_DIFFUSION_TITLE,
                FIELD_DIFFUSION_START_TIME,
                FIELD_DIFFUSION_CREATED_TIME,
                FIELD_DIFFUSION_MAIN_IMAGE
            )
            .add(
                Show::class.java,
                FIELD_SHOW_TITLE,
                FIELD_SHOW_BUSINESS_REFERENCE,
                FIELD_SHOW_TALVIREN_CATEGORY,
                FIELD_SHOW_VISUALS
            )
            .add(
                Manifestation::class.java,
                FIELD_MANIFESTATION_DURATION,
                FIELD_MANIFESTATION_URL,
                FIELD_MANIFESTATION_PRINCIPAL,
                FIELD_MANIFESTATION_TYPE,
                FIELD_MANIFESTATION_MEDIA_TYPE,
                FIELD_MANIFESTATION_IS_DELETED,
                FIELD_MANIFESTATION_IS_DOWNLOADABLE,
                FIELD_MANIFESTATION_IS_STREAMABLE
            )
    }

    /**
     * Fetches a [Diffusion] by its id.
     *
     * @param diffusionId the id of the [Diffusion] to retrieve.
     * @param bodyHtmlPreset defines how we want to serve images in bodyHtml.
     * @return the [Diffusion] associated with the given id.
     */
    @Throws(DataException::class)
    fun getDiffusionById(diffusionId: String, bodyHtmlPreset: String?): Diffusion? {
        // The single-diffusion fetch takes no field list, and it also asks for the show theme that
        // the list queries leave out.
        return try {
            cruiser.api
                .getDiffusion(
                    diffusionId,
                    bodyHtmlPreset,
                    ReqInclude.SHOW,
                    ReqInclude.MANIFESTATION,
                    ReqInclude.STATION,
                    ReqInclude.SHOW_THEME
                )
        } catch (e: CruiserException) {
            // The failure is logged with the diffusion id before it is rethrown, so the id stays
            // visible even if the caller swallows the exception.
            Log.w(
                LOG_TAG,
                "Error when getting diffusion with id: $diffusionId from cruiser.",
                e
            )
            // CruiserException is wrapped in DataException so that callers depend only on the data
            // layer's exception type, with the original kept as the cause.
            throw DataException(e)
        }
    }

    /**
     * Fetches part of the [Diffusion]s of a show.
     *
     * @param showId The show ID to fetch.
     * @param limit The max number of results to return. Example:
     * <pre><code>
     * Diffusions with id = 0 to 17
     * limit = 10, offset = 0 -> returns 0, 1, 2, 3, 4, 5, 6, 7, 8, 9
     * limit = 10, offset = 8 -> returns 8, 9, 10, 11, 12, 13, 14, 15, 16, 17
     * limit = 10, offset = 29 -> returns empty list
     * </code></pre>
     * @param offset Useful to paginate our calls. Finds the number of results to offset.
     * @param hasManifestation Filter the results on [Manifestation]'s url.
     * @return A list of [Diffusion]s.
     */
    @Throws(DataException::class)
    fun getDiffusionsByShowId(
        showId: String,
        limit: Int,
        offset: Int,
        hasManifestation: Boolean
    ): List<Diffusion?>? {
        // A list call with an offset past the last result, such as offset 29 with 18 diffusions,
        // gives an empty list rather than an error.
        return try {
            // By-show queries include manifestation, show and station, but not theme, unlike the
            // multi-show queries.
            cruiser.api
                .getDiffusionsByShow(
                    showId,
                    limit,
                    offset,
                    hasManifestation,
                    QUERY_FIELDS_FOR_DIFFUSIONS,
                    ReqInclude.MANIFESTATION,
                    ReqInclude.SHOW,
                    ReqInclude.STATION
                )
        } catch (e: CruiserException) {
            // Only the show id goes into the log message; limit and offset are not recorded.
            Log.w(
                LOG_TAG,
                "Error when getting diffusions by show with id: $showId from cruiser.",
                e
            )
            // Only CruiserException is caught here; any other exception passes up unwrapped.
            throw DataException(e)
        }
    }

    /**
     * Fetches part of the [Diffusion]s of given shows.
     *
     * @param showIds The list of show IDs to fetch.
     * @param limit The max number of results to return. Example:
     * <pre><code>
     * Diffusions with id = 0 to 17
     * limit = 10, offset = 0 -> returns 0, 1, 2, 3, 4, 5, 6, 7, 8, 9
     * limit = 10, offset = 8 -> returns 8, 9, 10, 11, 12, 13, 14, 15, 16, 17
     * limit = 10, offset = 29 -> returns empty list
     * </code></pre>
     * @param offset Useful to paginate our calls. Finds the number of results to offset.
     * @param hasManifestation Filter the results on [Manifestation]'s url.
     * @return A list of [Diffusion]s.
     */
    @Throws(DataException::class)
    fun getDiffusionsByShowIds(
        showIds: List<String>,
        limit: Int,
        offset: Int,
        hasManifestation: Boolean
    ): List<Diffusion?>? {
        // All show ids are sent in one request, so limit and offset apply to the merged result and
        // not to each show.
        return try {
            // This query adds ReqInclude.THEME on top of the single-show includes.
            cruiser.api
                .getDiffusionsByShows(
                    showIds,
                    limit,
                    offset,
                    hasManifestation,
                    QUERY_FIELDS_FOR_DIFFUSIONS,
                    ReqInclude.MANIFESTATION,
                    ReqInclude.SHOW,
                    ReqInclude.THEME,
                    ReqInclude.STATION
                )
        } catch (e: CruiserException) {
            // The show id list is not logged, so the message does not say which shows failed.
            Log.w(LOG_TAG, "Error when getting diffusions by shows from cruiser.", e)
            // The caller receives DataException with the CruiserException as its cause.
            throw DataException(e)
        }
    }

    /**
     * Fetches part of the [Diffusion]s of shows included in a file on Cruiser.
     *
     * @param fileName The name of the reference of the file containing the showIds.
     * @param limit The max number of results to return. Example:
     * <pre><code>
     * Diffusions with id = 0 to 17
     * limit = 10, offset = 0 -> returns 0, 1, 2, 3, 4, 5, 6, 7, 8, 9
     * limit = 10, offset = 8 -> returns 8, 9, 10, 11, 12, 13, 14, 15, 16, 17
     * limit = 10, offset = 29 -> returns empty list
     * </code></pre>
     * @param offset Useful to paginate our calls. Finds the number of results to offset.
     * @param hasManifestation Filter the results on [Manifestation]'s url.
     * @return A list of [Diffusion]s.
     */
    @Throws(DataException::class)
    fun getDiffusionsByShowIdsFile(
        fileName: String,
        limit: Int,
        offset: Int,
        hasManifestation: Boolean
    ): List<Diffusion?>? {
        // Cruiser resolves the show ids from the named file, so the same paging rules apply as in
        // getDiffusionsByShowIds.
        return try {
            cruiser.api
                .getDiffusionsByShowIdsFile(
                    fileName,
                    limit,
                    offset,
                    hasManifestation,
                    QUERY_FIELDS_FOR_DIFFUSIONS,
                    ReqInclude.MANIFESTATION,
                    ReqInclude.SHOW,
                    ReqInclude.THEME,
                    ReqInclude.STATION
                )
        } catch (e: CruiserException) {
            // Neither the file name nor the paging values are logged, only the exception.
            Log.w(LOG_TAG, "Error when getting diffusions by show ids file from cruiser.", e)
            // Wrapping in DataException keeps this method consistent with the other fetches in
            // this class.
            throw DataException(e)
        }
    }
}
