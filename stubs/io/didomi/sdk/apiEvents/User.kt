// Stand-in for the Didomi SDK's API event user block (io.didomi.sdk.apiEvents.User).
package io.didomi.sdk.apiEvents

data class User(
    val id: String,
    val country: String?
)
