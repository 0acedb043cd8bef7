/*
 * Builds StartListeningConnectivityChangeUseCase instances for Dagger from an EventBus provider
 * and a ConnectivityDomain provider. get delegates to provideInstance, which constructs the use
 * case with the bus and then sets connectivityDomain through the members injector. The field is
 * therefore filled only after the constructor returns. Every get builds a new use case; whether
 * the bus and domain are shared depends on what the providers return. create wraps the providers
 * in a factory. newStartListeningConnectivityChangeUseCase builds an instance from a bus alone and
 * leaves connectivityDomain null.
 */
package com.talviren.echoes.core.domain.connectivity.usecase;

import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class StartListeningConnectivityChangeUseCase_Factory implements Factory<StartListeningConnectivityChangeUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConnectivityDomain> connectivityDomainProvider;

  public StartListeningConnectivityChangeUseCase_Factory(
      Provider<EventBus> eventBusProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.connectivityDomainProvider = connectivityDomainProvider;
  }

  @Override
  public StartListeningConnectivityChangeUseCase get() {
    return provideInstance(eventBusProvider, connectivityDomainProvider);
  }

  public static StartListeningConnectivityChangeUseCase provideInstance(
      Provider<EventBus> eventBusProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    StartListeningConnectivityChangeUseCase instance =
        new StartListeningConnectivityChangeUseCase(eventBusProvider.get());
    StartListeningConnectivityChangeUseCase_MembersInjector.injectConnectivityDomain(
        instance, connectivityDomainProvider.get());
    return instance;
  }

  public static StartListeningConnectivityChangeUseCase_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    return new StartListeningConnectivityChangeUseCase_Factory(
        eventBusProvider, connectivityDomainProvider);
  }

  public static StartListeningConnectivityChangeUseCase newStartListeningConnectivityChangeUseCase(
      EventBus eventBus) {
    return new StartListeningConnectivityChangeUseCase(eventBus);
  }
}
