// Stand-in for the Didomi SDK's snapshot of the user's choices (Didomi.currentUserStatus): the
// vendor and purpose maps and the consent string that the in-tree callers read.
package io.didomi.sdk.models

data class CurrentUserStatus(
    val vendors: Map<String, Status>,
    val purposes: Map<String, Status>,
    val consentString: String,
) {
    data class Status(val id: String, val enabled: Boolean)
}
