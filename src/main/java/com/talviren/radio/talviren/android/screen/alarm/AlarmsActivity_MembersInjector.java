/*
 * Injects an AlarmsActivity in two steps: the ScreenTracker goes through
 * BaseActivity_MembersInjector's static injectCurrentScreenTracker, and only the view model
 * factory is written by this class's own setter.
 */
package com.talviren.radio.talviren.android.screen.alarm;

import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlarmsActivity_MembersInjector implements MembersInjector<AlarmsActivity> {
    /**
     * Supplies the ScreenTracker that injectMembers passes to the base-activity setter.
     */
    private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public AlarmsActivity_MembersInjector(Provider<ScreenTracker> trackNavigationUseCaseProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<AlarmsActivity> create(
            Provider<ScreenTracker> trackNavigationUseCaseProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new AlarmsActivity_MembersInjector(trackNavigationUseCaseProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(AlarmsActivity instance) {
        // The base-activity field is set before the activity's own field, so if the view model
        // factory provider throws, the tracker is already in place.
        BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(AlarmsActivity instance,
            ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
