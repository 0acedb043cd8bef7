/*
 * Creates TrackPlayerSkipToPreviousUseCase objects in two ordered steps: the constructor takes the
 * EventBus, then the AnalyticDomain field is filled through the members injector's static helper.
 * Every get call goes through provideInstance and returns a newly built use case.
 */
package com.talviren.echoes.core.domain.analytic.usecase;

import com.talviren.echoes.core.domain.analytic.AnalyticDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class TrackPlayerSkipToPreviousUseCase_Factory implements Factory<TrackPlayerSkipToPreviousUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AnalyticDomain> analyticDomainProvider;

  public TrackPlayerSkipToPreviousUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticDomainProvider = analyticDomainProvider;
  }

  @Override
  public TrackPlayerSkipToPreviousUseCase get() {
    return provideInstance(eventBusProvider, analyticDomainProvider);
  }

  public static TrackPlayerSkipToPreviousUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<AnalyticDomain> analyticDomainProvider) {
    // Constructs the object first; the analyticDomain field can only be set on the instance this
    // line produces.
    TrackPlayerSkipToPreviousUseCase instance = new TrackPlayerSkipToPreviousUseCase(eventBusProvider.get());
    // Uses the static helper, so no MembersInjector is created here and each build asks the
    // provider once.
    TrackPlayerSkipToPreviousUseCase_MembersInjector.injectAnalyticDomain(instance, analyticDomainProvider.get());
    return instance;
  }

  public static TrackPlayerSkipToPreviousUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<AnalyticDomain> analyticDomainProvider) {
    return new TrackPlayerSkipToPreviousUseCase_Factory(eventBusProvider, analyticDomainProvider);
  }

  /**
   * Only calls the constructor; analyticDomain is left unset, so the caller must inject it before
   * using the result.
   */
  public static TrackPlayerSkipToPreviousUseCase newTrackPlayerSkipToPreviousUseCase(
      EventBus eventBus) {
    return new TrackPlayerSkipToPreviousUseCase(eventBus);
  }
}
