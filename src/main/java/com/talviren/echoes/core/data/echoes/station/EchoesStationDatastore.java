/*
 * Keeps an in-memory map of stations keyed by RefStation, loaded lazily through the DAO on first
 * read and written back through it on save. Every public method locks on the instance, so a lazy
 * load, a read and a full replace never interleave. A null map means not loaded yet, while an
 * empty map means loaded with no stations; reads trigger syncFromDatabase only in the null case.
 * DAO failures are logged and rethrown as DataException.
 */
package com.talviren.echoes.core.data.echoes.station;

import com.talviren.echoes.core.data.echoes.station.dao.EchoesStationDao;
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.exception.DataException;
import com.talviren.echoes.core.data.exception.DataNotFoundException;
import com.talviren.echoes.core.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EchoesStationDatastore {

    private static final String LOG_TAG = "EchoesStationDatastore";

    private final EchoesStationDao echoesStationDao;
    /**
     * Read and written only inside synchronized(this); the null-versus-empty distinction drives
     * the lazy load.
     */
    private Map<RefStation, EchoesStation> stationsMap;

    @Inject
    public EchoesStationDatastore(EchoesStationDao echoesStationDao) {
        this.echoesStationDao = echoesStationDao;
    }

    public boolean isEmpty() throws DataException {
        synchronized (this) {
            if (stationsMap == null) {
                syncFromDatabase();
            }
            return stationsMap.isEmpty();
        }
    }

    public List<EchoesStation> getAll() throws DataException {
        synchronized (this) {
            if (stationsMap == null) {
                syncFromDatabase();
            }
            // Returns a copy, so callers can change the list without touching the cache. The order
            // follows HashMap iteration, not database order.
            return new ArrayList<>(stationsMap.values());
        }
    }

    public EchoesStation get(RefStation refStation) throws DataException {
        synchronized (this) {
            if (stationsMap == null) {
                syncFromDatabase();
            }
            // HashMap allows a null key, and syncFromDatabase stores rows without filtering a null
            // RefStation, so get(null) can succeed after a load.
            if (!stationsMap.containsKey(refStation)) {
                throw new DataNotFoundException("Cannot find station: " + refStation);
            }
            return stationsMap.get(refStation);
        }
    }

    /**
     * Replaces the cache instead of merging it. For example, a cache of {A,B} saved with [B',C]
     * becomes {B',C}. A null list empties the cache. Rows already in the database but missing from
     * the new list are not deleted, because syncToDatabase only inserts.
     */
    public void saveStations(List<EchoesStation> stations) throws DataException {
        synchronized (this) {
            if (stationsMap == null) {
                stationsMap = new HashMap<>();
            }
            stationsMap.clear();
            if (stations != null) {
                for (EchoesStation station : stations) {
                    if (station.getRefStation() == null) {
                        Log.w(LOG_TAG, "Cannot save station with null RefStation.");
                        continue;
                    }
                    stationsMap.put(station.getRefStation(), station);
                }
            }
            // Runs under the lock, so no reader sees the new cache before the write is tried. If
            // the write throws, the cache still holds the new stations.
            syncToDatabase();
        }
    }

    /**
     * Called only with the lock held. A null list from the DAO leaves an empty but loaded map, so
     * later reads do not retry.
     */
    private void syncFromDatabase() throws DataException {
        try {
            if (stationsMap == null) {
                stationsMap = new HashMap<>();
            }
            // Cleared before the read; a failing DAO call resets the map to null, so later calls
            // retry the load.
            stationsMap.clear();
            List<EchoesStation> stations = echoesStationDao.getAll();
            if (stations == null) {
                return;
            }

            Log.v(LOG_TAG, "syncFromDatabase - count: " + stations.size());
            for (EchoesStation station : stations) {
                // Null rows are dropped. Two rows with the same RefStation leave only the later
                // one in the map.
                if (station != null) {
                    stationsMap.put(station.getRefStation(), station);
                }
            }
        } catch (Exception e) {
            stationsMap = null;
            Log.w(LOG_TAG, "Error when trying to sync data from database.", e);
            throw new DataException(e);
        }
    }

    /**
     * An empty map writes nothing, so saving an empty list clears only the cache. Each station
     * goes in its own insertStations call and so its own transaction, and a failure partway leaves
     * the earlier stations written.
     */
    private void syncToDatabase() throws DataException {
        try {
            if (stationsMap == null || stationsMap.isEmpty()) {
                return;
            }

            Log.v(LOG_TAG, "syncToDatabase - count: " + stationsMap.size());
            for (EchoesStation echoesStation : stationsMap.values()) {
                echoesStationDao.insertStations(echoesStation);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "Error when trying to sync data to database.", e);
            throw new DataException(e);
        }
    }
}
