/*
 * Fills the ScreenTracker field of a BaseActivity for Dagger. The injector keeps only a Provider,
 * and injectMembers pulls one tracker from it per call and hands it to the static setter, which
 * other code can also call with a tracker it already holds.
 */
package com.talviren.radio.talviren.android.screen.base;

import com.talviren.radio.talviren.android.analytic.ScreenTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
    private final Provider<ScreenTracker> currentScreenTrackerProvider;

    public BaseActivity_MembersInjector(Provider<ScreenTracker> currentScreenTrackerProvider) {
        this.currentScreenTrackerProvider = currentScreenTrackerProvider;
    }

    public static MembersInjector<BaseActivity> create(Provider<ScreenTracker> currentScreenTrackerProvider) {
        return new BaseActivity_MembersInjector(currentScreenTrackerProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // This asks the provider on every call; ScreenTracker is @Singleton, so activities share one.
        injectCurrentScreenTracker(instance, this.currentScreenTrackerProvider.get());
    }

    public static void injectCurrentScreenTracker(BaseActivity instance, ScreenTracker currentScreenTracker) {
        // The setter writes the field directly, so the field must stay visible to this package,
        // and nothing here checks the tracker for null.
        instance.currentScreenTracker = currentScreenTracker;
    }
}
