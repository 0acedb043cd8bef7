/*
 * Supplies GetLibraryItemsUseCase instances to Dagger. Each get() call constructs the use case
 * with an EventBus from its provider. It then sets the favouriteShowDomain field through the
 * members injector's static method, using a value from the second provider.
 */
package com.talviren.echoes.core.domain.library.usecase;

import com.talviren.echoes.core.domain.library.FavouriteShowDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class GetLibraryItemsUseCase_Factory implements Factory<GetLibraryItemsUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FavouriteShowDomain> favouriteShowDomainProvider;

  public GetLibraryItemsUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.favouriteShowDomainProvider = favouriteShowDomainProvider;
  }

  @Override
  public GetLibraryItemsUseCase get() {
    return provideInstance(eventBusProvider, favouriteShowDomainProvider);
  }

  public static GetLibraryItemsUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    GetLibraryItemsUseCase instance = new GetLibraryItemsUseCase(eventBusProvider.get());
    // Field injection runs after construction because it needs the instance. Without it, this
    // factory returns the use case with favouriteShowDomain unset.
    GetLibraryItemsUseCase_MembersInjector.injectFavouriteShowDomain(instance, favouriteShowDomainProvider.get());
    return instance;
  }

  public static GetLibraryItemsUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    return new GetLibraryItemsUseCase_Factory(eventBusProvider, favouriteShowDomainProvider);
  }

  /**
   * Calls only the constructor, and favouriteShowDomain is left for the caller to inject.
   */
  public static GetLibraryItemsUseCase newGetLibraryItemsUseCase(EventBus eventBus) {
    return new GetLibraryItemsUseCase(eventBus);
  }
}
