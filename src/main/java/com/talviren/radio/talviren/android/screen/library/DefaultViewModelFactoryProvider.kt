/*
 * Supplies a ViewModel factory as a function object, picking the store owner's default factory or
 * the fragment's each time it is invoked.
 */
package com.talviren.radio.talviren.android.screen.library

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

// Uses the store owner's default factory when it has one, otherwise the fragment's.
class DefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val storeOwnerProvider: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here, not at construction, delays resolving the owner until a
        // factory is first requested.
        val owner = storeOwnerProvider.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        } else {
            // A plain ViewModelStoreOwner has no default factory, so the fragment's is used.
            fragment.defaultViewModelProviderFactory
        }
    }
}
