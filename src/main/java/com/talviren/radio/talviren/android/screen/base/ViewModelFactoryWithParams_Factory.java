/*
 * Supplies a ViewModelFactoryWithParams. get() resolves the stored dependencies provider once per
 * call and passes the result to the constructor, and newViewModelFactoryWithParams does the same
 * with a value the caller already holds.
 */
package com.talviren.radio.talviren.android.screen.base;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ViewModelFactoryWithParams around one ViewModelDependencies.
 */
public final class ViewModelFactoryWithParams_Factory implements Factory<ViewModelFactoryWithParams> {
    /**
     * This provider is resolved on every get(), so whether two factories share one dependencies
     * object depends on how the provider is bound.
     */
    private final Provider<BaseViewModel.ViewModelDependencies> providerProvider;

    public ViewModelFactoryWithParams_Factory(Provider<BaseViewModel.ViewModelDependencies> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public ViewModelFactoryWithParams get() {
        return provideInstance(this.providerProvider);
    }

    public static ViewModelFactoryWithParams provideInstance(Provider<BaseViewModel.ViewModelDependencies> providerProvider) {
        return new ViewModelFactoryWithParams(providerProvider.get());
    }

    public static ViewModelFactoryWithParams_Factory create(Provider<BaseViewModel.ViewModelDependencies> providerProvider) {
        return new ViewModelFactoryWithParams_Factory(providerProvider);
    }

    public static ViewModelFactoryWithParams newViewModelFactoryWithParams(BaseViewModel.ViewModelDependencies viewModelProvider) {
        return new ViewModelFactoryWithParams(viewModelProvider);
    }
}
