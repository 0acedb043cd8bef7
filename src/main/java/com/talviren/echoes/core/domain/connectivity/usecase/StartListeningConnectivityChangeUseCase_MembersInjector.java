/*
 * Sets the injected connectivityDomain field on an existing
 * StartListeningConnectivityChangeUseCase. injectMembers pulls a fresh value from the provider on
 * each call and passes it to the static injectConnectivityDomain. The factory calls that static
 * method directly after construction, passing a domain it already obtained. Injecting the same
 * instance again replaces the previous value.
 */
package com.talviren.echoes.core.domain.connectivity.usecase;

import com.talviren.echoes.core.domain.connectivity.ConnectivityDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartListeningConnectivityChangeUseCase_MembersInjector implements MembersInjector<StartListeningConnectivityChangeUseCase> {
  private final Provider<ConnectivityDomain> connectivityDomainProvider;

  public StartListeningConnectivityChangeUseCase_MembersInjector(
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    this.connectivityDomainProvider = connectivityDomainProvider;
  }

  public static MembersInjector<StartListeningConnectivityChangeUseCase> create(
      Provider<ConnectivityDomain> connectivityDomainProvider) {
    return new StartListeningConnectivityChangeUseCase_MembersInjector(connectivityDomainProvider);
  }

  @Override
  public void injectMembers(StartListeningConnectivityChangeUseCase instance) {
    injectConnectivityDomain(instance, connectivityDomainProvider.get());
  }

  public static void injectConnectivityDomain(StartListeningConnectivityChangeUseCase instance,
      ConnectivityDomain connectivityDomain) {
    instance.connectivityDomain = connectivityDomain;
  }
}
