/*
 * Converts favorite-show sort orders between domain values and stored keys, using each entry's
 * resolved string resource as its key. toStorageKey and fromStorageKey use the same labels, so a
 * value round-trips: NewestFirstOrder is stored as the LATEST_TO_EARLIEST label and read back as
 * NewestFirstOrder.
 */
package com.talviren.data.echoes.settings.model

import android.content.Context
import com.talviren.data.R
import com.talviren.domain.settings.model.UserPreferenceEntity.SortOrder
import javax.inject.Inject

enum class FavoriteShowOrder(val labelRes: Int) {
    EARLIEST_TO_LATEST(R.string.favorite_show_order_earliest_to_latest_value),
    LATEST_TO_EARLIEST(R.string.favorite_show_order_latest_to_earliest_value),
    BRAND(R.string.favorite_show_order_brand),
    ASCENDING_NAME(R.string.favorite_show_order_ascending_name),
    ;

    class FavoriteShowOrderMapper @Inject constructor(
        private val context: Context,
    ) {
        /**
         * Resolves through the mapper's injected Context, so it only works inside this mapper.
         */
        private fun FavoriteShowOrder.getLabel(): String {
            return context.getString(this.labelRes)
        }

        fun toStorageKey(domain: SortOrder): String {
            // The when has no else branch, so adding a SortOrder subtype requires a new branch
            // here before this compiles.
            return when (domain) {
                is SortOrder.OldestFirstOrder -> EARLIEST_TO_LATEST.getLabel()

                is SortOrder.NewestFirstOrder -> LATEST_TO_EARLIEST.getLabel()

                is SortOrder.ChannelOrder -> BRAND.getLabel()

                is SortOrder.AlphabeticalOrder -> ASCENDING_NAME.getLabel()
            }
        }

        // Unknown or missing keys fall back to oldest first
        fun fromStorageKey(storageKey: String?): SortOrder = when (storageKey) {
            // A null key matches no resolved label, so it reaches the else branch and gives
            // OldestFirstOrder.
            EARLIEST_TO_LATEST.getLabel() -> SortOrder.OldestFirstOrder
            LATEST_TO_EARLIEST.getLabel() -> SortOrder.NewestFirstOrder
            BRAND.getLabel() -> SortOrder.ChannelOrder
            ASCENDING_NAME.getLabel() -> SortOrder.AlphabeticalOrder
            else -> SortOrder.OldestFirstOrder
        }
    }
}
