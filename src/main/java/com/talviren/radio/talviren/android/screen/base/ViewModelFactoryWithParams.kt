/*
 * Lets callers attach a params value to the dependencies before a ViewModel is built, returning
 * the factory for chaining.
 */
package com.talviren.radio.talviren.android.screen.base

import com.talviren.radio.talviren.android.screen.base.BaseViewModel.ViewModelDependencies
import javax.inject.Inject

class ViewModelFactoryWithParams @Inject constructor(
    provider: ViewModelDependencies
) : AbstractViewModelFactory(provider) {
    fun <R> withParams(params: R): ViewModelFactoryWithParams {
        // The lambda captures params; R is not checked against the ViewModel's P.
        provider.paramsFactory = { params }
        return this
    }
}
