// Stand-in for the Didomi SDK's TCF v2 variant (io.didomi.sdk.TCF.TCFV2Repository): hands on to the
// in-tree TCF v2 encoder (tcstring.TcStringEncoder).
package io.didomi.sdk.TCF

import io.didomi.sdk.ConsentToken
import tcstring.IntIterable
import tcstring.TcStringEncoder

class TCFV2Repository : TCFRepository {
    /**
     * Unlike the Didomi SDK, this sets no vendor list version or consent language, though both are
     * fields of a TCF v2 core string.
     */
    override fun buildConsentString(consentToken: ConsentToken): String =
        TcStringEncoder()
            .created(consentToken.created)
            .lastUpdated(consentToken.updated)
            .cmpId(CMP_ID)
            .purposesConsent(iabIds(consentToken.enabledPurposes.values.map { it.iabId }))
            .purposesLITransparency(IntIterable.from(iabIds(consentToken.enabledLegitimatePurposes.values.map { it.iabId })))
            .vendorConsents(iabIds(consentToken.enabledVendors.values.map { it.iabId }))
            .vendorLegitimateInterests(IntIterable.from(iabIds(consentToken.enabledLegitimateVendors.values.map { it.iabId })))
            .encode()

    private companion object {
        const val CMP_ID = 7
    }
}
