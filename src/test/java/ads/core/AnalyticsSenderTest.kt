/*
 * Runs under Robolectric so that PreferencesStore and the sender have a real application context.
 * The first test builds an ad event record with one completed server call and ends it. It hands
 * the record to the singleton AnalyticsSender, then polls the store until the sender has written
 * the event. The second test checks the helpers that split stored events into the batch to send
 * and the remainder to keep.
 */
package ads.core

import com.soltebex.util.MNGPreference
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Each ad request is recorded and stored until the event upload sends it, two events at a time.
@RunWith(RobolectricTestRunner::class)
class AnalyticsSenderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val store = PreferencesStore(context)

    @Test
    fun requestRecordIsStoredForUpload() {
        // The capping values stored for this record are asserted below as "0" and "3".
        val record = AdEventRecord(context, "/app1/interstitial", "createInterstitial", -2, 2, MNGPreference().apply { keyword = "news" })
        record.setAutoDisplay(true)
        record.addServerCall(AdServerCall("madvertise-ssp", "1").apply { begin("8"); complete("0") })
        record.end("0")

        // Sending runs asynchronously, so the loop below polls the store every 20 ms for up to 5
        // s.
        AnalyticsSender.getInstance().startSending(record, context)
        val deadline = System.currentTimeMillis() + 5000
        while (store.trackingEvents.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)

        // Stored events form a JSON array; the first element is the record written above.
        val event = JSONArray(store.trackingEvents).getJSONObject(0)
        assertEquals("/app1/interstitial", event.getString("placementId"))
        assertEquals("0", event.getString("currentCapping"))
        assertEquals("3", event.getString("maxCapping"))
        assertEquals(true, event.getBoolean("autoDisplay"))
        assertEquals("news", event.getJSONObject("preferences").getString("keyword"))
        assertEquals("madvertise-ssp", event.getJSONArray("stack").getJSONObject(0).getString("adserver"))
    }

    @Test
    fun uploadTakesTwoEventsAndDropsThemAfterwards() {
        val sender = AnalyticsSender.getInstance()
        val events = JSONArray(listOf(1, 2, 3, 4, 5))
        // With five events and a batch of two, 1 and 2 are taken for upload and 3, 4, 5 are what
        // remains stored.
        assertEquals("[1,2]", sender.takeFirst(events, 2).toString())
        assertEquals("[3,4,5]", sender.dropFirst(events, 2).toString())
    }
}
