// Stand-in for the Didomi SDK's TCF v1 variant (io.didomi.sdk.TCF.TCFV1Repository): the v1 consent
// string of the IAB's public v1 format (header, 24 purpose bits, vendor bit field), written with the
// in-tree tcstring bit writer.
package io.didomi.sdk.TCF

import io.didomi.sdk.ConsentToken
import tcstring.BitWriter
import tcstring.IntIterable

class TCFV1Repository : TCFRepository {
    override fun buildConsentString(consentToken: ConsentToken): String {
        val vendors = iabIds(consentToken.enabledVendors.values.map { it.iabId })
        val maxVendorId = vendors.maxOrNull() ?: 0
        return BitWriter().apply {
            int(1, 6)
            int(consentToken.created.time / 100, 36)
            int(consentToken.updated.time / 100, 36)
            int(CMP_ID, 12)
            int(0, 12)
            int(0, 6)
            // The consent language is always EN here; the real variant writes the language shown
            // to the user.
            letters("EN")
            int(0, 12)
            bitField(IntIterable.from(iabIds(consentToken.enabledPurposes.values.map { it.iabId })), 24)
            int(maxVendorId, 16)
            bool(false) // bit field encoding
            bitField(IntIterable.from(vendors), maxVendorId)
        }.toBase64Url()
    }

    private companion object {
        const val CMP_ID = 7
    }
}
