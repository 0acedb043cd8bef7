/*
 * Answers consent questions from the Didomi SDK's user status. Each consent type maps to a fixed
 * vendor id, and a vendor counts as consented when it appears in either the global or the
 * per-vendor consent enabled set. The synchronous checks return false until the SDK reports ready.
 * The suspend functions instead wait on onReady callbacks, so callers get the vendor sets or the
 * collection decision once the SDK has loaded.
 */
package com.talviren.data.echoes.rgpd

import com.talviren.domain.rgpd.model.RgpdConsentType
import com.talviren.domain.utils.extension.orFalse
import io.didomi.sdk.Didomi
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import com.talviren.domain.rgpd.repository.RgpdRepository

class RgpdDataRepository @Inject constructor(
    private val didomi: Didomi
): RgpdRepository {
    /**
     * Checking isReady first short-circuits the expression, so the user status is never read
     * before the SDK has loaded and the result stays false until then.
     */
    private fun hasVendorConsent(vendorId: String) = didomi.isReady &&
            (didomi.userStatus.vendors.globalConsent.enabled.contains(vendorId) ||
                    didomi.userStatus.vendors.consent.enabled.contains(vendorId))

    override fun hasConsent(consentType: RgpdConsentType) = when (consentType) {
        RgpdConsentType.PERSONALIZATION -> hasVendorConsent("c:rfkirby")
        RgpdConsentType.ADVERTISING -> hasVendorConsent("c:facebookc-rgacRMQm")
        RgpdConsentType.TRACKING_FIREBASE -> hasVendorConsent("c:firebasea-nWxqpUYa")
        RgpdConsentType.TRACKING_ADJUST -> hasVendorConsent("813")
        RgpdConsentType.TRACKING_AMPLITUDE -> hasVendorConsent("c:amplitude-NkiexBt3")
    }

    override fun hasPersonalizationConsent(): Boolean {
        return didomi.isReady &&
                didomi.userStatus.purposes.consent.enabled
                    .contains("select_personalized_content")
    }

    override suspend fun fetchEnabledVendors(): Set<String> {
        return suspendCancellableCoroutine<Set<String>> { cont ->
            didomi.onReady { cont.resume(didomi.userStatus.vendors.global.enabled) }
        }
    }

    override suspend fun fetchDisabledVendors(): Set<String> {
        return suspendCancellableCoroutine<Set<String>> { cont ->
            didomi.onReady { cont.resume(didomi.userStatus.vendors.global.disabled) }
        }
    }

    override suspend fun shouldShowRgpd(): Boolean {
        // withTimeoutOrNull returns null if neither callback resumes the continuation within 6000
        // ms, and that null goes through orFalse to produce the Boolean; an SDK error resumes with
        // false directly.
        return withTimeoutOrNull(6000) {
            suspendCancellableCoroutine<Boolean> { cont ->
                didomi.onReady { cont.resume(didomi.shouldUserStatusBeCollected()) }
                didomi.onError { cont.resume(false) }
            }
        }.orFalse()
    }
}
