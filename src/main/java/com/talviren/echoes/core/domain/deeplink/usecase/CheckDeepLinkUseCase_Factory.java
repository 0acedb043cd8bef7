/*
 * Builds CheckDeepLinkUseCase objects. get pulls an EventBus and a DeepLinkDomain from the two
 * providers held since construction. It passes the bus to the constructor and then sets the domain
 * field through the members injector, so the caller receives an object with both dependencies in
 * place.
 */
package com.talviren.echoes.core.domain.deeplink.usecase;

import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class CheckDeepLinkUseCase_Factory implements Factory<CheckDeepLinkUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DeepLinkDomain> deepLinkDomainProvider;

  public CheckDeepLinkUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DeepLinkDomain> deepLinkDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.deepLinkDomainProvider = deepLinkDomainProvider;
  }

  @Override
  public CheckDeepLinkUseCase get() {
    return provideInstance(eventBusProvider, deepLinkDomainProvider);
  }

  public static CheckDeepLinkUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DeepLinkDomain> deepLinkDomainProvider) {
    // The constructor runs before the field is set, so code inside the constructor cannot see the
    // injected deepLinkDomain.
    CheckDeepLinkUseCase instance = new CheckDeepLinkUseCase(eventBusProvider.get());
    CheckDeepLinkUseCase_MembersInjector.injectDeepLinkDomain(instance, deepLinkDomainProvider.get());
    return instance;
  }

  public static CheckDeepLinkUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DeepLinkDomain> deepLinkDomainProvider) {
    return new CheckDeepLinkUseCase_Factory(eventBusProvider, deepLinkDomainProvider);
  }

  /**
   * This calls only the constructor, so deepLinkDomain is left unset until a caller injects it,
   * for example through CheckDeepLinkUseCase_MembersInjector.
   */
  public static CheckDeepLinkUseCase newCheckDeepLinkUseCase(EventBus eventBus) {
    return new CheckDeepLinkUseCase(eventBus);
  }
}
