/*
 * Wraps the remote search API for a show-only search and a combined show-and-diffusion search, and
 * keeps the user's recent search inputs. Both searches send the input, paging and a fixed set of
 * requested fields and includes, log any CruiserException and rethrow it as DataException. Recent
 * inputs are saved as one string under "key_recent_search_keys" and cached in memory after the
 * first read or any write.
 */
package com.talviren.data.echoes.search

import com.talviren.android.cruiserapi.common.exception.CruiserException
import com.talviren.android.cruiserapi.publicapi.model.Diffusion
import com.talviren.android.cruiserapi.publicapi.model.ResultItem
import com.talviren.android.cruiserapi.publicapi.model.Show
import com.talviren.android.cruiserapi.publicapi.model.Taxonomy
import com.talviren.android.cruiserapi.publicapi.model.request.QueryFields
import com.talviren.android.cruiserapi.publicapi.model.request.ReqInclude
import com.talviren.domain.exception.DataException
import javax.inject.Inject
import com.talviren.data.access.local.prefs.PreferencesManager
import com.talviren.data.access.webservice.CruiserClient
import com.talviren.util.ErrorLogger
import com.talviren.echoes.core.data.utils.RecentSearchKeyUtils

class SearchDatastore @Inject constructor(
    private val cruiser: CruiserClient,
    private val sharedPreferencesManager: PreferencesManager,
) {

    /**
     * Null means not loaded yet; once the getter or setter fills it, this instance stops reading
     * preferences for recent inputs.
     */
    private var recentSearchInputs: List<String>? = null

    fun getRecentSearchInputs(): List<String> {
        // The converted list is cached even when it is empty, so later calls return it without
        // converting the stored string again.
        return recentSearchInputs ?: sharedPreferencesManager.getString("key_recent_search_keys")
            .let { RecentSearchKeyUtils.convertRecentSearchKeysToList(it) }
            .also { recentSearchInputs = it }
    }

    @Throws(DataException::class)
    fun searchShows(searchInput: String, page: Int): List<ResultItem> {
        return try {
            // Only show fields are requested here, with each show's theme and station included.
            cruiser.api.searchShows(
                searchInput,
                page,
                QUERY_FIELDS_SHOWS_SEARCH,
                ReqInclude.SHOW,
                ReqInclude.SHOW_THEME,
                ReqInclude.SHOW_STATION,
            )
        } catch (e: CruiserException) {
            ErrorLogger.log(
                "Error when getting shows results with searchInput: $searchInput from cruiser.",
                e,
            )
            // Callers only ever see DataException from this method, after the failing input has
            // been logged.
            throw DataException(e)
        }
    }

    @Throws(DataException::class)
    fun searchShowsAndDiffusions(
        searchInput: String,
        page: Int,
        pageSize: Int,
    ): List<ResultItem> {
        return try {
            // Unlike searchShows, this call takes a page size and also includes each diffusion
            // with its show, that show's station and its manifestation.
            cruiser.api.searchShowsAndDiffusions(
                searchInput,
                page,
                pageSize,
                QUERY_FIELDS_SHOWS_AND_DIFFUSIONS_SEARCH,
                ReqInclude.SHOW,
                ReqInclude.SHOW_THEME,
                ReqInclude.SHOW_STATION,
                ReqInclude.DIFFUSION,
                ReqInclude.DIFFUSION_SHOW,
                ReqInclude.DIFFUSION_SHOW_STATION,
                ReqInclude.DIFFUSION_MANIFESTATION,
            )
        } catch (e: CruiserException) {
            ErrorLogger.log(
                "Error when getting shows and diffusions results with searchInput: $searchInput from cruiser.",
                e,
            )
            throw DataException(e)
        }
    }

    fun setRecentSearchInputs(recentSearchInputs: List<String>) {
        this.recentSearchInputs = recentSearchInputs
        // Uses the same key that getRecentSearchInputs reads, and the cache is set first so the
        // next read returns this list without converting.
        sharedPreferencesManager.putString(
            "key_recent_search_keys",
            RecentSearchKeyUtils.convertSuggestionsListToString(recentSearchInputs),
        )
    }

    companion object {
        // Fields requested from the API for each search kind
        private val QUERY_FIELDS_SHOWS_SEARCH: QueryFields by lazy {
            QueryFields.get()
                .add(ResultItem::class.java, "id")
                .add(Show::class.java, "title", "type", "visuals", "radioMetadata", "kind")
                .add(Taxonomy::class.java, "name")
        }
        /**
         * Starts from the show-search fields and adds Diffusion fields, so both searches request
         * the same show fields.
         */
        private val QUERY_FIELDS_SHOWS_AND_DIFFUSIONS_SEARCH: QueryFields by lazy {
            QUERY_FIELDS_SHOWS_SEARCH
                .add(Diffusion::class.java, "title", "startTime", "endTime", "visuals", "kind")
        }
    }
}
