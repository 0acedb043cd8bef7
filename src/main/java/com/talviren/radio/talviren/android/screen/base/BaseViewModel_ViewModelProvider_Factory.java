package com.talviren.radio.talviren.android.screen.base;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a BaseViewModel.ViewModelProvider. P is never used here and only fixes the provider's
 * parameter type. U is the screen-specific use-case bundle that usesCasesProvider supplies.
 */
public final class BaseViewModel_ViewModelProvider_Factory<P, U> implements Factory<BaseViewModel.ViewModelProvider<P, U>> {
    private final Provider<Context> contextProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<BaseViewModel.BaseUseCases> baseUseCasesProvider;
    private final Provider<U> usesCasesProvider;

    public BaseViewModel_ViewModelProvider_Factory(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<BaseViewModel.BaseUseCases> baseUseCasesProvider, Provider<U> usesCasesProvider) {
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
        this.baseUseCasesProvider = baseUseCasesProvider;
        this.usesCasesProvider = usesCasesProvider;
    }

    @Override
    public BaseViewModel.ViewModelProvider<P, U> get() {
        return provideInstance(this.contextProvider, this.eventBusProvider, this.baseUseCasesProvider, this.usesCasesProvider);
    }

    /**
     * All four providers are resolved on every call. The arguments must stay in constructor order:
     * context, event bus, base use cases, then the screen's use cases.
     */
    public static <P, U> BaseViewModel.ViewModelProvider<P, U> provideInstance(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<BaseViewModel.BaseUseCases> baseUseCasesProvider, Provider<U> usesCasesProvider) {
        return new BaseViewModel.ViewModelProvider<>(
                contextProvider.get(),
                eventBusProvider.get(),
                baseUseCasesProvider.get(),
                usesCasesProvider.get()
        );
    }

    public static <P, U> BaseViewModel_ViewModelProvider_Factory<P, U> create(Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<BaseViewModel.BaseUseCases> baseUseCasesProvider, Provider<U> usesCasesProvider) {
        return new BaseViewModel_ViewModelProvider_Factory<>(contextProvider, eventBusProvider, baseUseCasesProvider, usesCasesProvider);
    }

    /**
     * Same construction from ready instances, with no provider lookups.
     */
    public static <P, U> BaseViewModel.ViewModelProvider<P, U> newViewModelProvider(Context context, EventBus eventBus, BaseViewModel.BaseUseCases baseUseCases, U usesCases) {
        return new BaseViewModel.ViewModelProvider<>(
                context,
                eventBus,
                baseUseCases,
                usesCases
        );
    }
}
