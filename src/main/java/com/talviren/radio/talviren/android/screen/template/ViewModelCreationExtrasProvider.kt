/*
 * Resolves the CreationExtras for a ViewModel lookup: an explicit provider comes first, then the
 * owner's default extras, then Empty.
 */
package com.talviren.radio.talviren.android.screen.template

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class ViewModelCreationExtrasProvider(
    private val extrasProvider: (() -> CreationExtras)?,
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is forced only when extrasProvider is null.
        return extrasProvider?.invoke() ?: run {
            val current = owner.value
            return@run if (current is HasDefaultViewModelProviderFactory) {
                current.defaultViewModelCreationExtras
            } else {
                // Owners without default factory support receive no extras.
                CreationExtras.Empty
            }
        }
    }
}
