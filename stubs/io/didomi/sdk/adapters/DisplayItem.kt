// Stand-in for the Didomi SDK's list rows (io.didomi.sdk.adapters.DisplayItem): the purpose row the
// in-tree PurposeItemViewHolder binds.
package io.didomi.sdk.adapters

sealed class DisplayItem {
    enum class PurposeItemType {
        Purpose, Category
    }

    /** status is a switch state: 0 disabled, 1 not set, 2 enabled. */
    data class PurposeDisplayItem(
        val id: String,
        val type: PurposeItemType,
        val text: String,
        val status: Int,
        val iconName: String?,
        val isEssential: Boolean
    ) : DisplayItem()
}
