/*
 * Loads from the cruiser wrapper the steps around a reference date for a list of stations,
 * together with their related station, show, diffusion, track and show people. One QueryFields
 * set, built once in the companion object, lists the fields wanted for steps, diffusions, shows
 * and tracks, and every call shares it. The wrapper's result, null included, is returned
 * unchanged, and a CruiserException is logged and rethrown as DataException.
 */
package com.talviren.echoes.core.data.cruiser.step

import com.talviren.android.cruiserapi.model.Diffusion
import com.talviren.android.cruiserapi.model.Show
import com.talviren.android.cruiserapi.model.Step
import com.talviren.android.cruiserapi.model.Track
import com.talviren.android.cruiserapi.ws.exception.CruiserException
import com.talviren.android.cruiserapi.ws.request.QueryFields
import com.talviren.android.cruiserapi.ws.request.ReqInclude
import com.talviren.android.cruiserapi.ws.request.ReqStation
import com.talviren.echoes.core.data.access.webservice.Cruiser
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.utils.Log
import java.util.Date

/**
 * Datastore to access to cruiser ws.
 *
 * @param cruiser The cruiser wrapper.
 */
class CruiserStepDatastore(private val cruiser: Cruiser) {
    /**
     * Several constants hold the same string, such as title for steps, tracks, diffusions and
     * shows; each add call below pairs its names with one class, so one name selects a field on
     * several types.
     */
    companion object {
        // All fields present as string constants
        private const val FIELD_STEP_TITLE = "title"
        private const val FIELD_STEP_DEPTH = "depth"
        private const val FIELD_STEP_STATION = "station"
        private const val FIELD_STEP_START_TIME = "startTime"
        private const val FIELD_STEP_END_TIME = "endTime"
        private const val FIELD_STEP_STATION_ID = "stationId"
        private const val FIELD_STEP_EMBED_TYPE = "embedType"
        private const val FIELD_TRACK_TITLE = "title"
        private const val FIELD_TRACK_IMAGES = "images"
        private const val FIELD_TRACK_ARTISTS = "artists"
        private const val FIELD_TRACK_VIDEOS = "videos"
        private const val FIELD_TRACK_AFFILIATES = "affiliates"
        /**
         * Diffusion and show use the same five names, title, visuals, mainImage, path and
         * standfirst, but as separate constants, so editing one type's list leaves the other
         * unchanged.
         */
        private const val FIELD_DIFFUSION_TITLE = "title"
        private const val FIELD_DIFFUSION_VISUALS = "visuals"
        private const val FIELD_DIFFUSION_MAIN_IMAGE = "mainImage"
        private const val FIELD_DIFFUSION_PATH = "path"
        private const val FIELD_DIFFUSION_STANDFIRST = "standfirst"
        private const val FIELD_SHOW_TITLE = "title"
        private const val FIELD_SHOW_VISUALS = "visuals"
        private const val FIELD_SHOW_MAIN_IMAGE = "mainImage"
        private const val FIELD_SHOW_PATH = "path"
        private const val FIELD_SHOW_STANDFIRST = "standfirst"

        // Fields requested from cruiser for each included type
        private val QUERY_FIELDS_FOR_STEPS = QueryFields.get()
            .add(
                Step::class.java, FIELD_STEP_TITLE, FIELD_STEP_DEPTH, FIELD_STEP_STATION,
                FIELD_STEP_START_TIME, FIELD_STEP_END_TIME, FIELD_STEP_STATION_ID,
                FIELD_STEP_EMBED_TYPE
            )
            .add(Diffusion::class.java, FIELD_DIFFUSION_TITLE, FIELD_DIFFUSION_MAIN_IMAGE,
                FIELD_DIFFUSION_PATH, FIELD_DIFFUSION_STANDFIRST, FIELD_DIFFUSION_VISUALS)
            .add(Show::class.java, FIELD_SHOW_TITLE, FIELD_SHOW_MAIN_IMAGE, FIELD_SHOW_VISUALS,
                FIELD_SHOW_PATH, FIELD_SHOW_STANDFIRST)
            .add(Track::class.java, FIELD_TRACK_TITLE, FIELD_TRACK_IMAGES, FIELD_TRACK_ARTISTS,
                FIELD_TRACK_VIDEOS, FIELD_TRACK_AFFILIATES)
        private val LOG_TAG = CruiserStepDatastore::class.java.simpleName
    }

    /**
     * Return the steps playing now, before and after the given date
     * for the given stations from cruiser.
     *
     * @param dateTime The reference date
     * @param stations The stations for which we need the steps
     */
    @Throws(DataException::class)
    fun getStepsNowPastAndFuture(dateTime: Date?, stations: List<ReqStation>): List<Step>? {
        // Only CruiserException is caught; any other exception from the wrapper reaches the caller
        // unwrapped and unlogged.
        try {
            // Seven includes are requested, but QUERY_FIELDS_FOR_STEPS has field lists only for
            // Step, Diffusion, Show and Track, none for the station or the show producer, author
            // and staff. A null dateTime is passed on as is.
            return cruiser.api.getStepsNowPastAndFuture(
                dateTime, stations, QUERY_FIELDS_FOR_STEPS,
                ReqInclude.STATION,
                ReqInclude.SHOW,
                ReqInclude.DIFFUSION,
                ReqInclude.TRACK,
                ReqInclude.SHOW_PRODUCER,
                ReqInclude.SHOW_AUTHOR,
                ReqInclude.SHOW_STAFF
            )
        } catch (e: CruiserException) {
            Log.w(
                LOG_TAG,
                "Error when getting steps for specific stations for one day from cruiser.", e
            )
            // Callers deal only with DataException, the type declared by @Throws.
            throw DataException(e)
        }
    }
}
