/*
 * Builds StopListeningConnectivityChangeUseCase instances for Dagger from an EventBus provider and
 * a ConnectivityDomain provider. get delegates to provideInstance, which constructs the use case
 * with the bus and then sets connectivityDomain through the members injector. The field is
 * therefore filled only after the constructor returns. Every get builds a new use case; sharing of
 * the bus and domain depends on the providers. create wraps the providers in a factory.
 * newStopListeningConnectivityChangeUseCase builds an instance from a bus alone and leaves
 * connectivityDomain null.
 */
package com.talviren.echoes.core.domain.connectivity.usecase;

import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StopListeningConnectivityChangeUseCase_Factory implements Factory<StopListeningConnectivityChangeUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConnectivityDomain> connectivityDomainProvider;

  public StopListeningConnectivityChangeUseCase_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.connectivityDomainProvider = connectivityDomainProvider;
  }

  @Override
  public StopListeningConnectivityChangeUseCase get() {
    return provideInstance(eventBusProvider, connectivityDomainProvider);
  }

  public static StopListeningConnectivityChangeUseCase provideInstance(
      Provider<EventBus> eventBusProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    StopListeningConnectivityChangeUseCase instance =
        new StopListeningConnectivityChangeUseCase(eventBusProvider.get());
    StopListeningConnectivityChangeUseCase_MembersInjector.injectConnectivityDomain(
        instance, connectivityDomainProvider.get());
    return instance;
  }

  public static StopListeningConnectivityChangeUseCase_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    return new StopListeningConnectivityChangeUseCase_Factory(
        eventBusProvider, connectivityDomainProvider);
  }

  public static StopListeningConnectivityChangeUseCase newStopListeningConnectivityChangeUseCase(
      EventBus eventBus) {
    return new StopListeningConnectivityChangeUseCase(eventBus);
  }
}
