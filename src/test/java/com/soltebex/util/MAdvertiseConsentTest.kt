/*
 * Stores consent through MAdvertiseConsent and reads it back. A second test checks that GDPR scope
 * with no consent strings throws and stores nothing.
 */
package com.soltebex.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Consent handed to the ad SDK is kept for its requests; in GDPR scope a consent string is required.
@RunWith(RobolectricTestRunner::class)
class MAdvertiseConsentTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun consentIsStoredForTheSdk() {
        MAdvertiseConsent.setConsentInformation(context, true, mapOf("iab" to "CPc"))

        val consent = MAdvertiseConsent.getConsent(context)
        assertTrue(consent.isInGdprScope)
        assertEquals(mapOf("iab" to "CPc"), consent.consentStrings)
    }

    @Test
    fun gdprScopeWithoutConsentStringIsRejected() {
        assertThrows(IllegalArgumentException::class.java) {
            MAdvertiseConsent.setConsentInformation(context, true, emptyMap())
        }
        // The failed call left nothing behind, so getConsent returns null. Robolectric gives each
        // test a fresh Application, so the consent stored by the other test is not seen here.
        assertEquals(null, MAdvertiseConsent.getConsent(context))
    }
}
