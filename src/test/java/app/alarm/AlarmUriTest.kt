/*
 * Round-trips an alarm id through AlarmUriBuilder and AlarmUriParser, and checks the parser's
 * default when no id is found.
 */
package app.alarm

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The alarm's id travels in the deeplink the scheduler sets and comes back out in the receiver.
@RunWith(RobolectricTestRunner::class)
class AlarmUriTest {

    private val builder = AlarmUriBuilder(AlarmDataConfiguration("talviren://alarm", "MainActivity", "Alarm"))

    @Test
    fun idSurvivesTheDeeplink() {
        val uri = builder.buildUri("7 am/weekdays")
        // The space becomes %20 and the slash becomes %2F, and the parser decodes both back.
        assertEquals("talviren://alarm?id=7%20am%2Fweekdays", uri.toString())
        assertEquals("7 am/weekdays", AlarmUriParser.getIdParam(uri))
    }

    @Test
    fun missingIdFallsBackToFirstAlarm() {
        // A null URI and a URI with no id query both give "1".
        assertEquals("1", AlarmUriParser.getIdParam(null))
        assertEquals("1", AlarmUriParser.getIdParam(Uri.parse("talviren://alarm")))
    }
}
