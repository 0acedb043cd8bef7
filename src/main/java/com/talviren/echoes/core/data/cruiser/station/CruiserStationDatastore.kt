package com.talviren.echoes.core.data.cruiser.station

import com.talviren.android.cruiserapi.model.Station
import com.talviren.android.cruiserapi.ws.exception.CruiserException
import com.talviren.android.cruiserapi.ws.request.ReqStation
import com.talviren.echoes.core.data.access.webservice.Cruiser
import com.talviren.echoes.core.data.exception.DataException
import com.talviren.echoes.core.utils.Log

/**
 * Datastore to access to cruiser ws.
 *
 * @param cruiser The cruiser wrapper.
 */
class CruiserStationDatastore(private val cruiser: Cruiser) {
    /**
     * This is an instance property, not a companion constant, so each datastore holds its own tag.
     */
    private val LOG_TAG = CruiserStationDatastore::class.java.simpleName

    /**
     * Return all the stations from cruiser.
     * Redirects to the wrapper of the cruiser library.
     */
    @Throws(DataException::class)
    fun getAll(): List<Station>? {
        try {
            // The result is returned as given and may be null; cruiser failures become
            // DataException.
            return cruiser.api.getAllStations()
        } catch (e: CruiserException) {
            Log.w(LOG_TAG, "Error when getting all stations from cruiser.", e)
            throw DataException(e)
        }
    }

    /**
     * Return the station with the given id from cruiser.
     *
     * @param stationId The id of the station to get
     */
    @Throws(DataException::class)
    fun getStation(stationId: String): Station? {
        try {
            // An id that ReqStation does not know fails before any request is sent.
            val station = ReqStation.valueFromId(stationId)
                ?: throw DataException("Station id unknown by cruiser: $stationId")
            return cruiser.api.getStation(station)
        } catch (e: CruiserException) {
            Log.w(LOG_TAG, "Error when getting station from cruiser.", e)
            throw DataException(e)
        }
    }
}
