/*
 * Turns each enabled or disabled id list of a ResponseConsents into a Set, for consent and
 * legitimate-interest purposes and vendors. The safe calls return null when either the group or
 * its list is null. This lets callers tell absent data apart from an empty list, and repeated ids
 * collapse into one entry.
 */
package io.didomi.sdk.utils.extension

import io.didomi.sdk.user.sync.http.ResponseConsents

/**
 * A null consentPurposes or a null disabled list both give null, not an empty set.
 */
fun ResponseConsents.disabledConsentPurposeIds(): Set<String>? {
    return consentPurposes?.disabled?.toSet()
}

fun ResponseConsents.enabledConsentPurposeIds(): Set<String>? {
    return consentPurposes?.enabled?.toSet()
}

fun ResponseConsents.disabledLIPurposeIds(): Set<String>? {
    return liPurposes?.disabled?.toSet()
}

fun ResponseConsents.enabledLIPurposeIds(): Set<String>? {
    return liPurposes?.enabled?.toSet()
}

fun ResponseConsents.disabledConsentVendorIds(): Set<String>? {
    return consentVendors?.disabled?.toSet()
}

fun ResponseConsents.enabledConsentVendorIds(): Set<String>? {
    return consentVendors?.enabled?.toSet()
}

fun ResponseConsents.disabledLIVendorIds(): Set<String>? {
    return liVendors?.disabled?.toSet()
}

fun ResponseConsents.enabledLIVendorIds(): Set<String>? {
    return liVendors?.enabled?.toSet()
}
