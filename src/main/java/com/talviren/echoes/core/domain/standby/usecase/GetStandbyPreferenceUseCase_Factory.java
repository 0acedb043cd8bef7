/*
 * Builds GetStandbyPreferenceUseCase instances for the dependency graph. The EventBus goes in
 * through the constructor, then the StandbyDomain is set on the public field, so an object from
 * provideInstance is fully wired before it is returned.
 */
package com.talviren.echoes.core.domain.standby.usecase;

import com.talviren.echoes.core.domain.standby.StandbyDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetStandbyPreferenceUseCase_Factory
  implements Factory<GetStandbyPreferenceUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<StandbyDomain> standbyDomainProvider;

  public GetStandbyPreferenceUseCase_Factory(
      Provider<EventBus> eventBusProvider, Provider<StandbyDomain> standbyDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.standbyDomainProvider = standbyDomainProvider;
  }

  @Override
  public GetStandbyPreferenceUseCase get() {
    // Both providers are queried on every call, so each get builds a new use case object.
    return provideInstance(eventBusProvider, standbyDomainProvider);
  }

  public static GetStandbyPreferenceUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<StandbyDomain> standbyDomainProvider) {
    GetStandbyPreferenceUseCase instance = new GetStandbyPreferenceUseCase(eventBusProvider.get());
    GetStandbyPreferenceUseCase_MembersInjector.injectStandbyDomain(
        instance, standbyDomainProvider.get());
    return instance;
  }

  public static GetStandbyPreferenceUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<StandbyDomain> standbyDomainProvider) {
    return new GetStandbyPreferenceUseCase_Factory(eventBusProvider, standbyDomainProvider);
  }

  /**
   * Runs only the constructor, so the standbyDomain field stays null until something injects it.
   */
  public static GetStandbyPreferenceUseCase newGetStandbyPreferenceUseCase(EventBus eventBus) {
    return new GetStandbyPreferenceUseCase(eventBus);
  }
}
