/*
 * Supplies CreationExtras for a ViewModel lookup, trying an explicit producer first, then the
 * owner's default extras, and finally an empty set.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasSupplier(
    private val action: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * When action is non-null its result wins and the lazy owner is never resolved.
     */
    override fun invoke() = action?.invoke()
        ?: owner.value.let {
            (it as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        }
        ?: CreationExtras.Empty
}
