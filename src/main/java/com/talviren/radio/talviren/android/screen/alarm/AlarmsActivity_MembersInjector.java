package com.talviren.radio.talviren.android.screen.alarm;

import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects AlarmsActivity, including the field it inherits from its base activity.
 */
public final class AlarmsActivity_MembersInjector implements MembersInjector<AlarmsActivity> {
    private final Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider;

    private final Provider<ViewModelFactory<AlarmsViewModel.UseCases>> viewModelFactoryProvider;

    public AlarmsActivity_MembersInjector(Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
            Provider<ViewModelFactory<AlarmsViewModel.UseCases>> viewModelFactoryProvider) {
        this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<AlarmsActivity> create(
            Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
            Provider<ViewModelFactory<AlarmsViewModel.UseCases>> viewModelFactoryProvider) {
        return new AlarmsActivity_MembersInjector(trackNavigationUseCaseProvider, viewModelFactoryProvider);
    }

    /**
     * The inherited field is set first through the base activity's own injector, so the assignment
     * logic for it lives in one place; this class only handles the activity's own field.
     */
    @Override
    public void injectMembers(AlarmsActivity instance) {
        BaseActivity_MembersInjector.injectTrackNavigationUseCase(instance, trackNavigationUseCaseProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * The factory is typed to AlarmsViewModel.UseCases, so its parameter type must stay in step
     * with that nested class.
     */
    public static void injectViewModelFactory(AlarmsActivity instance,
            ViewModelFactory<AlarmsViewModel.UseCases> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
