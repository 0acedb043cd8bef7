/*
 * Picks the owner's default ViewModel factory when the owner offers one, otherwise the given
 * fragment's factory.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Any owner that does not implement HasDefaultViewModelProviderFactory falls back to the
     * fragment's factory.
     */
    override fun invoke() = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
