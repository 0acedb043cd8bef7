/*
 * Builds ShareDiffusionUseCase instances for Dagger in two steps: it constructs the use case with
 * an EventBus, then fills its shareDomain field through the members injector. Both providers are
 * read again on every get call. Whether instances share an EventBus or ShareDomain therefore
 * depends only on what the providers return.
 */
package com.talviren.echoes.core.domain.share.usecase;

import com.talviren.echoes.core.domain.share.ShareDomain;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ShareDiffusionUseCase_Factory implements Factory<ShareDiffusionUseCase> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ShareDomain> shareDomainProvider;

  public ShareDiffusionUseCase_Factory(Provider<EventBus> eventBusProvider,
      Provider<ShareDomain> shareDomainProvider) {
    this.eventBusProvider = eventBusProvider;
    this.shareDomainProvider = shareDomainProvider;
  }

  @Override
  public ShareDiffusionUseCase get() {
    return provideInstance(eventBusProvider, shareDomainProvider);
  }

  /**
   * Field injection happens only after the constructor has returned, and the ShareDomain provider
   * is queried second.
   */
  public static ShareDiffusionUseCase provideInstance(Provider<EventBus> eventBusProvider,
      Provider<ShareDomain> shareDomainProvider) {
    ShareDiffusionUseCase instance = new ShareDiffusionUseCase(eventBusProvider.get());
    ShareDiffusionUseCase_MembersInjector.injectShareDomain(instance, shareDomainProvider.get());
    return instance;
  }

  public static ShareDiffusionUseCase_Factory create(Provider<EventBus> eventBusProvider,
      Provider<ShareDomain> shareDomainProvider) {
    return new ShareDiffusionUseCase_Factory(eventBusProvider, shareDomainProvider);
  }

  /**
   * Builds a use case without field injection, which leaves shareDomain for the caller to set.
   */
  public static ShareDiffusionUseCase newShareDiffusionUseCase(EventBus eventBus) {
    return new ShareDiffusionUseCase(eventBus);
  }
}
