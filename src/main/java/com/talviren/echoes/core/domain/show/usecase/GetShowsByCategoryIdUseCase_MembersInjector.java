/*
 * Writes showDomain into a GetShowsByCategoryIdUseCase after construction. The value comes either
 * from a provider held since create or from a value handed to the static method.
 */
package com.talviren.echoes.core.domain.show.usecase;

import com.talviren.echoes.core.domain.show.ShowDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetShowsByCategoryIdUseCase_MembersInjector implements MembersInjector<GetShowsByCategoryIdUseCase> {
  private final Provider<ShowDomain> showDomainProvider;

  public GetShowsByCategoryIdUseCase_MembersInjector(Provider<ShowDomain> showDomainProvider) {
    this.showDomainProvider = showDomainProvider;
  }

  public static MembersInjector<GetShowsByCategoryIdUseCase> create(
      Provider<ShowDomain> showDomainProvider) {
    return new GetShowsByCategoryIdUseCase_MembersInjector(showDomainProvider);
  }

  /**
   * The provider is asked once per call, so injecting the same instance twice may swap in a
   * different ShowDomain if the provider returns a new object each time.
   */
  @Override
  public void injectMembers(GetShowsByCategoryIdUseCase instance) {
    injectShowDomain(instance, showDomainProvider.get());
  }

  public static void injectShowDomain(GetShowsByCategoryIdUseCase instance,
      ShowDomain showDomain) {
    instance.showDomain = showDomain;
  }
}
