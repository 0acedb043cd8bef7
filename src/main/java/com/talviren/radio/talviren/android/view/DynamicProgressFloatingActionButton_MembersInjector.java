/*
 * Sets the EventBus field of DynamicProgressFloatingActionButton: create wraps a provider, and
 * each injectMembers call fetches an instance from it and hands it to the static injectEventBus.
 */
package com.talviren.radio.talviren.android.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicProgressFloatingActionButton_MembersInjector implements MembersInjector<DynamicProgressFloatingActionButton> {
  private final Provider<EventBus> eventBusProvider;

  public DynamicProgressFloatingActionButton_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DynamicProgressFloatingActionButton> create(
      Provider<EventBus> eventBusProvider) {
    return new DynamicProgressFloatingActionButton_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(DynamicProgressFloatingActionButton instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  // Writes the field directly, so it must be visible to this package. It can be called on its own
  // to give an existing button a bus without any provider.
  public static void injectEventBus(DynamicProgressFloatingActionButton instance,
      EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
