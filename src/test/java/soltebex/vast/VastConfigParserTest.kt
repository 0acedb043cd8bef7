/*
 * Checks how VastConfigParser turns VAST 3.0 XML into an MNGVastConfiguration for a 320x480
 * request, and how failures reach error trackers. The success tests parse one shared inline
 * fixture and check the chosen media file, timings in milliseconds, the tracker lists and the
 * companion. The failure tests pass their own error trackers to the parser and expect null, with
 * the [ERRORCODE] macro in the tracker URL filled in. The last test sets a playback offset and
 * checks which progress trackers fire.
 */
package soltebex.vast

import org.robolectric.RuntimeEnvironment
import com.soltebex.sdk.perf.request.MNGRequestBuilder
import com.soltebex.sdk.perf.vast.util.MNGAbsoluteProgress
import com.soltebex.sdk.perf.vast.util.MNGTracker
import com.soltebex.sdk.perf.vast.util.MNGVastConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A VAST document turns into the configuration the video player reads; failures reach the error trackers.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VastConfigParserTest {

    /**
     * Every load in these tests uses this 320x480 request, so the expected media file is judged
     * against that size.
     */
    private val request = MNGRequestBuilder(RuntimeEnvironment.getApplication(), "placement", null)
        .apply { setSize(320, 480) }

    /**
     * The fixture has one inline ad: a 30 s linear creative that can be skipped at 5 s, progress
     * marks at 10 s and 20 s, three media files and one 300x250 companion.
     */
    private val inline = """
        <VAST version="3.0"><Ad id="1"><InLine>
          <Impression><![CDATA[http://localhost:9/imp]]></Impression>
          <Error>http://localhost:9/err?c=[ERRORCODE]</Error>
          <Creatives>
            <Creative><Linear skipoffset="00:00:05">
              <Duration>00:00:30.000</Duration>
              <TrackingEvents>
                <Tracking event="start">http://localhost:9/start</Tracking>
                <Tracking event="complete">http://localhost:9/complete</Tracking>
                <Tracking event="progress" offset="00:00:10">http://localhost:9/p10</Tracking>
                <Tracking event="progress" offset="00:00:20">http://localhost:9/p20</Tracking>
              </TrackingEvents>
              <VideoClicks><ClickThrough>http://localhost:9/landing</ClickThrough>
                <ClickTracking>http://localhost:9/click</ClickTracking></VideoClicks>
              <MediaFiles>
                <MediaFile type="video/webm" width="320" height="480">http://localhost:9/a.webm</MediaFile>
                <MediaFile type="video/mp4" width="1920" height="1080">http://localhost:9/big.mp4</MediaFile>
                <MediaFile type="video/mp4" width="320" height="240">http://localhost:9/small.mp4</MediaFile>
              </MediaFiles>
            </Linear></Creative>
            <Creative><CompanionAds><Companion width="300" height="250">
              <StaticResource creativeType="image/png">http://localhost:9/c.png</StaticResource>
              <CompanionClickThrough>http://localhost:9/c-landing</CompanionClickThrough>
            </Companion></CompanionAds></Creative>
          </Creatives>
        </InLine></Ad></VAST>
    """.trimIndent()

    @Test
    fun inlineAdBecomesPlayableConfiguration() {
        // The !! makes the test fail with a NullPointerException if the parser returns no
        // configuration.
        val config = VastConfigParser().load(inline, request)!!

        // The parser is expected to pick the 320x240 mp4, not the webm that matches the request
        // size exactly and not the 1920x1080 mp4.
        assertEquals("http://localhost:9/small.mp4", config.mediaFile.url)
        // 00:00:30.000 becomes 30000 ms, and the skip offset 00:00:05 becomes 5000 ms.
        assertEquals(30000, config.duration)
        assertEquals(5000, config.skipOffset)
        assertEquals("http://localhost:9/landing", config.clickThroughUrl)
        assertEquals(listOf("http://localhost:9/imp"), urls(config.impressionTrackers))
        assertEquals(listOf("http://localhost:9/click"), urls(config.clickTrackers))
        assertEquals(listOf("http://localhost:9/complete"), urls(config.completeTrackers))
        // On a successful parse the error URL is kept as written, with the [ERRORCODE] macro not
        // yet filled in.
        assertEquals(listOf("http://localhost:9/err?c=[ERRORCODE]"), urls(config.errorTrackers))
        assertTrue(config.hasCompanions())
        // The one 300x250 companion is expected to serve as both the portrait and the landscape
        // companion.
        assertEquals("http://localhost:9/c.png", config.portraitCompanion.resource.url)
        assertEquals("http://localhost:9/c-landing", config.landscapeCompanion.clickThroughUrl)
    }

    @Test
    fun adWithoutPlayableMediaGivesNoConfiguration() {
        // With the mp4 type replaced, only webm and ogg files remain, and the parser is expected
        // to find nothing playable.
        val xml = inline.replace("video/mp4", "video/ogg")
        assertNull(VastConfigParser().load(xml, request))
    }

    @Test
    fun loadWithoutDocumentGivesNoConfiguration() {
        // Calling load with no document and no request gives null instead of throwing.
        assertNull(VastConfigParser().load())
    }

    @Test
    fun emptyWrappedDocumentReportsNoAds() {
        val error = MNGTracker("http://localhost:9/err?c=[ERRORCODE]&t=[CACHEBUSTING]")
        // A VAST root with no Ad element gives null and fires the error tracker with code 303.
        assertNull(VastConfigParser(mutableListOf(error), 1).load("<VAST version=\"3.0\"/>", request))
        // Only the prefix is checked because the [CACHEBUSTING] value changes on every run.
        assertTrue(error.url.startsWith("http://localhost:9/err?c=303&t="))
        assertFalse(error.url.contains("[CACHEBUSTING]"))
        assertTrue(error.isTracked)
    }

    @Test
    fun brokenDocumentReportsParsingError() {
        val error = MNGTracker("http://localhost:9/err?c=[ERRORCODE]")
        // Unclosed XML gives null and code 100, and with no other macro the whole URL can be
        // compared.
        assertNull(VastConfigParser(mutableListOf(error), 0).load("<VAST><Ad>", request))
        assertEquals("http://localhost:9/err?c=100", error.url)
    }

    @Test
    fun progressTrackersFireOnceWhenDue() {
        val config: MNGVastConfiguration = VastConfigParser().load(inline, request)!!
        // The destructuring expects at least two absolute progress trackers, in document order: 10
        // s, then 20 s.
        val (p10, p20) = config.absoluteProgressTrackers.map { it as MNGAbsoluteProgress }
        // At 12000 ms the 10000 ms mark has passed and the 20000 ms mark has not, so only p10
        // fires.
        config.offset = 12000
        config.fireProgressTrackers()
        assertTrue(p10.isTracked)
        assertFalse(p20.isTracked)
        assertEquals("http://localhost:9/p10", p10.url)
        assertNotNull(config.mediaFile)
    }

    /**
     * Each element is cast to MNGTracker, so a list holding any other type throws
     * ClassCastException.
     */
    private fun urls(trackers: List<*>) = trackers.map { (it as MNGTracker).url }
}
