/*
 * Delegates to the wrapped owner function on every call, so nothing is cached here.
 */
package com.talviren.radio.talviren.android.screen.favoritetracks

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerSupplier(
    private val owner: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner.invoke()
}
