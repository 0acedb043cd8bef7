package com.talviren.radio.talviren.android.screen.onboarding;

import com.talviren.radio.talviren.android.analytic.ScreenTracker;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills an OnboardingActivity's field: the screen tracker inherited from the base activity. The
 * activity builds its own view model (by viewModels()), so it declares no field of its own.
 */
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<ScreenTracker> trackNavigationUseCaseProvider;

  public OnboardingActivity_MembersInjector(
      Provider<ScreenTracker> trackNavigationUseCaseProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<ScreenTracker> trackNavigationUseCaseProvider) {
    return new OnboardingActivity_MembersInjector(trackNavigationUseCaseProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    BaseActivity_MembersInjector.injectCurrentScreenTracker(instance, trackNavigationUseCaseProvider.get());
  }
}
