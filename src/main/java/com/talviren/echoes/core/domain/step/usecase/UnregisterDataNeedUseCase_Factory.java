/*
 * Builds UnregisterDataNeedUseCase instances for Dagger in two steps. The constructor receives a
 * bus from the EventBus provider, and then the stepDomain field is set, through the members
 * injector, with a value from the StepDomain provider. The factory holds no instance, so each get
 * call returns a newly constructed use case.
 */
package com.talviren.echoes.core.domain.step.usecase;

import com.talviren.echoes.core.domain.step.StepDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class UnregisterDataNeedUseCase_Factory implements Factory<UnregisterDataNeedUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<StepDomain> stepDomainProvider;

  public UnregisterDataNeedUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<StepDomain> stepDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.stepDomainProvider = stepDomainProvider;
  }

  @Override
  public UnregisterDataNeedUseCase get() {
    return provideInstance(eventBusProvider, stepDomainProvider);
  }

  public static UnregisterDataNeedUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<StepDomain> stepDomainProvider) {
    // Construction must come first, because the field injection on the next line needs an existing
    // instance to write into.
    UnregisterDataNeedUseCase instance = new UnregisterDataNeedUseCase(eventBusProvider.get());
    UnregisterDataNeedUseCase_MembersInjector.injectStepDomain(instance, stepDomainProvider.get());
    return instance;
  }

  public static UnregisterDataNeedUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<StepDomain> stepDomainProvider) {
    return new UnregisterDataNeedUseCase_Factory(eventBusProvider, stepDomainProvider);
  }

  /**
   * An instance built here has a null stepDomain until it is injected separately.
   */
  public static UnregisterDataNeedUseCase newUnregisterDataNeedUseCase(EventBus eventBus) {
    return new UnregisterDataNeedUseCase(eventBus);
  }
}
