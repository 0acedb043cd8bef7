// Stand-in for the Didomi SDK's vendor model (io.didomi.sdk.Vendor): the fields the in-tree code reads.
package io.didomi.sdk

data class Vendor(
    val id: String = "",
    val iabId: String? = null,
    val name: String = "",
    val namespace: String? = null,
    val purposeIds: List<String> = emptyList(),
    val legIntPurposeIds: List<String> = emptyList()
)
