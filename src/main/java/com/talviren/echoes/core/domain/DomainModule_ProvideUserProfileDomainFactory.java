/*
 * Produces UserProfileDomain instances by calling DomainModule.provideUserProfileDomain with an
 * EventBus and an EchoesUserProfileDatastore. Both dependencies are stored as Providers and
 * resolved in provideInstance each time get() runs. proxyProvideUserProfileDomain performs the
 * module call and throws if the result is null.
 */
package com.talviren.echoes.core.domain;

import com.talviren.echoes.core.data.echoes.userprofil.EchoesUserProfileDatastore;
import com.talviren.echoes.core.domain.userprofile.UserProfileDomain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class DomainModule_ProvideUserProfileDomainFactory implements Factory<UserProfileDomain> {
  private final DomainModule module;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Kept unresolved so that the datastore is fetched from its provider only when an instance is
   * requested.
   */
  private final Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider;

  public DomainModule_ProvideUserProfileDomainFactory(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider) {
    this.module = module;
    this.eventBusProvider = eventBusProvider;
    this.echoesUserProfileDatastoreProvider = echoesUserProfileDatastoreProvider;
  }

  @Override
  public UserProfileDomain get() {
    return provideInstance(module, eventBusProvider, echoesUserProfileDatastoreProvider);
  }

  public static UserProfileDomain provideInstance(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider) {
    // Resolves EventBus before the datastore; if the first provider throws, the second is not
    // called and the module method does not run.
    return proxyProvideUserProfileDomain(module, eventBusProvider.get(), echoesUserProfileDatastoreProvider.get());
  }

  /**
   * Static equivalent of the constructor with the same parameter order.
   */
  public static DomainModule_ProvideUserProfileDomainFactory create(DomainModule module,
      Provider<EventBus> eventBusProvider,
      Provider<EchoesUserProfileDatastore> echoesUserProfileDatastoreProvider) {
    return new DomainModule_ProvideUserProfileDomainFactory(module, eventBusProvider, echoesUserProfileDatastoreProvider);
  }

  /**
   * Lets callers with both dependencies already resolved call the module method directly, keeping
   * the null check.
   */
  public static UserProfileDomain proxyProvideUserProfileDomain(DomainModule instance,
      EventBus eventBus, EchoesUserProfileDatastore echoesUserProfileDatastore) {
    // checkNotNull throws a NullPointerException with this message when provideUserProfileDomain
    // returns null.
    return Preconditions.checkNotNull(instance.provideUserProfileDomain(eventBus, echoesUserProfileDatastore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
