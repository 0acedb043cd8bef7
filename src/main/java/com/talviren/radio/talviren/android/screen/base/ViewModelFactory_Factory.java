/*
 * Supplies a ViewModelFactory. Each get() resolves the dependencies provider and wraps the value
 * in a new ViewModelFactory; create only stores the provider, and newViewModelFactory skips the
 * provider altogether.
 */
package com.talviren.radio.talviren.android.screen.base;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Works like ViewModelFactoryWithParams_Factory, for screens without params.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
    private final Provider<BaseViewModel.ViewModelDependencies> providerProvider;

    public ViewModelFactory_Factory(Provider<BaseViewModel.ViewModelDependencies> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public ViewModelFactory get() {
        return provideInstance(this.providerProvider);
    }

    public static ViewModelFactory provideInstance(Provider<BaseViewModel.ViewModelDependencies> providerProvider) {
        return new ViewModelFactory(providerProvider.get());
    }

    /**
     * create resolves nothing, so a failing dependencies provider surfaces on the first get(), not
     * when the factory is made.
     */
    public static ViewModelFactory_Factory create(Provider<BaseViewModel.ViewModelDependencies> providerProvider) {
        return new ViewModelFactory_Factory(providerProvider);
    }

    public static ViewModelFactory newViewModelFactory(BaseViewModel.ViewModelDependencies viewModelProvider) {
        return new ViewModelFactory(viewModelProvider);
    }
}
