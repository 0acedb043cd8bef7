/*
 * Checks the TCF v2 core segment in both directions. The encoder with fixed fields must produce
 * the known vector, and decoding that vector must give back every field. Long vendor lists with
 * gaps must round-trip, and decode must reject other versions and cut strings with
 * IllegalArgumentException. The tests share one encoder setup and one timestamp, so changing
 * either one means changing the vector as well.
 */
package tcstring

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// The TCF v2 core segment: field widths, both vendor encodings and publisher restrictions.
class TcStringTest {

    /**
     * The decoded created and lastUpdated both equal this value, so it must be a whole number of
     * deciseconds, the unit TCF stores.
     */
    private val date = Date(1_600_000_000_000)

    // Consent vendors {1,2,3,5} are shorter as a bit field; LI vendor 1000 as a range.
    private val vector = "CO5rKAAO5rKAAAKADBENAyCIAOAAAEAAAAqIACugfRABAfQACOgAwAIAAkA"

    /**
     * Purposes are given out of order, as (3, 1, 2), and decode as [1, 2, 3]. "en" decodes as
     * "EN", and tcfPolicyVersion decodes as 2 without ever being set.
     */
    private fun encoder() = TcStringEncoder()
        .created(date)
        .cmpId(10)
        .cmpVersion(3)
        .consentScreen(1)
        .consentLanguage("en")
        .vendorListVersion(50)
        .specialFeatureOptIns(IntIterable.of(1))
        .purposesConsent(listOf(3, 1, 2))
        .purposesLITransparency(IntIterable.of(2))
        .publisherCC("FR")
        .vendorConsents(listOf(1, 2, 3, 5))
        .vendorLegitimateInterests(IntIterable.of(1000))
        .addPublisherRestriction(PublisherRestriction(7, RestrictionType.REQUIRE_CONSENT, IntIterable.of(8, 9)))

    @Test
    fun encodesTheKnownVector() {
        assertEquals(vector, encoder().encode())
    }

    @Test
    fun decodesEveryField() {
        // A second, dot-separated segment is accepted and leaves the core fields unchanged.
        val tc = TcString.decode("$vector.YAAAAAAAAAAA")
        assertEquals(2, tc.version)
        assertEquals(date, tc.created)
        assertEquals(date, tc.lastUpdated)
        assertEquals(listOf(10, 3, 1, 50, 2), listOf(tc.cmpId, tc.cmpVersion, tc.consentScreen, tc.vendorListVersion, tc.tcfPolicyVersion))
        assertEquals("EN", tc.consentLanguage)
        assertEquals("FR", tc.publisherCC)
        assertEquals(listOf(1), tc.specialFeatureOptIns.toList())
        assertEquals(listOf(1, 2, 3), tc.purposesConsent.toList())
        assertEquals(listOf(2), tc.purposesLITransparency.toList())
        assertEquals(listOf(1, 2, 3, 5), tc.vendorConsent.toList())
        assertEquals(listOf(1000), tc.vendorLegitimateInterest.toList())
        assertEquals(listOf(PublisherRestriction(7, RestrictionType.REQUIRE_CONSENT, IntIterable.of(8, 9))), tc.publisherRestrictions)
    }

    @Test
    fun roundTripsLongVendorRanges() {
        // Drops every hundredth id from 1 to 600, which leaves 594 vendors in six runs: 1–99,
        // 101–199 and so on up to 501–599.
        val vendors = (1..600).filter { it % 100 != 0 }
        val tc = TcString.decode(TcStringEncoder().created(date).vendorConsents(vendors).encode())
        assertEquals(vendors, tc.vendorConsent.toList())
        assertTrue(tc.vendorLegitimateInterest.isEmpty())
    }

    @Test
    fun rejectsOtherVersionsAndCutStrings() {
        // Both a version-1 string and the first 20 characters of the vector must fail with
        // IllegalArgumentException, and not with any other error.
        listOf(TcStringEncoder().version(1).encode(), vector.take(20)).forEach {
            assertTrue(runCatching { TcString.decode(it) }.exceptionOrNull() is IllegalArgumentException)
        }
    }
}
