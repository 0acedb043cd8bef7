/*
 * Builds PersonalizationAppLaunchUseCase instances for Dagger. get() takes an EventBus from its
 * provider and passes it to the constructor. It then sets personalizationDomain on the new object
 * through the members injector. Field injection must follow construction because it writes to the
 * returned instance. newPersonalizationAppLaunchUseCase calls only the constructor and does not
 * set personalizationDomain.
 */
package com.talviren.echoes.core.domain.personalization.usecase;

import com.talviren.echoes.core.domain.personalization.PersonalizationDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class PersonalizationAppLaunchUseCase_Factory implements Factory<PersonalizationAppLaunchUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<PersonalizationDomain> personalizationDomainProvider;

  public PersonalizationAppLaunchUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<PersonalizationDomain> personalizationDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.personalizationDomainProvider = personalizationDomainProvider;
  }

  @Override
  public PersonalizationAppLaunchUseCase get() {
    return provideInstance(eventBusProvider, personalizationDomainProvider);
  }

  public static PersonalizationAppLaunchUseCase provideInstance(
      Provider<EventBus> eventBusProvider,
      Provider<PersonalizationDomain> personalizationDomainProvider) {
    // Each call reads both providers, so the instance shares the bus and domain with others only
    // if those providers return shared objects.
    PersonalizationAppLaunchUseCase instance = new PersonalizationAppLaunchUseCase(eventBusProvider.get());
    PersonalizationAppLaunchUseCase_MembersInjector.injectPersonalizationDomain(instance, personalizationDomainProvider.get());
    return instance;
  }

  public static PersonalizationAppLaunchUseCase_Factory create(
      Provider<EventBus> eventBusProvider,
      Provider<PersonalizationDomain> personalizationDomainProvider) {
    return new PersonalizationAppLaunchUseCase_Factory(eventBusProvider, personalizationDomainProvider);
  }

  public static PersonalizationAppLaunchUseCase newPersonalizationAppLaunchUseCase(
      EventBus eventBus) {
    return new PersonalizationAppLaunchUseCase(eventBus);
  }
}
