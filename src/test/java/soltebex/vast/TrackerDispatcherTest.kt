/*
 * Stores a TC string under the IABTCF_TCString key of the default shared preferences. It then has
 * the singleton dispatcher fire an error tracker built from a URL template and reads back the
 * tracker's URL after the macros are filled. [ERRORCODE] becomes 400 for VAST_LINEAR_AD_ERROR,
 * [GDPRCONSENT] becomes the stored string and [APPBUNDLE] becomes the package name. With consent
 * refused, [IFA] is left as the literal macro.
 */
package soltebex.vast

import android.app.Application
import android.preference.PreferenceManager
import com.soltebex.sdk.perf.vast.util.MNGTracker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tcstring.TcStringEncoder
import vastmodel.VastError

// Tracker URLs carry the stored consent string; the advertising id goes in only with consent.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrackerDispatcherTest {

    private val context = RuntimeEnvironment.getApplication()
    private val template = "http://localhost:9/t?e=[ERRORCODE]&gdpr=[GDPRCONSENT]&ifa=[IFA]&app=[APPBUNDLE]"

    /**
     * commit writes synchronously, so the value is in place before the dispatcher reads
     * preferences.
     */
    private fun store(tcString: String) =
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("IABTCF_TCString", tcString).commit()

    private fun fire(): String {
        val tracker = MNGTracker(template)
        // Only the tracker list, the error and the context are given; the other arguments are
        // null.
        TrackerDispatcher.getInstance().trackErrors(listOf(tracker), VastError.VAST_LINEAR_AD_ERROR, null, null, context, null)
        return tracker.url
    }

    @Test
    fun refusedConsentKeepsTheAdvertisingIdOut() {
        // An encoder with no purposes or vendors set produces a string that grants no consent.
        val refused = TcStringEncoder().encode()
        store(refused)
        assertEquals("http://localhost:9/t?e=400&gdpr=$refused&ifa=[IFA]&app=${context.packageName}", fire())
    }

    @Test
    fun givenConsentAddsTheAdvertisingId() {
        // Consent to purpose 1 and vendor 7 is enough for the dispatcher to fill [IFA].
        val given = TcStringEncoder().purposesConsent(listOf(1)).vendorConsents(listOf(7)).encode()
        store(given)
        // no advertising-id service runs here, so the provider falls back to the zero id
        assertEquals(
            "http://localhost:9/t?e=400&gdpr=$given&ifa=00000000-0000-0000-0000-000000000000&app=${context.packageName}",
            fire()
        )
    }
}
