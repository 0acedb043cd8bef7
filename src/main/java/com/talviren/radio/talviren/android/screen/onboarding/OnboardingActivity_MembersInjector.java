package com.talviren.radio.talviren.android.screen.onboarding;

import com.talviren.echoes.core.domain.analytic.usecase.TrackNavigationUseCase;
import com.talviren.radio.talviren.android.screen.base.BaseActivity_MembersInjector;
import com.talviren.radio.talviren.android.screen.base.ViewModelFactoryWithParams;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills an OnboardingActivity's fields: the navigation tracker inherited from the base activity
 * and the view model factory it declares itself.
 */
public final class OnboardingActivity_MembersInjector implements MembersInjector<OnboardingActivity> {
  private final Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider;

  private final Provider<ViewModelFactoryWithParams<OnboardingViewModel.Params, OnboardingViewModel.UseCases>> viewModelFactoryProvider;

  public OnboardingActivity_MembersInjector(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<ViewModelFactoryWithParams<OnboardingViewModel.Params, OnboardingViewModel.UseCases>> viewModelFactoryProvider) {
    this.trackNavigationUseCaseProvider = trackNavigationUseCaseProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<OnboardingActivity> create(
      Provider<TrackNavigationUseCase> trackNavigationUseCaseProvider,
      Provider<ViewModelFactoryWithParams<OnboardingViewModel.Params, OnboardingViewModel.UseCases>> viewModelFactoryProvider) {
    return new OnboardingActivity_MembersInjector(trackNavigationUseCaseProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(OnboardingActivity instance) {
    // Base activity field is set before the subclass field, matching the field order used by the
    // base injector.
    BaseActivity_MembersInjector.injectTrackNavigationUseCase(instance, trackNavigationUseCaseProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the factory as given; a null argument is stored as is and only fails when the activity
   * later uses it.
   */
  public static void injectViewModelFactory(OnboardingActivity instance,
      ViewModelFactoryWithParams<OnboardingViewModel.Params, OnboardingViewModel.UseCases> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
