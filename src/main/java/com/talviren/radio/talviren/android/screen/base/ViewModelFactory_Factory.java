package com.talviren.radio.talviren.android.screen.base;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Works like ViewModelFactoryWithParams_Factory but fixes the parameter type to Object, so only
 * the use-case type U varies.
 */
public final class ViewModelFactory_Factory<U> implements Factory<ViewModelFactory<U>> {
    private final Provider<BaseViewModel.ViewModelProvider<Object, U>> providerProvider;

    public ViewModelFactory_Factory(Provider<BaseViewModel.ViewModelProvider<Object, U>> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public ViewModelFactory<U> get() {
        return provideInstance(this.providerProvider);
    }

    public static <U> ViewModelFactory<U> provideInstance(Provider<BaseViewModel.ViewModelProvider<Object, U>> providerProvider) {
        return new ViewModelFactory<>(providerProvider.get());
    }

    public static <U> ViewModelFactory_Factory<U> create(Provider<BaseViewModel.ViewModelProvider<Object, U>> providerProvider) {
        return new ViewModelFactory_Factory<>(providerProvider);
    }

    /**
     * Wraps a provider the caller already holds, without a provider lookup.
     */
    public static <U> ViewModelFactory<U> newViewModelFactory(BaseViewModel.ViewModelProvider<Object, U> viewModelProvider) {
        return new ViewModelFactory<>(viewModelProvider);
    }
}
