/*
 * Builds EnvironmentPreferences on a DataStore in the app's files directory, with a Debug
 * build-type default. On a fresh store the API environment is production and the push environment
 * is Debug. For each kind of environment, the test writes every value the switcher offers and
 * reads it straight back, so each setter must be visible to its getter at once. The standby key is
 * checked for both booleans.
 */
package app.environment2

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import push.BatchEnvironment
import unnamed.BuildType
import zenreto.ApiEnvironment
import java.io.File

// Debug environment switcher (N23): a fresh install runs on production (push on the build type's
// environment); every environment the switcher offers, once picked, is what the app reads back.
@RunWith(RobolectricTestRunner::class)
class EnvironmentPreferencesTest {

    @Test
    fun everyOfferedEnvironmentIsKeptOnceChosen() {
        // PreferenceDataStoreFactory.create requires the file to end in preferences_pb and throws
        // otherwise.
        val file = File(RuntimeEnvironment.getApplication().filesDir, "env.preferences_pb")
        val prefs = EnvironmentPreferences(PreferenceDataStoreFactory.create { file }, DefaultEnvironment(BuildType.Debug))
        assertEquals(ApiEnvironment.ProductionEnvironment, prefs.getZenretoEnvironment())
        assertEquals(BatchEnvironment.Debug, prefs.getBatchEnvironment())

        // Each value is set and read back before the next one, so a getter that returns a stale or
        // default value fails at the first value that differs.
        fun <T> chooseEach(values: List<T>, set: (T) -> Unit, get: () -> T) =
            values.forEach { set(it); assertEquals(it, get()) }
        with(prefs) {
            chooseEach(getAdsEnvironmentValues(), ::setAdsEnvironment, ::getAdsEnvironment)
            chooseEach(getAuthenticationEnvironmentValues(), ::setAuthenticationEnvironment, ::getAuthenticationEnvironment)
            chooseEach(getBatchEnvironmentValues(), ::setBatchEnvironment, ::getBatchEnvironment)
            // The consent value list is paired with the analytics setter and getter.
            chooseEach(getConsentEnvironmentValues(), ::setAnalyticsEnvironment, ::getAnalyticsEnvironment)
            chooseEach(getCyviVexEnvironmentValues(), ::setCyviVexEnvironment, ::getCyviVexEnvironment)
            chooseEach(getKirbyEnvironmentValues(), ::setKirbyEnvironment, ::getKirbyEnvironment)
            chooseEach(getPlayerEnvironmentValues(), ::setPlayerEnvironment, ::getPlayerEnvironment)
            chooseEach(getZenretoEnvironmentValues(), ::setZenretoEnvironment, ::getZenretoEnvironment)
            chooseEach(getAdjustEnvironmentValues(), ::setAdjustEnvironment, ::getAdjustEnvironment)
            chooseEach(listOf(true, false), ::setStandbyKey, ::getStandbyKey)
        }
    }
}
