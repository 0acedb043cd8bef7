/*
 * Assigns the exploreDomain field of an existing GetExploreRecentsUseCase. injectMembers takes a
 * new value from the stored provider on each call, and the factory calls the static
 * injectExploreDomain directly with its own domain.
 */
package com.talviren.echoes.core.domain.explore.usecase;

import com.talviren.echoes.core.domain.explore.ExploreDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetExploreRecentsUseCase_MembersInjector implements MembersInjector<GetExploreRecentsUseCase> {
  private final Provider<ExploreDomain> exploreDomainProvider;

  public GetExploreRecentsUseCase_MembersInjector(Provider<ExploreDomain> exploreDomainProvider) {
    this.exploreDomainProvider = exploreDomainProvider;
  }

  public static MembersInjector<GetExploreRecentsUseCase> create(
      Provider<ExploreDomain> exploreDomainProvider) {
    return new GetExploreRecentsUseCase_MembersInjector(exploreDomainProvider);
  }

  @Override
  public void injectMembers(GetExploreRecentsUseCase instance) {
    injectExploreDomain(instance, exploreDomainProvider.get());
  }

  public static void injectExploreDomain(GetExploreRecentsUseCase instance,
      ExploreDomain exploreDomain) {
    // A direct field write that needs package visibility; calling it twice keeps only the second
    // domain.
    instance.exploreDomain = exploreDomain;
  }
}
