/*
 * Fetches search results from the cruiser web service and keeps the user's recent search keys. A
 * search asks only for the fields in QUERY_FIELDS_FOR_SEARCH_RESULTS, and any CruiserException is
 * logged and rethrown as DataException, so callers deal with a single exception type. Recent keys
 * live in an in-memory list backed by one shared-preferences string. That list is loaded lazily on
 * the first read. A store replaces it before writing the preferences.
 */
package com.talviren.echoes.core.data.echoes.search

import com.talviren.android.cruiserapi.model.Diffusion
import com.talviren.android.cruiserapi.model.ResultItem
import com.talviren.android.cruiserapi.model.Show
import com.talviren.android.cruiserapi.model.Taxonomy
import com.talviren.android.cruiserapi.ws.exception.CruiserException
import com.talviren.android.cruiserapi.ws.request.QueryFields
import com.talviren.android.cruiserapi.ws.request.ReqInclude
import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager
import com.talviren.echoes.core.data.access.webservice.Cruiser
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.data.utils.RecentSearchKeyUtils
import com.talviren.echoes.core.utils.Log
import javax.inject.Inject

class SearchDatastore @Inject constructor(private val cruiser: Cruiser, private val sharedPreferencesManager: SharedPreferencesManager) {

    companion object {
        private val LOG_TAG = SearchDatastore::class.java.simpleName

        /**
         * Pref keys
         */
        private const val PREF_RECENT_SEARCH_KEYS = "key_recent_search_keys"

        /**
         * Diffusion's fields
         */
        private const val FIELD_SEARCH_DIFFUSION_TITLE = "title"
        private const val FIELD_SEARCH_DIFFUSION_VISUALS = "visuals"
        private const val FIELD_SEARCH_DIFFUSION_START_TIME = "startTime"
        private const val FIELD_SEARCH_DIFFUSION_END_TIME = "endTime"

        /**
         * Show's fields
         */
        private const val FIELD_SEARCH_SHOW_TITLE = "title"
        private const val FIELD_SEARCH_SHOW_VISUALS = "visuals"
        private const val FIELD_SEARCH_SHOW_RADIO_METADATA = "radioMetadata"

        /**
         * ResultItem's fields
         */
        private const val FIELD_SEARCH_RESULT_ID = "id"

        /**
         * Taxonomy's fields
         */
        private const val FIELD_SEARCH_THEME_NAME = "name"

        /**
         * Search result fields to retrieve
         */
        private val QUERY_FIELDS_FOR_SEARCH_RESULTS = QueryFields
            .get()
            .add(ResultItem::class.java, FIELD_SEARCH_RESULT_ID)
            .add(Show::class.java, FIELD_SEARCH_SHOW_TITLE, FIELD_SEARCH_SHOW_VISUALS, FIELD_SEARCH_SHOW_RADIO_METADATA)
            .add(Diffusion::class.java, FIELD_SEARCH_DIFFUSION_TITLE, FIELD_SEARCH_DIFFUSION_START_TIME, FIELD_SEARCH_DIFFUSION_END_TIME, FIELD_SEARCH_DIFFUSION_VISUALS)
            .add(Taxonomy::class.java, FIELD_SEARCH_THEME_NAME)
    }

    /**
     * Cache
     */
    private var recentSearchKeys: List<String>? = null

    /**
     * Return search results for the search key from cruiser
     */
    @Throws(DataException::class)
    fun getSearchResults(searchKey: String, limit: Int): List<ResultItem>? {
        try {
            // Besides the selected fields, the request includes related shows, show themes,
            // diffusions with their show and manifestation, and the station. The possibly null
            // list is returned to the caller unchanged.
            return cruiser.api.search(searchKey, limit, QUERY_FIELDS_FOR_SEARCH_RESULTS, ReqInclude.SHOW, ReqInclude.SHOW_THEME, ReqInclude.DIFFUSION, ReqInclude.DIFFUSION_SHOW, ReqInclude.DIFFUSION_MANIFESTATION, ReqInclude.STATION)
        } catch (e: CruiserException) {
            Log.w(LOG_TAG, "Error when getting results by search key: $searchKey from cruiser.", e)
            // The CruiserException is handed to the DataException constructor after the warning
            // above records the search key.
            throw DataException(e)
        }

    }

    /**
     * Return recent search keys from datastore
     */
    fun getRecentSearchKeys(): List<String> {
        // Preferences are read and parsed only while the cache is empty. After that, every read
        // returns the cached list, including one set by storeRecentSearchKeys.
        if (recentSearchKeys == null) {
            recentSearchKeys = RecentSearchKeyUtils.convertRecentSearchKeysToList(sharedPreferencesManager.getString(PREF_RECENT_SEARCH_KEYS))
        }
        // The cache was either filled by an earlier call or assigned just above, so the non-null
        // assertion relies on convertRecentSearchKeysToList giving a list.
        return recentSearchKeys!!
    }

    /**
     * Save recent search keys
     */
    fun storeRecentSearchKeys(recentSearchKeys: List<String>): Boolean {
        // The cache is replaced before persisting. If storeString returns false, later reads in
        // this instance still return the new list even though preferences keep the old string.
        this.recentSearchKeys = recentSearchKeys
        // The list is serialized to a single string under PREF_RECENT_SEARCH_KEYS, and the Boolean
        // result of that write is passed back to the caller.
        return sharedPreferencesManager.storeString(PREF_RECENT_SEARCH_KEYS, RecentSearchKeyUtils.convertSuggestionsListToString(recentSearchKeys))
    }
}
