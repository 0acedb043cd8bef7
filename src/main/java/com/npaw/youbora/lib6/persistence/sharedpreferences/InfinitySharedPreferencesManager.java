/*
 * Persists a session id, a context string and a last-active timestamp in the private
 * SharedPreferences file youbora_infinity. Every public save or get method maps to one fixed key
 * and delegates to a private string or long helper. All helpers share the single SharedPreferences
 * instance opened in the constructor. A read before any save returns the defaults: null for the
 * strings and -1 for the timestamp.
 */
package com.npaw.youbora.lib6.persistence.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class InfinitySharedPreferencesManager implements InfinityStorageContract {

    private final String PREFERENCES_FILE_NAME = "youbora_infinity";
    private final String PREFERENCES_SESSION_ID_KEY = "session_id";
    private final String PREFERENCES_CONTEXT_KEY = "context_id";
    private final String PREFERENCES_LAST_ACTIVE_KEY = "last_active_id";

    private final String STRING_DEFAULT_VALUE = null;
    /**
     * Timestamps come from currentTimeMillis and are positive, so -1 signals that saveLastActive
     * never ran.
     */
    private final Long LONG_DEFAULT_VALUE = -1L;

    private SharedPreferences sharedPreferences;

    public InfinitySharedPreferencesManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void saveSessionId(String sessionId) {
        saveString(PREFERENCES_SESSION_ID_KEY, sessionId);
    }

    @Override
    public String getSessionId() {
        return getString(PREFERENCES_SESSION_ID_KEY);
    }

    @Override
    public void saveContext(String context) {
        saveString(PREFERENCES_CONTEXT_KEY, context);
    }

    @Override
    public String getContenxt() {
        return getString(PREFERENCES_CONTEXT_KEY);
    }

    @Override
    public void saveLastActive() {
        // Records the time of the call in epoch milliseconds; callers cannot pass their own time.
        saveLong(PREFERENCES_LAST_ACTIVE_KEY, System.currentTimeMillis());
    }

    @Override
    public Long getLastActive() {
        return getLong(PREFERENCES_LAST_ACTIVE_KEY);
    }

    // region PREFERENCES HELPERS

    private void saveString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        sharedPreferences.edit()
                .putString(key, value)
                .apply();
    }

    private String getString(String key) {
        return sharedPreferences.getString(key, STRING_DEFAULT_VALUE);
    }

    private void saveLong(String key, Long value) {
        sharedPreferences.edit()
                .putLong(key, value)
                .apply();
    }

    private Long getLong(String key) {
        return sharedPreferences.getLong(key, LONG_DEFAULT_VALUE);
    }

    // endregion
}
