/*
 * Builds a native-ad mediation configuration from a map of server parameters and a set of
 * targeting preferences. The tests check how each preference is carried into the mediation extras
 * and what happens when it is unset or null.
 */
package com.soltebex.mediation

import com.soltebex.util.MNGGender
import com.soltebex.util.MNGPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The request's targeting reaches a mediated ad network as server parameters and extras.
@RunWith(RobolectricTestRunner::class)
class MediationConfigurationFactoryTest {

    @Test
    fun targetingBecomesMediationExtras() {
        val preference = MNGPreference().apply {
            keyword = "news"
            age = 30
            gender = MNGGender.FEMALE
            adChoicePosition = 3
        }
        val config = MediationConfigurationFactory.nativeAdMediationConfiguration(hashMapOf("unit" to "42"), preference)

        assertEquals("42", config.serverParameters.getString("unit"))
        // Numbers and enums become strings: age 30 reads "30", FEMALE reads "F", and an unset
        // location reads "{}".
        assertEquals("30", config.mediationExtras.getString(MediationExtras.AGE))
        assertEquals("news", config.mediationExtras.getString(MediationExtras.KEYWORD))
        assertEquals("F", config.mediationExtras.getString(MediationExtras.GENDER))
        assertEquals("{}", config.mediationExtras.getString(MediationExtras.LOCATION))
        assertEquals(3, config.nativeAdPreference.adChoicePosition)
    }

    @Test
    fun unsetTargetingIsLeftOutOrUnknown() {
        // Position 9 is given here, and it comes back as 4, while position 3 in the test above was
        // kept.
        val config = MediationConfigurationFactory.nativeAdMediationConfiguration(hashMapOf(), MNGPreference().apply { adChoicePosition = 9 })

        assertFalse(config.mediationExtras.containsKey(MediationExtras.AGE))
        assertEquals("U", config.mediationExtras.getString(MediationExtras.GENDER))
        assertEquals(4, config.nativeAdPreference.adChoicePosition)
        // A null preference gives an extras bundle with no keys at all, not even the unknown
        // gender.
        assertEquals(0, MediationConfigurationFactory.nativeAdMediationConfiguration(hashMapOf(), null).mediationExtras.size())
    }
}
