/*
 * Sets the stepDomain field of an UnregisterDataNeedUseCase that is already built. injectMembers
 * fetches a value from the stored provider on each call. The static injectStepDomain receives the
 * value directly, and the factory calls it right after construction.
 */
package com.talviren.echoes.core.domain.step.usecase;

import com.talviren.echoes.core.domain.step.StepDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnregisterDataNeedUseCase_MembersInjector implements MembersInjector<UnregisterDataNeedUseCase> {
  private final Provider<StepDomain> stepDomainProvider;

  public UnregisterDataNeedUseCase_MembersInjector(Provider<StepDomain> stepDomainProvider) {
    this.stepDomainProvider = stepDomainProvider;
  }

  public static MembersInjector<UnregisterDataNeedUseCase> create(
      Provider<StepDomain> stepDomainProvider) {
    return new UnregisterDataNeedUseCase_MembersInjector(stepDomainProvider);
  }

  @Override
  public void injectMembers(UnregisterDataNeedUseCase instance) {
    injectStepDomain(instance, stepDomainProvider.get());
  }

  public static void injectStepDomain(UnregisterDataNeedUseCase instance,
      StepDomain stepDomain) {
    instance.stepDomain = stepDomain;
  }
}
