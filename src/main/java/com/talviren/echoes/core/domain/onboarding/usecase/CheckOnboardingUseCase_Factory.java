/*
 * Builds CheckOnboardingUseCase instances for Dagger. get() takes an EventBus from its provider,
 * passes it to the constructor, and then sets onboardingDomain on the new object through the
 * members injector. The constructor must run before field injection because the field is written
 * on the instance it returns. newCheckOnboardingUseCase uses only the constructor and does not set
 * onboardingDomain.
 */
package com.talviren.echoes.core.domain.onboarding.usecase;

import com.talviren.echoes.core.domain.onboarding.OnboardingDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CheckOnboardingUseCase_Factory implements Factory<CheckOnboardingUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<OnboardingDomain> onboardingDomainProvider;

  public CheckOnboardingUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<OnboardingDomain> onboardingDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.onboardingDomainProvider = onboardingDomainProvider;
  }

  @Override
  public CheckOnboardingUseCase get() {
    return provideInstance(eventBusProvider, onboardingDomainProvider);
  }

  public static CheckOnboardingUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<OnboardingDomain> onboardingDomainProvider) {
    // Each call asks both providers for a value, so whether the use case shares the bus and domain
    // with others depends on how those providers are scoped.
    CheckOnboardingUseCase instance = new CheckOnboardingUseCase(eventBusProvider.get());
    CheckOnboardingUseCase_MembersInjector.injectOnboardingDomain(instance, onboardingDomainProvider.get());
    return instance;
  }

  public static CheckOnboardingUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<OnboardingDomain> onboardingDomainProvider) {
    return new CheckOnboardingUseCase_Factory(eventBusProvider, onboardingDomainProvider);
  }

  public static CheckOnboardingUseCase newCheckOnboardingUseCase(EventBus eventBus) {
    return new CheckOnboardingUseCase(eventBus);
  }
}
