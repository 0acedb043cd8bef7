/*
 * Checks the two start-funnel use cases against lambda-backed fakes, so each repository answer,
 * including a thrown error, is set per case. Consent collection is reported only when the consent
 * source answers true; false, null or an exception all give false. Onboarding is reported as not
 * completed only when the store answers false; true or an exception give false.
 */
package app.usecase

import app.repository.OnBoardingLayoutRepository
import consent.ConsentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

// The two flags the presenter sends with NextOnStartFunnel: a failing source must not hold the
// start funnel on the consent or onboarding screen.
class StartFunnelUseCasesTest {

    /**
     * Fake whose shouldCollectConsent answer comes from the lambda on each call, so it can also
     * throw; the other members return fixed neutral values.
     */
    private class Consent(private val answer: () -> Boolean?) : ConsentRepository {
        override suspend fun shouldCollectConsent() = answer()
        override suspend fun enableVendor(vendorId: String) = false
        override fun isVendorEnabled(vendorId: String): Boolean? = null
        override fun isPurposeEnabled(purposeId: String): Boolean? = null
        override fun getConsentString(): String? = null
        override fun observeConsentChanges(): Flow<String> = emptyFlow()
        override fun getVendorStatuses() = emptyMap<String, Boolean>()
    }

    /**
     * Fake whose completion answer comes from the lambda on each call; writing completion does
     * nothing.
     */
    private class OnBoarding(private val completed: () -> Boolean) : OnBoardingLayoutRepository {
        override suspend fun isOnboardingCompleted() = completed()
        override suspend fun setOnboardingCompleted() = Unit
        override fun observeLayout(isRum: Boolean) = error("not used here")
    }

    @Test
    fun consentIsCollectedOnlyWhenTheCmpAsksForIt() = runBlocking {
        assertEquals(true, ConsentCollectionUseCase(Consent { true }).hasConsentCollected())
        assertEquals(false, ConsentCollectionUseCase(Consent { false }).hasConsentCollected())
        assertEquals(false, ConsentCollectionUseCase(Consent { null }).hasConsentCollected())
        // A thrown error counts as no consent to collect, so the funnel is not held on the consent
        // screen.
        assertEquals(false, ConsentCollectionUseCase(Consent { error("cmp down") }).hasConsentCollected())
    }

    @Test
    fun onBoardingIsShownOnlyWhenNotCompleted() = runBlocking {
        assertEquals(true, OnBoardingNotCompletedUseCase(OnBoarding { false }).isOnBoardingNotCompleted())
        assertEquals(false, OnBoardingNotCompletedUseCase(OnBoarding { true }).isOnBoardingNotCompleted())
        // A failing store counts as completed, so onboarding is not shown.
        assertEquals(false, OnBoardingNotCompletedUseCase(OnBoarding { error("store") }).isOnBoardingNotCompleted())
    }
}
