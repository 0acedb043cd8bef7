/*
 * Sets the favouriteShowDomain field on a GetFavouriteShowIdsUseCase that already exists.
 * injectMembers takes the value from the stored provider, while the static method lets the factory
 * pass in a value it has already obtained.
 */
package com.talviren.echoes.core.domain.library.usecase;

import com.talviren.echoes.core.domain.library.FavouriteShowDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetFavouriteShowIdsUseCase_MembersInjector implements MembersInjector<GetFavouriteShowIdsUseCase> {
  private final Provider<FavouriteShowDomain> favouriteShowDomainProvider;

  public GetFavouriteShowIdsUseCase_MembersInjector(
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    this.favouriteShowDomainProvider = favouriteShowDomainProvider;
  }

  public static MembersInjector<GetFavouriteShowIdsUseCase> create(
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    return new GetFavouriteShowIdsUseCase_MembersInjector(favouriteShowDomainProvider);
  }

  @Override
  public void injectMembers(GetFavouriteShowIdsUseCase instance) {
    injectFavouriteShowDomain(instance, favouriteShowDomainProvider.get());
  }

  public static void injectFavouriteShowDomain(GetFavouriteShowIdsUseCase instance,
      FavouriteShowDomain favouriteShowDomain) {
    // Assigns the field directly, so favouriteShowDomain must be accessible from this package.
    instance.favouriteShowDomain = favouriteShowDomain;
  }
}
