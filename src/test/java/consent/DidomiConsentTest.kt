package consent

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import consent.didomi.DidomiConsentRepository
import consent.didomi.DidomiProvider
import consent.didomi.OnCloseEventListener
import consent.didomi.consentModule
import io.didomi.sdk.Didomi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

// Didomi is a process-wide singleton, so the not-ready and ready states are checked in one test.
// A plain Application: the consent setup is started here as the app's start calls it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DidomiConsentTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun clickLatestDialog(button: Int) {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun initialiseCollectAndReadConsent() = runBlocking {
        val repository = DidomiConsentRepository(DidomiProvider())

        // A bad API key is logged and swallowed: the SDK stays unready and reads give null.
        initialize(app, "short-key", AnalyticsEnvironment.Production)
        assertFalse(Didomi.getInstance().isReady)
        assertNull(repository.isVendorEnabled("42"))
        assertFalse(repository.enableVendor("42"))

        initialize(app, "0123456789abcdef0123456789abcdef0123", AnalyticsEnvironment.Debug)
        assertTrue(Didomi.getInstance().isReady)
        assertEquals(true, repository.shouldCollectConsent())

        // The publisher's own vendors are written and read under the same "c:" key; the consent
        // map (read by an embed's consent update, app.update.HtmlFormUpdate) lists them without it.
        assertTrue(repository.enableVendor("partner"))
        assertEquals(true, repository.isVendorEnabled("partner"))
        assertEquals(mapOf("partner" to true), repository.getVendorStatuses())
        assertTrue(repository.enableVendor("755"))
        assertFalse(repository.enableVendor("755"))
        assertEquals(listOf(755), tcstring.TcString.decode(repository.getConsentString()!!).vendorConsent.toList())

        // The notice shown through the collector bound in the consent module ends with "disagree".
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val koin = koinApplication {
            modules(consentModule(), module { factory<Activity>(named("ACTIVITY_CONTEXT_QUALIFIER")) { activity } })
        }.koin
        val changes = launch(Dispatchers.Unconfined) { repository.observeConsentChanges().first() }
        var closed = 0
        Didomi.getInstance().addEventListener(OnCloseEventListener(Didomi.getInstance()) { closed++ })
        Didomi.getInstance().forceShowNotice(activity)
        clickLatestDialog(DialogInterface.BUTTON_NEGATIVE)
        changes.join()
        assertEquals(1, closed)
        assertEquals(false, repository.isVendorEnabled("partner"))
        assertEquals(false, repository.shouldCollectConsent())

        // Preferences: "agree to all" turns every known vendor back on; the listener is gone.
        koin.get<ConsentCollector>().showPreferences()
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(1, closed)
        assertEquals(mapOf("partner" to true, "755" to true), repository.getVendorStatuses())
        assertNotNull(koin.get<consent.ConsentRepository>().getConsentString())

        // The collector's dialog recomposed (it reads frame) while its notice shows: closed once.
        var frame by mutableIntStateOf(0)
        activity.setContent { frame.let { koin.get<ConsentCollector>().ConsentCollectionDialog { closed++ } } }
        repeat(3) { ShadowLooper.idleMainLooper(); frame++ }
        clickLatestDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(2, closed)
    }
}
