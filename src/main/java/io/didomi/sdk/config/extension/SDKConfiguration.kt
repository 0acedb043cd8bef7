/*
 * Translates IAB purpose ids into Didomi purpose ids, building two id maps on the configuration
 * the first time a lookup is made.
 */
package io.didomi.sdk.config.extension

import io.didomi.sdk.Purpose
import io.didomi.sdk.config.SDKConfiguration

private fun SDKConfiguration.fillPurposeIdMappings() {
    // We only need to do this if we haven't already completed it
    if (iabPurposeIdsToDidomi.isNotEmpty() || didomiPurposeIdsToIab.isNotEmpty()) {
        return
    }

    // Purposes with a null or blank iabId are skipped; a repeated iabId keeps the last purpose's
    // id.
    purposes.filter {
        !it.iabId.isNullOrBlank()
    }.forEach { purpose ->
        iabPurposeIdsToDidomi[purpose.iabId!!] = purpose.id
        didomiPurposeIdsToIab[purpose.id] = purpose.iabId!!
    }
}

internal fun SDKConfiguration.toDidomiPurposeIds(iabPurposeIds: List<String>): List<String> {
    fillPurposeIdMappings()
    // Unknown ids are dropped. For example, ["1","99"] with only "1" mapped to "cookies" gives
    // ["cookies"].
    return iabPurposeIds.filter { iabPurposeIdsToDidomi.containsKey(it) }
        .mapNotNull { iabPurposeIdsToDidomi[it] }
}
