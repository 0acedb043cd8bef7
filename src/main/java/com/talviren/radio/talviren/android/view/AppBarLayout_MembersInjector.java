/*
 * Sets the EventBus field of AppBarLayout: create wraps a provider, and each injectMembers call
 * fetches an instance from it and passes it to the static injectEventBus.
 */
package com.talviren.radio.talviren.android.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppBarLayout_MembersInjector implements MembersInjector<AppBarLayout> {
  private final Provider<EventBus> eventBusProvider;

  public AppBarLayout_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<AppBarLayout> create(Provider<EventBus> eventBusProvider) {
    return new AppBarLayout_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(AppBarLayout instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  // Assigns the field directly, so the field must stay visible to this package; it can also be
  // called without an injector instance.
  public static void injectEventBus(AppBarLayout instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
