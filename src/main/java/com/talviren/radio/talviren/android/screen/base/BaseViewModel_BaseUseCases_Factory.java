package com.talviren.radio.talviren.android.screen.base;

import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;
import com.talviren.echoes.core.domain.cast.usecase.OnCreateNewCastOptionMenuEventUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BaseViewModel.BaseUseCases from the screen-tracking and cast-menu use cases. Nothing is
 * cached here, so each get() call builds a new object.
 */
public final class BaseViewModel_BaseUseCases_Factory implements Factory<BaseViewModel.BaseUseCases> {
    private final Provider<TrackViewScreenUseCase> trackViewScreenProvider;
    private final Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventProvider;

    public BaseViewModel_BaseUseCases_Factory(Provider<TrackViewScreenUseCase> trackViewScreenProvider, Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventProvider) {
        this.trackViewScreenProvider = trackViewScreenProvider;
        this.onCreateNewCastOptionMenuEventProvider = onCreateNewCastOptionMenuEventProvider;
    }

    @Override
    public BaseViewModel.BaseUseCases get() {
        return provideInstance(this.trackViewScreenProvider, this.onCreateNewCastOptionMenuEventProvider);
    }

    public static BaseViewModel.BaseUseCases provideInstance(Provider<TrackViewScreenUseCase> trackViewScreenProvider, Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventProvider) {
        // The argument order must match the BaseUseCases constructor: the tracking use case first,
        // then the cast-menu use case.
        return new BaseViewModel.BaseUseCases(trackViewScreenProvider.get(), onCreateNewCastOptionMenuEventProvider.get());
    }

    public static BaseViewModel_BaseUseCases_Factory create(Provider<TrackViewScreenUseCase> trackViewScreenProvider, Provider<OnCreateNewCastOptionMenuEventUseCase> onCreateNewCastOptionMenuEventProvider) {
        return new BaseViewModel_BaseUseCases_Factory(trackViewScreenProvider, onCreateNewCastOptionMenuEventProvider);
    }

    /**
     * Builds from instances the caller already holds, with no provider lookups, for callers that
     * have both use cases at hand.
     */
    public static BaseViewModel.BaseUseCases newBaseUseCases(TrackViewScreenUseCase trackViewScreenUseCase, OnCreateNewCastOptionMenuEventUseCase onCreateNewCastOptionMenuEventUseCase) {
        return new BaseViewModel.BaseUseCases(trackViewScreenUseCase, onCreateNewCastOptionMenuEventUseCase);
    }
}
