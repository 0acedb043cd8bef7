/*
 * Lists the autoplay settings, each tied to a string resource whose value is the stored key, and
 * maps a stored key back to the domain autoplay order. Matching resolves each resource string
 * through the injected Context and compares it with the key.
 */
package com.talviren.data.echoes.settings.model

import android.content.Context
import com.talviren.data.R
import com.talviren.domain.settings.model.UserPreferenceEntity.AutoplayOrder as AutoplayOrder2
import javax.inject.Inject

enum class AutoplayOrder(val labelRes: Int) {
    ANTI_CHRONOLOGICAL(R.string.settings_display_autoplay_antichronological_entry_value),
    CHRONOLOGICAL(R.string.settings_display_autoplay_chronological_entry_value),
    DISABLED(R.string.settings_display_autoplay_disabled_entry_value),
    ;

    class AutoplayOrderMapper @Inject constructor(
        private val context: Context,
    ) {
        // Unknown keys fall back to the default order
        fun fromStorageKey(storageKey: String): AutoplayOrder2 = when (storageKey) {
            // Branches are tried top to bottom; ANTI_CHRONOLOGICAL maps to DefaultOrder, the same
            // result as an unknown key.
            context.getString(ANTI_CHRONOLOGICAL.labelRes) -> AutoplayOrder2.DefaultOrder
            context.getString(CHRONOLOGICAL.labelRes) -> AutoplayOrder2.ReversedOrder
            context.getString(DISABLED.labelRes) -> AutoplayOrder2.ShuffledOrder
            else -> AutoplayOrder2.DefaultOrder
        }
    }
}
