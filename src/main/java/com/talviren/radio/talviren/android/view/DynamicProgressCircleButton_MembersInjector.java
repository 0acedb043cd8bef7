/*
 * Sets the EventBus field of DynamicProgressCircleButton: create wraps a provider, and each
 * injectMembers call fetches an instance from it and passes it to the static injectEventBus.
 */
package com.talviren.radio.talviren.android.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DynamicProgressCircleButton_MembersInjector implements MembersInjector<DynamicProgressCircleButton> {
  private final Provider<EventBus> eventBusProvider;

  public DynamicProgressCircleButton_MembersInjector(Provider<EventBus> eventBusProvider) {
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<DynamicProgressCircleButton> create(
      Provider<EventBus> eventBusProvider) {
    return new DynamicProgressCircleButton_MembersInjector(eventBusProvider);
  }

  @Override
  public void injectMembers(DynamicProgressCircleButton instance) {
    injectEventBus(instance, eventBusProvider.get());
  }

  // A plain field assignment, which needs the field to be visible to this package. It can be used
  // on its own to set the bus on an instance without going through a provider.
  public static void injectEventBus(DynamicProgressCircleButton instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
