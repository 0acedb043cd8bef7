/*
 * Calls the consent builder once with fixed choices, then checks both the encoded TCF string and
 * the IABTCF_* preference keys it writes. It decodes the string to see the same choices come back.
 * A second call passes the decoded result as the previous string, and a string that is not a TC
 * string is parsed to show the result.
 */
package cmp.sender

import android.app.Application
import androidx.preference.PreferenceManager
import app.consent.model.LayoutPurpose
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tcstring.IntIterable
import tcstring.PublisherRestriction
import tcstring.RestrictionType
import tcstring.TcString

// The user's choices become a TCF v2 string and the IABTCF_* keys other SDKs read.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentStringBuilderTest {

    @Test
    fun choicesAreEncodedAndStoredInIabTcfKeys() {
        val context = RuntimeEnvironment.getApplication()
        val flexible = listOf(2, 5).map { LayoutPurpose(JSONObject().put("id", it)) }
        // The decoding below shows that 1 lands in consentScreen and 48 in vendorListVersion,
        // while cmpSdkVersion 65 becomes cmpVersion. No argument here carries the cmpId of 44.
        val encoded = ConsentStringBuilder.instance.buildConsentString(
            context, 1, "FR", 48,
            listIABPurpose = listOf(1, 3),
            listIABVendors = listOf(1, 3),
            listSpecialFeatures = listOf(2),
            listMFPurposes = flexible,
            listLGPurposes = listOf(2),
            listLGVendors = arrayListOf(4),
            listFakeVendors = emptyList(),
            cacheState = 1,
            listPurposeMNG = null,
            tcString = null,
            cmpSdkVersion = 65L,
        )

        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertEquals(encoded, prefs.getString("IABTCF_TCString", null))
        // Bit strings put id n at position n, so vendors 1 and 3 give 101 and the
        // legitimate-interest vendor 4 gives 0001.
        assertEquals("101", prefs.getString("IABTCF_VendorConsents", null))
        assertEquals("101", prefs.getString("IABTCF_PurposeConsents", null))
        assertEquals("01", prefs.getString("IABTCF_SpecialFeaturesOptIns", null))
        assertEquals("0001", prefs.getString("IABTCF_VendorLegitimateInterests", null))
        // The flexible purposes 2 and 5 set bits 2 and 5. Only purpose 5 gets a restriction key,
        // and it reads 1, matching the REQUIRE_CONSENT restriction on vendor 1 decoded below.
        assertEquals("01001", prefs.getString("IABTCF_PublisherConsent", null))
        assertEquals("1", prefs.getString("IABTCF_PublisherRestrictions5", null))
        assertEquals(44, prefs.getInt("IABTCF_CmpSdkID", 0))

        // Decoding the returned string is a round trip: every value checked below was passed to
        // the builder except cmpId.
        val tc = TcString.decode(encoded)
        assertEquals(listOf(44, 65, 48, 1), listOf(tc.cmpId, tc.cmpVersion, tc.vendorListVersion, tc.consentScreen))
        assertEquals("FR", tc.publisherCC)
        assertEquals(listOf(1, 3), tc.vendorConsent.toList())
        assertEquals(listOf(4), tc.vendorLegitimateInterest.toList())
        assertEquals(listOf(2), tc.purposesLITransparency.toList())
        // Flexible purposes 1 to 3 get no restriction.
        assertEquals(listOf(PublisherRestriction(5, RestrictionType.REQUIRE_CONSENT, IntIterable.of(1))), tc.publisherRestrictions)

        // A later save keeps the first creation date; a broken stored string reads as none.
        val again = ConsentStringBuilder.instance.buildConsentString(
            context, 1, "FR", 48, listOf(1), listOf(1), emptyList(), null, null, null, emptyList(), 1, null, tc, 65L)
        // The positional arguments above pass null for the flexible and legitimate-interest lists,
        // so the builder takes null where the first call gave lists.
        assertEquals(tc.created, TcString.decode(again).created)
        assertEquals(null, ConsentStringBuilder.instance.parseTcString("not a tc string"))
    }
}
