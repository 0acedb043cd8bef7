/*
 * Applies stored consent to two analytics SDKs after awaiting the repository. The Firebase
 * collection flag is written on every call, true or false, and Adjust is written only on a fresh
 * choice.
 */
package rgpd

import android.content.Context
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import com.talviren.domain.rgpd.model.RgpdConsentType
import com.talviren.domain.rgpd.repository.RgpdRepository
import javax.inject.Inject

class ToggleRgpdUseCase @Inject constructor(
    private val context: Context,
    private val rgpdRepository: RgpdRepository,
) {
    /**
     * Applies the user's stored consent choices to the analytics SDKs, once the consent SDK is
     * ready: Firebase Analytics collects only with its vendor's consent. [isConsentUpdate] is true
     * right after the user made or changed a choice (consent notice, settings) and false at session
     * start; on an update, Adjust is also sent the new measurement consent.
     */
    suspend operator fun invoke(isConsentUpdate: Boolean) {
        // Suspends until the consent SDK is ready; before that every consent reads as refused.
        rgpdRepository.fetchEnabledVendors()
        // Reading consent only after the fetch returns keeps the flag from being switched off by
        // the refusals reported before the SDK is ready.
        FirebaseAnalytics.getInstance(context)
            .setAnalyticsCollectionEnabled(rgpdRepository.hasConsent(RgpdConsentType.TRACKING_FIREBASE))
        // At session start Adjust is sent nothing.
        if (isConsentUpdate) {
            Adjust.trackMeasurementConsent(rgpdRepository.hasConsent(RgpdConsentType.TRACKING_ADJUST))
        }
    }
}
