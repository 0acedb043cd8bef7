/*
 * Assembles the BaseViewModel.ViewModelDependencies a view model is built from: the context, the
 * shared BaseUseCases bundle, one screen-specific value of type U, and the scheduling,
 * dispatching, image URL and exception-handling tools. get() hands the seven stored providers to
 * provideInstance, which resolves each one and calls the constructor. newViewModelProvider takes
 * already-resolved values and calls the same constructor directly.
 */
package com.talviren.radio.talviren.android.screen.base;

import android.content.Context;

import com.talviren.domain.utils.CoroutineDispatcherProvider;
import com.talviren.radio.talviren.android.work.SyncWorkScheduler;

import dagger.internal.Factory;

import image.ImageUrlProvider;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Builds a BaseViewModel.ViewModelDependencies. U is the screen-specific bundle that
 * usesCasesProvider supplies, handed on as the dependencies' value.
 */
public final class BaseViewModel_ViewModelProvider_Factory<U> implements Factory<BaseViewModel.ViewModelDependencies> {
    private final Provider<Context> contextProvider;
    /**
     * This provider is resolved on every get(), so each dependencies object receives whatever
     * bundle it returns at that time.
     */
    private final Provider<BaseViewModel.BaseUseCases> baseUseCasesProvider;
    /**
     * This is the only input whose type varies. The factory does nothing with the value but pass
     * it through unchanged as the constructor's third argument.
     */
    private final Provider<U> usesCasesProvider;
    private final Provider<SyncWorkScheduler> workManagerProvider;
    private final Provider<CoroutineDispatcherProvider> dispatcherProvider;
    private final Provider<ImageUrlProvider> imageUrlProvider;
    private final Provider<CoroutineExceptionHandler> exceptionHandlerProvider;

    /**
     * The constructor stores the providers without calling them, so building the factory has no
     * side effects on the dependencies.
     */
    public BaseViewModel_ViewModelProvider_Factory(Provider<Context> contextProvider, Provider<BaseViewModel.BaseUseCases> baseUseCasesProvider, Provider<U> usesCasesProvider, Provider<SyncWorkScheduler> workManagerProvider, Provider<CoroutineDispatcherProvider> dispatcherProvider, Provider<ImageUrlProvider> imageUrlProvider, Provider<CoroutineExceptionHandler> exceptionHandlerProvider) {
        this.contextProvider = contextProvider;
        this.baseUseCasesProvider = baseUseCasesProvider;
        this.usesCasesProvider = usesCasesProvider;
        this.workManagerProvider = workManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.imageUrlProvider = imageUrlProvider;
        this.exceptionHandlerProvider = exceptionHandlerProvider;
    }

    @Override
    public BaseViewModel.ViewModelDependencies get() {
        // Each call builds a new ViewModelDependencies; nothing is cached between calls.
        return provideInstance(this.contextProvider, this.baseUseCasesProvider, this.usesCasesProvider, this.workManagerProvider, this.dispatcherProvider, this.imageUrlProvider, this.exceptionHandlerProvider);
    }

    /**
     * All providers are resolved on every call. The arguments must stay in constructor order:
     * context, base use cases, the screen's use cases, then the shared tools.
     */
    public static <U> BaseViewModel.ViewModelDependencies provideInstance(Provider<Context> contextProvider, Provider<BaseViewModel.BaseUseCases> baseUseCasesProvider, Provider<U> usesCasesProvider, Provider<SyncWorkScheduler> workManagerProvider, Provider<CoroutineDispatcherProvider> dispatcherProvider, Provider<ImageUrlProvider> imageUrlProvider, Provider<CoroutineExceptionHandler> exceptionHandlerProvider) {
        return new BaseViewModel.ViewModelDependencies(
                contextProvider.get(),
                baseUseCasesProvider.get(),
                usesCasesProvider.get(),
                workManagerProvider.get(),
                dispatcherProvider.get(),
                imageUrlProvider.get(),
                exceptionHandlerProvider.get()
        );
    }

    /**
     * U is inferred at the call site from the providers passed in, while get() still returns the
     * plain ViewModelDependencies type.
     */
    public static <U> BaseViewModel_ViewModelProvider_Factory<U> create(Provider<Context> contextProvider, Provider<BaseViewModel.BaseUseCases> baseUseCasesProvider, Provider<U> usesCasesProvider, Provider<SyncWorkScheduler> workManagerProvider, Provider<CoroutineDispatcherProvider> dispatcherProvider, Provider<ImageUrlProvider> imageUrlProvider, Provider<CoroutineExceptionHandler> exceptionHandlerProvider) {
        return new BaseViewModel_ViewModelProvider_Factory<>(contextProvider, baseUseCasesProvider, usesCasesProvider, workManagerProvider, dispatcherProvider, imageUrlProvider, exceptionHandlerProvider);
    }

    /**
     * This method skips the providers entirely and passes the arguments through in the order
     * provideInstance uses. Nothing is checked, so a null argument reaches the constructor as
     * given.
     */
    public static <U> BaseViewModel.ViewModelDependencies newViewModelProvider(Context context, BaseViewModel.BaseUseCases baseUseCases, U usesCases, SyncWorkScheduler workManager, CoroutineDispatcherProvider coroutineDispatcherProvider, ImageUrlProvider imageUrlProvider, CoroutineExceptionHandler coroutineExceptionHandler) {
        return new BaseViewModel.ViewModelDependencies(
                context,
                baseUseCases,
                usesCases,
                workManager,
                coroutineDispatcherProvider,
                imageUrlProvider,
                coroutineExceptionHandler
        );
    }
}
