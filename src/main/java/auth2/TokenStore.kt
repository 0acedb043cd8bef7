/*
 * Stores an access token, a refresh token and a uuid as string entries in one Preferences
 * DataStore. Reads take the current snapshot through first(); writes run inside edit, and
 * saveTokens and clear change several keys in one edit.
 */
package auth2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

class TokenStore(
    private val dataStore: DataStore<Preferences>
) {

    suspend fun saveTokens(accessToken: String, refreshToken: String): Preferences {
        // Returns the Preferences snapshot after both writes.
        return dataStore.edit { prefs ->
            prefs[accessTokenKey] = accessToken
            prefs[refreshTokenKey] = refreshToken
        }
    }

    suspend fun saveUuid(uuid: String) {
        dataStore.edit { prefs -> prefs[uuidKey] = uuid }
    }

    suspend fun getUuid(): String? {
        // Returns null when no uuid was saved or after clear.
        return dataStore.data.first()[uuidKey]
    }

    suspend fun saveAccessToken(accessToken: String) {
        dataStore.edit { prefs -> prefs[accessTokenKey] = accessToken }
    }

    suspend fun saveRefreshToken(refreshToken: String) {
        dataStore.edit { prefs -> prefs[refreshTokenKey] = refreshToken }
    }

    suspend fun getAccessToken(): String? {
        return dataStore.data.first()[accessTokenKey]
    }

    suspend fun getRefreshToken(): String? {
        return dataStore.data.first()[refreshTokenKey]
    }

    suspend fun clear(): Preferences {
        // Removing an absent key does nothing, so clearing an empty store succeeds.
        return dataStore.edit { prefs ->
            prefs.remove(accessTokenKey)
            prefs.remove(refreshTokenKey)
            prefs.remove(uuidKey)
        }
    }

    companion object {
        /**
         * These names identify the stored entries; renaming one leaves saved values unreachable.
         */
        val accessTokenKey: Preferences.Key<String> = stringPreferencesKey("access_token")
        val refreshTokenKey: Preferences.Key<String> = stringPreferencesKey("refresh_token")
        val uuidKey: Preferences.Key<String> = stringPreferencesKey("uuid")
    }
}
