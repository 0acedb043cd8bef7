/*
 * Supplies a parameterless factory by setting the dependencies' paramsFactory to produce a fresh
 * placeholder object.
 */
package com.talviren.radio.talviren.android.screen.base

import com.talviren.radio.talviren.android.screen.base.BaseViewModel.ViewModelDependencies
import javax.inject.Inject

class ViewModelFactory @Inject constructor(
    provider: ViewModelDependencies
) : AbstractViewModelFactory(provider) {
    init {
        provider.paramsFactory = { Any() }
    }
}
