/*
 * Sets the stepDomain field of a RegisterDataNeedUseCase that is already built. injectMembers asks
 * the stored provider for a value on each call. The static injectStepDomain takes the value
 * directly, and the factory uses it right after construction.
 */
package com.talviren.echoes.core.domain.step.usecase;

import com.talviren.echoes.core.domain.step.StepDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterDataNeedUseCase_MembersInjector implements MembersInjector<RegisterDataNeedUseCase> {
  private final Provider<StepDomain> stepDomainProvider;

  public RegisterDataNeedUseCase_MembersInjector(Provider<StepDomain> stepDomainProvider) {
    this.stepDomainProvider = stepDomainProvider;
  }

  public static MembersInjector<RegisterDataNeedUseCase> create(
      Provider<StepDomain> stepDomainProvider) {
    return new RegisterDataNeedUseCase_MembersInjector(stepDomainProvider);
  }

  @Override
  public void injectMembers(RegisterDataNeedUseCase instance) {
    injectStepDomain(instance, stepDomainProvider.get());
  }

  public static void injectStepDomain(RegisterDataNeedUseCase instance, StepDomain stepDomain) {
    instance.stepDomain = stepDomain;
  }
}
