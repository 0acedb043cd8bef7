// Stand-in for the Didomi SDK's consent token (io.didomi.sdk.ConsentToken): the user's choices keyed
// by purpose / vendor id, read and written by the in-tree extensions (models/extension/ConsentToken.kt).
package io.didomi.sdk

import java.util.Date

class ConsentToken(
    var created: Date = Date(),
    var updated: Date = created,
    var lastSyncDate: Date? = null,
    var tcfVersion: Int = 2
) {
    val enabledPurposes = mutableMapOf<String, Purpose>()
    val disabledPurposes = mutableMapOf<String, Purpose>()
    val enabledLegitimatePurposes = mutableMapOf<String, Purpose>()
    val disabledLegitimatePurposes = mutableMapOf<String, Purpose>()
    val enabledVendors = mutableMapOf<String, Vendor>()
    val disabledVendors = mutableMapOf<String, Vendor>()
    val enabledLegitimateVendors = mutableMapOf<String, Vendor>()
    val disabledLegitimateVendors = mutableMapOf<String, Vendor>()
}
