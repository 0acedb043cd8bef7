/*
 * Writes the personalizationDomain field of a PersonalizationAppLaunchUseCase. injectMembers reads
 * a value from the provider each time it runs. The static injectPersonalizationDomain assigns a
 * given value directly, and the factory uses it after calling the constructor.
 */
package com.talviren.echoes.core.domain.personalization.usecase;

import com.talviren.echoes.core.domain.personalization.PersonalizationDomain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalizationAppLaunchUseCase_MembersInjector implements MembersInjector<PersonalizationAppLaunchUseCase> {
  private final Provider<PersonalizationDomain> personalizationDomainProvider;

  public PersonalizationAppLaunchUseCase_MembersInjector(
      Provider<PersonalizationDomain> personalizationDomainProvider) {
    this.personalizationDomainProvider = personalizationDomainProvider;
  }

  public static MembersInjector<PersonalizationAppLaunchUseCase> create(
      Provider<PersonalizationDomain> personalizationDomainProvider) {
    return new PersonalizationAppLaunchUseCase_MembersInjector(personalizationDomainProvider);
  }

  @Override
  public void injectMembers(PersonalizationAppLaunchUseCase instance) {
    injectPersonalizationDomain(instance, personalizationDomainProvider.get());
  }

  public static void injectPersonalizationDomain(PersonalizationAppLaunchUseCase instance,
      PersonalizationDomain personalizationDomain) {
    // The assignment is direct, so the field must stay accessible within this package.
    instance.personalizationDomain = personalizationDomain;
  }
}
