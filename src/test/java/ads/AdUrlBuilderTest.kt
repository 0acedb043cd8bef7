/*
 * Checks the URL that AdUrlBuilder makes from a stream URL. It combines the environment's API key,
 * the device's ad id, a GDPR flag and, when they are present, the consent string and user agent.
 * Each test builds the builder with a fixed ad id source and a lambda that supplies the consent.
 */
package ads

import advertising.AdEnvironmentId
import advertising.AdIdSource
import org.junit.Assert.assertEquals
import org.junit.Test

// A stream URL gets the ad targeting parameters the ad server reads.
class AdUrlBuilderTest {

    private val adId = object : AdIdSource {
        override fun getAdId() = "ad-id-1"
    }

    private fun builder(consent: String?) = AdUrlBuilder(
        AdEnvironmentId(),
        AdConfiguration(AdConfiguration.Environment.Production, "Player/1.0 (Linux)") { consent },
        adId
    )

    @Test
    fun streamUrlCarriesAdParameters() {
        // The existing format=aac is dropped in favour of audioformat=mp3, while station=7 is
        // kept. The consent CPc+/x= is percent-encoded to CPc%2B%2Fx%3D, and the user agent's
        // spaces, slash and parentheses are encoded too.
        val url = builder("CPc+/x=").buildUrl("https://stream.local/live.mp3?station=7&format=aac")

        assertEquals(
            "https://stream.local/live.mp3?station=7&audioformat=mp3&deviceid=ad-id-1" +
                "&apikey=YOUR_PRODUCTION_ENVIRONMENT_ID&gdpr=1&gdpr_consent=CPc%2B%2Fx%3D" +
                "&useragent=Player%2F1.0%20%28Linux%29",
            url
        )
    }

    @Test
    fun noConsentStringLeavesOnlyTheGdprFlag() {
        // With Staging the test API key is used. With a null user agent and a null consent, no
        // useragent or gdpr_consent is added, but gdpr=1 still is.
        val url = AdUrlBuilder(
            AdEnvironmentId(),
            AdConfiguration(AdConfiguration.Environment.Staging, null) { null },
            adId
        ).buildUrl("https://stream.local/live.mp3")

        assertEquals(
            "https://stream.local/live.mp3?audioformat=mp3&deviceid=ad-id-1&apikey=YOUR_TEST_ENVIRONMENT_ID&gdpr=1",
            url
        )
    }
}
