package com.talviren.radio.talviren.android.screen.base;

import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected field of a BaseActivity that already exists. The platform creates activities,
 * so they cannot take constructor arguments.
 */
public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider;

    public BaseActivity_MembersInjector(Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider) {
        this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider) {
        return new BaseActivity_MembersInjector(trackNavigationUseCaseProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // This asks the provider on every call, so activities share one use case only if the
        // binding is scoped.
        injectTrackNavigationUseCase(instance, this.trackNavigationUseCaseProvider.get());
    }

    public static void injectTrackNavigationUseCase(BaseActivity instance, TrackNavigationUseCase trackNavigationUseCase) {
        instance.trackNavigationUseCase = trackNavigationUseCase;
    }
}
