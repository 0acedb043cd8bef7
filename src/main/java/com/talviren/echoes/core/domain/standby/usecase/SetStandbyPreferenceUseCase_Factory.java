/*
 * Builds SetStandbyPreferenceUseCase instances for the dependency graph. The EventBus goes in
 * through the constructor, then the StandbyDomain is set on the public field, so an object from
 * provideInstance is fully wired before it is returned.
 */
package com.talviren.echoes.core.domain.standby.usecase;

import com.talviren.echoes.core.domain.standby.StandbyDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SetStandbyPreferenceUseCase_Factory
  implements Factory<SetStandbyPreferenceUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<StandbyDomain> standbyDomainProvider;

  public SetStandbyPreferenceUseCase_Factory(
      Provider<EventBus> eventBusProvider, Provider<StandbyDomain> standbyDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.standbyDomainProvider = standbyDomainProvider;
  }

  @Override
  public SetStandbyPreferenceUseCase get() {
    // Both providers are queried on every call, so each get builds a new use case object.
    return provideInstance(eventBusProvider, standbyDomainProvider);
  }

  public static SetStandbyPreferenceUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<StandbyDomain> standbyDomainProvider) {
    SetStandbyPreferenceUseCase instance = new SetStandbyPreferenceUseCase(eventBusProvider.get());
    SetStandbyPreferenceUseCase_MembersInjector.injectStandbyDomain(
        instance, standbyDomainProvider.get());
    return instance;
  }

  public static SetStandbyPreferenceUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<StandbyDomain> standbyDomainProvider) {
    return new SetStandbyPreferenceUseCase_Factory(eventBusProvider, standbyDomainProvider);
  }

  /**
   * Runs only the constructor, so the standbyDomain field stays null until something injects it.
   */
  public static SetStandbyPreferenceUseCase newSetStandbyPreferenceUseCase(EventBus eventBus) {
    return new SetStandbyPreferenceUseCase(eventBus);
  }
}
