/*
 * Produces ShowDomain instances from DomainModule.provideShowDomain, feeding it an EventBus and
 * three datastores for shows, favourite shows and remote configuration. Each dependency is held as
 * a Provider and only resolved inside provideInstance, which runs on every get() call. The
 * resolved values go to proxyProvideShowDomain, which calls the module method and turns a null
 * result into an exception. The factory keeps no result, so repeated get() calls build through the
 * module each time.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.favouriteshow.FavouriteShowDatastore;
import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore;
import com.talviren.echoes.core.data.echoes.show.ShowDatastore;
import com.talviren.echoes.core.domain.show.ShowDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideShowDomainFactory implements Factory<ShowDomain> {
  private final DomainModule module;

  /**
   * Each provider field is read only in get(), so whatever instance a provider yields is decided
   * at call time, not at construction.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ShowDatastore> showDatastoreProvider;

  private final Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider;

  private final Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider;

  /**
   * Only stores references; no provider is called here.
   */
  public DomainModule_ProvideShowDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<ShowDatastore> showDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.showDatastoreProvider = showDatastoreProvider;
    this.favouriteShowDatastoreProvider = favouriteShowDatastoreProvider;
    this.remoteConfigDatastoreProvider = remoteConfigDatastoreProvider;
  }

  @Override
  public ShowDomain get() {
    return provideInstance(module, eventBusProvider, showDatastoreProvider, favouriteShowDatastoreProvider, remoteConfigDatastoreProvider);
  }

  public static ShowDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<ShowDatastore> showDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    // Dependencies are resolved in argument order: EventBus, ShowDatastore,
    // FavouriteShowDatastore, then RemoteConfigDatastore. A failure in one stops the later ones
    // and the module call.
    return proxyProvideShowDomain(module, eventBusProvider.get(), showDatastoreProvider.get(), favouriteShowDatastoreProvider.get(), remoteConfigDatastoreProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order.
   */
  public static DomainModule_ProvideShowDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider, Provider<ShowDatastore> showDatastoreProvider,
      Provider<FavouriteShowDatastore> favouriteShowDatastoreProvider,
      Provider<RemoteConfigDatastore> remoteConfigDatastoreProvider) {
    return new DomainModule_ProvideShowDomainFactory(module, eventBusProvider, showDatastoreProvider, favouriteShowDatastoreProvider, remoteConfigDatastoreProvider);
  }

  /**
   * Callable with already resolved dependencies, bypassing the providers while keeping the null
   * check.
   */
  public static ShowDomain proxyProvideShowDomain(DomainModule instance, EventBus eventBus,
      ShowDatastore showDatastore, FavouriteShowDatastore favouriteShowDatastore,
      RemoteConfigDatastore remoteConfigDatastore) {
    // checkNotNull throws a NullPointerException with this message if provideShowDomain returns
    // null.
    return Preconditions.checkNotNull(instance.provideShowDomain(eventBus, showDatastore, favouriteShowDatastore, remoteConfigDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
