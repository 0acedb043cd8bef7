/*
 * Supplies the creation extras for building a view model, and reads the lazy owner only when no
 * explicit extras are given.
 */
package com.talviren.radio.talviren.android.screen.sync

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The result of extrasAction must be CreationExtras or null, because any other type fails the
 * cast.
 */
class CreationExtrasAction(
    private val extrasAction: (() -> Any?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    // Explicit extras first, then the owner's defaults, else empty extras.
    override operator fun invoke(): CreationExtras = extrasAction?.invoke() as CreationExtras? ?: (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
}
