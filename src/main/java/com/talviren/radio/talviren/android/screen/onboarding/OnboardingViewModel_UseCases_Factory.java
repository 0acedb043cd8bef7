/*
 * Builds an OnboardingViewModel.UseCases bundle that groups five onboarding dependencies: a
 * deep-link check, an onboarding check and three tracking use cases. get() hands all five stored
 * providers to provideInstance, which resolves each one once and passes the results to the
 * UseCases constructor in a fixed order. create wraps providers in a new factory, while
 * newUseCases builds a bundle from instances that have already been resolved. The factory keeps no
 * result, so every get() yields a fresh bundle.
 */
package com.talviren.radio.talviren.android.screen.onboarding;

import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingContinueClickUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingScreenUseCase;
import com.talviren.echoes.core.domain.analytic.usecase.TrackOnboardingSkipClickUseCase;
import com.talviren.echoes.core.domain.deeplink.usecase.CheckDeepLinkUseCase;
import com.talviren.echoes.core.domain.onboarding.usecase.CheckOnboardingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_UseCases_Factory implements Factory<OnboardingViewModel.UseCases> {
  /**
   * Providers are stored unresolved, and constructing the factory triggers no get() call.
   */
  private final Provider<CheckDeepLinkUseCase> checkDeepLinkProvider;

  private final Provider<CheckOnboardingUseCase> checkOnboardingProvider;

  private final Provider<TrackOnboardingScreenUseCase> trackOnboardingScreenUseCaseProvider;

  private final Provider<TrackOnboardingSkipClickUseCase> trackOnboardingSkipClickProvider;

  private final Provider<TrackOnboardingContinueClickUseCase> trackOnboardingContinueClickProvider;

  public OnboardingViewModel_UseCases_Factory(
      Provider<CheckDeepLinkUseCase> checkDeepLinkProvider,
      Provider<CheckOnboardingUseCase> checkOnboardingProvider,
      Provider<TrackOnboardingScreenUseCase> trackOnboardingScreenUseCaseProvider,
      Provider<TrackOnboardingSkipClickUseCase> trackOnboardingSkipClickProvider,
      Provider<TrackOnboardingContinueClickUseCase> trackOnboardingContinueClickProvider) {
    this.checkDeepLinkProvider = checkDeepLinkProvider;
    this.checkOnboardingProvider = checkOnboardingProvider;
    this.trackOnboardingScreenUseCaseProvider = trackOnboardingScreenUseCaseProvider;
    this.trackOnboardingSkipClickProvider = trackOnboardingSkipClickProvider;
    this.trackOnboardingContinueClickProvider = trackOnboardingContinueClickProvider;
  }

  /**
   * No caching happens here: two calls to get() build two UseCases objects, each from a new round
   * of provider lookups.
   */
  @Override
  public OnboardingViewModel.UseCases get() {
    return provideInstance(checkDeepLinkProvider, checkOnboardingProvider, trackOnboardingScreenUseCaseProvider, trackOnboardingSkipClickProvider, trackOnboardingContinueClickProvider);
  }

  /**
   * Resolves the providers left to right: deep link, onboarding, screen tracking, skip click,
   * continue click. That sequence must match the UseCases constructor's parameter order; if a
   * provider throws, no bundle is built.
   */
  public static OnboardingViewModel.UseCases provideInstance(
      Provider<CheckDeepLinkUseCase> checkDeepLinkProvider,
      Provider<CheckOnboardingUseCase> checkOnboardingProvider,
      Provider<TrackOnboardingScreenUseCase> trackOnboardingScreenUseCaseProvider,
      Provider<TrackOnboardingSkipClickUseCase> trackOnboardingSkipClickProvider,
      Provider<TrackOnboardingContinueClickUseCase> trackOnboardingContinueClickProvider) {
    return new OnboardingViewModel.UseCases(checkDeepLinkProvider.get(), checkOnboardingProvider.get(), trackOnboardingScreenUseCaseProvider.get(), trackOnboardingSkipClickProvider.get(), trackOnboardingContinueClickProvider.get());
  }

  /**
   * Equivalent to calling the constructor; kept static so callers can build the factory from
   * providers alone.
   */
  public static OnboardingViewModel_UseCases_Factory create(
      Provider<CheckDeepLinkUseCase> checkDeepLinkProvider,
      Provider<CheckOnboardingUseCase> checkOnboardingProvider,
      Provider<TrackOnboardingScreenUseCase> trackOnboardingScreenUseCaseProvider,
      Provider<TrackOnboardingSkipClickUseCase> trackOnboardingSkipClickProvider,
      Provider<TrackOnboardingContinueClickUseCase> trackOnboardingContinueClickProvider) {
    return new OnboardingViewModel_UseCases_Factory(checkDeepLinkProvider, checkOnboardingProvider, trackOnboardingScreenUseCaseProvider, trackOnboardingSkipClickProvider, trackOnboardingContinueClickProvider);
  }

  /**
   * Takes ready instances and skips providers entirely, so it does no lookup; it passes the
   * arguments straight to the constructor without null checks.
   */
  public static OnboardingViewModel.UseCases newUseCases(CheckDeepLinkUseCase checkDeepLinkUseCase,
      CheckOnboardingUseCase checkOnboardingUseCase, TrackOnboardingScreenUseCase trackOnboardingScreenUseCase,
      TrackOnboardingSkipClickUseCase trackOnboardingSkipClickUseCase, TrackOnboardingContinueClickUseCase trackOnboardingContinueClickUseCase) {
    return new OnboardingViewModel.UseCases(checkDeepLinkUseCase, checkOnboardingUseCase, trackOnboardingScreenUseCase, trackOnboardingSkipClickUseCase, trackOnboardingContinueClickUseCase);
  }
}
