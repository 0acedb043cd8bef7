/*
 * Supplies ServerClockDomain objects to a Dagger graph by delegating to
 * DomainModule.provideServerClockDomain. get() resolves the ServerClockDatastore provider and
 * passes the result through proxyProvideServerClockDomain, which calls the module method and
 * rejects a null result. The factory keeps no instance, so every get() goes back to the module
 * method.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.serverclock.ServerClockDatastore;
import com.talviren.echoes.core.domain.serverclock.ServerClockDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DomainModule_ProvideServerClockDomainFactory implements Factory<ServerClockDomain> {
  private final DomainModule module;

  /**
   * Held unresolved so that the datastore is taken from the provider on each get() call, not once
   * when the factory is built.
   */
  private final Provider<ServerClockDatastore> serverClockDatastoreProvider;

  public DomainModule_ProvideServerClockDomainFactory(DomainModule module,
      Provider<ServerClockDatastore> serverClockDatastoreProvider) {
    this.module = module;
    this.serverClockDatastoreProvider = serverClockDatastoreProvider;
  }

  @Override
  public ServerClockDomain get() {
    return provideInstance(module, serverClockDatastoreProvider);
  }

  public static ServerClockDomain provideInstance(DomainModule module,
      Provider<ServerClockDatastore> serverClockDatastoreProvider) {
    return proxyProvideServerClockDomain(module, serverClockDatastoreProvider.get());
  }

  public static DomainModule_ProvideServerClockDomainFactory create(DomainModule module,
      Provider<ServerClockDatastore> serverClockDatastoreProvider) {
    return new DomainModule_ProvideServerClockDomainFactory(module, serverClockDatastoreProvider);
  }

  public static ServerClockDomain proxyProvideServerClockDomain(DomainModule instance,
      ServerClockDatastore serverClockDatastore) {
    // If the module method returns null, checkNotNull throws a NullPointerException carrying this
    // message instead of passing null on to the caller.
    return Preconditions.checkNotNull(instance.provideServerClockDomain(serverClockDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
