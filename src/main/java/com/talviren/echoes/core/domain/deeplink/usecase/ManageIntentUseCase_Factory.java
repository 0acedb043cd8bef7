/*
 * Builds ManageIntentUseCase objects. get fetches an EventBus and a DeepLinkDomain from the stored
 * providers. It hands the bus to the constructor and then writes the domain into the instance's
 * field through ManageIntentUseCase_MembersInjector, so the result has both dependencies.
 */
package com.talviren.echoes.core.domain.deeplink.usecase;

import com.talviren.echoes.core.domain.deeplink.DeepLinkDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ManageIntentUseCase_Factory implements Factory<ManageIntentUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<DeepLinkDomain> deepLinkDomainProvider;

  public ManageIntentUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<DeepLinkDomain> deepLinkDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.deepLinkDomainProvider = deepLinkDomainProvider;
  }

  @Override
  public ManageIntentUseCase get() {
    return provideInstance(eventBusProvider, deepLinkDomainProvider);
  }

  public static ManageIntentUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<DeepLinkDomain> deepLinkDomainProvider) {
    // Field injection has to follow construction, so the injected deepLinkDomain is not yet
    // present while the constructor is running.
    ManageIntentUseCase instance = new ManageIntentUseCase(eventBusProvider.get());
    ManageIntentUseCase_MembersInjector.injectDeepLinkDomain(instance, deepLinkDomainProvider.get());
    return instance;
  }

  public static ManageIntentUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<DeepLinkDomain> deepLinkDomainProvider) {
    return new ManageIntentUseCase_Factory(eventBusProvider, deepLinkDomainProvider);
  }

  /**
   * Only the bus is supplied here, so deepLinkDomain stays unset until a caller injects it
   * separately.
   */
  public static ManageIntentUseCase newManageIntentUseCase(EventBus eventBus) {
    return new ManageIntentUseCase(eventBus);
  }
}
