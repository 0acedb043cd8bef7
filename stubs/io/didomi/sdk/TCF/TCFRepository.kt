// Stand-in for the Didomi SDK's IAB TCF variants (io.didomi.sdk.TCF.TCFRepository), chosen by the
// in-tree RepositoryModule: builds the consent string of a consent token.
package io.didomi.sdk.TCF

import io.didomi.sdk.ConsentToken

interface TCFRepository {
    /** Null when IAB TCF is off. */
    fun buildConsentString(consentToken: ConsentToken): String?
}

/** IAB ids of the enabled entries; only IAB purposes and vendors go into a TCF string. */
internal fun iabIds(ids: Collection<String?>): List<Int> = ids.mapNotNull { it?.toIntOrNull() }
