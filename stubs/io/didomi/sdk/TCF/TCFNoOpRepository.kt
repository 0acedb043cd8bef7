// Stand-in for the Didomi SDK's TCF variant used when IAB TCF is off (io.didomi.sdk.TCF.TCFNoOpRepository).
package io.didomi.sdk.TCF

import io.didomi.sdk.ConsentToken

class TCFNoOpRepository : TCFRepository {
    override fun buildConsentString(consentToken: ConsentToken): String? = null
}
