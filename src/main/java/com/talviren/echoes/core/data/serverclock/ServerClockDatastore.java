/*
 * Keeps the last known server clock reading and the time it was taken, persisted through
 * SharedPreferencesManager under two long keys and cached in memory. getServerClock loads the
 * cache from preferences on first use and hands out copies; setServerClock writes preferences
 * first, then the cache. Both methods lock on this datastore, so a reader never sees one field
 * updated without the other.
 */
package com.talviren.echoes.core.data.serverclock;

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager;
import com.talviren.echoes.core.data.serverclock.entity.ServerClock;

public class ServerClockDatastore {

    private static final String LOG_TAG = ServerClockDatastore.class.getSimpleName();

    private static final String SERVER_CLOCK_VALUE_MS = "SERVER_CLOCK_VALUE_MS";
    private static final String LAST_TIME_UPDATE_MS = "LAST_TIME_UPDATE_MS";


    private SharedPreferencesManager sharedPreferencesManager;
    private ServerClock serverClock;

    public ServerClockDatastore(SharedPreferencesManager sharedPreferencesManager) {
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    public synchronized ServerClock getServerClock() {

        if (serverClock == null) {
            serverClock = new ServerClock();
            // -1 is passed as the fallback for a key never stored, so before any setServerClock
            // both fields read -1.
            serverClock.setServerClockMillis(sharedPreferencesManager.getLong(SERVER_CLOCK_VALUE_MS, -1));
            serverClock.setLastTimeUpdateMillis(sharedPreferencesManager.getLong(LAST_TIME_UPDATE_MS, -1));
        }

        // A copy is returned so callers cannot change the cached clock outside the lock.
        ServerClock copy = new ServerClock();
        copy.setLastTimeUpdateMillis(serverClock.getLastTimeUpdateMillis());
        copy.setServerClockMillis(serverClock.getServerClockMillis());

        return copy;
    }

    public synchronized void setServerClock(long currentTimeMillis, long lastTimeUpdate) {

        // persist to shared prefs
        sharedPreferencesManager.storeLong(SERVER_CLOCK_VALUE_MS, currentTimeMillis);
        sharedPreferencesManager.storeLong(LAST_TIME_UPDATE_MS, lastTimeUpdate);

        // store in memory
        if (serverClock == null) {
            serverClock = new ServerClock();
        }
        serverClock.setServerClockMillis(currentTimeMillis);
        serverClock.setLastTimeUpdateMillis(lastTimeUpdate);

    }
}
