/*
 * Fills the exploreDomain field of a GetExploreDataIfNeededUseCase that was built elsewhere.
 * injectMembers pulls a new ExploreDomain from the stored provider on each call, and the factory
 * reuses the static injectExploreDomain directly with its own value.
 */
package com.talviren.echoes.core.domain.explore.usecase;

import com.talviren.echoes.core.domain.explore.ExploreDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetExploreDataIfNeededUseCase_MembersInjector implements MembersInjector<GetExploreDataIfNeededUseCase> {
  private final Provider<ExploreDomain> exploreDomainProvider;

  public GetExploreDataIfNeededUseCase_MembersInjector(
      Provider<ExploreDomain> exploreDomainProvider) {
    this.exploreDomainProvider = exploreDomainProvider;
  }

  public static MembersInjector<GetExploreDataIfNeededUseCase> create(
      Provider<ExploreDomain> exploreDomainProvider) {
    return new GetExploreDataIfNeededUseCase_MembersInjector(exploreDomainProvider);
  }

  @Override
  public void injectMembers(GetExploreDataIfNeededUseCase instance) {
    injectExploreDomain(instance, exploreDomainProvider.get());
  }

  public static void injectExploreDomain(GetExploreDataIfNeededUseCase instance,
      ExploreDomain exploreDomain) {
    // A direct field write, which needs the field to stay visible in this package; repeating it
    // replaces the previous domain.
    instance.exploreDomain = exploreDomain;
  }
}
