/*
 * Assigns the exploreDomain field of an existing GetExploreBestOfUseCase. injectMembers draws a
 * value from the stored provider each time, while the factory calls the static injectExploreDomain
 * with a value it already obtained.
 */
package com.talviren.echoes.core.domain.explore.usecase;

import com.talviren.echoes.core.domain.explore.ExploreDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetExploreBestOfUseCase_MembersInjector implements MembersInjector<GetExploreBestOfUseCase> {
  private final Provider<ExploreDomain> exploreDomainProvider;

  public GetExploreBestOfUseCase_MembersInjector(Provider<ExploreDomain> exploreDomainProvider) {
    this.exploreDomainProvider = exploreDomainProvider;
  }

  public static MembersInjector<GetExploreBestOfUseCase> create(
      Provider<ExploreDomain> exploreDomainProvider) {
    return new GetExploreBestOfUseCase_MembersInjector(exploreDomainProvider);
  }

  @Override
  public void injectMembers(GetExploreBestOfUseCase instance) {
    injectExploreDomain(instance, exploreDomainProvider.get());
  }

  public static void injectExploreDomain(GetExploreBestOfUseCase instance,
      ExploreDomain exploreDomain) {
    // The field is written directly, so it must remain package-visible, and calling again
    // overwrites the earlier value.
    instance.exploreDomain = exploreDomain;
  }
}
