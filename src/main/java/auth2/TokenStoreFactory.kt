package auth2

import app.prefs.DataStoreFactory

class TokenStoreFactory(
    private val rfDataStoreFactory: DataStoreFactory
) {

    /**
     * Each call creates a new store over the same file; the factory's default scope is used.
     */
    fun create(): TokenStore {
        return TokenStore(
            dataStore = rfDataStoreFactory.createDataStore(
                fileName = TOKEN_STORE_FILE_NAME
            )
        )
    }

    companion object {
        private const val TOKEN_STORE_FILE_NAME = "token.preferences_pb"
    }
}
