/*
 * Sets the showDomain field of a GetShowDataUseCase built elsewhere. injectMembers resolves the
 * value from the stored provider, while the static injectShowDomain takes it directly and is what
 * the factory uses.
 */
package com.talviren.echoes.core.domain.show.usecase;

import com.talviren.echoes.core.domain.show.ShowDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetShowDataUseCase_MembersInjector implements MembersInjector<GetShowDataUseCase> {
  private final Provider<ShowDomain> showDomainProvider;

  public GetShowDataUseCase_MembersInjector(Provider<ShowDomain> showDomainProvider) {
    this.showDomainProvider = showDomainProvider;
  }

  public static MembersInjector<GetShowDataUseCase> create(Provider<ShowDomain> showDomainProvider) {
    return new GetShowDataUseCase_MembersInjector(showDomainProvider);
  }

  @Override
  public void injectMembers(GetShowDataUseCase instance) {
    injectShowDomain(instance, showDomainProvider.get());
  }

  /**
   * A plain assignment: it replaces any previous value and fails with NullPointerException when
   * instance is null.
   */
  public static void injectShowDomain(GetShowDataUseCase instance, ShowDomain showDomain) {
    instance.showDomain = showDomain;
  }
}
