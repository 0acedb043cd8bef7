// Stand-in for the Didomi SDK's purpose model (io.didomi.sdk.Purpose): the fields the in-tree code reads.
package io.didomi.sdk

data class Purpose(
    val id: String = "",
    val iabId: String? = null,
    val name: String = "",
    val description: String = ""
)
