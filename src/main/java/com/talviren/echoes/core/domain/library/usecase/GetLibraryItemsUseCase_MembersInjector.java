/*
 * Writes the favouriteShowDomain field of an existing GetLibraryItemsUseCase. injectMembers pulls
 * the value from the stored provider, and the static method accepts a value the factory already
 * holds.
 */
package com.talviren.echoes.core.domain.library.usecase;

import com.talviren.echoes.core.domain.library.FavouriteShowDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetLibraryItemsUseCase_MembersInjector implements MembersInjector<GetLibraryItemsUseCase> {
  private final Provider<FavouriteShowDomain> favouriteShowDomainProvider;

  public GetLibraryItemsUseCase_MembersInjector(
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    this.favouriteShowDomainProvider = favouriteShowDomainProvider;
  }

  public static MembersInjector<GetLibraryItemsUseCase> create(
      Provider<FavouriteShowDomain> favouriteShowDomainProvider) {
    return new GetLibraryItemsUseCase_MembersInjector(favouriteShowDomainProvider);
  }

  @Override
  public void injectMembers(GetLibraryItemsUseCase instance) {
    injectFavouriteShowDomain(instance, favouriteShowDomainProvider.get());
  }

  public static void injectFavouriteShowDomain(GetLibraryItemsUseCase instance,
      FavouriteShowDomain favouriteShowDomain) {
    // Direct field assignment requires favouriteShowDomain to be accessible from this package.
    instance.favouriteShowDomain = favouriteShowDomain;
  }
}
