package com.talviren.radio.talviren.android.screen.base;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ViewModelFactoryWithParams around one ViewModelProvider. Both type parameters pass
 * through unchanged so the factory matches the provider it wraps.
 */
public final class ViewModelFactoryWithParams_Factory<P, U> implements Factory<ViewModelFactoryWithParams<P, U>> {
    private final Provider<BaseViewModel.ViewModelProvider<P, U>> providerProvider;

    public ViewModelFactoryWithParams_Factory(Provider<BaseViewModel.ViewModelProvider<P, U>> providerProvider) {
        this.providerProvider = providerProvider;
    }

    @Override
    public ViewModelFactoryWithParams<P, U> get() {
        return provideInstance(this.providerProvider);
    }

    public static <P, U> ViewModelFactoryWithParams<P, U> provideInstance(Provider<BaseViewModel.ViewModelProvider<P, U>> providerProvider) {
        // The provider is resolved on every get() call, so each factory wraps whatever that
        // binding yields at the time.
        return new ViewModelFactoryWithParams<>(providerProvider.get());
    }

    public static <P, U> ViewModelFactoryWithParams_Factory<P, U> create(Provider<BaseViewModel.ViewModelProvider<P, U>> providerProvider) {
        return new ViewModelFactoryWithParams_Factory<>(providerProvider);
    }

    public static <P, U> ViewModelFactoryWithParams<P, U> newViewModelFactoryWithParams(BaseViewModel.ViewModelProvider<P, U> viewModelProvider) {
        return new ViewModelFactoryWithParams<>(viewModelProvider);
    }
}
