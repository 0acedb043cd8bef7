/*
 * Supplies the BaseUseCases bundle used by view models. get() passes the five stored providers to
 * provideInstance, which pulls one value from each and calls the bundle's constructor.
 */
package com.talviren.radio.talviren.android.screen.base;

import com.talviren.domain.analytic.usecase.TrackFavoriteUseCase;
import com.talviren.domain.analytic.usecase.TrackUseCase;
import com.talviren.domain.analytic.usecase.TrackUserPropertiesUseCase;
import com.talviren.domain.show.usecase.ToggleFavoriteShowUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackViewScreenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BaseViewModel.BaseUseCases from the tracking, favourite and screen-tracking use cases.
 * Nothing is cached here, so each get() call builds a new object.
 */
public final class BaseViewModel_BaseUseCases_Factory implements Factory<BaseViewModel.BaseUseCases> {
    /**
     * The injector stores providers, not values, so each get() resolves all five again. Whether
     * that yields new use case objects depends on how each provider is bound.
     */
    private final Provider<TrackUseCase> trackUseCaseProvider;
    private final Provider<ToggleFavoriteShowUseCase> toggleFavoriteShowProvider;
    private final Provider<TrackFavoriteUseCase> trackFavoriteProvider;
    private final Provider<TrackUserPropertiesUseCase> trackUserPropertiesProvider;
    private final Provider<TrackViewScreenUseCase> trackViewScreenProvider;

    public BaseViewModel_BaseUseCases_Factory(Provider<TrackUseCase> trackUseCaseProvider, Provider<ToggleFavoriteShowUseCase> toggleFavoriteShowProvider, Provider<TrackFavoriteUseCase> trackFavoriteProvider, Provider<TrackUserPropertiesUseCase> trackUserPropertiesProvider, Provider<TrackViewScreenUseCase> trackViewScreenProvider) {
        this.trackUseCaseProvider = trackUseCaseProvider;
        this.toggleFavoriteShowProvider = toggleFavoriteShowProvider;
        this.trackFavoriteProvider = trackFavoriteProvider;
        this.trackUserPropertiesProvider = trackUserPropertiesProvider;
        this.trackViewScreenProvider = trackViewScreenProvider;
    }

    @Override
    public BaseViewModel.BaseUseCases get() {
        // get() delegates to the static method so the instance path and any static caller build
        // the bundle the same way.
        return provideInstance(this.trackUseCaseProvider, this.toggleFavoriteShowProvider, this.trackFavoriteProvider, this.trackUserPropertiesProvider, this.trackViewScreenProvider);
    }

    /**
     * Java evaluates the arguments left to right, so trackUseCaseProvider is asked first and
     * trackViewScreenProvider last. If one provider throws, the later ones are never asked and no
     * bundle is built.
     */
    public static BaseViewModel.BaseUseCases provideInstance(Provider<TrackUseCase> trackUseCaseProvider, Provider<ToggleFavoriteShowUseCase> toggleFavoriteShowProvider, Provider<TrackFavoriteUseCase> trackFavoriteProvider, Provider<TrackUserPropertiesUseCase> trackUserPropertiesProvider, Provider<TrackViewScreenUseCase> trackViewScreenProvider) {
        // The argument order must match the BaseUseCases constructor.
        return new BaseViewModel.BaseUseCases(trackUseCaseProvider.get(), toggleFavoriteShowProvider.get(), trackFavoriteProvider.get(), trackUserPropertiesProvider.get(), trackViewScreenProvider.get());
    }

    /**
     * The static factory only stores the providers; no use case is created until get() runs, so a
     * provider that fails shows up then and not at creation.
     */
    public static BaseViewModel_BaseUseCases_Factory create(Provider<TrackUseCase> trackUseCaseProvider, Provider<ToggleFavoriteShowUseCase> toggleFavoriteShowProvider, Provider<TrackFavoriteUseCase> trackFavoriteProvider, Provider<TrackUserPropertiesUseCase> trackUserPropertiesProvider, Provider<TrackViewScreenUseCase> trackViewScreenProvider) {
        return new BaseViewModel_BaseUseCases_Factory(trackUseCaseProvider, toggleFavoriteShowProvider, trackFavoriteProvider, trackUserPropertiesProvider, trackViewScreenProvider);
    }

    /**
     * Builds from instances the caller already holds, with no provider lookups, for callers that
     * have the use cases at hand.
     */
    public static BaseViewModel.BaseUseCases newBaseUseCases(TrackUseCase trackUseCase, ToggleFavoriteShowUseCase toggleFavoriteShow, TrackFavoriteUseCase trackFavorite, TrackUserPropertiesUseCase trackUserProperties, TrackViewScreenUseCase trackViewScreenUseCase) {
        return new BaseViewModel.BaseUseCases(trackUseCase, toggleFavoriteShow, trackFavorite, trackUserProperties, trackViewScreenUseCase);
    }
}
