/*
 * Supplies UpdateFavouriteShowUseCase instances to Dagger. Each get() call constructs the use case
 * with an EventBus from its provider. It then passes a FavouriteShowDomain from the second
 * provider to the members injector, which assigns the favouriteShowDomain field.
 */
package com.talviren.echoes.core.domain.library.usecase;

import com.talviren.echoes.core.domain.library.FavouriteShowDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UpdateFavouriteShowUseCase_Factory implements Factory<UpdateFavouriteShowUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<FavouriteShowDomain> favouriteShowDomainProvider;

  public UpdateFavouriteShowUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.favouriteShowDomainProvider = favouriteShowDomainProvider;
  }

  @Override
  public UpdateFavouriteShowUseCase get() {
    return provideInstance(eventBusProvider, favouriteShowDomainProvider);
  }

  public static UpdateFavouriteShowUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    UpdateFavouriteShowUseCase instance = new UpdateFavouriteShowUseCase(eventBusProvider.get());
    // This step must follow construction since it writes to the new object. Dropping it leaves
    // favouriteShowDomain unset by this factory.
    UpdateFavouriteShowUseCase_MembersInjector.injectFavouriteShowDomain(instance, favouriteShowDomainProvider.get());
    return instance;
  }

  public static UpdateFavouriteShowUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    return new UpdateFavouriteShowUseCase_Factory(eventBusProvider, favouriteShowDomainProvider);
  }

  /**
   * Uses the constructor alone, so favouriteShowDomain is not set here and must be injected by the
   * caller afterwards.
   */
  public static UpdateFavouriteShowUseCase newUpdateFavouriteShowUseCase(EventBus eventBus) {
    return new UpdateFavouriteShowUseCase(eventBus);
  }
}
