package com.talviren.android.cruiserapi.livedata.timeline;

/**
 * Provide an interface to get the depth scope concerning a specific station.
 */
public interface DepthScopeByStationProvider {
    /**
     * Returns all depth values associated for a specific station.
     *
     * @param stationId The station ID.
     * @return Return the depth scope values (not CruiserApi depth keys) for the station, null or empty array if nothing is found.
     */
    int[] getDepthScopeValuesByStation(String stationId);
}
