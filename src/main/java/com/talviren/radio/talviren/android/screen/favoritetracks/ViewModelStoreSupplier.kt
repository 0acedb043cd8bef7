/*
 * Returns the lazy owner's ViewModelStore. Lazy resolves the owner only on the first call.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke() = owner.value.viewModelStore
}
