// Stand-in for the Didomi SDK's user status model (io.didomi.sdk.models.UserStatus), as the in-tree
// UserStatusRepository builds it. globalConsent / globalLegitimateInterest are the names the old app
// (RgpdDataRepository) reads for the raw token sets, which the repository names globalConsent... too.
package io.didomi.sdk.models

data class UserStatus(
    val purposes: Purposes,
    val vendors: Vendors,
    val userId: String,
    val createdAt: String,
    val updatedAt: String,
    val tcString: String,
    val acString: String
) {
    data class Ids(
        val enabled: Set<String>,
        val disabled: Set<String>
    )

    data class Purposes(
        val global: Ids,
        val consent: Ids,
        val legitimateInterest: Ids,
        val essentialPurposes: Set<String>
    )

    data class Vendors(
        val global: Ids,
        val consent: Ids,
        val legitimateInterest: Ids,
        val consentExceptEssentialPurposesVendors: Ids,
        val legitimateInterestExceptEssentialPurposesVendors: Ids
    ) {
        val globalConsent: Ids get() = consentExceptEssentialPurposesVendors
        val globalLegitimateInterest: Ids get() = legitimateInterestExceptEssentialPurposesVendors
    }
}
