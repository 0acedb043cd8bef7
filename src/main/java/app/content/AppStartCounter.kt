/*
 * Keeps a persisted count of app starts in an integer preference; incrementing reads the stored
 * value and writes it back plus one.
 */
package app.content

import app.prefs.CounterPreference
import app.prefs.DataStoreFactory
import app.prefs.PreferenceKey
import app.repository.AppStartRepository

class AppStartCounter(
    private val dataStoreFactory: DataStoreFactory,
) : AppStartRepository {

    /**
     * Built lazily, so the factory is not called until the first read or increment.
     */
    private val appStartCount: CounterPreference by lazy { loadAppStartCount() }

    override suspend fun incrementStartCount() {
        appStartCount.writeValue(appStartCount.readValue() + 1)
    }

    override suspend fun getStartCount(): Int {
        return appStartCount.readValue()
    }

    private fun loadAppStartCount(): CounterPreference {
        return dataStoreFactory.createIntPreference(PreferenceKey.APP_START_COUNT)
    }
}
