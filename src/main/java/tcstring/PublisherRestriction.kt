/*
 * Holds one purpose, its restriction type and its vendor set. The enum's ordinal is the 2-bit code
 * that is both written and read.
 */
package tcstring

/** Restriction types, in the order of their 2-bit code in the TC string. */
enum class RestrictionType {
    NOT_ALLOWED, REQUIRE_CONSENT, REQUIRE_LI, UNDEFINED
}

data class PublisherRestriction(
    val purposeId: Int,
    val restrictionType: RestrictionType,
    val vendorIds: IntIterable,
)
