/*
 * Returns the owner's ViewModelStore, forcing the lazy owner on the first call and reusing it
 * afterwards.
 */
package com.talviren.radio.talviren.android.screen.template

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreProvider(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
