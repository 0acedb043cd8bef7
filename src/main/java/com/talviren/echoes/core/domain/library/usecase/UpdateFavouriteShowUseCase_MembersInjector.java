/*
 * Sets the favouriteShowDomain field on an already created UpdateFavouriteShowUseCase.
 * injectMembers reads the value from the stored provider, while the static method lets the factory
 * supply a value it has already fetched.
 */
package com.talviren.echoes.core.domain.library.usecase;

import com.talviren.echoes.core.domain.library.FavouriteShowDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateFavouriteShowUseCase_MembersInjector implements MembersInjector<UpdateFavouriteShowUseCase> {
  private final Provider<FavouriteShowDomain> favouriteShowDomainProvider;

  public UpdateFavouriteShowUseCase_MembersInjector(
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    this.favouriteShowDomainProvider = favouriteShowDomainProvider;
  }

  public static MembersInjector<UpdateFavouriteShowUseCase> create(
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    return new UpdateFavouriteShowUseCase_MembersInjector(favouriteShowDomainProvider);
  }

  @Override
  public void injectMembers(UpdateFavouriteShowUseCase instance) {
    injectFavouriteShowDomain(instance, favouriteShowDomainProvider.get());
  }

  public static void injectFavouriteShowDomain(UpdateFavouriteShowUseCase instance,
      FavouriteShowDomain favouriteShowDomain) {
    // The field is written directly, so favouriteShowDomain must be accessible from this package.
    instance.favouriteShowDomain = favouriteShowDomain;
  }
}
