/*
 * Calls the provider on each invoke and casts its result to ViewModelStoreOwner, so null or any
 * other type throws.
 */
package com.talviren.radio.talviren.android.screen.sync

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerCastAction(private val provider: () -> Any?) : () -> ViewModelStoreOwner {
    override operator fun invoke(): ViewModelStoreOwner = provider.invoke() as ViewModelStoreOwner
}
