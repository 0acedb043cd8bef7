/*
 * Creates StartListeningCastStateChangeUseCase instances for dependency injection. The use case
 * gets its EventBus through the constructor, and then the members injector of the same class fills
 * its castDomain field. Both dependencies are therefore set before the instance is returned.
 */
package com.talviren.echoes.core.domain.cast.usecase;

import com.talviren.echoes.core.domain.cast.CastDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StartListeningCastStateChangeUseCase_Factory implements Factory<StartListeningCastStateChangeUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<CastDomain> castDomainProvider;

  public StartListeningCastStateChangeUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<CastDomain> castDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.castDomainProvider = castDomainProvider;
  }

  @Override
  public StartListeningCastStateChangeUseCase get() {
    // Each call asks both providers again and builds a new use case; the factory keeps no instance
    // itself.
    return provideInstance(eventBusProvider, castDomainProvider);
  }

  public static StartListeningCastStateChangeUseCase provideInstance(
      Provider<EventBus> eventBusProvider, Provider<CastDomain> castDomainProvider) {
    StartListeningCastStateChangeUseCase instance = new StartListeningCastStateChangeUseCase(eventBusProvider.get());
    StartListeningCastStateChangeUseCase_MembersInjector.injectCastDomain(instance, castDomainProvider.get());
    return instance;
  }

  public static StartListeningCastStateChangeUseCase_Factory create(
      Provider<EventBus> eventBusProvider, Provider<CastDomain> castDomainProvider) {
    return new StartListeningCastStateChangeUseCase_Factory(eventBusProvider, castDomainProvider);
  }

  /**
   * Builds the use case from an EventBus alone and leaves castDomain unset, so the caller must
   * inject it before that field is read.
   */
  public static StartListeningCastStateChangeUseCase newStartListeningCastStateChangeUseCase(
      EventBus eventBus) {
    return new StartListeningCastStateChangeUseCase(eventBus);
  }
}
