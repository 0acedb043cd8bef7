/*
 * Registers the purpose ViewModels in the map that ViewModelFactory reads, and binds that factory
 * as the ViewModelProvider.Factory.
 */
package io.didomi.sdk.core.injection.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import io.didomi.sdk.core.injection.annotation.ViewModelKey
import io.didomi.sdk.core.injection.factory.ViewModelFactory
import io.didomi.sdk.purpose.PurposesViewModel
import io.didomi.sdk.purpose.TVPurposesViewModel

@Module
abstract class ViewModelModule {
    /**
     * Each IntoMap entry is keyed by its ViewModelKey class; a new ViewModel needs a matching
     * entry here, or the factory throws when asked for it.
     */
    @Binds
    @IntoMap
    @ViewModelKey(PurposesViewModel::class)
    abstract fun bindsPurposesViewModel(purposesViewModel: PurposesViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(TVPurposesViewModel::class)
    abstract fun bindsTVPurposesViewModel(tvPurposesViewModel: TVPurposesViewModel): ViewModel

    @Binds
    internal abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory
}
