/*
 * Casts the supplier's result to ViewModelStoreOwner; a result that is not an owner throws
 * ClassCastException on that call.
 */
package com.talviren.radio.talviren.android.screen.template

import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreOwnerProvider(private val provider: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
