/*
 * Loads a single show, or several shows by id, from the cruiser web service. Both calls share
 * QUERY_FIELDS_FOR_SHOWS and include the producer, theme and station, so one change to the
 * companion fields affects both results. A CruiserException is logged with a warning and rethrown
 * as DataException. The class holds no state beyond the injected client, so calls need no
 * particular order.
 */
package com.talviren.echoes.core.data.echoes.show

import com.talviren.android.cruiserapi.model.Show
import com.talviren.android.cruiserapi.ws.exception.CruiserException
import com.talviren.android.cruiserapi.ws.request.QueryFields
import com.talviren.android.cruiserapi.ws.request.ReqInclude
import com.talviren.echoes.core.data.access.webservice.Cruiser
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.utils.Log
import javax.inject.Inject

class ShowDatastore @Inject constructor(private val cruiser: Cruiser) {

    companion object {
        private val LOG_TAG = ShowDatastore::class.java.simpleName

        /**
         * Show's fields to retrieve
         */
        private const val FIELD_SHOW_TITLE = "title"
        private const val FIELD_SHOW_AIRTIME = "airtime"
        private const val FIELD_SHOW_STAND_FIRST = "standfirst"
        private const val FIELD_SHOW_VISUALS = "visuals"
        private const val FIELD_SHOW_TALVIREN_CATEGORY = "talvirenCategory"

        /**
         * Fields to retrieve for shows
         */
        private val QUERY_FIELDS_FOR_SHOWS = QueryFields
            .get()
            .add(Show::class.java, FIELD_SHOW_TITLE, FIELD_SHOW_AIRTIME, FIELD_SHOW_STAND_FIRST, FIELD_SHOW_VISUALS, FIELD_SHOW_TALVIREN_CATEGORY)
    }

    /**
     * Get show from cruiser
     */
    @Throws(DataException::class)
    fun getShow(showId: String, bodyHtmlPreset: String?): Show? {
        try {
            // bodyHtmlPreset is forwarded as given and may be null. The nullable show comes
            // straight from the API call.
            return cruiser.api.getShow(showId, bodyHtmlPreset, QUERY_FIELDS_FOR_SHOWS, ReqInclude.PRODUCER, ReqInclude.THEME, ReqInclude.STATION)
        } catch (e: CruiserException) {
            Log.w(LOG_TAG, "Error when getting show with id: $showId from cruiser.", e)
            throw DataException(e)
        }
    }

    /**
     * Get shows by ids from cruiser
     */
    @Throws(DataException::class)
    fun getShows(showIds: List<String>): List<Show>? {
        try {
            // The whole id list goes to a single getShowsByIds request, and its nullable result is
            // returned as is.
            return cruiser.api.getShowsByIds(showIds, QUERY_FIELDS_FOR_SHOWS, ReqInclude.PRODUCER, ReqInclude.THEME, ReqInclude.STATION)
        } catch (e: CruiserException) {
            // Unlike getShow, this warning names none of the requested ids, so the log shows only
            // that a batch lookup failed.
            Log.w(LOG_TAG, "Error when getting shows by ids from cruiser.", e)
            throw DataException(e)
        }

    }
}
