/*
 * Builds RegisterDataNeedUseCase instances for Dagger in two steps. The constructor receives a bus
 * from the EventBus provider, and then the stepDomain field is set, through the members injector,
 * with a value from the StepDomain provider. The factory keeps no instance, so every get call
 * constructs a new use case.
 */
package com.talviren.echoes.core.domain.step.usecase;

import com.talviren.echoes.core.domain.step.StepDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class RegisterDataNeedUseCase_Factory implements Factory<RegisterDataNeedUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<StepDomain> stepDomainProvider;

  public RegisterDataNeedUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<StepDomain> stepDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.stepDomainProvider = stepDomainProvider;
  }

  @Override
  public RegisterDataNeedUseCase get() {
    return provideInstance(eventBusProvider, stepDomainProvider);
  }

  public static RegisterDataNeedUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<StepDomain> stepDomainProvider) {
    // Field injection has to come after construction, because the field can only be set on an
    // instance that already exists.
    RegisterDataNeedUseCase instance = new RegisterDataNeedUseCase(eventBusProvider.get());
    RegisterDataNeedUseCase_MembersInjector.injectStepDomain(instance, stepDomainProvider.get());
    return instance;
  }

  public static RegisterDataNeedUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<StepDomain> stepDomainProvider) {
    return new RegisterDataNeedUseCase_Factory(eventBusProvider, stepDomainProvider);
  }

  /**
   * An instance built here has a null stepDomain until it is injected separately.
   */
  public static RegisterDataNeedUseCase newRegisterDataNeedUseCase(EventBus eventBus) {
    return new RegisterDataNeedUseCase(eventBus);
  }
}
