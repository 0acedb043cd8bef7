/*
 * Returns the owner's view model store and initializes the lazy owner on the first call if it is
 * not yet set.
 */
package com.talviren.radio.talviren.android.screen.sync

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreAction(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore = owner.value.viewModelStore
}
