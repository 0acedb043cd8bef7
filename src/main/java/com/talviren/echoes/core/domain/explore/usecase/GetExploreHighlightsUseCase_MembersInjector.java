/*
 * Sets the exploreDomain field on an existing GetExploreHighlightsUseCase. injectMembers fetches a
 * value from the stored provider each time, while the factory calls the static injectExploreDomain
 * directly with a domain it already has.
 */
package com.talviren.echoes.core.domain.explore.usecase;

import com.talviren.echoes.core.domain.explore.ExploreDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetExploreHighlightsUseCase_MembersInjector implements MembersInjector<GetExploreHighlightsUseCase> {
  private final Provider<ExploreDomain> exploreDomainProvider;

  public GetExploreHighlightsUseCase_MembersInjector(
      Provider<ExploreDomain> exploreDomainProvider) {
    this.exploreDomainProvider = exploreDomainProvider;
  }

  public static MembersInjector<GetExploreHighlightsUseCase> create(
      Provider<ExploreDomain> exploreDomainProvider) {
    return new GetExploreHighlightsUseCase_MembersInjector(exploreDomainProvider);
  }

  @Override
  public void injectMembers(GetExploreHighlightsUseCase instance) {
    injectExploreDomain(instance, exploreDomainProvider.get());
  }

  public static void injectExploreDomain(GetExploreHighlightsUseCase instance,
      ExploreDomain exploreDomain) {
    // Writes the field directly, so it must stay package-visible, and a later call overwrites the
    // earlier value.
    instance.exploreDomain = exploreDomain;
  }
}
