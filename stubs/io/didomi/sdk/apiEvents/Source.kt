// Stand-in for the Didomi SDK's API event source block (io.didomi.sdk.apiEvents.Source).
package io.didomi.sdk.apiEvents

data class Source(
    val key: String,
    val type: String,
    val sdkVersion: String
)
