/*
 * Consent is checked synchronously per type, while the vendor lists and whether to show the
 * consent screen are suspending lookups.
 */
package com.talviren.domain.rgpd.repository

import com.talviren.domain.rgpd.model.RgpdConsentType

/**
 * The user's consent choices (collected by the consent screen).
 */
interface RgpdRepository {
    fun hasConsent(consentType: RgpdConsentType): Boolean

    fun hasPersonalizationConsent(): Boolean

    suspend fun fetchEnabledVendors(): Set<String>

    suspend fun fetchDisabledVendors(): Set<String>

    suspend fun shouldShowRgpd(): Boolean
}
